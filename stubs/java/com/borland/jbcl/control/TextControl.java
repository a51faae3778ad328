// Small working replacement for the absent library class com.borland.jbcl.control.TextControl,
// written from the program's own calls: a one-line text label (a Swing JLabel).
package com.borland.jbcl.control;

import javax.swing.JLabel;

public class TextControl extends JLabel {
}
