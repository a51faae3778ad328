/*
 * Action listener that passes each event straight to DeleteArc on the MPFQNPopup given at
 * construction.
 */
package regal.Mpfqn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popArcDelete implements ActionListener 
{
  MPFQNPopup adaptee;

  popArcDelete(MPFQNPopup adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.DeleteArc(e);
  }
}
