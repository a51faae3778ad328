/*
 * Passes click, enter and exit events on to the matching FtGateKofN handlers. Init and jbInit each
 * register one adapter per call.
 */
package regal.fault;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FtGateKofN_FtGate_mouseAdapter extends MouseAdapter {
			regal.fault.FtGateKofN adaptee;
			FtGateKofN_FtGate_mouseAdapter(FtGateKofN adaptee) {
				this.adaptee = adaptee;
			}
			public void mouseClicked(MouseEvent e) {
				adaptee.FtGateKofN_mouseClicked(e);
			}
			public void mouseEntered(MouseEvent e) {
				adaptee.FtGateKofN_mouseEntered(e);
			}
			public void mouseExited(MouseEvent e) {
				adaptee.FtGateKofN_mouseExited(e);
			}
}
