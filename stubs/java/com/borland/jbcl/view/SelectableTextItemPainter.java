/*
 * Small working replacement for the absent library class, written from the program's own calls:
 * shows an item as its text. The tree draws the selection highlight around it.
 */
package com.borland.jbcl.view;

import javax.swing.JLabel;

public class SelectableTextItemPainter implements ItemPainter {

    public void paint(Object data, JLabel label) {
        label.setText(data == null ? "" : data.toString());
    }
}
