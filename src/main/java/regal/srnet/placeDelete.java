/*
 * Routes a popup menu action to SRN_Popup.placeDelete, passing the event through unchanged.
 */
package regal.srnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class placeDelete implements ActionListener
{
  SRN_Popup adaptee;

  placeDelete(SRN_Popup adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.placeDelete(e);
  }
}
