/*
 * Draws a straight line ending in an arrowhead and offers a helper that rotates a point about a
 * centre. The settings are static, so the instance setters change them for every arrow and the
 * static draw reads them. The head is two barbs, ArrowLength long, at 10 degrees either side of
 * the line, filled into a triangle when Solid is set.
 */
package regal.srnet;

import com.borland.jbcl.util.Pair;

import java.awt.Graphics;

public class SRN_ArcArrow
 {
	/**
	 * Shared by every instance: setting one through any arrow affects all later drawing.
	 */
	static int Theta = 5 ;
	static int ArrowLength = 15 ;
	static boolean Solid = true ;
	int width;
	int height;

  	public SRN_ArcArrow(int width,int height)
  	 {	
  	  	this.width = width ;
   	 	this.height = height;
    }
	
	int getTheta()
	{	
		return Theta ;	
	}
	void setTheta(int theta)
	{		
		Theta = theta ;	
	}
	int getArrowLength()
	{ 	
		return ArrowLength ; 	
	}
	void setArrowLength(int length)
	{	
		ArrowLength = length ; 	
	}
	void setArrowSolid(boolean value)
	{
		Solid = value ;
	}
	boolean isArrowSolid()
	{
		return Solid;
	}
	
	public static void draw(Graphics g, int startx, int starty, int endx, int endy)
   	 {
		int[] xS = new int[3];
 		int[] yS = new int[3];

 		//Initialize 
 		xS[0] = endx;
 		yS[0] = endy;

 		//Draw the main line
 		g.drawLine(startx,starty,endx,endy) ;

 		double DeltaX = endx - startx ;
 		double DeltaY = endy - starty ;
		// Direction of the line in degrees, measured from start to end.
		double theta = Math.atan2(DeltaY, DeltaX)*180/Math.PI;
		double theta2 = (theta-10) / 180 * Math.PI;
 		//Create Linepoint 2

 	 	double deltaX = ArrowLength * Math.cos(theta2);
 	 	double deltaY = ArrowLength * Math.sin(theta2);
 	 	// Barbs point back from the tip; the int casts truncate toward zero. Example: a
 	 	// left-to-right line gives theta 0, and the first barb sits at endx-14, endy+2
 	 	// (15*cos(-10°)=14.77, 15*sin(-10°)=-2.6).
 	 	xS[1] = endx - (int)deltaX;
 	 	yS[1] = endy - (int)deltaY;
 		//draws the line to that point
 	 	g.drawLine(xS[1],yS[1],endx,endy);
 	 	theta2 = (theta+10) / 180 * Math.PI;
 	 	deltaX = ArrowLength * Math.cos(theta2);
 	 	deltaY = ArrowLength * Math.sin(theta2);
 	 	xS[2] = endx - (int)deltaX;
 	 	yS[2] = endy - (int)deltaY;
 	 	g.drawLine(xS[2],yS[2],endx,endy); 
		
 		//fill arrow
 		if(Solid)
 	 	 {
 			g.fillPolygon(xS,yS,3);
 	 	 }
 	 }

	// Rotate point (x,y) around (x0,y0) by angle (degrees)
 	// Returns new location of (x,y).
	Pair RotatePoint(int x0, int y0, int x,int y, int angle)
  	 {
		double cos = Math.cos(angle * 3.14159 / 180);
 		double sin = Math.sin(angle * 3.14159 / 180);
 		double X = x*cos - y*sin + x0*(1-cos) + y0*sin;
 		double Y = x*sin + y*cos + y0*(1-cos) - x0*sin;
 		Pair p=new Pair();
 		Double dX=new Double(X);
 		p.first=dX;
 		Double dY=new Double(Y);
 		p.second=dY;
		return p;
 	 }
 }
