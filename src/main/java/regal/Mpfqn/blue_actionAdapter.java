/*
 * Forwards item-state changes from its registered source to MPFQNPopup.blue_actionPerformed,
 * passing the event unchanged.
 */
package regal.Mpfqn;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class blue_actionAdapter implements ItemListener
{
  MPFQNPopup adaptee;

  blue_actionAdapter(MPFQNPopup adaptee)
  {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e)
  {
    adaptee.blue_actionPerformed(e);
  }
}
