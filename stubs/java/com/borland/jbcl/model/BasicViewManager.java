/*
 * Small working replacement for the absent library class, written from the program's own calls:
 * tells a tree which painter shows its items.
 */
package com.borland.jbcl.model;

import com.borland.jbcl.view.ItemPainter;

public class BasicViewManager {

    private final ItemPainter painter;

    public BasicViewManager(ItemPainter painter) {
        this.painter = painter;
    }

    public ItemPainter getPainter() {
        return painter;
    }
}
