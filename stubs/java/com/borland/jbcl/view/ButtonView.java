// Small working replacement for the absent library class com.borland.jbcl.view.ButtonView,
// written from the program's own calls: a push button drawn by the panel itself, showing its
// label, with its picture to the left when it has one (or the picture alone when told not to
// show the label). A click with the left button sends an action event whose command is the
// label String; mouse listeners added to the button receive the button's own mouse events.
package com.borland.jbcl.view;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.MouseEvent;

public class ButtonView extends BeanPanel {
  private String label = "";
  private Image image;
  private boolean showText = true;
  private int alignment = 0x22;
  private Insets margins = new Insets(2, 6, 2, 6);
  private boolean pressed;
  private boolean inside;

  public ButtonView() {
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
    revalidate();
    repaint();
  }

  /** The picture shown on the button, or null for none. */
  public void setImage(Image image) {
    this.image = image;
    revalidate();
    repaint();
  }

  /** Whether the label is drawn beside a picture; without a picture the label is always drawn. */
  public void setShowText(boolean showText) {
    this.showText = showText;
    revalidate();
    repaint();
  }

  private boolean drawsText() {
    return image == null || showText;
  }

  /** Low four bits: 1 left, 2 centre, 3 right; next four bits: 1 top, 2 middle, 3 bottom. */
  public void setAlignment(int alignment) {
    this.alignment = alignment;
    repaint();
  }

  /** Room left between the edge and the picture and label. */
  public void setMargins(Insets margins) {
    this.margins = (Insets) margins.clone();
    revalidate();
    repaint();
  }

  private Dimension contentSize() {
    int w = 0;
    int h = 0;
    if (image != null) {
      w = Math.max(0, image.getWidth(this));
      h = Math.max(0, image.getHeight(this));
    }
    if (drawsText()) {
      FontMetrics fm = getFontMetrics(getFont());
      if (image != null && label.length() > 0)
        w += 4;
      w += fm.stringWidth(label);
      h = Math.max(h, fm.getHeight());
    }
    return new Dimension(w, h);
  }

  public Dimension getPreferredSize() {
    if (isPreferredSizeSet())
      return super.getPreferredSize();
    Dimension d = contentSize();
    return new Dimension(d.width + margins.left + margins.right + 4,
                         d.height + margins.top + margins.bottom + 4);
  }

  public Dimension getMinimumSize() {
    return getPreferredSize();
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    int w = getWidth();
    int h = getHeight();
    Color bg = getBackground();
    boolean down = pressed && inside;
    g.setColor(bg);
    g.draw3DRect(0, 0, w - 1, h - 1, !down);
    g.draw3DRect(1, 1, w - 3, h - 3, !down);
    Dimension d = contentSize();
    int horizontal = alignment & 0x0f;
    int vertical = (alignment >> 4) & 0x0f;
    int x = horizontal == 1 ? margins.left + 2
          : horizontal == 3 ? w - 2 - margins.right - d.width
          : (w - d.width) / 2;
    int y = vertical == 1 ? margins.top + 2
          : vertical == 3 ? h - 2 - margins.bottom - d.height
          : (h - d.height) / 2;
    if (down) {
      x++;
      y++;
    }
    if (image != null) {
      g.drawImage(image, x, y + (d.height - image.getHeight(this)) / 2, this);
      x += image.getWidth(this) + 4;
    }
    if (drawsText()) {
      FontMetrics fm = g.getFontMetrics(getFont());
      g.setFont(getFont());
      g.setColor(isEnabled() ? getForeground() : Color.gray);
      g.drawString(label, x, y + (d.height - fm.getHeight()) / 2 + fm.getAscent());
    }
  }

  protected void processMouseEvent(MouseEvent e) {
    switch (e.getID()) {
      case MouseEvent.MOUSE_PRESSED:
        if (isEnabled() && e.getButton() == MouseEvent.BUTTON1) {
          requestFocusInWindow();
          pressed = true;
          inside = true;
          repaint();
        }
        break;
      case MouseEvent.MOUSE_RELEASED:
        if (pressed && e.getButton() == MouseEvent.BUTTON1) {
          pressed = false;
          repaint();
          if (isEnabled() && contains(e.getPoint()))
            fireActionEvent(label);
        }
        break;
      case MouseEvent.MOUSE_ENTERED:
      case MouseEvent.MOUSE_EXITED:
        inside = e.getID() == MouseEvent.MOUSE_ENTERED;
        if (pressed)
          repaint();
        break;
      default:
        break;
    }
    super.processMouseEvent(e);
  }
}
