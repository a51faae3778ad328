/*
 * Forwards each mouse click to RbdLabel_mouseClicked on the RbdBlockLabel given at construction.
 * Other mouse events are ignored.
 */
package regal.rbd;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RbdLabel_mouseAdapter extends java.awt.event.MouseAdapter {
  RbdBlockLabel adaptee;

  RbdLabel_mouseAdapter(RbdBlockLabel adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.RbdLabel_mouseClicked(e);
  }
}
