/*
 * Forwards the action event of the menu item it listens to on to DAGPopup.Deletenode.
 */
package regal.SPDAG;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popnodeDelete implements ActionListener {
  DAGPopup adaptee;

  popnodeDelete(DAGPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.Deletenode(e);
  }
}
