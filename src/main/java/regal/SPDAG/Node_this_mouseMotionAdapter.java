/*
 * Passes each drag and move on the node, unchanged, to the node's this_mouseDragged or
 * this_mouseMoved handler, so all motion handling stays in the node.
 */
package regal.SPDAG;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags and moves to the node.
 */
class Node_this_mouseMotionAdapter extends MouseMotionAdapter {
  Node adaptee;

  Node_this_mouseMotionAdapter(Node adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseDragged(MouseEvent e) {
    adaptee.this_mouseDragged(e);
  }
  public void mouseMoved(MouseEvent e) {
    adaptee.this_mouseMoved(e);
  }
}
