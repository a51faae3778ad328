/*
 * Forwards item state changes of the pane's bidirectional-arc item to
 * RGPane.miArcBidirect_itemListener.
 */
package regal.RG;

import java.awt.event.ItemEvent;

class RGPane_miArcBidirect_itemListener implements java.awt.event.ItemListener {
  RGPane adaptee;

  RGPane_miArcBidirect_itemListener(RGPane adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.miArcBidirect_itemListener(e);
  }
}
