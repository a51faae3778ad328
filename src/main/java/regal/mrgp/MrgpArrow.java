package regal.mrgp;

import java.awt.Graphics;

class MrgpArrow {

	// Drawing an arrow

	static int Theta = 5;

	static int ArrowLength = 15; // length of arrow segment in pixels

	static boolean Solid = true; // arrows are solid

	int width;

	int height;

	public MrgpArrow(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getTheta() {
		return Theta;
	}

	public void setTheta(int theta) {
		Theta = theta;
	}

	public int getArrowLength() {
		return ArrowLength;
	}

	public void setArrowLength(int length) {
		ArrowLength = length;
	}

	public void setArrowSolid(boolean value) {
		Solid = value;
	}

	public boolean isArrowSolid() {
		return Solid;
	}

	/*
	 * Arrow shape is: (xS[1],yS[1]) / / / / / / / / (startx,starty)<-----> /
	 * (endx,endy) \ \ \ \ \ \ \ \ (xS[2],yS[2])
	 */

	public static void draw(Graphics g, int startx, int starty, int endx,
			int endy) {
		int[] xS = new int[3];
		int[] yS = new int[3];

		// set the nose of the arrow
		xS[0] = endx;
		yS[0] = endy;

		// calculate angle between (startx, starty), (endx, endy) and x-axis
		double DeltaX = endx - startx;
		double DeltaY = endy - starty;
		// The angle is kept in degrees so the two sides can be placed at plus and minus 10 degrees
		// from the line. Equal end points give atan2(0,0) = 0, so the arrow points along +x.
		double theta = Math.atan2(DeltaY, DeltaX) * 180 / 3.141592653589793;

		// calculate side 1 of arrow
		double theta2 = (theta - 10) / 180 * 3.141592653589793;
		double deltaX = ArrowLength * Math.cos(theta2);
		double deltaY = ArrowLength * Math.sin(theta2);
		// The casts truncate toward zero. Example: (0,0) to (100,0) with length 15 gives side
		// points (86,2) and (86,-2).
		xS[1] = endx - (int) deltaX;
		yS[1] = endy - (int) deltaY;
		g.drawLine(xS[1], yS[1], endx, endy);

		// calculate side 2 of arrow
		theta2 = (theta + 10) / 180 * 3.141592653589793;
		deltaX = ArrowLength * Math.cos(theta2);
		deltaY = ArrowLength * Math.sin(theta2);
		xS[2] = endx - (int) deltaX;
		yS[2] = endy - (int) deltaY;
		g.drawLine(xS[2], yS[2], endx, endy);

		// fill it if filled
		if (Solid)
			g.fillPolygon(xS, yS, 3);
	}
}
