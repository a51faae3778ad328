/*
 * Forwards clicks, pointer entries and exits on a transfer gate to that gate's handlers, so a
 * meta-down click opens the transfer popup and hovering highlights it; other mouse events do
 * nothing.
 */
package regal.fault;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//////////////////////////////////////////////
// AdapterListener for events of gate
//////////////////////////////////////////////

class FtGateTransfer_FtGate_mouseAdapter extends MouseAdapter {
	/**
	 * The gate whose Init or jbInit registered this adapter.
	 */
	FtGateTransfer adaptee;

	FtGateTransfer_FtGate_mouseAdapter(FtGateTransfer adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.FtGateTransfer_mouseClicked(e);
	}

	public void mouseEntered(MouseEvent e) {
		adaptee.FtGateTransfer_mouseEntered(e);
	}

	public void mouseExited(MouseEvent e) {
		adaptee.FtGateTransfer_mouseExited(e);
	}
}
