// Small working replacement for the absent library class com.borland.jbcl.control.GroupBox,
// written from the program's own calls: a panel framed by a line with its label as title,
// laid out by an XYLayout unless given another layout.
package com.borland.jbcl.control;

import com.borland.jbcl.view.BeanPanel;
import javax.swing.BorderFactory;

public class GroupBox extends BeanPanel {
  public GroupBox() {
    setLabel("");
  }

  public void setLabel(String label) {
    setBorder(BorderFactory.createTitledBorder(label));
  }
}
