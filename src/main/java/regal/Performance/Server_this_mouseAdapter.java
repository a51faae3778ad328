package regal.Performance;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks, presses, releases and exits to the server; it has no handler for entering.
 */
class Server_this_mouseAdapter extends MouseAdapter {
  Server adaptee;

  Server_this_mouseAdapter(Server adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.this_mouseClicked(e);
  }
  public void mousePressed(MouseEvent e) {
    adaptee.this_mousePressed(e);
  }
  public void mouseReleased(MouseEvent e) {
    adaptee.this_mouseReleased(e);
  }
  public void mouseExited(MouseEvent e) {
    adaptee.this_mouseExited(e);
  }
}
