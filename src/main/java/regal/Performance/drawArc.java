/*
 * Draws a connector from a server's output side to a target point as three or four axis-aligned
 * segments, picking the route from where the point sits relative to the server. All drawing
 * happens in the constructor, so creating an instance with the caller's Graphics is the draw call.
 */
package regal.Performance;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Draws an arc from a server's output side to point (x, y) as axis-aligned segments with the given
 * Graphics of the model panel.
 */
public class drawArc {
	// pixel offsets of the arc ends relative to the source server and the destination point
	int start_srcx = 68;
	int start_srcy = 9;
	int end_destx = 8;
	int end_desty = 9;
	/**
	 * Routes that detour over the server run this far above its top edge; down_offset is the
	 * matching depth below the top for routes that pass under it.
	 */
	int up_offset = 10;
	int down_offset = 30;

	public drawArc(Server server, Graphics g, int x, int y, Color color) {
		g.setColor(color);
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

		// A target to the right runs straight across at output height. Example: server (100,50),
		// point (300,120) draws (168,59)-(292,59), (292,59)-(292,129), (292,129)-(300,129).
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
