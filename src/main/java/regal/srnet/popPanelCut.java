/*
 * Routes a popup menu action to SRN_Popup.Cut, passing the event through to it unchanged.
 */
package regal.srnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popPanelCut implements ActionListener
{
  SRN_Popup adaptee;

  popPanelCut(SRN_Popup adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.Cut(e);
  }
}
