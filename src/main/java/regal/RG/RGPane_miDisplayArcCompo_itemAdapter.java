/*
 * Forwards item state changes of the pane's arc-compo display item to
 * RGPane.miDisplayArcCompo_itemStateChanged unchanged.
 */
package regal.RG;

import java.awt.event.ItemEvent;

class RGPane_miDisplayArcCompo_itemAdapter implements java.awt.event.ItemListener {
  RGPane adaptee;

  RGPane_miDisplayArcCompo_itemAdapter(RGPane adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.miDisplayArcCompo_itemStateChanged(e);
  }
}
