/*
 * Forwards each click on the Validate button to
 * MarkovCostDownStates.butValidateVal_actionPerformed, which stores the typed cost and threshold
 * for the selected DOWN row.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class MarkovCostDownStates_validateValActionListener implements java.awt.event.ActionListener {

  private final MarkovCostDownStates adaptee;

  MarkovCostDownStates_validateValActionListener(MarkovCostDownStates adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.butValidateVal_actionPerformed(e);
  }
}
