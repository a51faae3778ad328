/*
 * Forwards each selection change in the DOWN list to
 * MarkovCostDownStates.listDown_itemStateChanged, which shows that row's cost and threshold.
 */
package regal.markov;

import java.awt.event.ItemEvent;

class MarkovCostDownStates_listDownItemListener implements java.awt.event.ItemListener {

  private final MarkovCostDownStates adaptee;

  MarkovCostDownStates_listDownItemListener(MarkovCostDownStates adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.listDown_itemStateChanged(e);
  }
}
