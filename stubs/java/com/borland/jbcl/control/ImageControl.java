// Small working replacement for the absent library class com.borland.jbcl.control.ImageControl,
// written from the program's own calls: a component that shows the picture read from the file
// named by setImageName, placed by setAlignment. A missing file leaves it without a picture.
package com.borland.jbcl.control;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;
import javax.swing.JComponent;

public class ImageControl extends JComponent {
  private Image image;
  private int alignment = 0x22;

  public ImageControl() {
    setOpaque(true);
  }

  /** Reads the picture; a file that does not exist gives no picture, one that can't be read throws. */
  public void setImageName(String imageName) throws IOException {
    File file = new File(imageName);
    image = file.isFile() ? ImageIO.read(file) : null;
    revalidate();
    repaint();
  }

  /** Low four bits: 1 left, 2 centre, 3 right; next four bits: 1 top, 2 middle, 3 bottom. */
  public void setAlignment(int alignment) {
    this.alignment = alignment;
    repaint();
  }

  public Dimension getPreferredSize() {
    if (isPreferredSizeSet() || image == null)
      return super.getPreferredSize();
    return new Dimension(image.getWidth(this), image.getHeight(this));
  }

  protected void paintComponent(Graphics g) {
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    if (image == null)
      return;
    int w = image.getWidth(this);
    int h = image.getHeight(this);
    int horizontal = alignment & 0x0f;
    int vertical = (alignment >> 4) & 0x0f;
    int x = horizontal == 1 ? 0 : horizontal == 3 ? getWidth() - w : (getWidth() - w) / 2;
    int y = vertical == 1 ? 0 : vertical == 3 ? getHeight() - h : (getHeight() - h) / 2;
    g.drawImage(image, x, y, this);
  }
}
