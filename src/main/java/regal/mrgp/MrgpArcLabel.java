/*
 * A small component that paints an arc's rate text and can be dragged elsewhere. MrgpArc creates
 * it, sets its text through setLabelText and positions it with setLocation; the overridden
 * setLocation mirrors the position into x and y, which setLabelBounds and the drag code read. A
 * drag is recorded when it starts and applied only on mouse release.
 */
package regal.mrgp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;

import regal.RegalMain;

public class MrgpArcLabel extends Component {
  String text;
  MrgpPane frame;
  MrgpArc hostArc;
  int x, y;
  int startingX, startingY;
  Point Last;
  Font font = null;
  FontMetrics fontMetrics = null;
  int width, height;
  int textWidth;
  boolean Dragging = false;

  public MrgpArcLabel(MrgpPane frame, MrgpArc Arc, String text) {
    this.frame = frame;
    this.hostArc = Arc;
    this.text = text;
    try {
      jwInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  //-- Constructor
  public MrgpArcLabel(Frame f, String text) {
    this.text = text;
    this.font = f.getFont();
    try {
      jwInit();
    }
    catch (Exception e) {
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

  public void setLocation(int xx, int yy) {
    super.setLocation(xx, yy);
    x = xx;
    y = yy;
  }

  /**
   * Width is the text width plus 5. Example: x = 100 with width 40, then a new width of 60 gives x
   * = 100 + 20 - 30 = 90.
   */
  void setLabelBounds() {
    int textWidth = fontMetrics.stringWidth(text);
    int width = textWidth + 5;
    int height = fontMetrics.getHeight();
    // keep the label centred on its previous position
    int x = this.x + this.width / 2 - width / 2;
    this.width = width;
    this.height = height;
    setSize(width, height);
    setLocation(x, y);
  }

  void jwInit() throws Exception {
    // The font must be set before the metrics, and the metrics before setLabelText, which measures
    // the text.
    font = frame != null ? frame.getFont() : font;
    fontMetrics = getFontMetrics(font);
    setLabelText(text);
    this.addMouseListener(new MrgpArcLabel_mouseAdapter(this));
    this.addMouseMotionListener(new MrgpArcLabel_mouseMotionAdapter(this));
  }

  public void paint(Graphics g) {
    super.paint(g);
    Color drawPaint=Color.black;

    if(hostArc == null){
      drawPaint = Color.black;
    }
    else if(hostArc.typeArc.equals("Competitive")){
      drawPaint = new Color(13,179,146);
    }
    else if (hostArc.typeArc.equals("Concurrent")){
      drawPaint = new Color(13,179,146);
     }
    else{
      drawPaint=Color.red;
    }

    g.setColor(drawPaint);
    String text1= RegalMain.checkStringDisplay(text);

    // The baseline sits 4 pixels above the component's bottom edge.
    g.drawString(text1, 1, height - 4);
  }

  void MrgpArcLabel_mouseReleased(MouseEvent e) {
    if (Dragging) {
      // Moves by the pointer's offset from where the drag began, both measured in label
      // coordinates.
      int x = this.x + e.getX() - startingX;
      int y = this.y + e.getY() - startingY;
      this.setLocation(x, y);
      MrgpArcLabel.this.Dragging = false;
    }
  }

  void MrgpArcLabel_mouseClicked(MouseEvent e) {

  }

  void MrgpArcLabel_mouseDragged(MouseEvent e) {
    // Only the first drag event of a gesture, in "Move" mode and with a modifier value other than
    // 4, records the start point.
    if (RegalMain.currentAction == "Move" && e.getModifiers() != 4 && !Dragging) {
      MrgpArcLabel.this.Dragging = true;
      startingX = e.getX();
      startingY = e.getY();
    }
  }
}
