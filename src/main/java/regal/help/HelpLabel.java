/*
 * Draws one line of coloured text as a lightweight component. Its size comes from the font metrics
 * of the panel it belongs to. The constructor measures the text and sizes the component, and
 * setLabelText remeasures it whenever the text changes. setLocation keeps the fields x, y, width
 * and height in step with the component bounds. It repaints both the old and the new area on the
 * panel so no stale text remains. paint draws the text inside those bounds.
 */
package regal.help;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;

public class HelpLabel extends Component {

  String text;
  /**
   * Supplies the font for measuring and receives the repaint requests; the label is expected to be
   * a child of it so that coordinates match.
   */
  Panel panel; // panel container
  int x, y;
  Color color;
  Font font = null;
  FontMetrics fontMetrics = null;
  /**
   * Kept separately from the component's own bounds so the old area can be repainted and the label
   * recentred.
   */
  int width, height, textWidth;

  public HelpLabel(Panel panel, String text, Color color) {
    this.panel = panel;
    this.text = text;
    this.color = color;
    try {
      jwInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  void jwInit() throws Exception {
    font = panel.getFont();
    fontMetrics = getFontMetrics(font);
    setLabelText(text);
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
    // Repaints the old area before the fields change, so the vacated region is redrawn along with
    // the new one.
    panel.repaint(x, y, width, height);
    x = xx;
    y = yy;
    panel.repaint(x, y, width, height);
  }

  void setLabelBounds() {
    int textWidth = fontMetrics.stringWidth(text);
    int width = textWidth + 5;
    int height = fontMetrics.getHeight();
    // Keeps the horizontal centre fixed. Example: on the first call x=0 and width=0, and a 95 px
    // text gives width 100 and x=-50. Callers then move the label with setLocation.
    int x = this.x + this.width / 2 - width / 2;
    this.width = width;
    this.height = height;
    setSize(width, height);
    setLocation(x, y);
  }

  public void paint(Graphics g) {
    g.setColor(color);
    // Draws the baseline 4 px above the bottom edge and 1 px from the left, inside the 5 px extra
    // width.
    g.drawString(text, 1, height - 4);
  }
}
