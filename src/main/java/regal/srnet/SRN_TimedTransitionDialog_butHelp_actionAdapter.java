/*
 * Forwards the Help button's action events to the dialog's butHelp_actionPerformed; jbInit creates
 * that button disabled.
 */
package regal.srnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SRN_TimedTransitionDialog_butHelp_actionAdapter implements ActionListener {
  SRN_TimedTransitionDialog adaptee;

  SRN_TimedTransitionDialog_butHelp_actionAdapter(SRN_TimedTransitionDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butHelp_actionPerformed(e);
  }
}
