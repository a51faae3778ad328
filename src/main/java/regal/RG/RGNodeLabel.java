package regal.RG;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import regal.RegalMain;

/**
 * RGNodeLabel is the Component Class corresponding to the
 * label of a Node of the Reliability Graph.
 *
 */

public class RGNodeLabel extends Component {
    String              text;
    RGPane              frame;
    RGNode              hostNode;
    int                 x, y;
    int                 startingX, startingY;
    Point               Last;

    // for text field:
    Font                font = null;
    FontMetrics         fontMetrics = null;
    int                 width, height, textWidth;

    // for dragging event
    boolean             Dragging = false;

    public RGNodeLabel(RGPane pane, RGNode node, String txt) {
        frame = pane;
        hostNode = node;
        text = txt;
        try {
            jwInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RGNodeLabel(Frame f, String txt) {
        text = txt;
        font = f.getFont(); // without a pane the font comes from the frame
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

    /**
     * Sets the label text and recomputes the label bounds.
     */
    public void setLabelText(String s) {
        text = s;
        setLabelBounds();
    }


    /**
     * The old area is repainted before x and y change, and the new area after, so the label leaves
     * no copy behind.
     */
    public void setLocation(int xx, int yy) {
        super.setLocation(xx, yy);

        // Erase the old label first
        if (frame != null) frame.repaint(x, y, width, height);

        // Reposition the label...
        x = xx;
        y = yy;

        // Paint the new label
        if (frame != null) frame.repaint(x, y, width, height);
    }


    void setLabelBounds() {
        // The 5 pixels pad the text width. fontMetrics must be set first, which jwInit does before
        // it calls setLabelText.
        int w = fontMetrics.stringWidth(text)+5;
        int h = fontMetrics.getHeight();
        // Keep the label centered on its previous center
        int xx = this.x+this.width/2-w/2;
        this.width = w;
        this.height = h;
        setSize(w, h);
        setLocation(xx, y);
    }


    void jwInit() throws Exception {
        if (frame != null) font = frame.getFont();
        fontMetrics = getFontMetrics(font);
        setLabelText(text);     // this will call setLabelBounds()...

        addMouseListener(new RGNodeLabel_mouseAdapter(this));
        addMouseMotionListener(new RGNodeLabel_mouseMotionAdapter(this));
    }


    public void paint(Graphics g) {
      super.paint(g);
        g.setColor(getForeground());
        // Baseline sits 4 pixels above the bottom edge of the label.
        g.drawString(text, 1, height-4);
    }



    ////////////////////////////////////////////////////////////////
    ///  Listeners and Adapters for Mouse Events on RGNodeLabel
    ////////////////////////////////////////////////////////////////

    void RGNodeLabel_mouseClicked(MouseEvent e) {
    }


    void RGNodeLabel_mousePressed(MouseEvent e) {
    }


    /**
     * mouseReleased event handler.
     */
	void RGNodeLabel_mouseReleased(MouseEvent e) {
        // A release without a label drag goes to the pane in pane coordinates. Otherwise the label
        // moves by the offset since the drag began.
        if (!Dragging) {
            MouseEvent evt = new MouseEvent(frame, e.getID(), e.getWhen(), e.getModifiers(),
                                   e.getX()+x, e.getY()+y,
                                   e.getClickCount(), e.isPopupTrigger());
            frame.mouseReleased(evt);
        }
        else {
            // Reposition the label...
            int xx = x + e.getX() - startingX;
            int yy = y + e.getY() - startingY;
            setLocation(xx, yy);

            Dragging = false;
        }
    }


    /**
     * mouseDragged event handler.
     */
	void RGNodeLabel_mouseDragged(MouseEvent e) {
      // The first drag event is always handed to the pane. Under Move with a button other than the
      // right alone, the label drag begins and its start point is recorded once.
      if (!Dragging) {
            MouseEvent evt = new MouseEvent(frame, e.getID(), e.getWhen(), e.getModifiers(),
                               e.getX()+x, e.getY()+y,
                               e.getClickCount(), e.isPopupTrigger());
            frame.mouseDragged(evt);
      }

      if (RegalMain.currentAction == "Move" && e.getModifiers() != InputEvent.BUTTON3_MASK) {
            // Drag the label...
            if (!Dragging) {
                Dragging = true;
                startingX = e.getX();
                startingY = e.getY();
            }
      }
	}

}
