/*
 * Passes each action event it receives to CreationStation on the PFQNPopup given at construction.
 */
package regal.Performance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popStation implements ActionListener {
  PFQNPopup adaptee;

  popStation(PFQNPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.CreationStation(e);
  }
}
