/*
 * Passes each state choice selection change to the adaptee's chCtrlNameState_itemStateChanged
 * method, which shows that state's stored rate.
 */
package regal.mrgp;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MrgpReward_chCtrlNameState_itemAdapter implements ItemListener {
  MrgpReward adaptee;

  MrgpReward_chCtrlNameState_itemAdapter(MrgpReward adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chCtrlNameState_itemStateChanged(e);
  }
}
