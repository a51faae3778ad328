/*
 * Routes clicks on the Close button to DiagInitialProb.butDismiss_actionPerformed, which commits
 * table edits, saves them and closes.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class DiagInitialProb_butDismiss_actionAdapter implements java.awt.event.ActionListener
{
  DiagInitialProb adaptee;

  DiagInitialProb_butDismiss_actionAdapter(DiagInitialProb adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.butDismiss_actionPerformed(e);
  }
}
