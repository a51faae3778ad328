package regal.rbd;

import java.awt.Graphics;

/**
 * One straight segment of an RbdConnector, from (x1,y1) to (x2,y2), drawn in the colour the
 * caller has set on the Graphics.
 */
public class RbdLine {

	String name;
	int x1, y1, x2, y2;

	/**
	 * A new segment is named from the model's line counter, which is then advanced.
	 */
	public RbdLine(int x1, int y1, int x2, int y2, RbdPanel panel)
	{
	   this("line".concat(String.valueOf(panel.model.numLine)), x1, y1, x2, y2);
	   panel.model.numLine+=1;
	}

	/**
	 * Used when loading or copying: the segment keeps the given name.
	 */
	public RbdLine(String name, int x1, int y1, int x2, int y2)
	{
	   this.name = name;
	   setLocation(x1, y1, x2, y2);
	}

	public void draw(Graphics g)
	{
		g.drawLine(x1, y1, x2, y2);
	}

	/**
	 * Shifts both ends by dx, dy.
	 */
	public void moveFunc(int dx, int dy)
	{
		setLocation(x1 + dx, y1 + dy, x2 + dx, y2 + dy);
	}

	public void setLocation(int x1, int y1, int x2, int y2)
	{
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}
}
