/*
 * Forwards submodel list item events to the frame, which makes that submodel current and shows its
 * card.
 */
package regal;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RegalModelFrame_smList_itemAdapter implements ItemListener {
  RegalModelFrame adaptee;

  RegalModelFrame_smList_itemAdapter(RegalModelFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.smList_itemStateChanged(e);
  }
}
