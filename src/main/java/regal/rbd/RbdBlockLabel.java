/*
 * Draws a one-line text label as an AWT component on an RbdPanel, and passes its mouse events to
 * its host block through an RbdBlock_mouseAdapter. jwInit reads the panel's font and its metrics
 * once, and these size the component. Setting new text recomputes the bounds, re-centres the label
 * and repaints that area of the panel, so jwInit must run before any text change.
 */
package regal.rbd;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

public class RbdBlockLabel extends Component {
    
    String
        text;
    RbdBlock   // block to which the label belongs
        hostBlock;
    RbdBridgeBlock   // RBD bridge block to which the label belongs
        hostBridgeBlock;
    RbdPanel
        panel;
    int
        x,
        y,
        width,
        height,
        textWidth;
    boolean KofNParallelLabel = false; // true if label displays in block a message like '5-of-9'
    Font
        font = null;
    FontMetrics
        fontMetrics = null;
    boolean titleValueCompo = false; // true if represents the title value composite of a group block
    
    public RbdBlockLabel(RbdPanel panel, RbdBlock block, String text) {
        this.panel = panel;
        hostBlock = block;
        this.text = text;
        try {
            jwInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    void jwInit() throws Exception {
        font = panel.getFont();
        fontMetrics = getFontMetrics(font);
        setLabelText(text);
        addMouseListener(new RbdBlock_mouseAdapter(hostBlock));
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
        panel.repaint(x, y, width, height);
    }

    void setLabelBounds() {
        int textWidth = fontMetrics.stringWidth(text);
        int width = textWidth + 5;
        int height = fontMetrics.getHeight();
        // Keeps the horizontal centre fixed while the width changes. With x 100 and width 40 the
        // centre is 120, and text 55 pixels wide gives width 60 and x 100 + 20 - 30 = 90. On the
        // first call x and width are still 0, so the label starts at minus half its width.
        int x = this.x + this.width/2 - width/2;
        this.width = width;
        this.height = height;
        setSize(width, height);
        setLocation(x, y);
    }

    public void paint(Graphics g) {
        super.paint(g);
        g.setColor(getForeground());
        Font F2 = g.getFont();
        if(titleValueCompo) {
        	Font F1 = new Font("Helvetica", Font.PLAIN, 10);
            g.setFont(F1);
        }
        // The baseline sits 4 pixels above the bottom edge, and the caller's font is put back
        // afterwards.
        g.drawString(text, 1, height - 4);
        g.setFont(F2);
    }

    void RbdLabel_mouseClicked(MouseEvent e) {

    }

}
