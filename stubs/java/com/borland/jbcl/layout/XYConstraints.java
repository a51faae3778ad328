// Small working replacement for the absent library class com.borland.jbcl.layout.XYConstraints,
// written from the program's own calls: a position and a size for XYLayout; a width or height
// of -1 (or less) means the component's preferred width or height.
package com.borland.jbcl.layout;

public class XYConstraints {
  public int x;
  public int y;
  public int width;
  public int height;

  public XYConstraints() {
    this(0, 0, -1, -1);
  }

  public XYConstraints(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }
}
