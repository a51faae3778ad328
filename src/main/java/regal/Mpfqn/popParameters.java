/*
 * Action listener that passes each event straight to Parameters on the MPFQNPopup given at
 * construction.
 */
package regal.Mpfqn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popParameters implements ActionListener 
{
  MPFQNPopup adaptee;

  popParameters(MPFQNPopup adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.Parameters(e);
  }
}
