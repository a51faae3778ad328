/*
 * Component that draws an arc's rate text and can be dragged in "Move" mode. Its size comes from
 * the font metrics of the hosting pane, or of the given Frame. The size is worked out again
 * whenever the text changes, and the label keeps its horizontal centre. The first qualifying
 * mouseDragged event records the start offset, and mouseReleased then shifts the label by the
 * distance moved.
 */
package regal.markov;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import regal.RegalMain;

 public class MarkovArcLabel extends Component
{
	String text; /* Text displayed in the Label */

  MarkovPane frame; /* Frame to which the Arc belongs */
  MarkovArc hostArc;

  /**
   * Copy of the component location, kept in step by setLocation and read by setLabelBounds and the
   * drag handlers.
   */
  int x; int y; /* Location (top-left) within the Frame */
  int startingX; 	/* First point to  properly move the Label */
  int startingY; 	/* First point used to calculate the new position */
	Point  Last;
  Font font=null;
  FontMetrics fontMetrics=null;

  int width, height;
  int textWidth;

  boolean Dragging = false;

  public MarkovArcLabel(MarkovPane frame, MarkovArc Arc, String text)
  {
		this.frame = frame; hostArc = Arc; this.text = text;

		try  {
			jwInit();
    	}
		catch(Exception e)
		{
      		e.printStackTrace();
    	}
 }

  public MarkovArcLabel(Frame f, String text)
  {
		this.text = text;
		font = f.getFont();

		try  {
			jwInit();
    	}
		catch(Exception e)
		{
			e.printStackTrace();
    	}
  }

  public String getLabelText()
  {
		return text;
  }

  public void setLabelText(String text)
  {
		this.text = text;

		setLabelBounds();
  }

  public void setLocation(int xx, int yy)
  {
		super.setLocation(xx, yy);
		x = xx; y = yy;
  }

  void setLabelBounds()
  /* Places the Label within the limits */
  /* Works only with Left Alignment */
  {
      // Needs fontMetrics, which jwInit sets before its first call here.
      int textWidth = fontMetrics.stringWidth(text);
      int width = textWidth + 5;
      int height = fontMetrics.getHeight();

      // Keeps the horizontal centre: with an old width of 40 at x 100 and a new width of 60, x
      // becomes 100 + 20 - 30 = 90.
      int x = this.x + this.width / 2 - width / 2;

      this.width = width;
      this.height = height;

      setSize(width, height);
      setLocation(x, y);
  }

  void jwInit() throws Exception
  {
		if (frame != null) font = frame.getFont();
		fontMetrics = getFontMetrics(font);

  		setLabelText(text);

		addMouseListener(new MarkovArcLabel_mouseAdapter(this));
    	addMouseMotionListener(new MarkovArcLabel_mouseMotionAdapter(this));
  }

  public void paint(Graphics g) {
    super.paint(g);

    g.setColor(getForeground());
    String text1=RegalMain.checkStringDisplay(text);
    g.drawString(text1, 1, height - 4);
  }

  void MarkovArcLabel_mouseReleased(MouseEvent e) {
    if (Dragging) {
      // Both offsets are in label coordinates: a start at 5 and a release at 25 shift x by 20.
      x = x + e.getX() - startingX;
      y = y + e.getY() - startingY;

      setLocation(x, y);

      Dragging = false;
    }
  }

  void MarkovArcLabel_mouseClicked(MouseEvent e) {
  }

  void MarkovArcLabel_mouseDragged(MouseEvent e) {
    // Drags with only button 3 held are ignored, and only the first event of a drag records the
    // start point.
    if ((RegalMain.currentAction == "Move") &&
        (e.getModifiers() != InputEvent.BUTTON3_MASK)) {
      if (!Dragging) {
        Dragging = true;

        startingX = e.getX();
        startingY = e.getY();
      }
    }
  }


}
