/*
 * Forwards graph selection changes from the JBCL selection model to the owning FtParamTree's
 * tree_selectionChanged, passing the event unchanged.
 */
package regal.fault;

import com.borland.jbcl.model.GraphSelectionAdapter;
import com.borland.jbcl.model.GraphSelectionEvent;

class FtParamTreeSelectionListener extends GraphSelectionAdapter {
    private final FtParamTree owner;

    FtParamTreeSelectionListener(FtParamTree owner) {
        this.owner = owner;
    }

    @Override
    public void selectionChanged(GraphSelectionEvent e) {
        owner.tree_selectionChanged(e);
    }
}
