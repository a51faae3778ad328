package regal;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This class overloads the ItemListener class. <br>
 * Used by the class HierarchyUsed.
 */

class HierarchyUsed_chBoxPanel_itemAdapter implements ItemListener {
  HierarchyUsed adaptee;

  HierarchyUsed_chBoxPanel_itemAdapter(HierarchyUsed adaptee) {
    // The HierarchyUsed window that receives the forwarded item events.
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    // Both selecting and deselecting are passed on unchanged.
    adaptee.chBoxPanel_itemStateChanged(e);
  }
}
