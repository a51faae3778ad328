// Small working replacement for the absent library class com.borland.jbcl.control.TextFieldControl,
// written from the program's own calls: a java.awt.TextField that can be made read-only.
package com.borland.jbcl.control;

import java.awt.TextField;

public class TextFieldControl extends TextField {
  public void setReadOnly(boolean readOnly) {
    setEditable(!readOnly);
  }
}
