/*
 * Passes each action event to the Cut method of the GspnPopup it was constructed with.
 */
package regal.gspn;

import java.awt.event.ActionEvent;

class popPanelCut implements java.awt.event.ActionListener {
  GspnPopup adaptee;

  popPanelCut(GspnPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.Cut(e);
  }    
}
