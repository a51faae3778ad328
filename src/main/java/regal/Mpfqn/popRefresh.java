/*
 * Action listener that passes each event straight to Refresh on the MPFQNPopup given at
 * construction.
 */
package regal.Mpfqn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popRefresh implements ActionListener 
{
  MPFQNPopup adaptee;

  popRefresh(MPFQNPopup adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.Refresh(e);
  }
}
