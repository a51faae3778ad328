/*
 * Passes each item selection change to the adaptee's chCtrlNameState_itemStateChanged method,
 * using only the adaptee reference stored by its constructor.
 */
package regal.mrgp;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MrgpPropertyReward_chCtrlNameState_itemAdapter implements ItemListener {
  MrgpPropertyReward adaptee;

  MrgpPropertyReward_chCtrlNameState_itemAdapter(MrgpPropertyReward adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chCtrlNameState_itemStateChanged(e);
  }
}
