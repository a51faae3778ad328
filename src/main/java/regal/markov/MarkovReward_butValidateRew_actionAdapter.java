/*
 * Passes each action event from the Validate the rate button to butValidateRew_actionPerformed of
 * its MarkovReward.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class MarkovReward_butValidateRew_actionAdapter
    implements java.awt.event.ActionListener {
  MarkovReward adaptee;

  MarkovReward_butValidateRew_actionAdapter(MarkovReward
      adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.butValidateRew_actionPerformed(e);
  }
}
