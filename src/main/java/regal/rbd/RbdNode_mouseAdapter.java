/*
 * Passes clicks, entries and exits on a node to the node's methods of the same names; presses and
 * releases keep MouseAdapter's empty defaults and do nothing.
 */
package regal.rbd;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks and hover events to the node.
 */
class RbdNode_mouseAdapter extends MouseAdapter {
  RbdNode adaptee;

  RbdNode_mouseAdapter(RbdNode adaptee) {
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
