/*
 * Forwards the OK button's action events to the given newnodeInfo's ok_actionPerformed handler.
 */
package regal.SPDAG;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class newnodeInfo_ok_actionAdapter implements ActionListener {
  newnodeInfo adaptee;

  newnodeInfo_ok_actionAdapter(newnodeInfo adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.ok_actionPerformed(e);
  }
}
