/*
 * Small working replacement for the absent library class, written from the program's own calls:
 * tells a GraphSelectionListener that the selection of its tree changed. The listener reads the new
 * selection from the tree.
 */
package com.borland.jbcl.model;

import java.util.EventObject;

public class GraphSelectionEvent extends EventObject {

    public GraphSelectionEvent(Object source) {
        super(source);
    }
}
