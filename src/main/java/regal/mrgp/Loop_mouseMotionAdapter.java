/*
 * Forwards mouse drag events to Loop.Loop_mouseDragged; other motion events are ignored.
 */
package regal.mrgp;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class Loop_mouseMotionAdapter extends MouseMotionAdapter {
  Loop adaptee;

  Loop_mouseMotionAdapter(Loop adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseDragged(MouseEvent e) {
    adaptee.Loop_mouseDragged(e);
  }
}
