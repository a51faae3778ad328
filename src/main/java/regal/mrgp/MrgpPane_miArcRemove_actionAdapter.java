/*
 * Routes the arc-remove menu item's action event to the pane's miArcRemove_actionPerformed
 * handler, passing the event through.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class MrgpPane_miArcRemove_actionAdapter implements java.awt.event.ActionListener {
	MrgpPane adaptee;

	MrgpPane_miArcRemove_actionAdapter(MrgpPane adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.miArcRemove_actionPerformed(e);
	}
}
