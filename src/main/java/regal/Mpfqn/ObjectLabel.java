/*
 * A lightweight AWT component that draws one line of text and can be dragged to a new place. Its
 * size follows the text width and the font height, and the two mouse adapters feed drag and
 * release events back into it.
 */
package regal.Mpfqn;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;

public class ObjectLabel extends Component {
  String text;
  int x,y,startingX,startingY;
  Point Last;
  Font font = null;
  FontMetrics fontMetrics = null;
  int width,height,textWidth;
  boolean Dragging = false;
  MPFQNPanel panel;

  public ObjectLabel(MPFQNPanel panel,String text) {
    this.panel = panel;
    this.text = text;
    try {
      jwInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public ObjectLabel(Frame f,String text) {
    this.font = f.getFont();
    this.text = text;
    try {
      jwInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public String getLabelText() {
    return text;
  }

  public void setLabelText(String text) {
     this.text = text;
     setLabelBounds();
  }

  public void setLocation(int xx,int yy) {
    super.setLocation(xx,yy);
    x = xx;
    y = yy;
  }

  /**
   * Width is the text width plus 5, and height is the font's line height; the stored x,y are
   * applied again so a resize keeps the label where it was.
   */
  void setLabelBounds() {
    int textWidth = fontMetrics.stringWidth(text);
    int width = textWidth + 5;
    int height = fontMetrics.getHeight();
    this.width = width;
    this.height = height;
    setSize(width,height);
    setLocation(x,y);
  }

  void jwInit() throws Exception{
    if(panel != null) font = panel.getFont();
    // Font metrics must exist before setLabelText, which sizes the label from them; a label built
    // from a Frame keeps that frame's font, because panel is null.
    fontMetrics = getFontMetrics(font);

    setLabelText(text);
    addMouseListener(new ObjectLabel_mouseAdapter(this));
    addMouseMotionListener(new ObjectLabel_mouseMotionAdapter(this));
  }

  public void paint(Graphics g) {
    super.paint(g);
    g.setColor(getForeground());
    g.drawString(text,1,height-4);
  }

  void ObjectLabel_mouseReleased(MouseEvent e) {
    if(Dragging) {
      // The label moves by the pointer's travel since the first drag event; for example, a label
      // at (50,30) dragged from (5,4) and released at (25,10) lands at (70,36).
      int x = this.x+e.getX()-startingX;
      int y = this.y+e.getY()-startingY;

      setLocation(x,y);

      Dragging = false;
    }
  }

  void ObjectLabel_mouseClicked(MouseEvent e) {

  }

  void ObjectLabel_mouseDragged(MouseEvent e) {
    if(!Dragging) {
      Dragging = true;
      startingX = e.getX();
      startingY = e.getY();
    }
  }

}
