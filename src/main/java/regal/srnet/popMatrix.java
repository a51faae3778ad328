/*
 * Routes a popup menu action to SRN_Popup.Matrix, passing the event through to it unchanged.
 */
package regal.srnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popMatrix implements ActionListener
{
  SRN_Popup adaptee;

  popMatrix(SRN_Popup adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.Matrix(e);
  }
}
