/*
 * Passes each item event it receives to the owning RbdParam's chTypeCompo_itemStateChanged;
 * RbdParam attaches it to chTypeCompo.
 */
package regal.rbd;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RbdParamItemListener implements ItemListener {
   private final RbdParam owner;

	RbdParamItemListener(RbdParam owner) {
		this.owner=owner;
	}

	public void itemStateChanged(ItemEvent e) {
		owner.chTypeCompo_itemStateChanged(e);
	}
}
