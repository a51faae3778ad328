/*
 * Routes Validate button clicks to butValidate_actionPerformed, which checks the fields and then
 * updates or renames the transition.
 */
package regal.srnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TransitionDialog_butValidate_actionAdapter implements ActionListener
{
  SRN_TransitionDialog adaptee;

  TransitionDialog_butValidate_actionAdapter(SRN_TransitionDialog adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.butValidate_actionPerformed(e);
  }
}
