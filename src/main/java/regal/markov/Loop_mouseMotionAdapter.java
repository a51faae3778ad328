/*
 * Forwards only mouse-drag events to the owning Loop's Loop_mouseDragged handler.
 */
package regal.markov;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class Loop_mouseMotionAdapter extends MouseMotionAdapter
{
  Loop adaptee;

  Loop_mouseMotionAdapter(Loop adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseDragged(MouseEvent e) {
	 
	    adaptee.Loop_mouseDragged(e);
	  }
}
