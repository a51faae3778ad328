/*
 * Small working replacement for the absent library class, written from the program's own calls:
 * the read side of a tree model.
 */
package com.borland.jbcl.model;

public interface GraphModel {

    /** The data held at the location. */
    Object get(GraphLocation location);

    /** The first location, in depth-first order from the root, whose data equals data; null if none. */
    GraphLocation find(Object data);
}
