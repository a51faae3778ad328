/*
 * Passes each action event from the Validate configuration button registered in
 * MarkovReward.jbInit to butValidateConfRew_actionPerformed of its MarkovReward.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class MarkovReward_butValidateConfRew_actionAdapter
    implements java.awt.event.ActionListener {
  MarkovReward adaptee;

  MarkovReward_butValidateConfRew_actionAdapter(MarkovReward
      adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.butValidateConfRew_actionPerformed(e);
  }
}
