/*
 * Forwards each item selection event from the component it listens to into the
 * chCtrlNameState_itemStateChanged method of the MarkovPropertyReward instance given at
 * construction.
 */
package regal.markov;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MarkovPropertyReward_chCtrlNameState_itemAdapter
    implements ItemListener {
  MarkovPropertyReward adaptee;

  MarkovPropertyReward_chCtrlNameState_itemAdapter(MarkovPropertyReward
      adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.chCtrlNameState_itemStateChanged(e);
  }
}
