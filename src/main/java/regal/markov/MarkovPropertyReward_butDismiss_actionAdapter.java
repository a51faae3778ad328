/*
 * Forwards a button action event to butDismiss_actionPerformed on the given MarkovPropertyReward
 * instance, which is held from construction onward.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class MarkovPropertyReward_butDismiss_actionAdapter implements java.awt.event.ActionListener {
  MarkovPropertyReward adaptee;

  MarkovPropertyReward_butDismiss_actionAdapter(MarkovPropertyReward adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butDismiss_actionPerformed(e);
  }
}
