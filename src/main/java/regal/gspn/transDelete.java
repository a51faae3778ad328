/*
 * Passes each action event to the transDelete method of the GspnPopup it was constructed with.
 */
package regal.gspn;

import java.awt.event.ActionEvent;

class transDelete implements java.awt.event.ActionListener {
  GspnPopup adaptee;

  transDelete(GspnPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.transDelete(e);
  }    
}
