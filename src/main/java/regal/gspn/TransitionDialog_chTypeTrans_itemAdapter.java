/*
 * Forwards item events from the transition type choice to chTypeTrans_itemStateChanged on the
 * TransitionDialog it holds.
 */
package regal.gspn;

import java.awt.event.ItemEvent;

class TransitionDialog_chTypeTrans_itemAdapter implements java.awt.event.ItemListener {
  TransitionDialog adaptee;

  TransitionDialog_chTypeTrans_itemAdapter(TransitionDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chTypeTrans_itemStateChanged(e);
  }
}
