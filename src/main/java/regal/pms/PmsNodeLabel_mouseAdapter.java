/*
 * Forwards click and release events from a node label to that label's own handlers.
 */
package regal.pms;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PmsNodeLabel_mouseAdapter extends MouseAdapter {
  PmsNodeLabel adaptee;

  PmsNodeLabel_mouseAdapter(PmsNodeLabel adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.PmsNodeLabel_mouseClicked(e);
  }
  public void mouseReleased(MouseEvent e) {
    adaptee.PmsNodeLabel_mouseReleased(e);
  }
}
