/*
 * Hands each mouse event on a node to that node: release, click and press go to its RGNode_
 * handlers, enter and exit to its this_ handlers. The adapter keeps no state but its node and
 * filters nothing.
 */
package regal.RG;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse button and hover events to the node's handlers.
 */
class RGNode_mouseAdapter extends MouseAdapter {
  RGNode adaptee;

  RGNode_mouseAdapter(RGNode adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseReleased(MouseEvent e) {
    adaptee.RGNode_mouseReleased(e);
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.RGNode_mouseClicked(e);
  }
  public void mousePressed(MouseEvent e) {
    adaptee.RGNode_mousePressed(e);
  }
  public void mouseEntered(MouseEvent e) {
    adaptee.this_mouseEntered(e);
  }
  public void mouseExited(MouseEvent e) {
    adaptee.this_mouseExited(e);
  }
}
