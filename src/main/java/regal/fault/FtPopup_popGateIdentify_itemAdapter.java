/*
 * Routes each item-state change to popGateIdentify_itemStateChanged on the FtPopup given to the
 * constructor.
 */
package regal.fault;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FtPopup_popGateIdentify_itemAdapter implements ItemListener {
  FtPopup adaptee;

  FtPopup_popGateIdentify_itemAdapter(FtPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.popGateIdentify_itemStateChanged(e);
  }
}
