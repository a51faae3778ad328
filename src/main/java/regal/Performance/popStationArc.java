/*
 * Passes each action event it receives to CreationArc on the PFQNPopup given at construction.
 */
package regal.Performance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popStationArc implements ActionListener {
  PFQNPopup adaptee;

  popStationArc(PFQNPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.CreationArc(e);
  }
}
