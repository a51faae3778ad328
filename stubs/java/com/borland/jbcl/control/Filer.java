// Small working replacement for the absent library class com.borland.jbcl.control.Filer,
// written from the program's own calls: show() opens a java.awt.FileDialog with the owner frame
// and title given; the program reads no result from it.
package com.borland.jbcl.control;

import java.awt.FileDialog;
import java.awt.Frame;

public class Filer {
  private Frame frame;
  private String title = "";

  public void setFrame(Frame frame) {
    this.frame = frame;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void show() {
    new FileDialog(frame, title, FileDialog.LOAD).setVisible(true);
  }
}
