/*
 * Routes each action event to popFtTransferGate_actionPerformed on the FtPopup given to the
 * constructor, leaving the event unchanged.
 */
package regal.fault;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FtPopup_popupFtTransferGate_actionAdapter implements ActionListener {
  FtPopup adaptee;

  FtPopup_popupFtTransferGate_actionAdapter(FtPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.popFtTransferGate_actionPerformed(e);
  }
}
