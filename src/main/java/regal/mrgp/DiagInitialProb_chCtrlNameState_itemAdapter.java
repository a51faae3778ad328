/*
 * Forwards every item event from the state chooser to chCtrlNameState_itemStateChanged on the
 * DiagInitialProb dialog, so picking a state refreshes the fields.
 */
package regal.mrgp;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DiagInitialProb_chCtrlNameState_itemAdapter implements ItemListener {
  DiagInitialProb adaptee;

  DiagInitialProb_chCtrlNameState_itemAdapter(DiagInitialProb adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chCtrlNameState_itemStateChanged(e);
  }
}
