// Small working replacement for the absent library class com.borland.jbcl.view.TextAreaView,
// written from the program's own calls: a multi-line text area (a java.awt.TextArea), which
// the program fills with append, insert, setText and reads with getText.
package com.borland.jbcl.view;

import java.awt.TextArea;

public class TextAreaView extends TextArea {
}
