/*
 * Passes each action event it receives to DeleteArc on the PFQNPopup given at construction.
 */
package regal.Performance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popArcDelete implements ActionListener {
  PFQNPopup adaptee;

  popArcDelete(PFQNPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.DeleteArc(e);
  }
}
