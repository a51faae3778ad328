/*
 * Passes each action event from the New button registered in MarkovReward.jbInit to
 * butNewRew_actionPerformed of its MarkovReward.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class MarkovReward_butNewRew_actionAdapter
    implements java.awt.event.ActionListener {
  MarkovReward adaptee;

  MarkovReward_butNewRew_actionAdapter(MarkovReward adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.butNewRew_actionPerformed(e);
  }
}
