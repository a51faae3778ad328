/*
 * Forwards item state changes of the nodeExit control to the given newnodeInfo's
 * nodeExit_itemStateChanged handler.
 */
package regal.SPDAG;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class newnodeInfo_nodeExit_itemAdapter implements ItemListener {
  newnodeInfo adaptee;

  newnodeInfo_nodeExit_itemAdapter(newnodeInfo adaptee) {
	this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
	adaptee.nodeExit_itemStateChanged(e);
  }
}
