/*
 * Small working replacement for the absent library class, written from the program's own calls:
 * a GraphSelectionListener whose subclasses override only what they handle.
 */
package com.borland.jbcl.model;

public class GraphSelectionAdapter implements GraphSelectionListener {

    public void selectionChanged(GraphSelectionEvent e) {
    }
}
