/*
 * Passes each action event to the placeDelete method of the GspnPopup it was constructed with.
 */
package regal.gspn;

import java.awt.event.ActionEvent;

class placeDelete implements java.awt.event.ActionListener {
  GspnPopup adaptee;

  placeDelete(GspnPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.placeDelete(e);
  }    
}
