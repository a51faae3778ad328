/*
 * Passes each action event it receives on to AddBlockFromNode of the RbdPopup given to its
 * constructor.
 */
package regal.rbd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;


class RbdPopup_AddBlockFromNode implements ActionListener {
  RbdPopup adaptee;

  RbdPopup_AddBlockFromNode(RbdPopup adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.AddBlockFromNode(e);
  }
}
