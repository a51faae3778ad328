/*
 * Action listener that passes each event straight to CreationStation on the MPFQNPopup given at
 * construction.
 */
package regal.Mpfqn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popStation implements ActionListener 
{
  MPFQNPopup adaptee;

  popStation(MPFQNPopup adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.CreationStation(e);
  }
}
