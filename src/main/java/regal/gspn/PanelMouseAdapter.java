/*
 * On each click on the panel, takes keyboard focus first and then hands the event to the panel's
 * click handler.
 */
package regal.gspn;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanelMouseAdapter extends MouseAdapter {
	
	GspnPanel adaptee = null;
	
	public PanelMouseAdapter(GspnPanel adaptee) {
		this.adaptee = adaptee;
	}
	
	public void mouseClicked(MouseEvent e) {
		adaptee.requestFocus(); // prendo il focus
		adaptee.MousePerformed(e);
	}
	
}
