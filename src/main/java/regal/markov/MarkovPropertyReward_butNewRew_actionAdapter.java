/*
 * Forwards a button action event to butNewRew_actionPerformed on the given MarkovPropertyReward
 * instance, which is held from construction onward.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class MarkovPropertyReward_butNewRew_actionAdapter implements java.awt.event.ActionListener {
  MarkovPropertyReward adaptee;

  MarkovPropertyReward_butNewRew_actionAdapter(MarkovPropertyReward adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butNewRew_actionPerformed(e);
  }
}
