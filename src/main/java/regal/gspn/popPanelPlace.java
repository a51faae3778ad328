/*
 * Passes each action event to the CreationPlace method of the GspnPopup it was constructed with.
 */
package regal.gspn;

import java.awt.event.ActionEvent;

class popPanelPlace implements java.awt.event.ActionListener {
  GspnPopup adaptee;

  popPanelPlace(GspnPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.CreationPlace(e);
  }    
}
