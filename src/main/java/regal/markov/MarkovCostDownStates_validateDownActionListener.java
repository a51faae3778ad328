/*
 * Forwards each click on the Validate configuration button to
 * MarkovCostDownStates.butValidateDown_actionPerformed, which stores the DOWN and UP state sets
 * under the typed name.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class MarkovCostDownStates_validateDownActionListener implements java.awt.event.ActionListener {

  private final MarkovCostDownStates adaptee;

  MarkovCostDownStates_validateDownActionListener(MarkovCostDownStates adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.butValidateDown_actionPerformed(e);
  }
}
