/*
 * Small working replacement for the absent library class, written from the program's own calls:
 * the common type of the item painters. A painter puts what it shows of one data object (text or
 * image) on the label that draws a tree item.
 */
package com.borland.jbcl.view;

import javax.swing.JLabel;

public interface ItemPainter {

    void paint(Object data, JLabel label);
}
