/*
 * Passes each action event to the CreationImmediate method of the GspnPopup it was constructed
 * with, unchanged.
 */
package regal.gspn;

import java.awt.event.ActionEvent;

class popPanelImmediate implements java.awt.event.ActionListener {
  GspnPopup adaptee;

  popPanelImmediate(GspnPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.CreationImmediate(e);
  }    
}
