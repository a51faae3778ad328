// Small working replacement for the absent library class com.borland.jbcl.control.LabelControl,
// written from the program's own calls: a LabelView, that is a one-line text label.
package com.borland.jbcl.control;

import com.borland.jbcl.view.LabelView;

public class LabelControl extends LabelView {
  /**
   * Names the data-set column whose value the label would show. The program binds no data set
   * to its labels, so the text stays the one given to setText.
   */
  public void setColumnName(String columnName) {
  }
}
