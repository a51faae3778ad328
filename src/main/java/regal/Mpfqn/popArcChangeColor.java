/*
 * Action listener that passes each event straight to ChangeColorArc on the MPFQNPopup given at
 * construction.
 */
package regal.Mpfqn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popArcChangeColor implements ActionListener 
{
  MPFQNPopup adaptee;

  popArcChangeColor(MPFQNPopup adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.ChangeColorArc(e);
  }
}
