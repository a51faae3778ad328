/*
 * Routes Close button clicks to butDismiss_actionPerformed, which disposes the transition dialog
 * and returns focus to the main interface.
 */
package regal.srnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TransitionDialog_butDismiss_actionAdapter implements ActionListener
{
  SRN_TransitionDialog adaptee;

  TransitionDialog_butDismiss_actionAdapter(SRN_TransitionDialog adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.butDismiss_actionPerformed(e);
  }
}
