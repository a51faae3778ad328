// Small working replacement for the absent library class com.borland.jbcl.control.StatusBar,
// written from the program's own calls: a one-line label in a lowered frame.
package com.borland.jbcl.control;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.BevelBorder;

public class StatusBar extends JLabel {
  public StatusBar() {
    setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
  }
}
