/*
 * Forwards each item-state change it receives to chNamePlace1_itemStateChanged on the
 * SRN_PlaceDialog given at construction, passing the event unchanged.
 */
package regal.srnet;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SRN_PlaceDialog_chNamePlace1_itemAdapter
    implements ItemListener {
  SRN_PlaceDialog adaptee;

  SRN_PlaceDialog_chNamePlace1_itemAdapter(SRN_PlaceDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.chNamePlace1_itemStateChanged(e);
  }
}
