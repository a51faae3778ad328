/*
 * Draws a connector from a server's output side to a point as three or four axis-aligned segments,
 * using the same routing rules as drawArc but with a 15 px final stub and a detour 45 px below the
 * server top instead of 30. Everything is drawn in the constructor.
 */
package regal.Performance;

import java.awt.Color;
import java.awt.Graphics;

public class sameSrcDest {
	// pixel offsets of the arc ends relative to the source server and the destination point
	int start_srcx = 68;
	int start_srcy = 9;
	int end_destx = 15;
	int end_desty = 9;
	int up_offset = 10;
	/**
	 * Depth below the server's top for routes that pass under it.
	 */
	int down_offset = 45;

	public sameSrcDest(Server server, Graphics g, int x, int y, Color color) {
		g.setColor(color);
		// Example: server (100,50), point (120,40) lies within the server's span and not below its
		// top, so lines go (168,59)-(168,40), (168,40)-(105,40), (105,40)-(105,49),
		// (105,49)-(120,49).
		if (x < (server.x + start_srcx) && x > server.x) {
			if (y > server.y) {
				g.drawLine(server.x + start_srcx, server.y + start_srcy, server.x + start_srcx, server.y + down_offset);
				g.drawLine(server.x + start_srcx, server.y + down_offset, x - end_destx, server.y + down_offset);
				g.drawLine(x - end_destx, server.y + down_offset, x - end_destx, y + end_desty);
			} else {
				g.drawLine(server.x + start_srcx, server.y + start_srcy, server.x + start_srcx, server.y - up_offset);
				g.drawLine(server.x + start_srcx, server.y - up_offset, x - end_destx, server.y - up_offset);
				g.drawLine(x - end_destx, server.y - up_offset, x - end_destx, y + end_desty);
			}
			g.drawLine(x - end_destx, y + end_desty, x, y + end_desty);
			return;
		}

		if (server.x < x) {
			g.drawLine(server.x + start_srcx, server.y + start_srcy, x - end_destx, server.y + start_srcy);
			g.drawLine(x - end_destx, server.y + start_srcy, x - end_destx, y + end_desty);
			g.drawLine(x - end_destx, y + end_desty, x, y + end_desty);
		} else if (server.y < y) {
			g.drawLine(server.x + start_srcx, server.y + start_srcy, server.x + start_srcx, server.y - up_offset);
			g.drawLine(server.x + start_srcx, server.y - up_offset, x - end_destx, server.y - up_offset);
			g.drawLine(x - end_destx, server.y - up_offset, x - end_destx, y + end_desty);
			g.drawLine(x - end_destx, y + end_desty, x, y + end_desty);
		} else {
			g.drawLine(server.x + start_srcx, server.y + start_srcy, server.x + start_srcx, server.y + down_offset);
			g.drawLine(server.x + start_srcx, server.y + down_offset, x - end_destx, server.y + down_offset);
			g.drawLine(x - end_destx, server.y + down_offset, x - end_destx, y + end_desty);
			g.drawLine(x - end_destx, y + end_desty, x, y + end_desty);
		}
	}
}
