/*
 * Draws a line with an arrowhead at its end point, and fills the head when Solid is set. Theta,
 * ArrowLength and Solid are static, so the instance setters change them for every DAGArrow and for
 * the static draw method.
 */
package regal.SPDAG;

import java.awt.Graphics;

class DAGArrow
{
	int width, height;
	static int Theta = 5,  ArrowLength = 15;

	static boolean Solid = true;

	public DAGArrow( int w, int h )
	{
		width = w; height = h;
	}

	public int getTheta()
	{
		return Theta;
	}

	public void setTheta( int theta )
	{
		Theta = theta;
	}

	public int getArrowLength()
	{
		return ArrowLength;
	}

	public void setArrowLength( int length )
	{
		ArrowLength = length;
	}

	public void setArrowSolid(boolean value)
	{
		Solid = value;
	}

	public boolean isArrowSolid()
	{
		return Solid;
	}

	public static void draw( Graphics g, int startx, int starty, int endx, int endy )
	{
		int xS [] = new int[3];
		int yS [] = new int[3];

		xS[0] = endx;
		yS[0] = endy;

		g.drawLine( startx, starty, endx, endy );

		double theta;
		double DeltaX = endx - startx;
		double DeltaY = endy - starty;
		double deltaX;
		double deltaY;

		// The wings sit 10 degrees either side of the line's direction, each ArrowLength long and
		// measured back from the end point. For example, a line from (0,0) to (100,0) with length
		// 15 gives wings at (86,2) and (86,-2).
		theta = Math.atan2(DeltaY,DeltaX) * 180 / Math.PI;
		double theta2 = (theta - 10) / 180 * Math.PI;
		deltaX = ArrowLength * Math.cos(theta2);
		deltaY = ArrowLength * Math.sin(theta2);

		xS[1] = endx - (int)deltaX;
		yS[1] = endy - (int)deltaY;
		g.drawLine( xS[1], yS[1], endx, endy );

		theta2 = (theta + 10) / 180 * Math.PI;
		deltaX = ArrowLength * Math.cos( (theta + 10) / 180 * Math.PI );
		deltaY = ArrowLength * Math.sin( (theta + 10) / 180 * Math.PI );

		xS[2] = endx - (int)deltaX;
		yS[2] = endy - (int)deltaY;
		g.drawLine( xS[2], yS[2], endx, endy );
		
		// The polygon is made of the tip and the two wing ends, so filling it closes the head over
		// the three lines already drawn.
		if( Solid )
			g.fillPolygon( xS, yS, 3 );
	}

}
