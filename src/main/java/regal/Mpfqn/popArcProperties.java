/*
 * Action listener that passes each event straight to PropertyArc on the MPFQNPopup given at
 * construction.
 */
package regal.Mpfqn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popArcProperties implements ActionListener 
{
  MPFQNPopup adaptee;

  popArcProperties(MPFQNPopup adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.PropertyArc(e);
  }
}
