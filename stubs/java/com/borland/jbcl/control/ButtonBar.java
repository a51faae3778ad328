// Small working replacement for the absent library class com.borland.jbcl.control.ButtonBar,
// written from the program's own calls: a row of buttons, one ButtonControl child per label
// given to setLabels, in label order and no other children. A click sends an action event
// whose command is the very label String. Each button shows the picture named by the image base
// and image names when that picture can be read: alone for IMAGE_ONLY buttons (the label then
// shows as a tool tip), with the label beside it for TEXT_AND_IMAGE buttons; a button whose
// picture is missing shows its label.
// Hidden buttons take no room. Mouse listeners added to the bar also receive the mouse events
// of its buttons.
package com.borland.jbcl.control;

import com.borland.jbcl.view.BeanPanel;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.MouseListener;

public class ButtonBar extends BeanPanel {
  public static final int IMAGE_ONLY = 2;
  public static final int TEXT_AND_IMAGE = 3;

  private String imageBase = "";
  private String[] imageNames = new String[0];
  private int buttonType = TEXT_AND_IMAGE;
  private int orientation = 0;
  private int hgap = 0;
  private int vgap = 0;
  private Insets margins = new Insets(2, 6, 2, 6);

  public ButtonBar() {
    setLayout(new RowLayout());
  }

  public void setLabels(String[] labels) {
    removeAll();
    for (String label : labels) {
      ButtonControl button = new ButtonControl(label);
      button.setFont(getFont());
      button.addActionListener(e -> fireActionEvent(label));
      for (MouseListener l : getMouseListeners())
        button.addMouseListener(l);
      add(button);
    }
    updateButtons();
  }

  public void setImageBase(String imageBase) {
    this.imageBase = imageBase;
    updateButtons();
  }

  public void setImageNames(String[] imageNames) {
    this.imageNames = imageNames.clone();
    updateButtons();
  }

  public void setButtonType(int buttonType) {
    this.buttonType = buttonType;
    updateButtons();
  }

  /** 0 lays the buttons out in a row, any other value in a column. */
  public void setButtonOrientation(int orientation) {
    this.orientation = orientation;
    revalidate();
  }

  public void setHgap(int hgap) {
    this.hgap = hgap;
    revalidate();
  }

  public void setVgap(int vgap) {
    this.vgap = vgap;
    revalidate();
  }

  /** Room inside each button around its picture and label. */
  public void setMargins(Insets margins) {
    this.margins = (Insets) margins.clone();
    updateButtons();
  }

  public void setButtonVisible(int index, boolean visible) {
    getComponent(index).setVisible(visible);
    revalidate();
    // The buttons take their places at once, so a click that follows finds them there.
    validate();
    repaint();
  }

  public void setFont(Font font) {
    super.setFont(font);
    for (Component button : getComponents())
      button.setFont(font);
  }

  public synchronized void addMouseListener(MouseListener l) {
    super.addMouseListener(l);
    for (Component button : getComponents())
      button.addMouseListener(l);
  }

  private void updateButtons() {
    for (int i = 0; i < getComponentCount(); i++) {
      ButtonControl button = (ButtonControl) getComponent(i);
      button.setMargins(margins);
      button.setShowText(buttonType != IMAGE_ONLY);
      // A picture-only button still tells its label when the pointer rests on it.
      button.setToolTipText(buttonType == IMAGE_ONLY ? button.getLabel() : null);
      button.setImageName(i < imageNames.length ? imageBase + imageNames[i] : null);
    }
    revalidate();
    repaint();
  }

  /** Places the visible buttons side by side (or one below the other) at their preferred size. */
  private class RowLayout implements LayoutManager {
    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
      int along = 0;
      int across = 0;
      int count = 0;
      for (Component c : parent.getComponents()) {
        if (!c.isVisible())
          continue;
        Dimension d = c.getPreferredSize();
        along += orientation == 0 ? d.width : d.height;
        across = Math.max(across, orientation == 0 ? d.height : d.width);
        count++;
      }
      Insets in = parent.getInsets();
      int w;
      int h;
      if (orientation == 0) {
        w = along + (count + 1) * hgap;
        h = across + 2 * vgap;
      }
      else {
        w = across + 2 * hgap;
        h = along + (count + 1) * vgap;
      }
      return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
      return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
      int across = 0;
      for (Component c : parent.getComponents()) {
        Dimension d = c.getPreferredSize();
        if (c.isVisible())
          across = Math.max(across, orientation == 0 ? d.height : d.width);
      }
      Insets in = parent.getInsets();
      int x = in.left + hgap;
      int y = in.top + vgap;
      for (Component c : parent.getComponents()) {
        if (!c.isVisible())
          continue;
        Dimension d = c.getPreferredSize();
        if (orientation == 0) {
          c.setBounds(x, y, d.width, across);
          x += d.width + hgap;
        }
        else {
          c.setBounds(x, y, across, d.height);
          y += d.height + vgap;
        }
      }
    }
  }
}
