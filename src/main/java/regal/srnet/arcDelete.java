/*
 * Routes a popup menu action to SRN_Popup.arcDelete, passing the event through unchanged.
 */
package regal.srnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class arcDelete implements ActionListener
{
  SRN_Popup adaptee;

  arcDelete(SRN_Popup adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.arcDelete(e);
  }
}
