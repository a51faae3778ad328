/*
 * Passes mouse clicks and releases on a label to ObjectLabel's handlers; the release completes a
 * drag begun through ObjectLabel_mouseMotionAdapter.
 */
package regal.Performance;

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
