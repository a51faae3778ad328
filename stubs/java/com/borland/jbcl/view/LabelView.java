// Small working replacement for the absent library class com.borland.jbcl.view.LabelView,
// written from the program's own calls: a one-line text label (a Swing JLabel).
package com.borland.jbcl.view;

import javax.swing.JLabel;

public class LabelView extends JLabel {
}
