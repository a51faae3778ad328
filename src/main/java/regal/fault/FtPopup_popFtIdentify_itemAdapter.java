/*
 * Routes each item-state change to popFtIdentify_itemStateChanged on the FtPopup given to the
 * constructor.
 */
package regal.fault;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FtPopup_popFtIdentify_itemAdapter implements ItemListener {
  FtPopup adaptee;

  FtPopup_popFtIdentify_itemAdapter(FtPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.popFtIdentify_itemStateChanged(e);
  }
}
