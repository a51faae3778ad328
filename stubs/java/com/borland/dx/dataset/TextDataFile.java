/*
 * Small working replacement for the absent library class, written from the program's own calls:
 * the program only creates a text data file (FtParamTree) and never reads or writes it.
 */
package com.borland.dx.dataset;

public class TextDataFile {
}
