// Small working replacement for the absent library class com.borland.jbcl.util.Pair,
// written from the program's own calls: two public fields set by the constructors.
package com.borland.jbcl.util;

public class Pair {
  public Object first;
  public Object second;

  public Pair() {
  }

  public Pair(Object first, Object second) {
    this.first = first;
    this.second = second;
  }
}
