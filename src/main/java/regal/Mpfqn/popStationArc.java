/*
 * Action listener that passes each event straight to CreationArc on the MPFQNPopup given at
 * construction.
 */
package regal.Mpfqn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popStationArc implements ActionListener 
{
  MPFQNPopup adaptee;

  popStationArc(MPFQNPopup adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.CreationArc(e);
  }
}
