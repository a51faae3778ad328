/*
 * Passes each item state change it receives to miLabelCenter_itemStateChanged on the MarkovPane
 * given at construction.
 */
package regal.markov;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class miLabelCenter_itemAdapter implements ItemListener {
  MarkovPane adaptee;

  miLabelCenter_itemAdapter(MarkovPane adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.miLabelCenter_itemStateChanged(e);
  }
}
