/*
 * Item listener that passes every selection change, unchanged, to the FtPopup's
 * displayNameComponent_itemStateChanged handler.
 */
package regal.fault;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class popPanelNameComponent_itemAdapter implements ItemListener {
	FtPopup adaptee;

	popPanelNameComponent_itemAdapter( FtPopup adaptee ) {
		this.adaptee = adaptee;
	}
	public void itemStateChanged( ItemEvent e ) {
		adaptee.displayNameComponent_itemStateChanged(e);
	}
}
