/*
 * Passes each selection change of the state name choice, registered in MarkovReward.jbInit, to
 * chCtrlNameState_itemStateChanged of its MarkovReward.
 */
package regal.markov;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MarkovReward_chCtrlNameState_itemAdapter
    implements ItemListener {
  MarkovReward adaptee;

  MarkovReward_chCtrlNameState_itemAdapter(MarkovReward
      adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.chCtrlNameState_itemStateChanged(e);
  }
}
