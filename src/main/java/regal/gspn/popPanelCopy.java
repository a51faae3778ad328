/*
 * Passes each action event to the Copy method of the GspnPopup it was constructed with.
 */
package regal.gspn;

import java.awt.event.ActionEvent;

class popPanelCopy implements java.awt.event.ActionListener {
  GspnPopup adaptee;

  popPanelCopy(GspnPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.Copy(e);
  }    
}
