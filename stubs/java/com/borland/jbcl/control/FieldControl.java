// Small working replacement for the absent library class com.borland.jbcl.control.FieldControl,
// written from the program's own calls: a one-line text field (a java.awt.TextField).
package com.borland.jbcl.control;

import java.awt.TextField;

public class FieldControl extends TextField {
}
