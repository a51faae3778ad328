package regal.RG;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags and moves to the pane's own handlers.
 */
class PaneMouseMotionAdapter extends MouseMotionAdapter {
  RGPane adaptee;

  PaneMouseMotionAdapter(RGPane adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseDragged(MouseEvent e) {
    adaptee.mouseDragged(e);
  }
  public void mouseMoved(MouseEvent e) {
    adaptee.mouseMoved(e);
  }
}
