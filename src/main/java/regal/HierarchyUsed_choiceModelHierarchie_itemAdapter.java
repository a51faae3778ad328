package regal;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This class overloads the ItemListener class. <br>
 * Used by the class HierarchyUsed.
 */

class HierarchyUsed_choiceModelHierarchie_itemAdapter implements ItemListener {
  HierarchyUsed adaptee;

  HierarchyUsed_choiceModelHierarchie_itemAdapter(HierarchyUsed adaptee) {
    // The HierarchyUsed window that receives the forwarded item events here.
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    // Both selecting and deselecting are passed on unchanged.
    adaptee.choiceModelHierarchie_itemStateChanged(e);
  }
}
