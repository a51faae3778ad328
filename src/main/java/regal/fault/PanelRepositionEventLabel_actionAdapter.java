/*
 * Forwards each action event it receives, unchanged, to the FtPopup's
 * PanelRepositionEventLabel_actionPerformed handler for relabeling or repositioning.
 */
package regal.fault;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelRepositionEventLabel_actionAdapter implements ActionListener {
	FtPopup adaptee;

	PanelRepositionEventLabel_actionAdapter( FtPopup adaptee ) {
		this.adaptee = adaptee;
	}

	public void actionPerformed( ActionEvent e ) {
		adaptee.PanelRepositionEventLabel_actionPerformed( e );
	}
}
