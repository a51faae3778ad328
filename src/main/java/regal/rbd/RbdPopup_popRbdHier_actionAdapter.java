/*
 * Passes each action event it receives on to popRbdHier of the RbdPopup given to its constructor.
 */
package regal.rbd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;


class RbdPopup_popRbdHier_actionAdapter implements ActionListener {
  RbdPopup adaptee;

  RbdPopup_popRbdHier_actionAdapter(RbdPopup adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.popRbdHier(e);
  }
}
