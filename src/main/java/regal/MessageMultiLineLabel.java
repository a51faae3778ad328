package regal;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Label of MessageInfoDialog: draws the text one line per '\n', inside the given margins. Its
 * preferred size is the longest line by the number of lines, plus the margins, so that pack()
 * sizes the dialog to the message.
 */
public class MessageMultiLineLabel extends Canvas
{
    private String[] lines;
    private int marginWidth;
    private int marginHeight;

    public MessageMultiLineLabel(String text, int marginWidth, int marginHeight)
    {
        this.lines = text.split("\n");
        this.marginWidth = marginWidth;
        this.marginHeight = marginHeight;
    }

    private FontMetrics metrics()
    {
        Font font = getFont();
        if (font == null) font = new Font("Dialog", Font.PLAIN, 12);
        return getFontMetrics(font);
    }

    public Dimension getPreferredSize()
    {
        FontMetrics fm = metrics();
        int width = 0;
        for (int i=0; i<lines.length; i++)
            width = Math.max(width, fm.stringWidth(lines[i]));
        return new Dimension(width + 2*marginWidth, lines.length*fm.getHeight() + 2*marginHeight);
    }

    public void paint(Graphics g)
    {
        FontMetrics fm = metrics();
        g.setFont(fm.getFont());
        int y = marginHeight + fm.getAscent();
        for (int i=0; i<lines.length; i++) {
            g.drawString(lines[i], marginWidth, y);
            y += fm.getHeight();
        }
    }
}
