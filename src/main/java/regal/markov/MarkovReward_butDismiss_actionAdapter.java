/*
 * Passes each action event from the Close button (registered in MarkovReward.jbInit) to
 * butDismiss_actionPerformed of its MarkovReward.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class MarkovReward_butDismiss_actionAdapter
    implements java.awt.event.ActionListener {
  MarkovReward adaptee;

  MarkovReward_butDismiss_actionAdapter(MarkovReward adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.butDismiss_actionPerformed(e);
  }
}
