/*
 * Window listener for FtTopDescription that moves keyboard focus into its text field each time the
 * dialog is activated.
 */
package regal.fault;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class win extends WindowAdapter {
	protected FtTopDescription adaptee;

	public win( FtTopDescription adaptee ) {
		this.adaptee = adaptee;
	}
	public void windowActivated( WindowEvent e ) {
			adaptee.field.requestFocus();
	}
}
