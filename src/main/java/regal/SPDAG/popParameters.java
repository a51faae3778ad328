/*
 * Forwards the action event of the menu item it listens to on to DAGPopup.Parameters.
 */
package regal.SPDAG;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popParameters implements ActionListener {
  DAGPopup adaptee;

  popParameters(DAGPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.Parameters(e);
  }
}
