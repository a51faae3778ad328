/*
 * Forwards each click on the frame's Add button to MarkovCostDownStates.butAdd_actionPerformed,
 * which moves the selected states into the DOWN list.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class MarkovCostDownStates_addActionListener implements java.awt.event.ActionListener {

  private final MarkovCostDownStates adaptee;

  MarkovCostDownStates_addActionListener(MarkovCostDownStates adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.butAdd_actionPerformed(e);
  }
}
