/*
 * Routes an action event to miProperty_actionPerformed on the Loop instance passed to its
 * constructor.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class this_miProperty_actionAdapter implements java.awt.event.ActionListener {
	Loop adaptee;

	this_miProperty_actionAdapter(Loop adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.miProperty_actionPerformed(e);
	}
}
