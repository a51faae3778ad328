/*
 * Forwards mouse drags on the given RGNodeLabel to its RGNodeLabel_mouseDragged handler.
 */
package regal.RG;

import java.awt.event.MouseEvent;

class RGNodeLabel_mouseMotionAdapter extends java.awt.event.MouseMotionAdapter {
  RGNodeLabel adaptee;

  RGNodeLabel_mouseMotionAdapter(RGNodeLabel adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseDragged(MouseEvent e) {
    adaptee.RGNodeLabel_mouseDragged(e);
  }
}
