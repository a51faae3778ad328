/*
 * Forwards mouse drags to the ObjectLabel given at construction by calling its
 * ObjectLabel_mouseDragged handler.
 */
package regal.SPDAG;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ObjectLabel_mouseMotionAdapter extends MouseMotionAdapter {
  ObjectLabel adaptee;

  ObjectLabel_mouseMotionAdapter(ObjectLabel adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseDragged(MouseEvent e) {
    adaptee.ObjectLabel_mouseDragged(e);
  }
}
