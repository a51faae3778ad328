/*
 * Forwards each action event from the component it listens to into the
 * butValidateRew_actionPerformed method of the MarkovPropertyReward instance passed to its
 * constructor.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class MarkovPropertyReward_butValidateRew_actionAdapter
    implements java.awt.event.ActionListener {
  MarkovPropertyReward adaptee;

  MarkovPropertyReward_butValidateRew_actionAdapter(MarkovPropertyReward
      adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.butValidateRew_actionPerformed(e);
  }
}
