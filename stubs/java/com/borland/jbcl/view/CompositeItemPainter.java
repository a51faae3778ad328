/*
 * Small working replacement for the absent library class, written from the program's own calls:
 * shows an item that is a Pair with two painters, the first for pair.first and the second for
 * pair.second, in that order from left to right.
 */
package com.borland.jbcl.view;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import com.borland.jbcl.util.Pair;

public class CompositeItemPainter implements ItemPainter {

    private final ItemPainter first;
    private final ItemPainter second;

    public CompositeItemPainter(ItemPainter first, ItemPainter second) {
        this.first = first;
        this.second = second;
    }

    public void paint(Object data, JLabel label) {
        Pair pair = (Pair) data;
        first.paint(pair.first, label);
        second.paint(pair.second, label);
        // A label draws its icon before its text unless told otherwise.
        label.setHorizontalTextPosition(first instanceof SelectableTextItemPainter
                                        ? SwingConstants.LEADING : SwingConstants.TRAILING);
    }
}
