/*
 * Forwards each selection change in the configuration list to
 * MarkovCostDownStates.listExisted_itemStateChanged, which reloads both state lists from the
 * stored table.
 */
package regal.markov;

import java.awt.event.ItemEvent;

class MarkovCostDownStates_listExistedItemListener implements java.awt.event.ItemListener {

  private final MarkovCostDownStates adaptee;

  MarkovCostDownStates_listExistedItemListener(MarkovCostDownStates adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.listExisted_itemStateChanged(e);
  }
}
