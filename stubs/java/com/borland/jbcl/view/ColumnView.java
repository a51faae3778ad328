/*
 * Small working replacement for the absent library class, written from the program's own calls:
 * the caption and the alignment of one grid column. GridControl.setColumnViews shows them.
 */
package com.borland.jbcl.view;

public class ColumnView {

    private String caption = "";
    private int alignment;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getAlignment() {
        return alignment;
    }

    /** Bit 4 puts the cells' text at the right, bit 2 in the centre, otherwise it sits at the left. */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }
}
