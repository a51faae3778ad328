/*
 * Item listener that passes every selection change, unchanged, to the FtPopup's
 * displayTypeComponent_itemStateChanged handler.
 */
package regal.fault;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class popPanelTypeComponent_itemAdapter implements ItemListener {
	FtPopup adaptee;

	popPanelTypeComponent_itemAdapter( FtPopup adaptee ) {
		this.adaptee = adaptee;
	}
	public void itemStateChanged(ItemEvent e) {
		adaptee.displayTypeComponent_itemStateChanged(e);
	}
}
