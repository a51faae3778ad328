/*
 * Forwards each click on the frame's Close button to
 * MarkovCostDownStates.butDismiss_actionPerformed, which passes the configurations to fr and
 * closes.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class MarkovCostDownStates_dismissActionListener implements java.awt.event.ActionListener {

  private final MarkovCostDownStates adaptee;

  MarkovCostDownStates_dismissActionListener(MarkovCostDownStates adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.butDismiss_actionPerformed(e);
  }
}
