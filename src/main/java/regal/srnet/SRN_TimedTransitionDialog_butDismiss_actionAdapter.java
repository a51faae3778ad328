/*
 * Forwards the Close button's action events to the dialog's butDismiss_actionPerformed, which
 * disposes the dialog and returns focus.
 */
package regal.srnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SRN_TimedTransitionDialog_butDismiss_actionAdapter implements ActionListener {
  SRN_TimedTransitionDialog adaptee;

  SRN_TimedTransitionDialog_butDismiss_actionAdapter(SRN_TimedTransitionDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butDismiss_actionPerformed(e);
  }
}
