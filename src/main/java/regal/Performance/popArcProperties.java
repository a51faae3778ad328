/*
 * Passes each action event it receives to PropertyArc on the PFQNPopup given at construction.
 */
package regal.Performance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popArcProperties implements ActionListener {
  PFQNPopup adaptee;

  popArcProperties(PFQNPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.PropertyArc(e);
  }
}
