/*
 * Forwards mouse press and release events to the pane's matching handlers; PmsPane registers it in
 * jbInit, and both handlers currently do nothing.
 */
package regal.pms;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PaneMouseListener extends MouseAdapter {
	private final PmsPane owner;

PaneMouseListener(PmsPane adaptee) {
    owner = adaptee;
}
  public void mousePressed(MouseEvent e) {
    owner.this_mousePressed(e);
  }

  public void mouseReleased(MouseEvent e) {
    owner.this_mouseReleased(e);
  }

}
