// Small working replacement for the absent library class com.borland.jbcl.view.TabsetView,
// written from the program's own calls: a row of tabs drawn along the top of the panel, one per
// label given to setLabels, in that order. A press with the mouse on a tab selects it; the
// panel's own mouse listeners then receive the event. getSelectedTab hands back the very String
// given to setLabels. The room taken by the tabs is part of the panel's insets, so whatever
// the panel holds is laid out below them.
package com.borland.jbcl.view;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseEvent;

public class TabsetView extends BeanPanel {
  private String[] labels = new String[0];
  private int selectedIndex = -1;
  private Insets itemMargins = new Insets(2, 8, 2, 8);

  public TabsetView() {
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  public void setLabels(String[] labels) {
    this.labels = labels.clone();
    if (selectedIndex < 0 || selectedIndex >= this.labels.length)
      selectedIndex = this.labels.length > 0 ? 0 : -1;
    selectionChanged();
    revalidate();
    repaint();
  }

  /** Room between a tab's edge and its label. */
  public void setItemMargins(Insets itemMargins) {
    this.itemMargins = (Insets) itemMargins.clone();
    revalidate();
    repaint();
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  public void setSelectedIndex(int index) {
    if (index < 0 || index >= labels.length || index == selectedIndex)
      return;
    selectedIndex = index;
    selectionChanged();
    repaint();
  }

  /** The label of the selected tab, or null when there is none. */
  public String getSelectedTab() {
    return selectedIndex < 0 ? null : labels[selectedIndex];
  }

  /** Called after the selected tab changed. */
  protected void selectionChanged() {
  }

  private int tabHeight() {
    if (itemMargins == null || getFont() == null)
      return 0;
    return getFontMetrics(getFont()).getHeight() + itemMargins.top + itemMargins.bottom + 4;
  }

  private int tabWidth(FontMetrics fm, int i) {
    return fm.stringWidth(labels[i]) + itemMargins.left + itemMargins.right + 4;
  }

  public Insets getInsets() {
    Insets in = super.getInsets();
    return new Insets(in.top + tabHeight() + 2, in.left + 2, in.bottom + 2, in.right + 2);
  }

  /** The index of the tab at x on the tab row, or -1. */
  private int tabAt(int x, int y) {
    Insets in = super.getInsets();
    if (y < in.top || y >= in.top + tabHeight())
      return -1;
    FontMetrics fm = getFontMetrics(getFont());
    int left = in.left + 2;
    for (int i = 0; i < labels.length; i++) {
      int w = tabWidth(fm, i);
      if (x >= left && x < left + w)
        return i;
      left += w;
    }
    return -1;
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Insets in = super.getInsets();
    FontMetrics fm = getFontMetrics(getFont());
    int th = tabHeight();
    int top = in.top;
    int bottom = top + th;
    int left = in.left + 2;
    Color light = Color.white;
    Color dark = Color.gray;
    int selLeft = -1;
    int selRight = -1;
    g.setFont(getFont());
    for (int i = 0; i < labels.length; i++) {
      int w = tabWidth(fm, i);
      boolean sel = i == selectedIndex;
      int t = sel ? top : top + 2;
      g.setColor(light);
      g.drawLine(left, bottom, left, t);
      g.drawLine(left, t, left + w - 1, t);
      g.setColor(dark);
      g.drawLine(left + w - 1, t + 1, left + w - 1, bottom);
      g.setColor(isEnabled() ? getForeground() : dark);
      g.drawString(labels[i], left + 2 + itemMargins.left,
                   t + 2 + itemMargins.top + fm.getAscent());
      if (sel) {
        selLeft = left;
        selRight = left + w - 1;
      }
      left += w;
    }
    int right = getWidth() - in.right - 1;
    int base = getHeight() - in.bottom - 1;
    g.setColor(light);
    if (selLeft < 0) {
      g.drawLine(in.left, bottom, right, bottom);
    }
    else {
      g.drawLine(in.left, bottom, selLeft, bottom);
      g.drawLine(selRight, bottom, right, bottom);
    }
    g.drawLine(in.left, bottom, in.left, base);
    g.setColor(dark);
    g.drawLine(right, bottom, right, base);
    g.drawLine(in.left, base, right, base);
  }

  protected void processMouseEvent(MouseEvent e) {
    if (e.getID() == MouseEvent.MOUSE_PRESSED && isEnabled()) {
      int i = tabAt(e.getX(), e.getY());
      if (i >= 0) {
        requestFocusInWindow();
        setSelectedIndex(i);
      }
    }
    super.processMouseEvent(e);
  }
}
