/*
 * Routes the reward-rate menu item's action event to the node's handler; it keeps only the node
 * reference.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class MarkovNode_miRewardRate_actionAdapter implements java.awt.event.ActionListener {
  MarkovNode adaptee;

  MarkovNode_miRewardRate_actionAdapter(MarkovNode adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miRewardRate_actionPerformed(e);
  }

}
