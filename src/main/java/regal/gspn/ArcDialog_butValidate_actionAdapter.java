/*
 * Forwards the Validate button's action events to the dialog's butValidate_actionPerformed
 * handler, which stores the multiplicity.
 */
package regal.gspn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArcDialog_butValidate_actionAdapter implements ActionListener {
  ArcDialog adaptee;
  
  ArcDialog_butValidate_actionAdapter(ArcDialog adaptee) {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e) {
    adaptee.butValidate_actionPerformed(e);
  }
  
}
