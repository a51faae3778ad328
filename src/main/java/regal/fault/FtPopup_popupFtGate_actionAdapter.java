/*
 * Routes each action event to popFtGate_actionPerformed on the FtPopup given to the constructor.
 */
package regal.fault;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FtPopup_popupFtGate_actionAdapter implements ActionListener {
  FtPopup adaptee;

  FtPopup_popupFtGate_actionAdapter(FtPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.popFtGate_actionPerformed(e);
  }
}
