/*
 * Forwards item-state changes from its registered source to MPFQNPopup.green_actionPerformed,
 * passing the event unchanged.
 */
package regal.Mpfqn;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class green_actionAdapter implements ItemListener
{
  MPFQNPopup adaptee;

  green_actionAdapter(MPFQNPopup adaptee)
  {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e)
  {
    adaptee.green_actionPerformed(e);
  }
}
