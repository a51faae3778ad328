/*
 * Forwards drag events from a node label to its drag handler, which starts a move.
 */
package regal.pms;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class PmsNodeLabel_mouseMotionAdapter extends MouseMotionAdapter {
  PmsNodeLabel adaptee;

  PmsNodeLabel_mouseMotionAdapter(PmsNodeLabel adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseDragged(MouseEvent e) {
    adaptee.PmsNodeLabel_mouseDragged(e);
  }
}
