/*
 * Forwards each action event it receives, unchanged, to the FtPopup's
 * PanelDescription_actionPerformed handler.
 */
package regal.fault;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelDescription_actionAdapter implements ActionListener {
	FtPopup adaptee;

	PanelDescription_actionAdapter( FtPopup adaptee ) {
		this.adaptee = adaptee;
	}

	public void actionPerformed( ActionEvent e ) {
		adaptee.PanelDescription_actionPerformed( e );
	}
}
