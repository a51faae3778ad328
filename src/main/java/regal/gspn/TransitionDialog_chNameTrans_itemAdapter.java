/*
 * Forwards item events from the transition name combo to chNameTrans_itemStateChanged on the
 * TransitionDialog it holds.
 */
package regal.gspn;

import java.awt.event.ItemEvent;

class TransitionDialog_chNameTrans_itemAdapter implements java.awt.event.ItemListener {
  TransitionDialog adaptee;

  TransitionDialog_chNameTrans_itemAdapter(TransitionDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chNameTrans_itemStateChanged(e);
  }
}
