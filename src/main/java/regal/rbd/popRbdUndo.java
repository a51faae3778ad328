/*
 * Action listener forwarding each received event to the popup's Undo method, doing nothing else.
 */
package regal.rbd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popRbdUndo implements ActionListener {

  RbdPopup adaptee;

  popRbdUndo(RbdPopup adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.Undo(e);
  }
}
