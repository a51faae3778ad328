/*
 * Small working replacement for the absent library class, written from the program's own calls:
 * a cell of a grid.
 */
package com.borland.jbcl.model;

public class MatrixLocation {

    public int row;
    public int column;

    public MatrixLocation(int row, int column) {
        this.row = row;
        this.column = column;
    }
}
