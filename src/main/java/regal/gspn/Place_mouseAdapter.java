package regal.gspn;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse button and hover events to the place. A press goes to both press handlers: one
 * arms arc drawing, the other takes the focus.
 */
class Place_mouseAdapter extends MouseAdapter {
  Place adaptee;

  Place_mouseAdapter(Place adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.Place_mouseClicked(e);
  }
  public void mousePressed(MouseEvent e) {
    adaptee.this_mousePressed(e);
    adaptee.Place_mousePressed(e);
  }
  public void mouseReleased(MouseEvent e) {
    adaptee.Place_mouseReleased(e);
  }
  public void mouseEntered(MouseEvent e) {
    adaptee.this_mouseEntered(e);
  }
  public void mouseExited(MouseEvent e) {
    adaptee.this_mouseExited(e);
  }
}
