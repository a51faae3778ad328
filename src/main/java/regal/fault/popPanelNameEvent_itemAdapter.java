/*
 * Item listener that passes every selection change, unchanged, to the FtPopup's
 * displayNameEvent_itemStateChanged handler.
 */
package regal.fault;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class popPanelNameEvent_itemAdapter implements ItemListener {
	FtPopup adaptee;

	popPanelNameEvent_itemAdapter( FtPopup adaptee ) {
		this.adaptee = adaptee;
	}
	public void itemStateChanged( ItemEvent e ) {
		adaptee.displayNameEvent_itemStateChanged(e);
	}
}
