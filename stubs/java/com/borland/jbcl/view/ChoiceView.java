// Small working replacement for the absent library class com.borland.jbcl.view.ChoiceView,
// written from the program's own calls: a drop-down list of Strings (a java.awt.Choice).
package com.borland.jbcl.view;

import java.awt.Choice;

public class ChoiceView extends Choice {
}
