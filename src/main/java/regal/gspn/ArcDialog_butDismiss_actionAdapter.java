/*
 * Forwards the Close button's action events to the dialog's butDismiss_actionPerformed handler,
 * which disposes the dialog.
 */
package regal.gspn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArcDialog_butDismiss_actionAdapter implements ActionListener {
  ArcDialog adaptee;
  
  ArcDialog_butDismiss_actionAdapter(ArcDialog adaptee) {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e) {
    adaptee.butDismiss_actionPerformed(e);
  }
  
}
