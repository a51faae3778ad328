/*
 * Relays each popup menu action to the popup's corner-removal handler, passing the event
 * unchanged.
 */
package regal.srnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArcCorner_Remove implements ActionListener
 {
	SRN_Popup adaptee;

	ArcCorner_Remove(SRN_Popup adaptee)
	 {
		this.adaptee = adaptee;
	 }
	public void actionPerformed(ActionEvent e)
	 {
		adaptee.removeCorner(e);
	 }
}
