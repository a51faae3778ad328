// Small working replacement for the absent library class com.borland.jbcl.control.ShapeControl,
// written from the program's own calls: a lightweight component that draws one shape filling
// its bounds, filled in its foreground colour and outlined in its edge colour. Type 0 is a
// rectangle, 1 a square, 5 a circle; other types draw a rectangle.
package com.borland.jbcl.control;

import java.awt.Color;
import java.awt.Graphics;
import javax.swing.JComponent;

public class ShapeControl extends JComponent {
  public static final int RECTANGLE = 0;
  public static final int SQUARE = 1;
  public static final int CIRCLE = 5;

  private int type;
  private Color edgeColor = Color.black;

  public ShapeControl() {
    this(RECTANGLE);
  }

  public ShapeControl(int type) {
    this.type = type;
  }

  public void setEdgeColor(Color edgeColor) {
    this.edgeColor = edgeColor;
    repaint();
  }

  public void paintComponent(Graphics g) {
    int w = getWidth() - 1;
    int h = getHeight() - 1;
    if (w < 0 || h < 0)
      return;
    int x = 0;
    int y = 0;
    if (type == SQUARE || type == CIRCLE) {
      int side = Math.min(w, h);
      x = (w - side) / 2;
      y = (h - side) / 2;
      w = side;
      h = side;
    }
    g.setColor(getForeground());
    if (type == CIRCLE)
      g.fillOval(x, y, w, h);
    else
      g.fillRect(x, y, w, h);
    g.setColor(edgeColor);
    if (type == CIRCLE)
      g.drawOval(x, y, w, h);
    else
      g.drawRect(x, y, w, h);
  }
}
