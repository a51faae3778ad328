/*
 * A named diagram connector made of RbdLine segments that are drawn and moved together. The
 * coordinate constructor names the connector from the model's counter, adds its first segment,
 * registers it with the panel and draws it at once in red. The named constructor only registers
 * it, so its segments come later through addline.
 */
package regal.rbd;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.Vector;

public class RbdConnector extends Component {

 	/**
	* Graphic items attributes 
	*/
  
  	String name;
  	RbdPanel panel;
 	Vector vLine=new Vector();

 	public RbdConnector(RbdPanel panel,int startx, int starty, int endx, int endy)
	{
	   // Takes the current counter and then increments it: a count of 3 gives "con3" and leaves 4
	   // for the next connector.
	   name = "con".concat(String.valueOf(panel.model.numConnector));
	   panel.model.numConnector+=1;
	   this.panel = panel;	   
	   RbdLine line = new RbdLine( startx, starty, endx, endy,panel);	   
	   vLine.addElement(line);
       
	   panel.addConnector(this);

	   // Draws at once in red on the panel's graphics, then restores black and disposes the
	   // graphics.
	   Graphics g=panel.getGraphics();
	   g.setColor(Color.red);
	   draw(g);
	   g.setColor(Color.black);
	   g.dispose();

	}


 	public RbdConnector(String Name, RbdPanel panel)
	{
	   name=Name;
	   this.panel = panel;
	   
	   panel.addConnector(this);

	}
	
	public void addline(int posCurrentX,int posCurrentY,int epX,int epY)
	{
		RbdLine line = new RbdLine( posCurrentX, posCurrentY, epX, epY,panel);
		vLine.addElement(line);		
		
		panel.repaint();

	}
	
	public void draw(Graphics g)
	{
		int i=vLine.size();
		for (int j=0;j<i;j++)
		{
			RbdLine line=(RbdLine) vLine.elementAt(j);
			line.draw(g);
		
		}
	}

	public void setLocation(int x, int y, int newX, int newY)
	{

	
	}
	
	/**
	 * Shifts every segment by the same offset and repaints only once, after all of them have
	 * moved.
	 */
	public void moveFunc(int dx, int dy)
	{
		int i=vLine.size();
		for (int j=0;j<i;j++)
		{
			RbdLine line=(RbdLine) vLine.elementAt(j);
			line.moveFunc(dx,dy);
		
		}
		panel.repaint();
	}



	
}
