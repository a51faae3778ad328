/*
 * Forwards item state changes of the given RGNode's source item to its miSource_itemStateChanged
 * handler.
 */
package regal.RG;

import java.awt.event.ItemEvent;

class RGNode_miSource_itemListener implements java.awt.event.ItemListener {
  RGNode adaptee;

  RGNode_miSource_itemListener(RGNode adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.miSource_itemStateChanged(e);
  }
}
