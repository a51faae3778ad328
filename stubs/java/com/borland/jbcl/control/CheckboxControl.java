// Small working replacement for the absent library class com.borland.jbcl.control.CheckboxControl,
// written from the program's own calls: a check box (a java.awt.Checkbox).
package com.borland.jbcl.control;

import java.awt.Checkbox;

public class CheckboxControl extends Checkbox {
}
