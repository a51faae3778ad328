package regal.rbd;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks and hover events to the block (also used by its label, so the label acts as the
 * block).
 */
class RbdBlock_mouseAdapter extends MouseAdapter {
  RbdBlock adaptee;

  RbdBlock_mouseAdapter(RbdBlock adaptee) {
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
