/*
 * Forwards clicks, pointer entries and exits on an OR gate to the gate's own handlers; other mouse
 * events fall through to MouseAdapter's empty defaults.
 */
package regal.fault;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//////////////////////////////////////////////
// AdapterListener for events of gate
//////////////////////////////////////////////

class FtGateOr_FtGate_mouseAdapter extends MouseAdapter {
	/**
	 * The gate whose Init or jbInit registered this adapter as its listener.
	 */
	FtGateOr adaptee;

	FtGateOr_FtGate_mouseAdapter(FtGateOr adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.FtGateOr_mouseClicked(e);
	}

	public void mouseEntered(MouseEvent e) {
		adaptee.FtGateOr_mouseEntered(e);
	}

	public void mouseExited(MouseEvent e) {
		adaptee.FtGateOr_mouseExited(e);
	}
}
