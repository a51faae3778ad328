/*
 * Forwards item state changes of the control it listens to on to DAGPopup.DisplayProb.
 */
package regal.SPDAG;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class popDisplayProb implements ItemListener {
  DAGPopup adaptee;

  popDisplayProb(DAGPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.DisplayProb(e);
  }
}
