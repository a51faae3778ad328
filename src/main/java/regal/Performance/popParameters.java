/*
 * Passes each action event it receives to Parameters on the PFQNPopup given at construction.
 */
package regal.Performance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popParameters implements ActionListener {
  PFQNPopup adaptee;

  popParameters(PFQNPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.Parameters(e);
  }
}
