/*
 * Passes drag events on an object label to the label's drag handler; other mouse motion, such as
 * plain moves, is ignored here.
 */
package regal.srnet;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ObjectLabel_mouseMotionAdapter extends MouseMotionAdapter
 {
	SRN_ObjectLabel adaptee;

	ObjectLabel_mouseMotionAdapter(SRN_ObjectLabel adaptee)
	 {
		this.adaptee = adaptee;
	 }
	public void mouseDragged(MouseEvent e)
	 {
		adaptee.ObjectLabel_mouseDragged(e);
	 }
	public void mousePressed(MouseEvent e)
	 {
	 }
}
