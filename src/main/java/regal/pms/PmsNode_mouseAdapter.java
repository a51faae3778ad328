/*
 * Hands each mouse event on a node to that node: release and click go to its PmsNode_ handlers,
 * while press, enter and exit go to its this_ handlers. No event is filtered or changed on the
 * way.
 */
package regal.pms;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse button and hover events to the node's handlers.
 */
class PmsNode_mouseAdapter extends MouseAdapter {
  PmsNode adaptee;

  PmsNode_mouseAdapter(PmsNode adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseReleased(MouseEvent e) {
    adaptee.PmsNode_mouseReleased(e);
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.PmsNode_mouseClicked(e);
  }
  public void mousePressed(MouseEvent e) {
    adaptee.this_mousePressed(e);
  }
  public void mouseEntered(MouseEvent e) {
    adaptee.this_mouseEntered(e);
  }
  public void mouseExited(MouseEvent e) {
    adaptee.this_mouseExited(e);
  }
}
