/*
 * Draws an inhibitor arc, which runs from a place to a transition and ends in a small circle
 * instead of an arrowhead. The start point lies on Begin's outlet, and the end is found by
 * clipping against End's rectangle with panel.clipUpRightRect. That call returns four values: the
 * clipped end x and y, and the circle centre. When the arc has bend points, the start is
 * recomputed from the first bend and the circle from the last. draw recomputes this geometry on
 * each paint before drawing the segments and the circle.
 */
package regal.srnet;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

import regal.RegalMain;

public class SRN_ArcInhibtor extends SRN_Arc
{
    /**
     * circle1 and circle2 are the x and y of the centre of the circle drawn where the arc meets
     * End.
     */
    int circle1;
    int circle2;
    int diameter;
    /**
     * Fill colour of the end circle; its outline uses the arc colour.
     */
    static Color colorCircle = new Color(255, 236, 204);

    /**
     * Positions the arc first, then calls ResetParams and updateArcPoints, which work on those
     * coordinates. transEnd must be true, or the coordinates are left unset.
     */
    public SRN_ArcInhibtor(SRN_Panel panel, SRN_Object Begin, SRN_Object End,
			   boolean transEnd)
    {
	super(panel, Begin, End);
	typeArc = "Inhibitor";
	positionArcInhibitor(transEnd);
	ResetParams();
	updateArcPoints();
    }

    /**
     * Restores a saved arc, taking the endpoints and circle centre as given with no recalculation.
     */
    public SRN_ArcInhibtor(SRN_Panel panel, SRN_Object Begin, SRN_Object End,
			   String name, int x1, int y1, int x2, int y2,
			   int circle1, int circle2, String multiplicity)
    {
        super(panel, name, x1, y1, x2, y2, Begin, End);
	typeArc = "Inhibitor";
	this.multiplicity = multiplicity;
	this.circle1 = circle1;
	this.circle2 = circle2;
    }

    void positionArcInhibitor(boolean transEnd)
    {
	// An arc from a transition to a place is refused: a message is shown and the coordinates keep
	// their current values.
	if(!transEnd)
	{
	    RegalMain.displayAction("No possible to create an inhibtor arc from"+
			" a transition to a place", 2);
	    return;
	}
	// End's centre, measured against Begin's top-left corner, decides which inlet of End faces
	// Begin.
	int X1 = End.x + End.width/2;
	int Y1 = End.y + End.height/2;
	Point PointDest = End.CalcInlet(Begin.x - X1,
					Begin.y - Y1);
	Point SP = Begin.CalcOutlet(PointDest.x - Begin.x,
				    PointDest.y - Begin.y);
	x1 = SP.x;
	y1 = SP.y;
	Vector vResult = new Vector();
	vResult = panel.clipUpRightRect(End.x, End.y, End.x+End.width,
	    End.y+End.height, Begin.x, Begin.y, PointDest.x, PointDest.y,
	    4);
	x2 = ((Double)vResult.elementAt(0)).intValue();
	y2 = ((Double)vResult.elementAt(1)).intValue();
	circle1 = ((Double)vResult.elementAt(2)).intValue();
	circle2 = ((Double)vResult.elementAt(3)).intValue();
    }

    /**
     * A size above 2 means at least one bend between the endpoints, so the bends steer the start
     * and the circle. A straight arc is fully repositioned and its point list rebuilt.
     */
    void update_BEGIN_END_Point()
    {
	int l = ArcPoints.size();
	if(l > 2)
	{
	    Point p1 = (Point)ArcPoints.elementAt(1);
	    Point Inter = Begin.CalcOutletBeginPoint(p1);
	    updateBegin(Inter);
	    updateCircle();
	}
        else
	{
	    positionArcInhibitor(true);
	    replaceArcPoints();
	}
    }
    void updateCircle()
    {
	int l = ArcPoints.size();
	// The second-to-last point is the last bend before End, and the clip runs from that bend
	// toward End's inlet.
	Point p2 = (Point)ArcPoints.elementAt(l-2);
	int X1 = End.x + End.width/2;
	int Y1 = End.y + End.height/2;
	Point PointDest = End.CalcInlet(p2.x - X1,  p2.y - Y1);
	Vector vResult = new Vector();
	vResult = panel.clipUpRightRect(End.x, End.y, End.x+End.width,
	    End.y+End.height, p2.x, p2.y, PointDest.x, PointDest.y,
	     4);
	x2 = ((Double)vResult.elementAt(0)).intValue();
	y2 = ((Double)vResult.elementAt(1)).intValue();
	Point Inter = new Point(x2, y2);
	updateEnd(Inter);
	circle1 = ((Double)vResult.elementAt(2)).intValue();
	circle2 = ((Double)vResult.elementAt(3)).intValue();
    }


    public void draw(Graphics g)
    {
        super.draw(g);
	Color c = SRN_Arc.singleArc;
	// A multiplicity of "1" draws in singleArc and any other in multArc; c keeps that colour so
	// the outline can be restored after the circle fill.
	if(!multiplicity.equals("1"))
	{
	    g.setColor(SRN_Arc.multArc);
	    c = SRN_Arc.multArc;
	}
	else
	{
	    g.setColor(SRN_Arc.singleArc);
	    c = SRN_Arc.singleArc;
	}
	if(ArcPoints.size()==0)
	{
	    g.drawLine(x1, y1, circle1, circle2);
	    // With radius 4, the oval box is 8x8 centred on the circle. For example, a centre at (100,
	    // 50) gives a box at (96, 46).
	    int r = 4;
	    int cX1 = circle1 - r;
	    int cY1 = circle2 - r;
	    int cX2 = circle1 + r;
	    int cY2 = circle2 + r;
            g.setColor(colorCircle);
	    g.fillOval(cX1, cY1, 2 * r, 2 * r);
            g.setColor(c);
	    g.drawOval(cX1, cY1, 2 * r, 2 * r);
	}
        else
        {
	    int xx1 = 0;
	    int yy1 = 0;
	    int xx2 = 0;
	    int yy2 = 0;
	    int l = ArcPoints.size();
	    // Endpoints are refreshed on every paint, so moving Begin or End reshapes the arc. l was
	    // read before this call.
	    update_BEGIN_END_Point();
	    for(int i = 0; i < l - 1; i++)
	    {
	        Point p1 = (Point)ArcPoints.elementAt(i);
                Point p2 = (Point)ArcPoints.elementAt(i+1);
		xx1 = p1.x;
		yy1 = p1.y;
		xx2 = p2.x;
		yy2 = p2.y;
		// The last segment stops at the circle centre instead of at the final stored point.
		if(i == l -2)
		{
		    g.drawLine(xx1, yy1, circle1, circle2);
		    int r = 4;
		    int cX1 = circle1 - r;
		    int cY1 = circle2 - r;
		    int cX2 = circle1 + r;
		    int cY2 = circle2 + r;
                    g.setColor(colorCircle);
		    g.fillOval(cX1, cY1, 2 * r, 2 * r);
                    g.setColor(c);
		    g.drawOval(cX1, cY1, 2 * r, 2 * r);
		}
		else
		    g.drawLine(xx1, yy1, xx2, yy2);
		// In "Modif. Arc" mode, 6x6 handles mark each segment start after the first, which covers
		// the bend points.
		if(i!=0 && i!=l-1)
		    if(RegalMain.currentAction=="Modif. Arc")
			g.fillRect(xx1-3, yy1-3, 6, 6);
            }
        }
    }
}
