/*
 * Small working replacement for the absent library class, written from the program's own calls:
 * a place in a tree model. Its data is read and written through the model that holds it.
 */
package com.borland.jbcl.model;

public interface GraphLocation {

    /** The location above this one, or null at the root. */
    GraphLocation getParent();
}
