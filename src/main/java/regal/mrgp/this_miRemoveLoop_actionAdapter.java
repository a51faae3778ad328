/*
 * Routes an action event to miRemoveLoop_actionPerformed on the Loop instance passed to its
 * constructor.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class this_miRemoveLoop_actionAdapter implements java.awt.event.ActionListener {
	Loop adaptee;

	this_miRemoveLoop_actionAdapter(Loop adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.miRemoveLoop_actionPerformed(e);
	}
}
