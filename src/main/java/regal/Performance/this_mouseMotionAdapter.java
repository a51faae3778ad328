/*
 * Forwards mouse moves on the panel to PFQNPanel.this_mouseMoved; drags fall to
 * MouseMotionAdapter's empty default and are ignored.
 */
package regal.Performance;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class this_mouseMotionAdapter extends MouseMotionAdapter {
  PFQNPanel adaptee;

  this_mouseMotionAdapter(PFQNPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseMoved(MouseEvent e) {
    adaptee.this_mouseMoved(e);
  }
}
