/*
 * Forwards each action event from the validate button to the dialog's butValidate_actionPerformed,
 * so the dialog needs no ActionListener itself.
 */
package regal.srnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;


class SRN_TimedTransitionDialog_butValidate_actionAdapter implements ActionListener {
  SRN_TimedTransitionDialog adaptee;

  SRN_TimedTransitionDialog_butValidate_actionAdapter(SRN_TimedTransitionDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butValidate_actionPerformed(e);
  }
}
