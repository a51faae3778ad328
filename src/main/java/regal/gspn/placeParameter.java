/*
 * Passes each action event to the placeParameter method of the GspnPopup it was constructed with,
 * unchanged.
 */
package regal.gspn;

import java.awt.event.ActionEvent;

class placeParameter implements java.awt.event.ActionListener {
  GspnPopup adaptee;

  placeParameter(GspnPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.placeParameter(e);
  }    
}
