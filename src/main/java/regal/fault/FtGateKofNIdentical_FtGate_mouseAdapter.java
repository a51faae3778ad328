/*
 * Forwards click, enter and exit events to the matching FtGateKofNIdentical handlers. Init and
 * jbInit each register one adapter per call.
 */
package regal.fault;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FtGateKofNIdentical_FtGate_mouseAdapter extends MouseAdapter {
			regal.fault.FtGateKofNIdentical adaptee;
			FtGateKofNIdentical_FtGate_mouseAdapter(FtGateKofNIdentical adaptee) {
				this.adaptee = adaptee;
			}
			public void mouseClicked(MouseEvent e) {
				adaptee.FtGateKofNIdentical_mouseClicked(e);
			}
			public void mouseEntered(MouseEvent e) {
				adaptee.FtGateKofNIdentical_mouseEntered(e);
			}
			public void mouseExited(MouseEvent e) {
				adaptee.FtGateKofNIdentical_mouseExited(e);
			}
}
