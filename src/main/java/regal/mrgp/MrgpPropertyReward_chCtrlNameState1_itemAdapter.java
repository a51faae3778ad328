/*
 * Passes each item selection change to the adaptee's chCtrlNameState1_itemStateChanged method,
 * using only the adaptee reference stored by its constructor.
 */
package regal.mrgp;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MrgpPropertyReward_chCtrlNameState1_itemAdapter implements ItemListener {
  MrgpPropertyReward adaptee;

  MrgpPropertyReward_chCtrlNameState1_itemAdapter(MrgpPropertyReward adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chCtrlNameState1_itemStateChanged(e);
  }
}
