/*
 * Forwards mouse clicks and releases to the matching DAGArcLabel handlers; the release is what
 * finishes a drag that the motion adapter started.
 */
package regal.SPDAG;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DAGArcLabel_mouseAdapter extends MouseAdapter {
	DAGArcLabel adaptee;
	DAGArcLabel_mouseAdapter(DAGArcLabel adaptee) {
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e) {
		adaptee.DAGArcLabel_mouseClicked(e);
	}
	public void mouseReleased(MouseEvent e) {
		adaptee.DAGArcLabel_mouseReleased(e);
	}
}
