/*
 * Passes each action event to the transParameter method of the GspnPopup it was constructed with,
 * unchanged.
 */
package regal.gspn;

import java.awt.event.ActionEvent;

class transParameter implements java.awt.event.ActionListener {
  GspnPopup adaptee;

  transParameter(GspnPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.transParameter(e);
  }    
}
