/*
 * Passes each action event it receives to PropertyStation on the PFQNPopup given at construction.
 */
package regal.Performance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popStationProperties implements ActionListener {
  PFQNPopup adaptee;

  popStationProperties(PFQNPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.PropertyStation(e);
  }
}
