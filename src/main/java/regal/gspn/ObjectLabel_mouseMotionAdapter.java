/*
 * Passes drags on an ObjectLabel to its drag handler, which draws the arc rubber line or records
 * where a move begins.
 */
package regal.gspn;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ObjectLabel_mouseMotionAdapter extends MouseMotionAdapter {
  ObjectLabel adaptee;
  ObjectLabel_mouseMotionAdapter(ObjectLabel adaptee) {
    this.adaptee = adaptee;
  }
	public void mousePressed(MouseEvent e) {

	}
  public void mouseDragged(MouseEvent e) {
    adaptee.ObjectLabel_mouseDragged(e);
  }
}
