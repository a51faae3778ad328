/*
 * Forwards mouse drags on the given RGNode to its RGNode_mouseDragged handler unchanged.
 */
package regal.RG;

import java.awt.event.MouseEvent;

class RGNode_mouseMotionAdapter extends java.awt.event.MouseMotionAdapter {
  RGNode adaptee;

  RGNode_mouseMotionAdapter(RGNode adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseDragged(MouseEvent e) {
    adaptee.RGNode_mouseDragged(e);
  }
}
