/*
 * Action listener that passes each event straight to Clear on the MPFQNPopup given at
 * construction.
 */
package regal.Mpfqn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popClear implements ActionListener 
{
  MPFQNPopup adaptee;

  popClear(MPFQNPopup adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.Clear(e);
  }
}
