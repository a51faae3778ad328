package regal.srnet;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The superclass of Place and Transition
 * 
 */
public class SRN_Object extends ShapeControl
{
    // attributes
    public String name;
    int x, y;
    String type = null; // "Place" for places
    static int r = 16;

    int width, height;
    // hashtable key=connected object's name value=arc name
    Hashtable hObjConnected = new Hashtable();
    // record the arc connected to itself from other obejct for DELETE
    Vector vInputArc = new Vector();
    Vector vOutputArc = new Vector();

    static Color colorSelected = Color.yellow;
    int StartingDragX = 0, StartingDragY = 0;
    boolean Dragging = false;
    boolean pressedMouse = false;

    boolean NewArcMode = false;
    //used for draw preview for creating a new arc. using XOR technology.
    Point LastSP = new Point(); //StartingPoint
    Point LastEP = new Point(); //EndingPoint

    SRN_Model model;
    SRN_Panel panel;

    // constructor keeps panel as attribute, It's essential
    public SRN_Object(SRN_Panel panel, int val, String name)
    {
	super(val);
	this.name = name;
	this.panel = panel;
    }


    /**
     * This stores the arc's name. The CopyCut variant below stores the SRN_Arc itself.
     */
    public void addInArc(SRN_Arc arc)
    {
	vInputArc.addElement(arc.name);
    }

    public void addInArcCopyCut(SRN_Arc arc)
    {
	vInputArc.addElement(arc);
    }

    public void removeInArc(SRN_Arc arc)
    {

	vInputArc.removeElement(arc.name);
    }

    public void removeAllInArc()
    {

	vInputArc.removeAllElements();
    }

    public void addOutArc(SRN_Arc arc)
    {
	vOutputArc.addElement(arc.name);
    }

    public void addOutArcCopyCut(SRN_Arc arc)
    {
	vOutputArc.addElement(arc);
    }

    public void removeOutArc(SRN_Arc arc)
    {
	vOutputArc.removeElement(arc.name);
    }

    public void removeAllOutArc()
    {
	vOutputArc.removeAllElements();
    }


    /**
     * The arc vectors hold arc names, as added by addInArc, or SRN_Arcs added by addInArcCopyCut;
     * both kinds are accepted.
     */
    void removeSelf() //remove arc's and itself
    {


	while (true) //InputArcs 
	{


	    if (vInputArc.isEmpty()) //if it's empty exit the While(true) loop
		break;
	    // Each pass must shrink the vector: the first element is dropped, which is what lets the
	    // loop end.
	    Object entry = vInputArc.firstElement();
	    SRN_Arc arc = (entry instanceof SRN_Arc) ? (SRN_Arc) entry : panel.ArcFromName((String) entry);
	    // The other endpoint's list is cleared first, so no object keeps the name of a removed
	    // arc.
	    SRN_Object obj = arc.Begin;
	    obj.removeOutArc(arc);
	    obj.hObjConnected.remove(name);
	    if (entry instanceof SRN_Arc) vInputArc.removeElement(entry);
	    else removeInArc(arc);
	    panel.removeArc(arc);
	    arc = null;
	}


	while (true) //OutputArcs 
	{


	    if (vOutputArc.isEmpty()) //the same as above.
		break; //out of the loop

	    Object entry = vOutputArc.firstElement();
	    SRN_Arc arc = (entry instanceof SRN_Arc) ? (SRN_Arc) entry : panel.ArcFromName((String) entry);


	    SRN_Object obj = arc.End;
	    obj.removeInArc(arc);
	    if (entry instanceof SRN_Arc) vOutputArc.removeElement(entry);
	    else removeOutArc(arc);

	    // Remove the Arc
	    panel.removeArc(arc);
	    arc = null;
	}


	panel.removeObject(this);
	panel.repaint();
    }

    // Calculate OutletPoint for a Place
    public Point CalcOutlet(int deltax, int deltay)
    {
	int sx, sy;
	// This compares references, so it is true only when type was assigned the "Place" literal. Any
	// other object takes the else branch and must be an SRN_Transition, or the cast fails.
	if (type == "Place")
	{
	    sx = this.x + r;
	    sy = this.y + r;
	}
	else
	{
	    sx = this.x + ((SRN_Transition) this).width / 2;//center
	    sy = this.y + ((SRN_Transition) this).height / 2;//center		
	}
	double Theta = Math.atan2(deltay, deltax) * 180 / Math.PI;
	// The outlet is rotated back by 180 / 18, which is integer division and so exactly 10 degrees.
	// CalcInlet adds the same 10, so an arc's two ends sit on opposite sides of the centre line.
	// Example: deltax = 10, deltay = 0 gives -10 degrees, and with r = 16 the point is (sx + 15,
	// sy - 2), because the int cast truncates toward zero.
	Theta -= (double) (180 / 18);
	double Grad = Theta / 180 * Math.PI;
	// The static r = 16 is the radius for transitions too, so a transition's outlet also lies 16
	// pixels from its centre.
	return new Point((int) (sx + r * Math.cos(Grad)), (int) (sy + r * Math.sin(Grad)));

    }


    // Calculate OutletPoint for a Place
    public Point CalcOutlet(SRN_Object End)
    {
	if (type == "Place")
	{
	    // The delta runs from this object's centre to End's top-left corner, not to End's centre.
	    int deltax = End.x - this.x - r;
	    int deltay = End.y - this.y - r;
	    return CalcOutlet(deltax, deltay);
	}
	else
	{
	    int deltax = End.x - this.x - width / 2;
	    int deltay = End.y - this.y - height / 2;
	    return CalcOutlet(deltax, deltay);
	}
    }

    public Point CalcInlet(SRN_Object End) //CalcInetlet center is Place center 
    { //if Transition, center->mass center
	// This local copy hides nothing new. It is the same static radius.
	int r = SRN_Object.r;


	if (type == "Place")
	{
	    int deltax = End.x - this.x - r;
	    int deltay = End.y - this.y - r;
	    return CalcInlet(deltax, deltay);
	}
	else
	{
	    int deltax = End.x - this.x - width / 2;
	    int deltay = End.y - this.y - height / 2;
	    return CalcInlet(deltax, deltay);
	}

    }


    public Point CalcInlet(int deltax, int deltay)
    {
	int r = SRN_Object.r;
	int sx, sy;

	if (type == "Place")
	{
	    sx = this.x + r;
	    sy = this.y + r;
	}
	else
	{
	    sx = this.x + ((SRN_Transition) this).width / 2;//center
	    sy = this.y + ((SRN_Transition) this).height / 2;//center		
	}


	double Theta = Math.atan2(deltay, deltax) * 180 / Math.PI;
	Theta += (double) (180 / 18);
	double Grad = Theta / 180 * Math.PI;
	return new Point((int) (sx + r * Math.cos(Grad)), (int) (sy + r * Math.sin(Grad))); //Get InletPoint 


    }

    /** <p>Arc-spawning drag; calcs begin point to arrow target point. */
    public Point CalcOutletBeginPoint(Point P)
    {
	int deltax, deltay;
	if (type == "Place")
	{
	    // r is static, so the cast only selects the Place branch and does not change the value.
	    deltax = P.x - this.x - ((SRN_Place) this).r;
	    deltay = P.y - this.y - ((SRN_Place) this).r;
	    return CalcOutletBeginPoint(deltax, deltay);
	}
	else
	{
	    deltax = P.x - this.x - this.width / 2;
	    deltay = P.y - this.y - this.height / 2;
	    return CalcOutletBeginPoint(deltax, deltay);
	}
    }

    public Point CalcOutletBeginPoint(int deltax, int deltay)
    {
	int sx, sy;
	if (type == "Place")
	{
	    sx = this.x + ((SRN_Place) this).r;
	    sy = this.y + ((SRN_Place) this).r;
	}
	else
	{
	    sx = this.x + ((SRN_Transition) this).width / 2; //transition center
	    sy = this.y + ((SRN_Transition) this).height / 2;
	}
	double Theta = Math.atan2(deltay, deltax) * 180 / Math.PI;
	Theta -= (double) (180 / 18);
	double Grad = Theta / 180 * Math.PI;
	return new Point((int) (sx + r * Math.cos(Grad)), (int) (sy + r * Math.sin(Grad))); //Get OutletPoint 
    }



    public void paintComponent(Graphics g)
    {
	super.paintComponent(g);
    }

    /** <p>Arc-spawning drag; end point alters to snap to inlet location. */
    public Point CalcInletEndPoint(Point P)
    {
	int deltax, deltay;
	if (type == "Place")
	{
	    deltax = P.x - this.x - ((SRN_Place) this).r;
	    deltay = P.y - this.y - ((SRN_Place) this).r;
	    return CalcInletEndPoint(deltax, deltay);
	}
	else
	{
	    deltax = P.x - this.x - this.width / 2;
	    deltay = P.y - this.y - this.height / 2;
	    return CalcInletEndPoint(deltax, deltay);
	}
    }

    public Point CalcInletEndPoint(int deltax, int deltay)
    {
	int sx, sy;
	if (type == "Place")
	{
	    sx = this.x + ((SRN_Place) this).r;
	    sy = this.y + ((SRN_Place) this).r;
	}
	else
	{
	    sx = this.x + ((SRN_Transition) this).width / 2;
	    sy = this.y + ((SRN_Transition) this).height / 2;
	}

	double Theta = Math.atan2(deltay, deltax) * 180 / Math.PI;
	Theta += (double) (180 / 18);
	double Grad = Theta / 180 * Math.PI;
	return new Point((int) (sx + r * Math.cos(Grad)), (int) (sy + r * Math.sin(Grad))); //Get InletPoint 

    }
}
