/*
 * Routes a popup menu action to SRN_Popup.arcParameter, passing the event through unchanged.
 */
package regal.srnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class arcParameter implements ActionListener
{
  SRN_Popup adaptee;

  arcParameter(SRN_Popup adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.arcParameter(e);
  }
}
