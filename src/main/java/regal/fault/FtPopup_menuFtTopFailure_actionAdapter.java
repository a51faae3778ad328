/*
 * Routes each action event to popFtTopFailure_actionPerformed on the FtPopup given to the
 * constructor.
 */
package regal.fault;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FtPopup_menuFtTopFailure_actionAdapter implements ActionListener {
  FtPopup adaptee;

  FtPopup_menuFtTopFailure_actionAdapter(FtPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.popFtTopFailure_actionPerformed(e);
  }
}
