/*
 * Forwards a popup checkbox item event to SRN_Popup.DisplayArc, passing the event through
 * unchanged.
 */
package regal.srnet;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class popDisplayArc implements ItemListener
{
  SRN_Popup adaptee;

  popDisplayArc(SRN_Popup adaptee)
  {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e)
  {
    adaptee.DisplayArc(e);
  }
}
