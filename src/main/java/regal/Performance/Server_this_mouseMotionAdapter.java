/*
 * Receives the server's drag and move events as its motion listener and passes each one, unchanged
 * and at once, to the server's this_mouseDragged or this_mouseMoved handler.
 */
package regal.Performance;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags and moves to the server.
 */
class Server_this_mouseMotionAdapter extends MouseMotionAdapter {
  Server adaptee;

  Server_this_mouseMotionAdapter(Server adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseDragged(MouseEvent e) {
    adaptee.this_mouseDragged(e);
  }
  public void mouseMoved(MouseEvent e) {
    adaptee.this_mouseMoved(e);
  }
}
