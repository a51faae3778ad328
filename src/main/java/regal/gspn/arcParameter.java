/*
 * Passes each action event to the arcParameter method of the GspnPopup it was constructed with.
 */
package regal.gspn;

import java.awt.event.ActionEvent;

class arcParameter implements java.awt.event.ActionListener {
  GspnPopup adaptee;

  arcParameter(GspnPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.arcParameter(e);
  }    
}
