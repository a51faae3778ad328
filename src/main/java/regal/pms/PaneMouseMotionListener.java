/*
 * Forwards mouse drag and move events to the pane's matching handlers; PmsPane registers it in
 * jbInit, and both handlers currently do nothing.
 */
package regal.pms;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class PaneMouseMotionListener extends MouseMotionAdapter {
	private final PmsPane owner;

PaneMouseMotionListener(PmsPane owner) {
    this.owner = owner;
}
  public void mouseDragged(MouseEvent e) {
    owner.this_mouseDragged(e);
  }
  public void mouseMoved(MouseEvent e) {
    owner.this_mouseMoved(e);
  }
}
