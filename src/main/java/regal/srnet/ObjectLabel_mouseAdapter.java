/*
 * Forwards mouse events on an object label to that label's handlers: clicks, releases and presses
 * each go to their own method, while entry and exit reuse the label's Arc_-named handlers.
 */
package regal.srnet;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ObjectLabel_mouseAdapter extends MouseAdapter
 {
	SRN_ObjectLabel adaptee;

	ObjectLabel_mouseAdapter(SRN_ObjectLabel adaptee)
	 {
		this.adaptee = adaptee;
	 }
	public void mouseClicked(MouseEvent e)
	 {
		adaptee.ObjectLabel_mouseClicked(e);
	 }
	public void mouseReleased(MouseEvent e)
	 {
		adaptee.ObjectLabel_mouseReleased(e);
	 }
	public void mouseEntered(MouseEvent e)
	 {
		adaptee.Arc_mouseEntered(e);
	 }
	public void mouseExited(MouseEvent e)
	 {
		adaptee.Arc_mouseExited(e);
	 }
	public void mousePressed(MouseEvent e)
	 {
		adaptee.this_mousePressed(e);
	 }
}
