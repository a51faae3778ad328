/*
 * Passes each action event to the Clear method of the GspnPopup it was constructed with.
 */
package regal.gspn;

import java.awt.event.ActionEvent;

class popPanelClear implements java.awt.event.ActionListener {
  GspnPopup adaptee;

  popPanelClear(GspnPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.Clear(e);
  }    
}
