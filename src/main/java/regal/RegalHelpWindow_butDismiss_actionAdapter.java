/*
 * Forwards action events from the help window's Close button to
 * RegalHelpWindow.butDismiss_actionPerformed on the window given at construction.
 */
package regal;

import java.awt.event.ActionEvent;

class RegalHelpWindow_butDismiss_actionAdapter implements java.awt.event.ActionListener {
	RegalHelpWindow adaptee;

	RegalHelpWindow_butDismiss_actionAdapter(RegalHelpWindow adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.butDismiss_actionPerformed(e);
	}
}
