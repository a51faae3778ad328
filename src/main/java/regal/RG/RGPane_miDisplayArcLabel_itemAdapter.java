/*
 * Forwards item state changes of the pane's arc-label display item to
 * RGPane.miDisplayArcLabel_itemStateChanged unchanged.
 */
package regal.RG;

import java.awt.event.ItemEvent;

class RGPane_miDisplayArcLabel_itemAdapter implements java.awt.event.ItemListener {
  RGPane adaptee;

  RGPane_miDisplayArcLabel_itemAdapter(RGPane adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.miDisplayArcLabel_itemStateChanged(e);
  }
}
