/*
 * Passes each item-state change it receives on to chCtrNameBlock_itemStateChanged of the RbdParam
 * given to its constructor.
 */
package regal.rbd;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;



class RbdParam_chCtrNameBlock_itemAdapter implements ItemListener {
  RbdParam adaptee;

  RbdParam_chCtrNameBlock_itemAdapter(RbdParam adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.chCtrNameBlock_itemStateChanged(e);
  }
}
