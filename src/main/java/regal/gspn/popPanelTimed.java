/*
 * Passes each action event to the CreationTimed method of the GspnPopup it was constructed with.
 */
package regal.gspn;

import java.awt.event.ActionEvent;

class popPanelTimed implements java.awt.event.ActionListener {
  GspnPopup adaptee;

  popPanelTimed(GspnPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.CreationTimed(e);
  }    
}
