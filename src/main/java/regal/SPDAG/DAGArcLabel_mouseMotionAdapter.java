/*
 * Forwards mouse drag events to DAGArcLabel, where the first drag in Move mode starts a label
 * drag.
 */
package regal.SPDAG;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class DAGArcLabel_mouseMotionAdapter extends MouseMotionAdapter {
	DAGArcLabel adaptee;
	DAGArcLabel_mouseMotionAdapter(DAGArcLabel adaptee) {
		this.adaptee = adaptee;
	}
	public void mouseDragged(MouseEvent e) {
		adaptee.DAGArcLabel_mouseDragged(e);
	}
}
