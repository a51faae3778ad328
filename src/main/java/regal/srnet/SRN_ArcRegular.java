/*
 * Draws a regular arc ending in an arrowhead, running either from a place to a transition or from
 * a transition to a place. transEnd is true when End is a transition, and it picks which object's
 * rectangle is clipped with panel.clipUpRightRect: End when true, Begin otherwise. The other
 * endpoint comes from that object's outlet or inlet, aimed with an offset of SRN_Object.r from the
 * corner. When the arc has bend points, positionWithCorner aims each end at its nearest bend
 * instead of at the other object. draw refreshes these endpoints on each paint, then draws the
 * segments and the arrow.
 */
package regal.srnet;

import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

import regal.RegalMain;

public class SRN_ArcRegular extends SRN_Arc
{
    /**
     * Positions the arc first, then calls ResetParams and updateArcPoints, which work on the new
     * x1, y1, x2 and y2.
     */
    public SRN_ArcRegular(SRN_Panel panel, SRN_Object Begin, SRN_Object End,
			  boolean transEnd)
    {
	super(panel, Begin, End);
	typeArc = "Regular";
	positionArcRegular(transEnd);
	ResetParams();
	updateArcPoints();
    }

    /**
     * Restores a saved arc with the coordinates given, without repositioning it.
     */
    public SRN_ArcRegular(SRN_Panel panel, SRN_Object Begin, SRN_Object End,
			  String name, int x1, int y1, int x2, int y2, 
			  String multiplicity)
    {
	super(panel, name, x1, y1, x2, y2, Begin, End);
	typeArc = "Regular";
	this.multiplicity = multiplicity;
    }

    void positionArcRegular(boolean transEnd)
    {
        if(!transEnd)
        {
            Point PointSrc = Begin.CalcOutlet(End); //recover extremity inter.
            // The offset is taken from a point SRN_Object.r right of and below End's top-left
            // corner toward the outlet point on Begin, and it chooses End's inlet.
            Point EP = End.CalcInlet(PointSrc.x-End.x-SRN_Object.r,
                                         PointSrc.y-End.y-SRN_Object.r); 
            x2 = EP.x;
            y2 = EP.y;
            Vector vResult = new Vector();
            //clip the segment against the bounds of the begin object
            vResult = panel.clipUpRightRect(Begin.x, Begin.y, Begin.x + Begin.width,
                                            Begin.y+Begin.height, End.x, End.y,
                                            PointSrc.x, PointSrc.y, 
				4);
            x1 = ((Double)vResult.elementAt(0)).intValue();
            y1 = ((Double)vResult.elementAt(1)).intValue();
        }
        else //transition end point
        {
	    // Mirror of the branch above: Begin's outlet is aimed at End's inlet, and the clip is made
	    // against End's rectangle.
	    Point PointDest = End.CalcInlet(Begin); //recover extremity inter
            Point SP = Begin.CalcOutlet(PointDest.x-Begin.x-SRN_Object.r,
                                        PointDest.y-Begin.y-SRN_Object.r);
            x1 = SP.x;
            y1 = SP.y;
            Vector vResult = new Vector();
            vResult = panel.clipUpRightRect(End.x, End.y, End.x+End.width,
                                            End.y+End.height, Begin.x, Begin.y,
                                            PointDest.x, PointDest.y, 
				4);
            x2 = ((Double)vResult.elementAt(0)).intValue();
            y2 = ((Double)vResult.elementAt(1)).intValue();
        }
    }


    /**
     * transEnd is recomputed from End.type on each call. More than two points means at least one
     * bend, so positionWithCorner is used. A straight arc is fully repositioned and its point list
     * rebuilt.
     */
    void update_BEGIN_END_Point()
    {
        boolean transEnd = false;
        if(End.type=="Transition")
            transEnd = true;
	int l = ArcPoints.size();
	if(l > 2)
	{
	    positionWithCorner(transEnd);
	}
        else
	{
	    positionArcRegular(transEnd);
	    replaceArcPoints();
	}
    }

    public void draw(Graphics g)
    {
        super.draw(g);
        if(!multiplicity.equals("1"))
	{
	    g.setColor(SRN_Arc.multArc);
	}
	else
	{
	    g.setColor(SRN_Arc.singleArc);
	}
	// With no stored points, the arc is one segment with the arrowhead at (x2, y2).
	if(ArcPoints.size()==0)
	{
	    g.drawLine(x1, y1, x2, y2);
            SRN_ArcArrow.draw(g, x1, y1, x2, y2);
	}
        else
        {
	    int xx1 = 0;
	    int yy1 = 0;
	    int xx2 = 0;
	    int yy2 = 0;
	    int l = ArcPoints.size();
	    // Endpoints are refreshed before the segments are drawn, so moving Begin or End reshapes
	    // the arc. l was read before this call.
	    update_BEGIN_END_Point();
	    for(int i = 0; i < l - 1; i++)
	    {
	        Point p1 = (Point)ArcPoints.elementAt(i);
                Point p2 = (Point)ArcPoints.elementAt(i+1);
		xx1 = p1.x;
		yy1 = p1.y;
		xx2 = p2.x;
		yy2 = p2.y;
	        g.drawLine(xx1, yy1, xx2, yy2);
		// In "Modif. Arc" mode, 6x6 handles mark each segment start after the first, which covers
		// the bend points.
		if(i!=0 && i!=l-1)
		    if(RegalMain.currentAction=="Modif. Arc")
			g.fillRect(xx1-3, yy1-3, 6, 6);
            }
	    // The arrow takes its direction from the final segment, running from the last bend to the
	    // end point.
	    Point p1 = (Point)ArcPoints.elementAt(l-2);
            Point p2 = (Point)ArcPoints.elementAt(l-1);
            SRN_ArcArrow.draw(g, p1.x, p1.y, p2.x, p2.y);
        }
    }


    /**
     * P1 is the first bend and PN the last. Each end of the arc is aimed at its own nearest bend,
     * not at the far object, so each end segment points straight at its bend.
     */
    void positionWithCorner(boolean transEnd)
    {
        Point P1 = (Point)ArcPoints.elementAt(1);
	int l = ArcPoints.size();
	Point PN = (Point)ArcPoints.elementAt(l-2);
	if(!transEnd)
	{
            Point PointSrc = Begin.CalcOutletBeginPoint(P1);
            Point EP = End.CalcInlet(PN.x-End.x-SRN_Object.r,
                                     PN.y-End.y-SRN_Object.r); 
            x2 = EP.x;
            y2 = EP.y;
            Vector vResult = new Vector();
            //clip the first segment against the bounds of the begin object
            vResult = panel.clipUpRightRect(Begin.x, Begin.y, Begin.x + Begin.width,
                                            Begin.y+Begin.height, P1.x, P1.y,
                                            PointSrc.x, PointSrc.y, 
				4);
            x1 = ((Double)vResult.elementAt(0)).intValue();
            y1 = ((Double)vResult.elementAt(1)).intValue();
        }
        else //transition end point
        {
            Point PointDest = End.CalcInletEndPoint(PN); //recover extremity inter
            Point SP = Begin.CalcOutlet(P1.x-Begin.x-SRN_Object.r,
                                        P1.y-Begin.y-SRN_Object.r);
            
            x1 = SP.x;
            y1 = SP.y;
            Vector vResult = new Vector();
            vResult = panel.clipUpRightRect(End.x, End.y, End.x+End.width,
                                            End.y+End.height, PN.x, PN.y,
                                            PointDest.x, PointDest.y, 
				4);
            x2 = ((Double)vResult.elementAt(0)).intValue();
            y2 = ((Double)vResult.elementAt(1)).intValue();
        }
        // Writes the new endpoints into the first and last stored arc points, so the next draw and
        // hit tests use them.
        updateBegin(new Point(x1, y1));
        updateEnd(new Point(x2, y2));
    }
}
