/*
 * Forwards only mouse clicks on a Graph to its this_mouseClicked handler; other mouse events are
 * ignored.
 */
package regal.SPDAG;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Graph_this_mouseAdapter extends MouseAdapter {
  Graph adaptee;

  Graph_this_mouseAdapter(Graph adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.this_mouseClicked(e);
  }
}
