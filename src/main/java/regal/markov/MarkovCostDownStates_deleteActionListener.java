/*
 * Forwards each click on the frame's Delete button to
 * MarkovCostDownStates.butDelete_actionPerformed, which removes the selected configuration from
 * both tables.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class MarkovCostDownStates_deleteActionListener implements java.awt.event.ActionListener {

  private final MarkovCostDownStates adaptee;

  MarkovCostDownStates_deleteActionListener(MarkovCostDownStates adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.butDelete_actionPerformed(e);
  }
}
