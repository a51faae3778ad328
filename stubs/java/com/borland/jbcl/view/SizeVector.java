/*
 * Small working replacement for the absent library class, written from the program's own calls:
 * a list of sizes, one per grid column, that grows as sizes are set.
 */
package com.borland.jbcl.view;

import java.util.Arrays;

public class SizeVector {

    private int[] sizes = new int[0];

    public int getCount() {
        return sizes.length;
    }

    public int getSize(int index) {
        return sizes[index];
    }

    public void setSize(int index, int size) {
        if (index >= sizes.length) {
            sizes = Arrays.copyOf(sizes, index + 1);
        }
        sizes[index] = size;
    }
}
