package regal;

import com.borland.jbcl.model.BasicTreeContainer;
import com.borland.jbcl.model.GraphLocation;
import com.borland.jbcl.model.LinkedTreeNode;

/**
 * Class that specializes the tree concept in a ordered tree.
 */

public class BasicOrderedTreeContainer extends BasicTreeContainer {

  /**
   * Constructor of the BasicOrderedTreeContainer class.
   */
  public BasicOrderedTreeContainer() {
  }

  /**
   * Constructor of the BasicOrderedTreeContainer class.
   * @param obj Object
   */
  public BasicOrderedTreeContainer(Object obj) {
    super(obj);
  }

  /**
   * Adds data as a child of gl, keeping the children ordered by binaryComparator. <br>
   * If an equal child already exists, that child is returned and nothing is added.
   * @param gl GraphLocation
   * @param data Object
   * @param binaryComparator BinaryComparator
   * @return GraphLocation
   */
  public GraphLocation addOrderedChild(GraphLocation gl, Object data,
                                       BinaryComparator binaryComparator) {
    GraphLocation node = null;
    // Scans the children in sibling order, which this method keeps ascending, so the first greater
    // child marks the insertion point.
    LinkedTreeNode lastTree = ((LinkedTreeNode) gl).getFirstChild();
    for (; lastTree != null; lastTree = lastTree.getNextSibling()) {
      int comp = binaryComparator.compare(data, get((GraphLocation) lastTree));
      if (comp < 0) {
        // Inserting before the first greater child keeps the siblings in ascending order.
        node = super.addChild(gl, (GraphLocation) lastTree, data);
        break;
      }
      else if (comp == 0) {
        // An equal child is reused, so siblings never hold two equal entries.
        node = lastTree;
        break;
      }
    }
    // No child was greater or equal, or gl had no child at all, so data goes last.
    if (node == null) {
      node = super.addChild(gl, data);
    }
    return node;
  }
}
