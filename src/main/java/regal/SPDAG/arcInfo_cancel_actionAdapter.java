/*
 * Forwards the Cancel button's action events to the given arcInfo's cancel_actionPerformed
 * handler.
 */
package regal.SPDAG;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class arcInfo_cancel_actionAdapter implements ActionListener {
  arcInfo adaptee;

  arcInfo_cancel_actionAdapter(arcInfo adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancel_actionPerformed(e);
  }
}
