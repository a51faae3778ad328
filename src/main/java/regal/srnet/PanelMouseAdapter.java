/*
 * Handles clicks on the net panel by giving the panel keyboard focus first, then passing the event
 * to its MousePerformed handler.
 */
package regal.srnet;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanelMouseAdapter extends MouseAdapter
 {
	SRN_Panel adaptee = null;

	public PanelMouseAdapter(SRN_Panel adaptee)
	 {
		this.adaptee = adaptee;
	 }
	public void mouseClicked(MouseEvent e)
	 {
	    adaptee.requestFocus();
		adaptee.MousePerformed(e);
	 }
}
