/*
 * Forwards the action event of the menu item it listens to on to DAGPopup.DeleteArc.
 */
package regal.SPDAG;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popArcDelete implements ActionListener {
  DAGPopup adaptee;

  popArcDelete(DAGPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.DeleteArc(e);
  }
}
