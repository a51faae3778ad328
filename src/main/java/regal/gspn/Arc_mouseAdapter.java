/*
 * Forwards mouse clicks, entries and exits on an arc to the Arc's own handlers. A click first
 * requests keyboard focus for the arc, then is handled.
 */
package regal.gspn;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Arc_mouseAdapter extends MouseAdapter {
  Arc adaptee = null;
  
  public Arc_mouseAdapter(Arc adaptee) {
    this.adaptee = adaptee;
  }
  
  public void mouseClicked(MouseEvent e) {
    adaptee.requestFocus();
    adaptee.Arc_mouseClicked(e);
  }
  
  public void mouseEntered(MouseEvent e) {
    adaptee.Arc_mouseEntered(e);
  }
  
  public void mouseExited(MouseEvent e) {
    adaptee.Arc_mouseExited(e);
  }
  
}
