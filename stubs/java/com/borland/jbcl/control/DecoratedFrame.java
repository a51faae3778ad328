// Small working replacement for the absent library class com.borland.jbcl.control.DecoratedFrame,
// written from the program's own calls: a java.awt.Frame. It carries the dialog font from the
// start, so components inside it have a font before the frame is first shown.
package com.borland.jbcl.control;

import java.awt.Font;
import java.awt.Frame;

public class DecoratedFrame extends Frame {
  public DecoratedFrame() {
    setFont(new Font(Font.DIALOG, Font.PLAIN, 12));
  }
}
