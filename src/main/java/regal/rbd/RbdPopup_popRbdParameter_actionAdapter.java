/*
 * Passes each action event it receives on to popRbdParameter_actionPerformed of the RbdPopup given
 * to its constructor.
 */
package regal.rbd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;


class RbdPopup_popRbdParameter_actionAdapter implements ActionListener {
  RbdPopup adaptee;

  RbdPopup_popRbdParameter_actionAdapter(RbdPopup adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.popRbdParameter_actionPerformed(e);
  }
}
