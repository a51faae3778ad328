/*
 * Forwards focus loss of the txtNameNode field to the given newnodeInfo's txtNameNode_focusLost
 * handler.
 */
package regal.SPDAG;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class newnodeInfo_txtNameNode_focusAdapter extends FocusAdapter {
  newnodeInfo adaptee;

  newnodeInfo_txtNameNode_focusAdapter(newnodeInfo adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.txtNameNode_focusLost(e);
  }
}
