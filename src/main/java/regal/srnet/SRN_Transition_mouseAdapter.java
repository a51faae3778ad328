package regal.srnet;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse button and hover events to the transition. A press goes to both press handlers:
 * one arms arc drawing, the other takes the focus.
 */
class SRN_Transition_mouseAdapter extends MouseAdapter {
  SRN_Transition adaptee;

  SRN_Transition_mouseAdapter(SRN_Transition adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.Transition_mouseClicked(e);
  }
  public void mousePressed(MouseEvent e) {
    adaptee.this_mousePressed(e);
    adaptee.Transition_mousePressed(e);
  }
  public void mouseReleased(MouseEvent e) {
    adaptee.Transition_mouseReleased(e);
  }
  public void mouseEntered(MouseEvent e) {
    adaptee.this_mouseEntered(e);
  }
  public void mouseExited(MouseEvent e) {
    adaptee.this_mouseExited(e);
  }
}
