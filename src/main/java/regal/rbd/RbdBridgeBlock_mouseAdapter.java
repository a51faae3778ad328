package regal.rbd;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks and hover events to the bridge block (also used by its label).
 */
class RbdBridgeBlock_mouseAdapter extends MouseAdapter {
  RbdBridgeBlock adaptee;

  RbdBridgeBlock_mouseAdapter(RbdBridgeBlock adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.mouseClicked(e);
  }
  public void mouseEntered(MouseEvent e) {
    adaptee.mouseEntered(e);
  }
  public void mouseExited(MouseEvent e) {
    adaptee.mouseExited(e);
  }
}
