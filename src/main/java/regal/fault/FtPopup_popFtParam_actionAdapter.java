/*
 * Routes each action event to popFtParam_actionPerformed on the FtPopup given to the constructor.
 */
package regal.fault;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FtPopup_popFtParam_actionAdapter implements ActionListener {
  FtPopup adaptee;

  FtPopup_popFtParam_actionAdapter(FtPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.popFtParam_actionPerformed(e);
  }
}
