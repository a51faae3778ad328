/*
 * Small working replacement for the absent library class, written from the program's own calls:
 * receives the selection changes of a tree.
 */
package com.borland.jbcl.model;

import java.util.EventListener;

public interface GraphSelectionListener extends EventListener {

    void selectionChanged(GraphSelectionEvent e);
}
