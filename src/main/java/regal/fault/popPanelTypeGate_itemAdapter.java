/*
 * Item listener that passes every selection change, unchanged, to the FtPopup's
 * displayTypeGate_itemStateChanged handler.
 */
package regal.fault;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class popPanelTypeGate_itemAdapter implements ItemListener {
	FtPopup adaptee;

	popPanelTypeGate_itemAdapter( FtPopup adaptee ) {
		this.adaptee = adaptee;
	}
	public void itemStateChanged( ItemEvent e ) {
		adaptee.displayTypeGate_itemStateChanged(e);
	}
}
