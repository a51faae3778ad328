/*
 * Forwards mouse presses to FtPanel.this_mousePressed; other mouse events fall to MouseAdapter's
 * empty methods.
 */
package regal.fault;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanelMouseAdapter extends MouseAdapter {
	FtPanel adaptee = null;

	public PanelMouseAdapter( FtPanel adaptee ){
		this.adaptee = adaptee;
	}
	public void mousePressed(MouseEvent e){
		adaptee.this_mousePressed(e);
	}
}
