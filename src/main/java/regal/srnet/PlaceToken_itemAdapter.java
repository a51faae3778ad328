/*
 * Forwards every item-state change it receives to the popup's displayToken handler, passing the
 * event unchanged.
 */
package regal.srnet;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PlaceToken_itemAdapter	implements ItemListener
 {
	SRN_Popup adaptee;

	PlaceToken_itemAdapter(SRN_Popup adaptee)
	 {
		this.adaptee = adaptee;
	 }
	public void itemStateChanged(ItemEvent e)
	 {
		adaptee.displayToken(e);
	 }
}
