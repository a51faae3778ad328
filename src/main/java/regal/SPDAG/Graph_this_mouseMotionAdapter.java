/*
 * Forwards only mouse movement over a Graph to its this_mouseMoved handler; drags are not
 * forwarded.
 */
package regal.SPDAG;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class Graph_this_mouseMotionAdapter extends MouseMotionAdapter {
  Graph adaptee;

  Graph_this_mouseMotionAdapter(Graph adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseMoved(MouseEvent e) {
    adaptee.this_mouseMoved(e);
  }
}
