/*
 * Forwards every action event from the Close button to butDismiss_actionPerformed on the
 * DiagInitialProb dialog it was built with.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class DiagInitialProb_butDismiss_actionAdapter implements java.awt.event.ActionListener {
  DiagInitialProb adaptee;

  DiagInitialProb_butDismiss_actionAdapter(DiagInitialProb adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butDismiss_actionPerformed(e);
  }
}
