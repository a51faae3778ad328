/*
 * Forwards selection changes in the state choice to the initial-probability window, which then
 * shows that state's probability in the text field.
 */
package regal.markov;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MarkovPropertyInitProb_chCtrlNameState1_itemAdapter implements ItemListener {
  MarkovPropertyInitProb adaptee;

  MarkovPropertyInitProb_chCtrlNameState1_itemAdapter(MarkovPropertyInitProb adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.chCtrlNameState1_itemStateChanged(e);
  }
}
