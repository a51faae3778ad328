/*
 * Small working replacement for the absent library class, written from the program's own calls:
 * the program only creates a table data set (FtParamTree) and never reads or fills it.
 */
package com.borland.dx.dataset;

public class TableDataSet {
}
