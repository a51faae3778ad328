/*
 * Draws in color c during construction: either an arrow via DAGArrow between points that Src and
 * Dest compute facing each other, or a plain line from Src offset by (10, 10) to a given point.
 */
package regal.SPDAG;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Draws onto the given Graphics in the given color.
 */
public class drawArc {
  Graph panel;

  public drawArc(Graph gph, Graphics g, Node Src, Node Dest, Color c) {
	this.panel = gph;
	g.setColor(c);

	Point SP = Src.CalcOutlet(Dest.x-Src.x, Dest.y-Src.y);
	// Passes the reversed offset, so Dest computes its inlet for the direction pointing back
	// toward Src.
	Point EP = Dest.CalcInlet( Src.x-Dest.x,  Src.y-Dest.y);

	int x1 = SP.x; int y1 = SP.y; int x2 = EP.x; int y2 = EP.y;
	DAGArrow.draw(g, x1, y1, x2, y2);
  }

public drawArc( Graph gph, Graphics g , Node Src, int x, int y, Color c) {
  this.panel = gph;
  g.setColor(c);
  g.drawLine(Src.x+10, Src.y+10, x, y);
}
}
