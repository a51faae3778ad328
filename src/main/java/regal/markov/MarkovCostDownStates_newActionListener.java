/*
 * Forwards each click on the New configuration button to
 * MarkovCostDownStates.butNew_actionPerformed, which resets the editor so every state is unchosen.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class MarkovCostDownStates_newActionListener implements java.awt.event.ActionListener {

  private final MarkovCostDownStates adaptee;

  MarkovCostDownStates_newActionListener(MarkovCostDownStates adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.butNew_actionPerformed(e);
  }
}
