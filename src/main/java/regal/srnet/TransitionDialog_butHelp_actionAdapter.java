/*
 * Routes Help button clicks to the dialog's butHelp_actionPerformed handler; jbInit disables that
 * button when building the form.
 */
package regal.srnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TransitionDialog_butHelp_actionAdapter implements ActionListener
{
  SRN_TransitionDialog adaptee;

  TransitionDialog_butHelp_actionAdapter(SRN_TransitionDialog adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.butHelp_actionPerformed(e);
  }
}
