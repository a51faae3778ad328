/*
 * Relays every item change on the name choice to the dialog's chNameTrans_itemStateChanged,
 * keeping listener plumbing outside the dialog class.
 */
package regal.srnet;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;


class SRN_TimedTransitionDialog_chNameTrans_itemAdapter implements ItemListener {
  SRN_TimedTransitionDialog adaptee;

  SRN_TimedTransitionDialog_chNameTrans_itemAdapter(SRN_TimedTransitionDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chNameTrans_itemStateChanged(e);
  }
}
