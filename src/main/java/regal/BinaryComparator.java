package regal;

/**
 * Used to compare two Objects.
 */

public interface BinaryComparator {
  /**
   * Compares two objects according to a relation order. For example, objects of the same class. <br>
   * It returns 0 if both objects are equal, a negative value if the first object precedes the second one.
   * @param obj1 Object
   * @param obj2 Object
   * @return int
   */
  public int compare(Object obj1, Object obj2);
}
