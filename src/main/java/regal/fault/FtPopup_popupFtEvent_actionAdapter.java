/*
 * Routes each action event to popFtEvent_actionPerformed on the FtPopup given to the constructor.
 */
package regal.fault;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FtPopup_popupFtEvent_actionAdapter implements ActionListener {
  FtPopup adaptee;

  FtPopup_popupFtEvent_actionAdapter(FtPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.popFtEvent_actionPerformed(e);
  }
}
