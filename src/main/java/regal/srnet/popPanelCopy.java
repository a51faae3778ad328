/*
 * Routes a popup menu action to SRN_Popup.Copy, passing the event through to it unchanged.
 */
package regal.srnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popPanelCopy implements ActionListener
{
  SRN_Popup adaptee;

  popPanelCopy(SRN_Popup adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.Copy(e);
  }
}
