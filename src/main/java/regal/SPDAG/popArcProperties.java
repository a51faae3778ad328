/*
 * Forwards the action event of the menu item it listens to on to DAGPopup.PropertyArc.
 */
package regal.SPDAG;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popArcProperties implements ActionListener {
  DAGPopup adaptee;

  popArcProperties(DAGPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.PropertyArc(e);
  }
}
