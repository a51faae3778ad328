/*
 * Forwards mouse clicks and button releases on the ObjectLabel given at construction to its
 * ObjectLabel_mouseClicked and ObjectLabel_mouseReleased handlers.
 */
package regal.SPDAG;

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
}
