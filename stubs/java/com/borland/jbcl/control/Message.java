// Small working replacement for the absent library class com.borland.jbcl.control.Message,
// written from the program's own calls: the program only declares variables of this message
// box type and never makes or uses one.
package com.borland.jbcl.control;

public class Message {
}
