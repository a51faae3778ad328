/*
 * Forwards the action event of the menu item it listens to on to DAGPopup.Refresh.
 */
package regal.SPDAG;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popRefresh implements ActionListener {
  DAGPopup adaptee;

  popRefresh(DAGPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.Refresh(e);
  }
}
