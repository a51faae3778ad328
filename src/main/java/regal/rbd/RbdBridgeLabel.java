/*
 * Text label drawn on the panel beside a bridge block, which hands its mouse clicks to that block
 * through RbdBridgeBlock_mouseAdapter. Its size comes from the panel font's metrics. Each text
 * change resizes the label around its previous horizontal centre and repaints both the old and the
 * new area of the panel.
 */
package regal.rbd;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class RbdBridgeLabel extends Component {
	
	RbdPanel panel;
	String text;
	RbdBridgeBlock hostBridgeBlock;
	
	int x;
	int y;
	int width;
	int height;
	int textWidth;

	Font font = null;
	FontMetrics fontMetrics = null;
	
	public RbdBridgeLabel(RbdPanel panel, RbdBridgeBlock hostBridgeBlock, String labelText)
	{
	   this.panel = panel;
	   this.hostBridgeBlock = hostBridgeBlock;
	   this.text = labelText;
	   
	   try
	   {
	      jwInit();
	   }
	   
	   catch (Exception ex)
	   {
	      ex.printStackTrace();
	   }
	}
	
	void jwInit() throws Exception
	{
	  font = panel.getFont();
	  // fontMetrics stays null until this line, so it must be set before setLabelText, whose
	  // setLabelBounds measures the text with it.
	  fontMetrics = getFontMetrics(font);


	  setLabelText(text);
	  addMouseListener(new RbdBridgeBlock_mouseAdapter(hostBridgeBlock));
	}
	  
	public String getLabelText ()
	{
	   return text;
	}
	
	public void setLabelText (String label)
	{
	   text = label;
	   setLabelBounds();
	}

	public void setLocation(int x, int y)
	{
	   super.setLocation(x, y);
	   // Repaints the old rectangle before the fields change, so the label's previous image is
	   // erased, then repaints the new one.
	   panel.repaint(this.x, this.y, width, height);
	   this.x = x;
	   this.y = y;
	   panel.repaint(this.x, this.y, width, height);
	}
	
	void setLabelBounds ()
	{
	   int width = fontMetrics.stringWidth (text) +5;
	   int height = fontMetrics.getHeight ();
	   
  	   // Keeps the old centre: x 100 and width 40 give a centre of 120, so a new width of 30 puts
  	   // x at 105.
  	   int x = this.x + this.width/2 - width/2;
  	   
	   this.width = width;
	   this.height = height;
	   setSize (width, height);
	   setLocation(x, this.y);
	}
	
	public void paint(Graphics g)
        {
	   super.paint (g);
	   g.setColor(getForeground() );
	   // Draws the text 1 pixel in from the left, with its baseline 4 pixels above the bottom of
	   // the measured height.
	   g.drawString(text, 1, height - 4);
        }
}
