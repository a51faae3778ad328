package regal.mrgp;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item-state changes to the miLabelCenter_itemStateChanged handler of the MrgpPane it was
 * built with.
 */
class miLabelCenter_itemAdapter implements ItemListener {
  MrgpPane adaptee;

  miLabelCenter_itemAdapter(MrgpPane adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.miLabelCenter_itemStateChanged( e);
  }
}
