package regal;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This class overloads the ItemListener class. <br>
 * Used by the class FtHierarchyUsed.
 */

class FtHierarchyUsed_chBoxPanel_itemAdapter implements ItemListener {
  /**
   * Window that receives every forwarded item event; it is set once in the constructor.
   */
  FtHierarchyUsed adaptee;

  FtHierarchyUsed_chBoxPanel_itemAdapter(FtHierarchyUsed adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Call the chBoxPanel_itemStateChanged() method of the FtHierarchyUsed class.
   * @param e ItemEvent
   */
  public void itemStateChanged(ItemEvent e) {
    // Selecting and deselecting both arrive here, and both are passed on unchanged.
    adaptee.chBoxPanel_itemStateChanged(e);
  }
}
