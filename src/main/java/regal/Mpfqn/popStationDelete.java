/*
 * Action listener that passes each event straight to DeleteStation on the MPFQNPopup given at
 * construction.
 */
package regal.Mpfqn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popStationDelete implements ActionListener 
{
  MPFQNPopup adaptee;

  popStationDelete(MPFQNPopup adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.DeleteStation(e);
  }
}
