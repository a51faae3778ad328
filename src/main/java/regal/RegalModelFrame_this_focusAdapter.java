/*
 * Relays the frame's focus-gained events to it, so its model and selected submodel become current.
 */
package regal;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class RegalModelFrame_this_focusAdapter extends FocusAdapter {
  RegalModelFrame adaptee;

  RegalModelFrame_this_focusAdapter(RegalModelFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void focusGained(FocusEvent e) {
    adaptee.this_focusGained(e);
  }
}
