// Small working replacement for the absent library class com.borland.jbcl.layout.PaneConstraints,
// written from the program's own calls: where a pane of a SplitPanel goes. name names the new
// pane; splitComponentName names the pane it splits ("Root" for the first pane, which takes the
// whole panel); position is the side of that pane it takes ("Right", "Left", "Top", "Bottom");
// proportion is the share of the split pane's room that the new pane takes.
package com.borland.jbcl.layout;

public class PaneConstraints {
  public static final String ROOT = "Root";
  public static final String LEFT = "Left";
  public static final String RIGHT = "Right";
  public static final String TOP = "Top";
  public static final String BOTTOM = "Bottom";

  public String name;
  public String splitComponentName;
  public String position;
  public float proportion;

  public PaneConstraints(String name, String splitComponentName, String position, float proportion) {
    this.name = name;
    this.splitComponentName = splitComponentName;
    this.position = position;
    this.proportion = proportion;
  }
}
