/*
 * Hands each mouse event on a loop to that loop: release and click go to its Loop_ handlers, while
 * press, enter and exit go to its this_ handlers. No event is filtered or changed on the way.
 */
package regal.mrgp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse button and hover events to the loop's handlers.
 */
class Loop_mouseAdapter extends MouseAdapter {
  Loop adaptee;

  Loop_mouseAdapter(Loop adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseReleased(MouseEvent e) {
    adaptee.Loop_mouseReleased(e);
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.Loop_mouseClicked(e);
  }
  public void mousePressed(MouseEvent e) {
    adaptee.this_mousePressed(e);
  }
  public void mouseEntered(MouseEvent e) {
    adaptee.this_mouseEntered(e);
  }
  public void mouseExited(MouseEvent e) {
    adaptee.this_mouseExited(e);
  }
}
