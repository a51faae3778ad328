/*
 * Draws a filled black triangular arrowhead that points at an arc's end node, pulled back from
 * that node's position by half the start node's radius.
 */
package regal.SPDAG;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;

public class Arrow extends Component {
	int arrowlength = 15;
	double Theta = 0.2617993877991494;  // 15 degrees in radians
	Node begin, end;
	int radius;
	Graph gph;
	
	public Arrow(Graph g, Node b, Node e) {
		begin = b;
 		end = e;
		gph = g;
		radius = begin.radius / 2;
		this.setLocation(e.x, e.y);
		gph.add(this);
	}
        
        public void paint(Graphics g) {
		int ex1 = end.x + 10;
		int ey1 = end.y + 10;
		int sx1 = begin.x + 10;
		int sy1 = begin.y + 10;
		int sx[],sy[];
		sx = new int[3];
		sy = new int[3];
		double deltax = sx1-ex1;
		// The y difference is taken as end minus start because screen y grows downward, so theta
		// is the ordinary angle of the line pointing from the end back to the start.
		double deltay = ey1-sy1;
		double theta,theta2;
		theta = Math.atan2(deltay,deltax);
		// For example, begin at (0,0), end at (100,0) and radius 10 put the tip at (100,10) and
		// the wings at (86,7) and (86,13).
		sx[0] = ex1 + (int)(radius*Math.cos(theta));
		sy[0] = ey1 - (int)(radius*Math.sin(theta));
		theta2 = theta - Theta;
		sx[1] = sx[0] + (int)(arrowlength*Math.cos(theta2));
		sy[1] = sy[0] - (int)(arrowlength*Math.sin(theta2));
		theta2 = theta + Theta;
		sx[2] = sx[0] + (int)(arrowlength*Math.cos(theta2));
		sy[2] = sy[0] - (int)(arrowlength*Math.sin(theta2));
		g.setColor(Color.black);
		g.fillPolygon(new Polygon(sx,sy,3));
	}
}
