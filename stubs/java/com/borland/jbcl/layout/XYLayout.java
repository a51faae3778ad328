// Small working replacement for the absent library class com.borland.jbcl.layout.XYLayout,
// written from the program's own calls. Each component is placed inside the container's insets
// at the position and size of its XYConstraints (-1 = preferred size); components added with
// any other constraint are placed at (0,0) with their preferred size. setWidth/setHeight give
// the preferred size of the container (the inside, without insets); when they are not set, the
// preferred size is the box that holds every component.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class XYLayout implements LayoutManager2 {
  private int width;
  private int height;
  private final Map<Component, XYConstraints> constraints = new HashMap<>();

  public XYLayout() {
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void addLayoutComponent(Component comp, Object constr) {
    if (constr instanceof XYConstraints) {
      XYConstraints c = (XYConstraints) constr;
      constraints.put(comp, new XYConstraints(c.x, c.y, c.width, c.height));
    }
    else
      constraints.remove(comp);
  }

  public void addLayoutComponent(String name, Component comp) {
    constraints.remove(comp);
  }

  public void removeLayoutComponent(Component comp) {
    constraints.remove(comp);
  }

  private XYConstraints constraintsOf(Component comp) {
    XYConstraints c = constraints.get(comp);
    return c != null ? c : new XYConstraints();
  }

  /** The bounds of comp inside the insets, with -1 replaced by the preferred size. */
  private java.awt.Rectangle boundsOf(Component comp) {
    XYConstraints c = constraintsOf(comp);
    int w = c.width;
    int h = c.height;
    if (w < 0 || h < 0) {
      Dimension d = comp.getPreferredSize();
      if (w < 0) w = d.width;
      if (h < 0) h = d.height;
    }
    return new java.awt.Rectangle(c.x, c.y, w, h);
  }

  public Dimension preferredLayoutSize(Container parent) {
    synchronized (parent.getTreeLock()) {
      int w = width;
      int h = height;
      if (w <= 0 || h <= 0) {
        int maxX = 0;
        int maxY = 0;
        for (Component comp : parent.getComponents()) {
          if (!comp.isVisible()) continue;
          java.awt.Rectangle r = boundsOf(comp);
          maxX = Math.max(maxX, r.x + r.width);
          maxY = Math.max(maxY, r.y + r.height);
        }
        if (w <= 0) w = maxX;
        if (h <= 0) h = maxY;
      }
      Insets in = parent.getInsets();
      return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
    }
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public Dimension maximumLayoutSize(Container parent) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public float getLayoutAlignmentX(Container parent) {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container parent) {
    return 0.5f;
  }

  public void invalidateLayout(Container parent) {
  }

  public void layoutContainer(Container parent) {
    synchronized (parent.getTreeLock()) {
      Insets in = parent.getInsets();
      for (Component comp : parent.getComponents()) {
        java.awt.Rectangle r = boundsOf(comp);
        comp.setBounds(in.left + r.x, in.top + r.y, r.width, r.height);
      }
    }
  }
}
