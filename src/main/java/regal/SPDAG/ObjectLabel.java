/*
 * Draws a text label as a lightweight component sized from the font's metrics, and lets the user
 * drag it with the mouse. The font comes from the Graph panel or, in the second constructor, from
 * a Frame. jwInit must fetch the metrics before setLabelText or setLabelBounds measure any text.
 * Its x and y fields mirror its location and are the base for drag moves.
 */
package regal.SPDAG;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;

public class ObjectLabel extends Component {
    String text;
    /**
     * startingX and startingY hold the pointer position inside the label at the moment a drag
     * began.
     */
    int x = 0,y = 0,startingX,startingY;
    Point Last;
    Font font = null;
    FontMetrics fontMetrics = null;
    int width,height,textWidth;
        boolean Dragging = false;
    Graph panel;

    public ObjectLabel(Graph panel, String text) {
        this.panel = panel;
        this.text = text;

        try {
            jwInit();
            setLabelText(text);
            setLabelBounds();
            this.setLocation(x, y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ObjectLabel(Frame f, String text) {
        this.text = text;
        font = f.getFont(); // without a graph the font comes from the frame

        try {
            jwInit();
            setLabelText(text);
            setLabelBounds();
            this.setLocation(x, y);
        } catch (Exception e) {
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
    void setLabelBounds() {
        // Width is the text width plus 5 pixels, and height is the font's line height; a name 40
        // pixels wide gives a 45-pixel label.
        int textWidth = fontMetrics.stringWidth(text);
        int width = textWidth +5;
        int height = fontMetrics.getHeight();
            this.width = width;
            this.height = height;
            this.setSize(width, height);
    }
     void jwInit() throws Exception{
       if (panel != null) font = panel.getFont();
       fontMetrics = getFontMetrics(font);
       this.addMouseListener(new ObjectLabel_mouseAdapter(this));
       this.addMouseMotionListener(new ObjectLabel_mouseMotionAdapter(this));

     }

     public void paint(Graphics g)
     {
       super.paint(g);
       g.setColor(getForeground());
       // The baseline sits 4 pixels above the bottom edge.
       g.drawString(text, 1, height-4);
     }

     void ObjectLabel_mouseReleased(MouseEvent e)
     {
        if( Dragging ) {
          // The label moves by how far the pointer travelled from the grab point: a label at (18,
          // 70), grabbed at (5, 3) and released at (25, 13), goes to (38, 80).
          int x=this.x + e.getX() - startingX;
          int y=this.y + e.getY() - startingY;
          this.setLocation(x,y);
          Dragging = false;
        }
        if (panel != null) panel.repaint();
     }

     void ObjectLabel_mouseClicked(MouseEvent e)
     {

     }

     void ObjectLabel_mouseDragged(MouseEvent e)
     {
       // Only the first drag event records the grab point; the move itself happens on release.
       if (!Dragging) {
          Dragging = true;
          startingX = e.getX();
          startingY = e.getY();
         }
     }
}
