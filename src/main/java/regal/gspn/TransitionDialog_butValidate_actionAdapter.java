/*
 * Forwards clicks on the Validate button to butValidate_actionPerformed on the TransitionDialog it
 * holds.
 */
package regal.gspn;

import java.awt.event.ActionEvent;

class TransitionDialog_butValidate_actionAdapter implements java.awt.event.ActionListener {
  TransitionDialog adaptee;

  TransitionDialog_butValidate_actionAdapter(TransitionDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butValidate_actionPerformed(e);
  }
}
