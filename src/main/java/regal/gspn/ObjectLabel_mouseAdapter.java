/*
 * Forwards mouse clicks, releases, enter, exit and presses on an ObjectLabel to that label's own
 * handler methods, so the label keeps all event logic and its drag state.
 */
package regal.gspn;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ObjectLabel_mouseAdapter extends MouseAdapter {
  ObjectLabel adaptee;
  ObjectLabel_mouseAdapter(ObjectLabel adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.ObjectLabel_mouseClicked(e);
  }
  public void mouseReleased(MouseEvent e) {
    adaptee.ObjectLabel_mouseReleased(e);
  }
  public void mouseEntered(MouseEvent e) {
    adaptee.Arc_mouseEntered(e);
  }
  public void mouseExited(MouseEvent e) {
    adaptee.Arc_mouseExited(e);
  }
  /**
   * A press sets the flag that the label's drag handler checks before drawing an arc line or
   * starting a move.
   */
  public void mousePressed(MouseEvent e) {
    adaptee.this_mousePressed(e);
  }
}
