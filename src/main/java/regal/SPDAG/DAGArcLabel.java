/*
 * A small text component that shows an arc's probability and can be repositioned by dragging while
 * the current action is "Move". Its width follows the text, and it is re-centred on its old
 * midpoint whenever the text changes. The font comes from the Graph, or from a Frame when the
 * label is built without a graph.
 */
package regal.SPDAG;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;

import regal.RegalMain;

public class DAGArcLabel extends Component
{
	String text;
	Graph  frame;
	Arc  hostArc;
	int x,y,startingX,startingY;
	Point Last;
	Font font = null;
	FontMetrics fontMetrics = null;
	int width,height,textWidth;
	boolean Dragging = false;

	public DAGArcLabel(Graph f, Arc Arc, String text) 
	{
		this.frame  = f;
		this.hostArc = Arc;
		this.text   = text;

		try
		{
			jwInit();
		}
		catch(Exception e)
		{
			// A failure in jwInit is only printed, which can leave the label without its mouse
			// listeners.
			e.printStackTrace();
		}
	}

	public DAGArcLabel(Frame f, String text) 
	{
		this.text    = text;
		font         = f.getFont(); // without a graph the font comes from the frame

		try
		{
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

	public void setLocation(int xx,int yy)
	{
		super.setLocation(xx,yy);
		x = xx;
		y = yy;
	}
	
	void setLabelBounds()
	{
		// Keeps the horizontal centre fixed: with x 45 and width 30, a text 40 pixels wide gives
		// width 45 and a new x of 45+15-22 = 38. fontMetrics must already be set, so this can only
		// run after jwInit has assigned it.
		int textWidth = fontMetrics.stringWidth(text);
		int width  = textWidth + 5;
		int height = fontMetrics.getHeight();
		int x      = this.x + (this.width / 2) - (width / 2);

		this.width  = width;
		this.height = height;

		setSize(width,height);
		setLocation(x,y);
	}

	void jwInit()
	throws Exception
	{
		// The font is chosen before setLabelText is called, because setLabelBounds measures the
		// text with these metrics.
		if (frame != null) font = frame.getFont();
		fontMetrics = getFontMetrics(font);
		setLabelText(text);
		addMouseListener        (new DAGArcLabel_mouseAdapter(this));
		addMouseMotionListener(new DAGArcLabel_mouseMotionAdapter(this));
	}
	
	public void paint( Graphics g )
	{


		super.paint ( g );
		// Without a graph the label is always shown.
		if (frame == null || frame.displayArcProb) {
		// When there is a graph, drawing depends on its displayArcProb flag; the text baseline
		// sits 4 pixels above the label's bottom edge.
		g.setColor( getForeground() );

		if ( text != "" )
			g.drawString( text, 1, height - 4 ); // paint the label
		}
	}
		
	void DAGArcLabel_mouseReleased(MouseEvent e) 
	{
		if (Dragging)
		{
			// The label moves by the pointer's offset from the point where dragging began, with
			// both points measured inside the label.
			int x = this.x + e.getX() - startingX;
			int y = this.y + e.getY() - startingY;
			setLocation(x,y);
			Dragging = false;
		}
	}
	void DAGArcLabel_mouseClicked(MouseEvent e) 
	{}
	void DAGArcLabel_mouseDragged(MouseEvent e) 
	{
		// Dragging starts only on the first drag event in Move mode whose modifier mask is not
		// exactly 4. startingX and startingY record the grab point that mouseReleased uses.
		if (RegalMain.currentAction == "Move" && e.getModifiers() != 4 && !Dragging)
		{	
			Dragging   = true;
			startingX = e.getX();
			startingY = e.getY();
		}
	}
}
