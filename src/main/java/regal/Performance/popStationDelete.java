/*
 * Passes each action event it receives to DeleteStation on the PFQNPopup given at construction.
 */
package regal.Performance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popStationDelete implements ActionListener {
  PFQNPopup adaptee;

  popStationDelete(PFQNPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.DeleteStation(e);
  }
}
