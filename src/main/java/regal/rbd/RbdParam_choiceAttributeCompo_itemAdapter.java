/*
 * Passes each item-state change it receives on to choiceAttributeCompo_itemStateChanged of the
 * RbdParam instance given to its constructor.
 */
package regal.rbd;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;



class RbdParam_choiceAttributeCompo_itemAdapter implements ItemListener {
  RbdParam adaptee;

  RbdParam_choiceAttributeCompo_itemAdapter(RbdParam adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.choiceAttributeCompo_itemStateChanged(e);
  }
}
