/*
 * Forwards the action event of the menu item it listens to on to DAGPopup.Clear.
 */
package regal.SPDAG;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popClear implements ActionListener {
  DAGPopup adaptee;

  popClear(DAGPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.Clear(e);
  }
}
