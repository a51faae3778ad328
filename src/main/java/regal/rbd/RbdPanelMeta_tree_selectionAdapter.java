/*
 * Passes each tree selection change straight to RbdPanelMeta.tree_selectionChanged; the adaptee
 * reference is its only state.
 */
package regal.rbd;

import com.borland.jbcl.model.GraphSelectionAdapter;
import com.borland.jbcl.model.GraphSelectionEvent;

class RbdPanelMeta_tree_selectionAdapter extends GraphSelectionAdapter  {

	RbdPanelMeta adaptee;

	RbdPanelMeta_tree_selectionAdapter(RbdPanelMeta adaptee) {
		this.adaptee = adaptee;
	}

	public void selectionChanged(GraphSelectionEvent e)  {
		adaptee.tree_selectionChanged(e);
	}
}
