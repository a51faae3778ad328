/*
 * Routes each action event to popFtHierarchie_actionPerformed on the FtPopup given to the
 * constructor.
 */
package regal.fault;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FtPopup_popFtHierarchie_actionAdapter implements ActionListener {
  FtPopup adaptee;

  FtPopup_popFtHierarchie_actionAdapter(FtPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.popFtHierarchie_actionPerformed(e);
  }
}
