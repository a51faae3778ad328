/*
 * Relays click, press and release events on an RGNodeLabel to that label's own handlers; drag
 * events go through the motion adapter registered alongside it.
 */
package regal.RG;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RGNodeLabel_mouseAdapter extends MouseAdapter {
  RGNodeLabel adaptee;

  RGNodeLabel_mouseAdapter(RGNodeLabel adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.RGNodeLabel_mouseClicked(e);
  }
  public void mousePressed(MouseEvent e) {
    adaptee.RGNodeLabel_mousePressed(e);
  }
  /**
   * Only the release handler acts: it ends a label drag or passes the event on to the pane.
   */
  public void mouseReleased(MouseEvent e) {
    adaptee.RGNodeLabel_mouseReleased(e);
  }
}
