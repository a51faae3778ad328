// Small working replacement for the absent library class com.borland.jbcl.control.FontChooser,
// written from the program's own calls: the program only gives it its owner frame and title
// and never opens it.
package com.borland.jbcl.control;

import java.awt.Frame;

public class FontChooser {
  private Frame frame;
  private String title;

  public void setFrame(Frame frame) {
    this.frame = frame;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
