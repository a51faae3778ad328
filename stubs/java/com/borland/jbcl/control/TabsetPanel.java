// Small working replacement for the absent library class com.borland.jbcl.control.TabsetPanel,
// written from the program's own calls: a TabsetView whose pages are added with
// add(page, "label"). Pages are matched to tabs by label, whatever order they are added in:
// only the page of the selected tab is shown, filling the room below the tabs.
package com.borland.jbcl.control;

import com.borland.jbcl.view.TabsetView;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.HashMap;
import java.util.Map;

public class TabsetPanel extends TabsetView {
  private final Map<Component, String> pages = new HashMap<>();

  public TabsetPanel() {
    setLayout(new PageLayout());
  }

  protected void addImpl(Component comp, Object constraints, int index) {
    if (constraints instanceof String)
      pages.put(comp, (String) constraints);
    super.addImpl(comp, constraints, index);
    selectionChanged();
  }

  public void remove(int index) {
    pages.remove(getComponent(index));
    super.remove(index);
  }

  protected void selectionChanged() {
    String tab = getSelectedTab();
    for (Component page : getComponents())
      page.setVisible(tab != null && tab.equals(pages.get(page)));
    revalidate();
    repaint();
  }

  /** Gives every page the whole room inside the insets; the largest page sets the size. */
  private static class PageLayout implements LayoutManager {
    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
      int w = 0;
      int h = 0;
      for (Component page : parent.getComponents()) {
        Dimension d = page.getPreferredSize();
        w = Math.max(w, d.width);
        h = Math.max(h, d.height);
      }
      Insets in = parent.getInsets();
      return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
      return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
      Insets in = parent.getInsets();
      for (Component page : parent.getComponents())
        page.setBounds(in.left, in.top, parent.getWidth() - in.left - in.right,
                       parent.getHeight() - in.top - in.bottom);
    }
  }
}
