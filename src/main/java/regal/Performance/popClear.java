/*
 * Passes each action event it receives to Clear on the PFQNPopup given at construction.
 */
package regal.Performance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popClear implements ActionListener {
  PFQNPopup adaptee;

  popClear(PFQNPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.Clear(e);
  }
}
