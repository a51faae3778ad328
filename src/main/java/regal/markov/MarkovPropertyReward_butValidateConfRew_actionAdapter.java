/*
 * Forwards each action event from the component it listens to into the
 * butValidateConfRew_actionPerformed method of the MarkovPropertyReward instance passed to its
 * constructor.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class MarkovPropertyReward_butValidateConfRew_actionAdapter
    implements java.awt.event.ActionListener {
  MarkovPropertyReward adaptee;

  MarkovPropertyReward_butValidateConfRew_actionAdapter(MarkovPropertyReward
      adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.butValidateConfRew_actionPerformed(e);
  }
}
