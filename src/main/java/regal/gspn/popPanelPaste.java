/*
 * Passes each action event to the Paste method of the GspnPopup it was constructed with.
 */
package regal.gspn;

import java.awt.event.ActionEvent;

class popPanelPaste implements java.awt.event.ActionListener {
  GspnPopup adaptee;

  popPanelPaste(GspnPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.Paste(e);
  }    
}
