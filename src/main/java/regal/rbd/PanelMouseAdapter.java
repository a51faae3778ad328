package regal.rbd;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards presses (the right-button popup) and clicks to the panel.
 */
class PanelMouseAdapter extends MouseAdapter {
  RbdPanel adaptee;

  PanelMouseAdapter(RbdPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void mousePressed(MouseEvent e) {
    adaptee.this_mousePressed(e);
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.mouseClicked(e);
  }
}
