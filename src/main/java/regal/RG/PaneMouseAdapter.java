package regal.RG;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks to MousePerformed, after taking the focus so that keys reach the pane, and
 * presses and releases to the pane's own handlers.
 */
class PaneMouseAdapter extends MouseAdapter {
  RGPane adaptee;

  PaneMouseAdapter(RGPane adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.requestFocus();
    adaptee.MousePerformed(e);
  }
  public void mousePressed(MouseEvent e) {
    adaptee.mousePressed(e);
  }
  public void mouseReleased(MouseEvent e) {
    adaptee.mouseReleased(e);
  }
}
