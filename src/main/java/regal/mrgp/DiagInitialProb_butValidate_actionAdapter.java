/*
 * Forwards every action event from the Validate button to butValidate_actionPerformed on the
 * DiagInitialProb dialog it was built with.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class DiagInitialProb_butValidate_actionAdapter implements java.awt.event.ActionListener {
  DiagInitialProb adaptee;

  DiagInitialProb_butValidate_actionAdapter(DiagInitialProb adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butValidate_actionPerformed(e);
  }
}
