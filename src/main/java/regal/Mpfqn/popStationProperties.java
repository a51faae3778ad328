/*
 * Action listener that passes each event straight to PropertyStation on the MPFQNPopup given at
 * construction.
 */
package regal.Mpfqn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popStationProperties implements ActionListener 
{
  MPFQNPopup adaptee;

  popStationProperties(MPFQNPopup adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.PropertyStation(e);
  }
}
