/*
 * Forwards clicks on the dialog's Help button to butHelp_actionPerformed on the TransitionDialog
 * it holds.
 */
package regal.gspn;

import java.awt.event.ActionEvent;

class TransitionDialog_butHelp_actionAdapter implements java.awt.event.ActionListener {
  TransitionDialog adaptee;

  TransitionDialog_butHelp_actionAdapter(TransitionDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butHelp_actionPerformed(e);
  }
}
