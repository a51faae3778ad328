/*
 * Passes each action event it receives on to popRbdParallel_actionPerformed of the RbdPopup given
 * to its constructor.
 */
package regal.rbd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;


class RbdPopup_popRbdParallel_actionAdapter implements ActionListener {
  RbdPopup adaptee;

  RbdPopup_popRbdParallel_actionAdapter(RbdPopup adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.popRbdParallel_actionPerformed(e);
  }
}
