/*
 * Routes a popup menu action to SRN_Popup.placeParameter, passing the event through to it
 * unchanged.
 */
package regal.srnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class placeParameter implements ActionListener
{
  SRN_Popup adaptee;

  placeParameter(SRN_Popup adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.placeParameter(e);
  }
}
