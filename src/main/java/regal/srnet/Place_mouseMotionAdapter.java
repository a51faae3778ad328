/*
 * Forwards mouse motion on a place, both drags and plain moves, to that place's own handlers,
 * passing each event unchanged.
 */
package regal.srnet;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class Place_mouseMotionAdapter extends MouseMotionAdapter
 {
	SRN_Place adaptee;

	Place_mouseMotionAdapter(SRN_Place adaptee)
	 {
		this.adaptee = adaptee;
	 }
	public void mousePressed(MouseEvent e)
	 {
		adaptee.Place_mousePressed(e);
	 }
	public void mouseDragged(MouseEvent e)
	 {
		adaptee.Place_mouseDragged(e);
	 }
	public void mouseMoved(MouseEvent e)
	 {
		adaptee.Place_mouseMoved(e);
	 }
}
