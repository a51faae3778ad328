/*
 * Forwards item-state changes from its registered source to MPFQNPopup.black_actionPerformed,
 * passing the event unchanged.
 */
package regal.Mpfqn;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class black_actionAdapter implements ItemListener
{
  MPFQNPopup adaptee;

  black_actionAdapter(MPFQNPopup adaptee)
  {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e)
  {
    adaptee.black_actionPerformed(e);
  }
}
