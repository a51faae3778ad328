/*
 * Forwards mouse clicks on the panel to PFQNPanel.this_mouseClicked; other mouse events keep
 * MouseAdapter's empty defaults.
 */
package regal.Performance;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class this_mouseAdapter extends MouseAdapter {
  PFQNPanel adaptee;

  this_mouseAdapter(PFQNPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.this_mouseClicked(e);
  }
}
