/*
 * Passes each item-state change it receives on to popRbdIdentify_itemStateChanged of the RbdPopup
 * given to its constructor.
 */
package regal.rbd;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;


class RbdPopup_popRbdIdentify_itemAdapter implements ItemListener {
  RbdPopup adaptee;

  RbdPopup_popRbdIdentify_itemAdapter(RbdPopup adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.popRbdIdentify_itemStateChanged(e);
  }
}
