/*
 * Relays every item change on the type choice to the dialog's chTypeTrans_itemStateChanged,
 * keeping listener plumbing outside the dialog class.
 */
package regal.srnet;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;


class SRN_TimedTransitionDialog_chTypeTrans_itemAdapter implements ItemListener {
  SRN_TimedTransitionDialog adaptee;

  SRN_TimedTransitionDialog_chTypeTrans_itemAdapter(SRN_TimedTransitionDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chTypeTrans_itemStateChanged(e);
  }
}
