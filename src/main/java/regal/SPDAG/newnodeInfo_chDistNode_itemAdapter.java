/*
 * Forwards item state changes of the chDistNode control to the given newnodeInfo's
 * chDistNode_itemStateChanged handler.
 */
package regal.SPDAG;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class newnodeInfo_chDistNode_itemAdapter implements ItemListener {
  newnodeInfo adaptee;

  newnodeInfo_chDistNode_itemAdapter(newnodeInfo adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chDistNode_itemStateChanged(e);
  }
}
