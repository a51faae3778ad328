/*
 * Passes mouse drags, and any presses handed to its mousePressed, on to the matching handlers of
 * the Transition it holds.
 */
package regal.gspn;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class Transition_mouseMotionAdapter extends MouseMotionAdapter {
  Transition adaptee;

  Transition_mouseMotionAdapter(Transition adaptee) {
    this.adaptee = adaptee;
  }
  public void mousePressed(MouseEvent e) {
    adaptee.Transition_mousePressed(e);
  }
  public void mouseDragged(MouseEvent e) {
    adaptee.Transition_mouseDragged(e);
  }
}
