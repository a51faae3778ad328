/*
 * Routes a popup menu action to SRN_Popup.Paste, passing the event through to it unchanged.
 */
package regal.srnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popPanelPaste implements ActionListener
{
  SRN_Popup adaptee;

  popPanelPaste(SRN_Popup adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.Paste(e);
  }
}
