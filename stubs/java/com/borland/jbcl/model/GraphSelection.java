/*
 * Small working replacement for the absent library class, written from the program's own calls:
 * the locations selected in a tree when it was asked.
 */
package com.borland.jbcl.model;

public class GraphSelection {

    private final GraphLocation[] locations;

    public GraphSelection(GraphLocation[] locations) {
        this.locations = locations.clone();
    }

    /** The selected locations, empty when nothing is selected. */
    public GraphLocation[] getAll() {
        return locations.clone();
    }
}
