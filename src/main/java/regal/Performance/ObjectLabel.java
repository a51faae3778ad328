/*
 * A movable text label whose font comes from a PFQNPanel or, without a panel, from a Frame. Each
 * constructor sets the font and mouse listeners in jwInit, then measures the text to size the
 * component; fontMetrics must exist before setLabelBounds runs. Dragging takes two steps: the
 * first drag event records the grab point inside the label, and the release moves the label by the
 * distance from that point.
 */
package regal.Performance;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;

public class ObjectLabel extends Component 
{
    String text;

    /**
     * Mirror the component location, updated by setLocation.
     */
    int x = 0;
    int y = 0;
    /**
     * Grab point in the label's own coordinates, recorded on the first drag event.
     */
    int startingX;
    int startingY;
    Point Last;

    Font font = null;
    FontMetrics fontMetrics = null;

    int width;
    int height;
    int textWidth;
    
    /**
     * True from the first drag event until the mouse is released.
     */
    boolean Dragging = false;
    
    PFQNPanel panel;

    public ObjectLabel(PFQNPanel panel, String text) 
    {

        this.panel = panel;
        this.text=text;
        
        try 
        {
            jwInit();
            setLabelText(text);
            setLabelBounds();
            setLocation(x, y);

        } 
        catch (Exception e) 
        {
            e.printStackTrace();

        }
    }

    public ObjectLabel(Frame f, String text) 
    {
        this.text=text;
        this.font = f.getFont();
        
        try 
        {
            jwInit();
            setLabelText(text);
            setLabelBounds();
            setLocation(x, y);
        } 
        catch (Exception e) 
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

        x = xx;
        y = yy;

    }

    /** update bounds */
    void setLabelBounds() 
    {
        // Width is the measured text plus 5 pixels of padding and height is the font's line
        // height, e.g. text measuring 40 wide in a 15-pixel font gives a 45x15 label.
        int textWidth = fontMetrics.stringWidth(text);
        int width = textWidth + 5;
        int height = fontMetrics.getHeight();
        this.width = width;
        this.height = height;
        setSize(width, height);
    }

    void jwInit() throws Exception 
    {
        // A label built from a Frame has no panel, so it keeps the Frame's font set by its
        // constructor.
        if (panel != null)
            font = panel.getFont();
        fontMetrics = getFontMetrics(font);

        addMouseListener(new ObjectLabel_mouseAdapter(this));
        addMouseMotionListener(new ObjectLabel_mouseMotionAdapter(this));

    }

    public void paint(Graphics g) 
    {
        super.paint(g);
        g.setColor(this.getForeground());
        // The baseline sits 4 pixels above the bottom edge, e.g. at y = 11 for a 15-pixel-high
        // label.
        g.drawString(text, 1, height - 4);
    }

    /**
     * after mouse released the label change it location
     */
    void ObjectLabel_mouseReleased(MouseEvent e) 
    {
        if (Dragging) 
        {
            // Mouse coordinates are relative to the label, so the move is the release point minus
            // the grab point. Example: a label at (50, 20) grabbed at (10, 5) and released at (40,
            // 15) moves to (80, 30).
            int x = this.x + e.getX() - startingX;
            int y = this.y + e.getY() - startingY;
            setLocation(x, y);
            Dragging = false;
        }
        // The panel is repainted after every release, dragged or not; a label built from a Frame
        // has no panel to repaint.
        if (panel != null)
            panel.repaint();
    }

    void ObjectLabel_mouseClicked(MouseEvent e) 
    {
    }

    void ObjectLabel_mouseDragged(MouseEvent e) 
    {
        if (!Dragging) {
            Dragging = true;
            startingX = e.getX();
            startingY = e.getY();
        }
    }
}
