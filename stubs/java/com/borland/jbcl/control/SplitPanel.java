// Small working replacement for the absent library class com.borland.jbcl.control.SplitPanel,
// written from the program's own calls: panes added with PaneConstraints. The first pane
// ("Root") takes the whole panel; each later pane splits the pane it names, taking the side
// given by its position and the given proportion of that pane's room. Between two panes lies
// a divider drawn in the divider colour, which the mouse can drag.
package com.borland.jbcl.control;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.view.BeanPanel;
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplitPanel extends BeanPanel {
  private static final int GAP = 4;

  private final List<Pane> panes = new ArrayList<>();
  private Color dividerColor = Color.gray;
  private Pane dragged;

  public SplitPanel() {
    setLayout(new PaneLayout());
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  public void setDividerColor(Color dividerColor) {
    this.dividerColor = dividerColor;
    repaint();
  }

  /** One pane: its component, the pane it split, its side and share, and the room it had. */
  private static class Pane {
    Component comp;
    PaneConstraints constraints;
    Rectangle bounds = new Rectangle();
    Rectangle divider;
    Rectangle splitRoom;
  }

  private Pane paneNamed(String name) {
    for (Pane p : panes)
      if (p.constraints.name.equals(name))
        return p;
    return null;
  }

  /** Works out the bounds of every pane and divider, in the order the panes were added. */
  private void computeBounds() {
    Insets in = getInsets();
    Rectangle all = new Rectangle(in.left, in.top, getWidth() - in.left - in.right,
                                  getHeight() - in.top - in.bottom);
    for (Pane p : panes) {
      Pane split = p.constraints.position.equals(PaneConstraints.ROOT) ? null
                 : paneNamed(p.constraints.splitComponentName);
      p.divider = null;
      if (split == null || split == p) {
        p.bounds = new Rectangle(all);
        continue;
      }
      Rectangle r = split.bounds;
      String pos = p.constraints.position;
      boolean across = pos.equals(PaneConstraints.LEFT) || pos.equals(PaneConstraints.RIGHT);
      int room = (across ? r.width : r.height) - GAP;
      int share = Math.max(0, Math.round(room * p.constraints.proportion));
      int rest = Math.max(0, room - share);
      p.splitRoom = new Rectangle(r);
      if (pos.equals(PaneConstraints.RIGHT)) {
        split.bounds = new Rectangle(r.x, r.y, rest, r.height);
        p.divider = new Rectangle(r.x + rest, r.y, GAP, r.height);
        p.bounds = new Rectangle(r.x + rest + GAP, r.y, share, r.height);
      }
      else if (pos.equals(PaneConstraints.LEFT)) {
        p.bounds = new Rectangle(r.x, r.y, share, r.height);
        p.divider = new Rectangle(r.x + share, r.y, GAP, r.height);
        split.bounds = new Rectangle(r.x + share + GAP, r.y, rest, r.height);
      }
      else if (pos.equals(PaneConstraints.BOTTOM)) {
        split.bounds = new Rectangle(r.x, r.y, r.width, rest);
        p.divider = new Rectangle(r.x, r.y + rest, r.width, GAP);
        p.bounds = new Rectangle(r.x, r.y + rest + GAP, r.width, share);
      }
      else {
        p.bounds = new Rectangle(r.x, r.y, r.width, share);
        p.divider = new Rectangle(r.x, r.y + share, r.width, GAP);
        split.bounds = new Rectangle(r.x, r.y + share + GAP, r.width, rest);
      }
    }
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    g.setColor(dividerColor);
    for (Pane p : panes)
      if (p.divider != null)
        g.fillRect(p.divider.x, p.divider.y, p.divider.width, p.divider.height);
  }

  protected void processMouseEvent(MouseEvent e) {
    if (e.getID() == MouseEvent.MOUSE_PRESSED) {
      dragged = null;
      for (Pane p : panes)
        if (p.divider != null && p.divider.contains(e.getPoint()))
          dragged = p;
    }
    else if (e.getID() == MouseEvent.MOUSE_RELEASED)
      dragged = null;
    super.processMouseEvent(e);
  }

  protected void processMouseMotionEvent(MouseEvent e) {
    if (e.getID() == MouseEvent.MOUSE_DRAGGED && dragged != null) {
      Rectangle r = dragged.splitRoom;
      String pos = dragged.constraints.position;
      float p;
      if (pos.equals(PaneConstraints.RIGHT))
        p = (float) (r.x + r.width - e.getX()) / (r.width - GAP);
      else if (pos.equals(PaneConstraints.LEFT))
        p = (float) (e.getX() - r.x) / (r.width - GAP);
      else if (pos.equals(PaneConstraints.BOTTOM))
        p = (float) (r.y + r.height - e.getY()) / (r.height - GAP);
      else
        p = (float) (e.getY() - r.y) / (r.height - GAP);
      dragged.constraints.proportion = Math.max(0f, Math.min(1f, p));
      revalidate();
      repaint();
    }
    super.processMouseMotionEvent(e);
  }

  private class PaneLayout implements LayoutManager2 {
    public void addLayoutComponent(Component comp, Object constraints) {
      if (!(constraints instanceof PaneConstraints))
        throw new IllegalArgumentException("a SplitPanel pane needs PaneConstraints");
      PaneConstraints c = (PaneConstraints) constraints;
      Pane p = new Pane();
      p.comp = comp;
      p.constraints = new PaneConstraints(c.name, c.splitComponentName, c.position, c.proportion);
      panes.add(p);
    }

    public void addLayoutComponent(String name, Component comp) {
      addLayoutComponent(comp, null);
    }

    public void removeLayoutComponent(Component comp) {
      panes.removeIf(p -> p.comp == comp);
    }

    /** Each pane's preferred size, merged from the last pane added into the pane it split. */
    public Dimension preferredLayoutSize(Container parent) {
      Map<Pane, Dimension> sizes = new HashMap<>();
      for (Pane p : panes)
        sizes.put(p, new Dimension(p.comp.getPreferredSize()));
      Dimension root = new Dimension();
      for (int i = panes.size() - 1; i >= 0; i--) {
        Pane p = panes.get(i);
        Dimension d = sizes.get(p);
        Pane split = p.constraints.position.equals(PaneConstraints.ROOT) ? null
                   : paneNamed(p.constraints.splitComponentName);
        if (split == null || split == p) {
          root = d;
          continue;
        }
        Dimension s = sizes.get(split);
        String pos = p.constraints.position;
        if (pos.equals(PaneConstraints.LEFT) || pos.equals(PaneConstraints.RIGHT))
          sizes.put(split, new Dimension(s.width + GAP + d.width, Math.max(s.height, d.height)));
        else
          sizes.put(split, new Dimension(Math.max(s.width, d.width), s.height + GAP + d.height));
      }
      Insets in = parent.getInsets();
      return new Dimension(root.width + in.left + in.right, root.height + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
      Insets in = parent.getInsets();
      return new Dimension(in.left + in.right, in.top + in.bottom);
    }

    public Dimension maximumLayoutSize(Container target) {
      return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container target) {
      return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
      return 0.5f;
    }

    public void invalidateLayout(Container target) {
    }

    public void layoutContainer(Container parent) {
      computeBounds();
      for (Pane p : panes)
        p.comp.setBounds(p.bounds);
    }
  }
}
