/*
 * Gives keyboard focus to the txtRateArc field of the MrgpDialogProperty each time its window is
 * activated.
 */
package regal.mrgp;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class win2 extends WindowAdapter {
    protected MrgpDialogProperty adaptee;

    public win2 ( MrgpDialogProperty adaptee ) {
        this.adaptee = adaptee;
    }
    public void windowActivated ( WindowEvent e ) {
		adaptee.txtRateArc.requestFocus();
	}
	
}
