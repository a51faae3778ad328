package regal.srnet;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import regal.RegalMain;

/**
 * The SRN_ObjectLabel is for the label of the SRN object (place and
 * transition) and tokens in the place.
 * 
 */
public class SRN_ObjectLabel extends Component
{
    // attributes
    String text;
    int x, y;
    Font font = null;
    FontMetrics fontMetrics = null;
    int width, height, textWidth;
    Point Last;
    int startingX = 0, startingY = 0;
    //used for draw preview for creating a new arc. using XOR drawing.
    Point LastSP = new Point(); //StartingPoint
    Point LastEP = new Point(); //EndingPoint
    boolean Dragging = false;
    boolean pressedMouse = false;
    boolean isToken = false;
    boolean isRateLabel = false;

    SRN_Object hostObj = null;
    SRN_Panel panel;

    // constructor
    public SRN_ObjectLabel(SRN_Panel panel, String text)
    {
	this.panel = panel;
	this.text = text;
	try
	{
	    jwInit();
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}
    }


    public SRN_ObjectLabel(SRN_Panel panel, SRN_Object obj, String text)
    {
	this.panel = panel;
	this.hostObj = obj;
	this.text = text;
	try
	{
	    jwInit();
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}
    }


    public SRN_ObjectLabel(Frame f, String text)
    {
	this.text = text;
	font = f.getFont(); // without a panel the font comes from the frame
	try
	{
	    jwInit();
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}
    }

    // initialization of the label
    void jwInit() throws Exception
    {
	if (panel != null) font = panel.getFont();
	fontMetrics = getFontMetrics(font);
	setLabelText(text);
	addMouseListener(new ObjectLabel_mouseAdapter(this));
	addMouseMotionListener(new ObjectLabel_mouseMotionAdapter(this));
    }


    // accessor methods-------------------
    public String getLabelText()
    {
	return text;
    }


    public void setLabelText(String text)
    {
	this.text = text;
	setLabelBounds();
    }

    /**
     * The old bounds are repainted before x and y change, and the new bounds after, so both areas
     * are refreshed.
     */
    public void setLocation(int xx, int yy)
    {
	super.setLocation(xx, yy);
	if (panel != null) panel.repaint(x, y, width, height); // repaint the old location
	x = xx;
	y = yy;
	if (panel != null) panel.repaint(x, y, width, height); // repaint the new location
    }


    // calculate bounds of the ObjectLabel
    void setLabelBounds()
    {
	int textWidth = fontMetrics.stringWidth(text);
	// This leaves 5 pixels of padding, since paint draws the text starting at x = 1.
	int width = textWidth + 5;
	// get text heigth
	int height = fontMetrics.getHeight();
	this.width = width;
	this.height = height;
	setSize(width, height);
	// setLocation triggers a repaint with the new size.
	setLocation(this.x, this.y);
    }

    // draw the label
    public void paint(Graphics g)
    {
	super.paint(g);
	if (isRateLabel)
	{
	    g.setColor(Color.red);
	    // The baseline is 4 pixels above the bottom of the label.
	    g.drawString(RegalMain.checkStringDisplay(text), 1, this.height - 4);
	    return;
	}
	if (!isToken)
	    g.setColor(Color.blue);
	else
	    g.setColor(Color.black);
	g.drawString(RegalMain.checkStringDisplay(text), 1, this.height - 4);
    }



    void ObjectLabel_mouseReleased(MouseEvent e) //This is for Label of Object
    {
	if (Dragging)
	{
	    Dragging = false; // clear flag
	    // The test is exact equality, so only a plain right-button release is excluded.
	    if (e.getModifiers() != InputEvent.BUTTON3_MASK)
	    {
		if ((RegalMain.currentAction == "Arc") || (RegalMain.currentAction == "Inhibitor Arc"))
		{
		    // Mouse coordinates are relative to this label, so they are offset by its origin.
		    int endX = x + e.getX();
		    int endY = y + e.getY();
		    Graphics g = panel.getGraphics();
		    g.setXORMode(panel.getBackground());
		    // XOR-drawing the same segment a second time erases the last preview drawn during the
		    // drag.
		    g.drawLine(LastSP.x, LastSP.y, LastEP.x, LastEP.y); // hidden
									// the line
		    // that was
		    // drawn
		    g.dispose();
		    // getComponentAt gives the child under the drop point. A token label over a place is
		    // treated like the place below.
		    Component c = panel.getComponentAt(endX, endY);
		    if (c instanceof SRN_Place) //only deal with transition
		    {
			RegalMain.displayAction("Cannot create an arc from a place to a place", 2);
			RegalMain.FocusInterface();
			return;
		    }
		    if (c instanceof SRN_ObjectLabel)
		    {
			if (((SRN_ObjectLabel)c).isToken)
			{
			    RegalMain.displayAction("Cannot create an arc from a place to a place", 2);
			    RegalMain.FocusInterface();
			    return;
			}

		    }
		    if (c instanceof SRN_Transition) //only deal with transition
		    {
			SRN_Transition Dest = (SRN_Transition) c;
			if (hostObj.hObjConnected.containsKey(Dest.name))
			{
			    RegalMain.displayAction("Arc already created beetween " + hostObj.name + " To " + Dest.name, 2);
			    return;
			}

			SRN_Arc arc;
			if (RegalMain.currentAction == "Arc")
			{
			    arc = new SRN_ArcRegular(panel, hostObj, Dest, true);
			}
			else
			{
			    arc = new SRN_ArcInhibtor(panel, hostObj, Dest, true);
			}

			// Names are registered on both ends, and removeSelf later resolves them through
			// panel.ArcFromName.
			hostObj.addOutArc(arc);
			Dest.addInArc(arc);
			hostObj.hObjConnected.put(Dest.name, arc.name);
			panel.repaint(); // update model graph
		    }
		}

		if (RegalMain.currentAction == "Move")
		{


		    if (isToken)
		    {
			// The new place position is the old one plus the movement since the first drag event,
			// snapped to the grid. Example: place x = 84, startingX = 5 and release at 45 give 124.
			int xx = hostObj.x + e.getX() - startingX;
			int yy = hostObj.y + e.getY() - startingY;
			SRN_Place thePlace = (SRN_Place) hostObj;
			Point p = panel.finalizeLocationPlace(xx, yy);
			// A token label moves its whole place instead of itself.
			thePlace.movePlace(p.x, p.y);
			return;
		    }
		    else
		    {
			int xx = x + e.getX() - startingX;
			int yy = y + e.getY() - startingY;
			this.setLocation(xx, yy);
			Dragging = false;
		    }
		}
	    }
	}
	pressedMouse = false;
    }

    // ObjectLabel's mouse clicked event
    void ObjectLabel_mouseClicked(MouseEvent e)
    {
	int X = e.getX();
	int Y = e.getY();
	if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
	{
	    // this selected object just by clicking on its name.
	    ((ShapeControl) hostObj).setForeground(SRN_Object.colorSelected);
	    panel.repaint();
	    ((JComponent) hostObj).requestFocus(); // add focus
	}
	else
	{
	    // The popup is anchored r pixels right of and below the label's origin.
	    X = SRN_Object.r + x;
	    Y = SRN_Object.r + y;

	    panel.model.currentObject = hostObj;

	    PopupMenu pop = null;
	    // hostObj must be a place or a transition here, or pop stays null.
	    if (hostObj instanceof SRN_Place)
	    {
		pop = panel.model.SrnPOP.getNamePopUpPlace();
	    }
	    else
	    {
		if (hostObj instanceof SRN_Transition)
		{
		    pop = panel.model.SrnPOP.getNamePopUpTransition();
		}
	    }

	    // An AWT PopupMenu needs a parent before show, so it is added to the panel first.
	    panel.add(pop); // make explicit add to panel
	    pop.show(panel, X, Y);
	}
    }

    // LabelNode's mouse pressed event

    void this_mousePressed(MouseEvent e)
    {
	pressedMouse = true;
    }

    // LabelNode's mouse dragged event
    void ObjectLabel_mouseDragged(MouseEvent e)
    {
	// drag for move object
	if (RegalMain.currentAction == "Move")
	{
	    // The grab offset is recorded only on the first drag event, so the release can compute the
	    // total move.
	    if (!Dragging)
	    {
		startingX = e.getX();
		startingY = e.getY();
	    }
	    Dragging = true;
	}
	else
	{
	    // for drawing a line between objects
	    if ((RegalMain.currentAction == "Arc") || (RegalMain.currentAction == "Inhibitor Arc"))
	    {
		// Only token labels draw the arc preview.
		if (pressedMouse && (e.getModifiers() != InputEvent.BUTTON3_MASK) && isToken)
		{
		    Graphics g = panel.getGraphics();
		    int deltaX = e.getX();
		    int deltaY = e.getY();
		    int r = SRN_Object.r;
		    int endX = x + deltaX;
		    int endY = y + deltaY;
		    // Subtracting r turns the offset from the host's top-left corner into an offset from
		    // its centre, which CalcOutlet expects.
		    Point SP = hostObj.CalcOutlet(endX - hostObj.x - r, endY - hostObj.y - r);
		    g.setXORMode(panel.getBackground());
		    // The previous preview is erased only after one has been drawn.
		    if (Dragging)
		    {
			// hide the line
			g.drawLine(LastSP.x, LastSP.y, LastEP.x, LastEP.y);
		    }
		    g.drawLine(SP.x, SP.y, endX, endY);
		    LastSP.setLocation(SP.x, SP.y);
		    LastEP.setLocation(endX, endY);
		    SP = null;
		    g.dispose();

		    Dragging = true;
		}
	    }
	}
    }





    // display host object name in status bar
    void Arc_mouseEntered(MouseEvent e)
    {
	if (isToken)
	    RegalMain.mainBar.statusBar.setText(" Object: " + (hostObj.name));
    }

    // display current graph name in status bar
    void Arc_mouseExited(MouseEvent e)
    {
	RegalMain.mainBar.statusBar.setText("SRN Model");
    }
}
