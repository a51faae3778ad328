/*
 * Routes mouse clicks, entries and exits on an arc component to that arc's own handlers; a click
 * first gives the arc keyboard focus.
 */
package regal.srnet;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Arc_mouseAdapter	extends MouseAdapter
 {
	SRN_Arc adaptee=null;

	Arc_mouseAdapter(SRN_Arc adaptee)
	 {
		this.adaptee=adaptee;
	 }
	public void mouseClicked(MouseEvent e)
	 {
	    adaptee.requestFocus();
		adaptee.Arc_mouseClicked(e);
	 }
	public void mouseEntered(MouseEvent e)
	 {
		adaptee.Arc_mouseEntered(e);
	 }
	public void mouseExited(MouseEvent e)
	 {
		adaptee.Arc_mouseExited(e);
	 }
}
