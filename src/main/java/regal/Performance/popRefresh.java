/*
 * Passes each action event it receives to Refresh on the PFQNPopup given at construction.
 */
package regal.Performance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popRefresh implements ActionListener {
  PFQNPopup adaptee;

  popRefresh(PFQNPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.Refresh(e);
  }
}
