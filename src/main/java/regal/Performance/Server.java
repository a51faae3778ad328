/*
 * Draws one station of a queueing network as a movable AWT shape, made of three queue slots and a
 * service circle, with a name label placed below it. Mouse input becomes an editor action chosen
 * by RegalMain.currentAction: Move drags the station and snaps it to the panel grid, Arc
 * rubber-bands a line to another station and adds an Arc to the model, and Delete removes it.
 * Selection and arc building share state through the panel's currServer, arcSrc, arcDest and
 * repaintFlag fields, plus the static draggingFlag. The label is made in jbInit, which each
 * constructor calls after updateParams, so setLocation must not run before jbInit.
 */
package regal.Performance;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import regal.RegalMain;

public class Server extends ShapeControl{ 
	int oldx = 0;//last X position of new region being dragged
	int oldy = 0;//last Y position of new region being dragged
	
	ObjectLabel label;
	
	public String Name;
	String Discipline = "FCFS";
	String Rate;
	Color color;
	int radius = 9;
	int x,y,width = 68,height = 25, midy = 9;

	PFQNPanel panel;
	/**
	 * Static, so one flag is shared by every Server.
	 */
	static boolean draggingFlag = false;

	boolean pressedMouse = false;
	
	public Server(PFQNPanel panel,int xpos,int ypos)
	{
		this.panel = panel;

		x = xpos;
		y = ypos;
		setBounds(x,y,width,height);
		RegalMain.displayMessage("Location set at "+x+" "+y,1);


		// Names the new station "server"+n, where n is the current station count, and steps n
		// upward until checkName finds no clash. Example: stations named server0 and server2 make
		// "server2" the first try; it is taken, so "server3" is used.
		int numbServersCreated = panel.model.servers.size();
		String name = "server"+String.valueOf(numbServersCreated);
		int numServer = numbServersCreated+1;
		//if check==false then this Server has a same name as another server
		boolean check = this.checkName(name);
		while(check==false)
		{
			name = "server"+String.valueOf(numServer);
			check = this.checkName(name);
			numServer++;
		}
		// The empty discipline and rate make the new station red until its properties are filled
		// in.
		updateParams(name, "", "");
		
		setVisible(true);
		try {
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}//end constructor

	public Server(PFQNPanel panel,int xpos,int ypos, String name, String dis, String rate)
	{
		this.panel = panel;
		panel.setForeground(Color.black);
		x = xpos;
		y = ypos;
		RegalMain.displayMessage("Location set at "+x+" "+y,1);

		updateParams(name, dis, rate);
		setVisible(true);

		try {
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}//end constructor

	public void jbInit() throws Exception
	{	
		Rectangle r = new Rectangle(x, y, width, height);
		this.setBounds(r);
				
        //create ObjectLabel
    	label = new ObjectLabel(panel,this.Name); 

        panel.add(label);

        //set location of the label
        Rectangle myBounds = this.getBounds();
        Rectangle labelBounds = label.getBounds();
        // Centres the label under the shape: a station at (100,50), width 68 and height 25, with a
        // 40-pixel label puts the label at (114,75).
        int labelX = myBounds.x + myBounds.width/2 - labelBounds.width/2;
        int labelY = myBounds.y + myBounds.height;
        label.setLocation(labelX,labelY);
        label.setVisible(true);
        
		this.addMouseMotionListener(new Server_this_mouseMotionAdapter(this));
		this.addMouseListener(new Server_this_mouseAdapter(this));
	}

	boolean checkName(String name)
	{
		int size = panel.model.servers.size();
		for(int i=0;i<size;i++)
		{
			//get the respective server
			Server s = (Server)panel.model.servers.elementAt(i);

			// Returns false at the first station that already holds the name; an empty servers
			// vector yields true.
			if(name.equals(s.Name)||name==s.Name)
			{
				return false;
			}
		}
		return true;
	}

	public void updateParams(String name, String dis, String rate)
	{
		Name = name;
		Discipline = dis;
		Rate = rate;

        // label is still null on the call from a constructor, because jbInit creates it afterwards
        // with the same Name.
        if(label!=null)
        {//change name of ObjectLabel
        	label.setLabelText(Name);
        	
        	//get position of label
            Rectangle labelBounds = label.getBounds();

            //get bounds of Server
            Rectangle myBounds = this.getBounds();

            //center label underneath Server
            int labelX = myBounds.x + myBounds.width/2 - labelBounds.width/2;
            int labelY = myBounds.y + myBounds.height;

            //move label 
            label.setLocation( labelX, labelY );
        }
        
		// Blue marks a station whose name, discipline and rate are all non-empty; any empty one
		// gives red.
		if( !Name.equals("") && !Rate.equals("") && !Discipline.equals(""))
		{
			color = Color.blue;
		}
		else
		{
			color = Color.red;
		}
	}

	/**
	 * Moves the label by the same offset as the station, using the old x and y before they are
	 * overwritten. Example: a move from (100,50) to (120,60) shifts a label at (114,75) to
	 * (134,85). Requires label to exist.
	 */
	public void setLocation(int x, int y) {
        super.setLocation(x,y);
        Rectangle labelBounds = label.getBounds();
        int labelX = labelBounds.x + (x - this.x);
        int labelY = labelBounds.y + (y - this.y);

        label.setLocation(labelX,labelY);

        this.x = x;
        this.y = y;
    }

	public void paint(Graphics g)
	{
		// Coordinates are local to the 68 by 25 component: three 10 by 18 slots span x=5 to 35, a
		// circle of radius 9 spans x=45 to 63, and connectors at y=9 reach both edges.
		g.setColor(color);
		// Server
		int width = 10;
		int height = 18; 
		g.drawRect(5,0,width,height);
		g.drawRect(15,0,width,height);
		g.drawRect(25,0,width,height);
		g.drawLine(0,0,5,0);
		g.drawLine(0,18,5,18);
		g.drawOval(45,0,2*radius,2*radius);
		g.drawLine(35,9,45,9);
		g.drawLine(63,9,68,9);
		g.drawLine(0,9,5,9);
		g.setColor(color);
	}

	void selectThis()
	{
		// The highlight is drawn straight onto the panel's graphics after update, so the next
		// panel repaint removes it.
		Graphics g = panel.getGraphics();
		panel.update(g);
		g.setColor(Color.yellow);
		g.drawRect(x,y-5,width,height+2);
		g.setColor(color);
		g.setClip(x,y,width,height);		
		g.dispose();
	}
	
	
	//if a station is deleted then all the arcs connected to it are removed
	 void this_mouseClicked(MouseEvent e) {
	  panel.currServer=this;
	  // A plain click only selects the station, or deletes it when the Delete tool is active. A
	  // right (meta) click highlights it and opens a fresh station popup at the click point,
	  // converted from component to panel coordinates.
	  if (!e.isMetaDown() ) {
	  	if (RegalMain.currentAction == "Delete") panel.model.Popups.DeleteStation1();
	    return;
	  }
	  else if ( (e.getModifiers() & InputEvent.BUTTON3_MASK) != 0 )
	  {
	    selectThis();
	    PFQNPopup popup = new PFQNPopup(panel);
	    panel.showPopup(popup.getNamePopUpStation(),x+e.getX(), y+e.getY());
	  }
	}

	void deleteServer() 
	{		
		PFQNModel tempmodel = (PFQNModel) RegalMain.currentModel.getCurrentSubModel();
		
		panel.remove(this.label);
		
		RegalMain.displayMessage("Deleting node "+Name+"...", 1);

		panel.remove(this);
		//delete arcs
		Vector temparcs = new Vector();
		// Arcs are only collected during this scan and are removed from the vector in the next
		// loop, so the indices do not shift under the scan. A self-loop is collected twice; the
		// second search then finds nothing to remove.
		for(int i=0;i<tempmodel.arcs.size();i++){
			Arc a = (Arc)tempmodel.arcs.elementAt(i);
			if(a.Source==this){
				panel.remove(a.arr);
				panel.remove(a);
				temparcs.addElement(a);
			}
			if(a.Destination==this){
				panel.remove(a.arr);
				panel.remove(a);
				temparcs.addElement(a);
			}
		}
		//remove arcs from Vector in model
		for(int i=0;i<temparcs.size();i++){
			Arc a = (Arc)temparcs.elementAt(i);
			for(int j=0;j<tempmodel.arcs.size();j++){
				Arc b = (Arc)tempmodel.arcs.elementAt(j);
				if(a==b){
					tempmodel.arcs.removeElementAt(j);
					break;
				}
			}
		}
		//remove from model
		for(int i=0;i<tempmodel.servers.size();i++){
			Server s = (Server)tempmodel.servers.elementAt(i);
			if(s==this){
				tempmodel.servers.removeElementAt(i);
				break;
			}
		}

		panel.repaint();
		panel.currServer = null;
	}
	
	void this_mouseMoved(MouseEvent e) {
	    RegalMain.displayMessage("Station "+Name+" "+Discipline+" "+Rate,1); 
	}

	void this_mouseExited(MouseEvent e) {
	      RegalMain.displayMessage("",0);
	}

	void this_mousePressed(MouseEvent e) {
	   PFQNModel tempmodel = (PFQNModel) RegalMain.currentModel.getCurrentSubModel();
		
	    panel.currServer = this;
	    selectThis();
	    if(!e.isMetaDown()) {
	      if(RegalMain.currentAction == "Move")
	    	  pressedMouse = true;
	      if(RegalMain.currentAction == "Arc")
	      {
	        if (panel.arcSrc == null)
	        {
	          panel.arcSrc = panel.currServer;
	        }
	      }
	      return;
	    }
	  }

	void this_mouseDragged(MouseEvent e) {
			
					  
		  // Drags made with only the right button pressed are ignored.
		  if (e.getModifiers() == InputEvent.BUTTON3_MASK) return;
		  
		  if(!e.isMetaDown()) {
			
		    if (pressedMouse &&
			RegalMain.currentAction == "Move")
		    {
	    	  int MovedX = e.getX();
	    	  int MovedY = e.getY();

	    	  //get original location AND ADD
	    	  int x1 = x+MovedX;
	    	  int y1 = y+MovedY;

	    	  //move ObjectLabel
	    	  this.setLocation(x1,y1);
		    }
		
		    else if (RegalMain.currentAction == "Arc")
		    {
		      draggingFlag = true; 
		      // After an arc has been made, repaintFlag makes the next rubber band start from the
		      // station's right edge at midy.
		      if (panel.repaintFlag)
		      {
		        oldx = x+width;
		        oldy = y + midy;
		        panel.repaintFlag = false;
		      }
		      //to rewrite old arc
		      new drawArc(this, panel.getGraphics(), oldx, oldy-10, panel.getBackground());
		      //draw new arc
		      new drawArc(this, panel.getGraphics(), x+e.getX(), y+e.getY()-10, Color.red);
		
		      oldx = x + e.getX();
		      oldy = y + e.getY();
		    }
		  }//end if(!e.isMetaDown())
		}//end func this_mouseDragged

		void this_mouseReleased(MouseEvent e) {
		    Component c = null; 
		    // Finds the component under the release point in panel coordinates, which decides
		    // whether an arc ends on a station.
		    c = panel.getComponentAt(x+e.getX(), y+e.getY());
		    if (!e.isMetaDown()) {
		      if(RegalMain.currentAction == "Move") {//If we are finished moving and are snapped to Grid
		    	Point p = new Point();
		    	p = panel.snapToGrid(x,y);
		    	this.setLocation(p.x,p.y);
		    	
		        panel.repaint();
		      }

		      // panel.arcDest is set before new Arc(panel) and arcSrc is cleared only after it, so
		      // both ends are set while the Arc is built. A release elsewhere is handled by the
		      // check below.
		      if (RegalMain.currentAction == "Arc" && draggingFlag) {
			    if (!(c instanceof Server) || panel.arcSrc==null) {

		        } else {
		          panel.arcDest = (Server)c;
		          Arc arc = new Arc(panel);
		          panel.model.arcs.addElement(arc);
		          panel.arcSrc = null;
		          panel.repaintFlag = true;
		          panel.repaint(); 
		          RegalMain.displayMessage("",0); 
		        }
		      }
		    }

		    // Releasing anywhere but on a station drops the pending arc source and the selection.
		    if (!(c instanceof Server)) {
		      panel.arcSrc = null;
		      panel.currServer = null;
		      panel.repaint();
		    }
		    draggingFlag = false;
		    pressedMouse = false;
		  }
}//end Server
