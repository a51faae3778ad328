/*
 * Routes clicks on the Validate button to DiagInitialProb.butValidate_actionPerformed, which
 * writes the text fields into the selected state.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class DiagInitialProb_butValidate_actionAdapter implements java.awt.event.ActionListener
{
  DiagInitialProb adaptee;

  DiagInitialProb_butValidate_actionAdapter(DiagInitialProb adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.butValidate_actionPerformed(e);
  }
}
