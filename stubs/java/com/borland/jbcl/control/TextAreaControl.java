// Small working replacement for the absent library class com.borland.jbcl.control.TextAreaControl,
// written from the program's own calls: a TextAreaView, that is a java.awt.TextArea.
package com.borland.jbcl.control;

import com.borland.jbcl.view.TextAreaView;

public class TextAreaControl extends TextAreaView {
}
