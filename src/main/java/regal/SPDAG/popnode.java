/*
 * Forwards the action event of the menu item it listens to on to DAGPopup.Creationnode.
 */
package regal.SPDAG;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popnode implements ActionListener {
  DAGPopup adaptee;

  popnode(DAGPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.Creationnode(e);
  }
}
