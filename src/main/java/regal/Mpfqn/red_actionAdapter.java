/*
 * Item listener that passes each state change straight to red_actionPerformed on the MPFQNPopup
 * given at construction.
 */
package regal.Mpfqn;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class red_actionAdapter implements ItemListener 
{
  MPFQNPopup adaptee;

  red_actionAdapter(MPFQNPopup adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) 
  {
    adaptee.red_actionPerformed(e);
  }
}
