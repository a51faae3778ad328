/*
 * Forwards each click on the frame's Remove button to
 * MarkovCostDownStates.butRemove_actionPerformed, which moves the selected states back to the
 * unchosen list.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class MarkovCostDownStates_removeActionListener implements java.awt.event.ActionListener {

  private final MarkovCostDownStates adaptee;

  MarkovCostDownStates_removeActionListener(MarkovCostDownStates adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.butRemove_actionPerformed(e);
  }
}
