/*
 * Forwards the Cancel button's action events to the given newnodeInfo's cancel_actionPerformed
 * handler.
 */
package regal.SPDAG;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class newnodeInfo_cancel_actionAdapter implements ActionListener{
  newnodeInfo adaptee;

  newnodeInfo_cancel_actionAdapter(newnodeInfo adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancel_actionPerformed(e);
  }
}
