/*
 * Forwards a popup checkbox item event to SRN_Popup.DisplayRate, passing the event through
 * unchanged.
 */
package regal.srnet;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class popDisplayRate implements ItemListener
{
  SRN_Popup adaptee;

  popDisplayRate(SRN_Popup adaptee)
  {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e)
  {
    adaptee.DisplayRate(e);
  }
}
