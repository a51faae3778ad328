/*
 * Passes each action event to the arcDelete method of the GspnPopup it was constructed with.
 */
package regal.gspn;

import java.awt.event.ActionEvent;

class arcDelete implements java.awt.event.ActionListener {
  GspnPopup adaptee;

  arcDelete(GspnPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.arcDelete(e);
  }    
}
