/*
 * Forwards item state changes of the given RGNode's sink item to miSink_itemStateChanged.
 */
package regal.RG;

import java.awt.event.ItemEvent;

class RGNode_miSink_itemListener implements java.awt.event.ItemListener {
  RGNode adaptee;

  RGNode_miSink_itemListener(RGNode adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.miSink_itemStateChanged(e);
  }
}
