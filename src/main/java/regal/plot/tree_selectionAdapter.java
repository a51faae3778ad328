/*
 * Forwards each selection-change event to the BrowseInput given at construction by calling its
 * tree_selectionChanged method.
 */
package regal.plot;

import com.borland.jbcl.model.GraphSelectionAdapter;
import com.borland.jbcl.model.GraphSelectionEvent;

class tree_selectionAdapter extends GraphSelectionAdapter {
  BrowseInput adaptee;

  tree_selectionAdapter(BrowseInput adaptee) {
    this.adaptee = adaptee;   }

  public void selectionChanged(GraphSelectionEvent e) {
    adaptee.tree_selectionChanged(e);
  }
}
