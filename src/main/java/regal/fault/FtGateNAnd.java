/*
 * Builds and drives one "NAnd" gate on the model's drawing panel: a component sized to a
 * half-ellipse symbol, with a title label, a top connector, a forked bottom connector and, for new
 * gates, a row of basic events. Each constructor sets x1, y1 and the name, and calls
 * model.panel.addGate as its final registration step. New gates lay out their geometry; restored
 * gates take saved connector names, children and title position. The mouse adapter sends clicks,
 * entries and exits to the three handler methods, which share the model's popup, status line and
 * single comment frame. moveFunc shifts the gate, its connectors and every child by one offset.
 */
package regal.fault;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.event.MouseEvent;
import java.util.Vector;

import regal.RegalMain;

public class FtGateNAnd extends FtGate{
	
/**
 * Creates a new gate named after model.panel.nameCurrentGate, increments the model's NAnd counter,
 * draws the connectors and numberEvent child events, then builds the title through jbInit.
 */
public FtGateNAnd(int x, int y, int numberEvent,FtModel model){
	super();
	this.model = model;
	this.x1=x;
	this.y1=y;
	this.name= model.panel.nameCurrentGate;
	model.NumGateNAnd++;
	this.typeObject="NAnd";
	FtStructureGate strucGate = new FtStructureGate(name,model);
	int xTop,xV1,xV2,y1Top,y2Top,y1V,y2V;
	// The top connector is a vertical stub heightConnector pixels tall, centred horizontally and
	// ending at the gate's top edge.
	xTop=x1+width/2;
	y1Top=y1-heightConnector;
	y2Top=y1;
	FtConnector con0 =new FtConnector(model,xTop,y1Top,xTop,y2Top);
	this.TopConnector=con0.name;
	xV1=x1+width/2-6;
	y1V=y1+height/2;
	y2V=y1V+heightConnector;
	FtConnector con1 =new FtConnector(model,xV1,y1V,xV1,y2V);
	xV2=x1+width/2+6;
	con1.addline(xV2,y1V,xV2,y2V);
	CreationEvent(numberEvent,con1);
			
	

		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		model.panel.addGate(this);
			
	}	
	
/**
 * Restores a saved gate from caller-supplied names, children and valK, so no counter is
 * incremented and no connector or event is created. Init replaces jbInit, so the title is made
 * once and placed at the saved xTitleGate, yTitleGate instead of being re-centred.
 */
public FtGateNAnd(String nameGate,String descriptionGate,int x,int y,String topConGate,String bottomConnGate,String typeGate,String parentGate,Vector vChildren,String valK,int xTitleGate,int yTitleGate,int wTitleGate,int hTitleGate,int textWidthTitleGate,FtModel model){
	super();
	this.model = model;
	this.x1=x;
	this.y1=y;
	this.name= nameGate;
	this.description=descriptionGate;
	this.typeObject="NAnd";
	this.TopConnector=topConGate;
	this.BottomConnector=bottomConnGate;
	this.Parent=parentGate;
	this.vChildren=vChildren;
	this.valK=valK;
	
		try {
			Init();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
			title= new FtObjectLabel(model,this,name);	
		        model.panel.add(title);
		        title.setVisible(true);
			title.setLocation(xTitleGate,yTitleGate);
		model.panel.addGate(this);
			
	}	

/**
 * Creates a named gate with valK "0" and no connectors or child events, then paints it at once
 * with a panel Graphics that is disposed right after.
 */
public FtGateNAnd(String newName, int x, int y,FtModel model){
	this.model = model;
	this.x1=x;
	this.y1=y;
	this.name= newName;
	model.NumGateNAnd++;
	this.typeObject="NAnd";
	this.valK="0";
	FtStructureGate strucGate = new FtStructureGate(name,model);
	try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		model.panel.addGate(this);
		Graphics g2 = model.panel.getGraphics();
		this.draw(g2);
		g2.dispose();	
	}

/**
 * Sets bounds and mouse handling only; the caller creates and places the title.
 */
public void Init() throws Exception {
	this.setBounds(x1,y1,width,height);
	this.addMouseListener(new FtGateNAnd_FtGate_mouseAdapter(this));
	}	
	
/**
 * The title is created after setBounds because newPositionTitle centres it from the gate's current
 * bounds.
 */
public void jbInit() throws Exception{
	this.setBounds(x1,y1,width,height);
	
	this.addMouseListener(new FtGateNAnd_FtGate_mouseAdapter(this));
		title= new FtObjectLabel(model,this,name);	
	        model.panel.add(title);
		        title.setVisible(true);
		newPositionTitle();
		

   
	}
	
	/**
	 * Adds the horizontal bar to con1 and creates numberEvent basic events spaced spaceBetweenObj
	 * apart, centred under the gate. Each event records this gate as TopGate, and its structure
	 * name is appended to vChildren. Example with 3 events and spacing 40: the bar is 80 long,
	 * from centre−40 to centre+40, and each event's left edge is half an event width left of −40,
	 * 0 and +40. With 1 event the bar has zero length; with 0 the loop makes no events.
	 */
	void CreationEvent(int numberEvent,FtConnector con1)
	{ int x1H,x2H,y2V,xEvent1,yEvent,lengthHorizontalLine;
	  lengthHorizontalLine=(numberEvent-1)*spaceBetweenObj;
	x1H=x1+width/2-lengthHorizontalLine/2;
	x2H=x1H+lengthHorizontalLine;
	y2V=y1+height/2+heightConnector;
	con1.addline(x1H,y2V,x2H,y2V);
	this.BottomConnector=con1.name;
	// Events sit heightConnector below the bar.
	yEvent=y1+height/2+2*heightConnector;
	for (int j=0;j<numberEvent;j++)
	{xEvent1=x1H-FtEventBasic.FtBasicWidth/2+j*spaceBetweenObj;
		FtEventBasic basic1 =new FtEventBasic(xEvent1,yEvent,model);
		basic1.TopGate=this.name;
	        FtStructureEvent struc1= new FtStructureEvent(basic1.name,model);
	        this.vChildren.addElement(struc1.name);
	}
	
	}

	public void draw(Graphics g){
		g.setColor(FtGateNAnd);
		g.fillArc(x1,y1,width, height,0,180);
		g.setColor(Color.black);
		g.drawArc(x1,y1,width, height,0,180);
		int y2= y1+25;
		int lg= x1+width;
		g.drawLine(x1,y2,lg,y2);
	
	}

	/**
	 * Draws an 8×8 circle centred on the gate's middle, sitting just above the top edge, from y1−8
	 * to y1.
	 */
	public void draw1(Graphics g)
	
	{g.setColor(FtGateNAnd);
		g.fillOval(x1-4+width/2,y1-8,8,8);
		g.setColor(Color.black);
		g.drawOval(x1-4+width/2,y1-8,8,8);
	
	}

	void ModifyHierarchy(boolean chkHierarchy)
	{
	}

	/**
	 * Moves by a relative offset: setLocation updates x1, y1 and the title, then the same offset
	 * goes to both named connectors and to every structure in vChildren, so the subtree keeps its
	 * shape.
	 */
	public void moveFunc(int x,int y)
	{   
		x1+=x; y1+=y;
		setLocation(x1,y1);
		FtConnector con = model.panel.ConnectorFromName(TopConnector);
		con.moveFunc(x,y);
		con = model.panel.ConnectorFromName(BottomConnector);
		con.moveFunc(x,y);
	        String nameStr;
                FtStructure eventStr;
		int length=vChildren.size();
		for(int j=0;j<length;j++)
		{nameStr=(String)vChildren.elementAt(j);
		 eventStr=model.StructureFromName(nameStr);
		 eventStr.moveFunc(x,y);
		} 
		
	}

/**
 * Absolute placement; unlike moveFunc it leaves connectors and children in place.
 */
public void moveLocation(int x,int y)
	{
            setLocation(x,y);}

	
/**
 * Every setLocation call keeps x1, y1 and the title in step with the component; the title must
 * already exist.
 */
public void setLocation(int x,int y)
	{ super.setLocation(x,y); x1=x;y1=y; newPositionTitle();}

   
	/**
	 * Centres the title with a 2-pixel nudge, 41 pixels above the bottom edge. Example: gate x
	 * 100, width 60, label width 30 gives 100 + 30 − 15 + 2 = 117.
	 */
	void newPositionTitle()
	    { int x,y;
              Rectangle labelBounds = title.getBounds();
	      Rectangle myBounds = this.getBounds();
	     x= (myBounds.x+myBounds.width/2 -labelBounds.width/2)+2;
	     y= myBounds.y+myBounds.height -41;
	     title.setLocation(x,y);
	    }
	
	  /**
	   * Changes only the stored width; the component bounds are not updated here.
	   */
	  void changeWidth(int x)
	  {width+=x;}
	

void ModifyKoutofN(String val)
{}

/**
 * Makes this the model's current gate. A meta-down click (the right button on a multi-button
 * mouse) shows the gate popup; other clicks go by RegalMain.currentAction to the popup's modify or
 * cut action.
 */
void FtGateNAnd_mouseClicked(MouseEvent e)
{  model.CurrentGate=this;
   if(e.isMetaDown())
		{int X,Y;
		// The popup opens at the gate's horizontal centre, a quarter of its height down.
		X=width/2+x1;
		Y=height/4+y1;
		PopupMenu pop= model.FtPOP.getFtNamePopUpGate();
		// Change and transfer entries are disabled when Parent is "Top".
		if(Parent.equals("Top"))
		  {model.FtPOP.popGateChange.setEnabled(false);
		   model.FtPOP.popGateTransfer.setEnabled(false);
		  }
		else
		  {model.FtPOP.popGateChange.setEnabled(true);
		  model.FtPOP.popGateTransfer.setEnabled(true);
		  }
		  model.panel.add(pop);
		 pop.show(model.panel,X,Y);
	       }
        
	else
	{
		if (RegalMain.currentAction=="Modif. Gate")
		{model.FtPOP.ModifGate();
		}
		if(RegalMain.currentAction=="Delete")
	        {model.FtPOP.CutGate();
		}
	}
       }    
/**
 * Draws a green double outline straight onto the panel around the upper half, shows name and
 * coordinates in the status line, and with identify checked loads this gate's description into the
 * comment frame.
 */
void FtGateNAnd_mouseEntered(MouseEvent e)
{  
	Graphics g = model.panel.getGraphics();
	Color greenDef=new Color(57,194,46);
        g.setColor(greenDef);
	g.drawRect(x1-1,y1-9,width+4,height/2+10);
	g.drawRect(x1-2,y1-10,width+6,height/2+12);
	g.dispose();
	String s=""+"Gate: "+name+"    X: "+x1+"    Y: "+y1;
	RegalMain.displayMessage("  "+s,0);
        
	if (model.FtPOP.popGateIdentify.getState())
	  {
	    // model.identifyWindows marks whether the shared comment frame exists; the first entry
	    // creates and stores it.
	    if (!model.identifyWindows)
               { FtIdentifyCommentFrame frame= new FtIdentifyCommentFrame(this,model);
		 frame.txtDescription.setText(description);
		 frame.setTitle(name);
                 frame.validate();
             	 Point p= ((Component)RegalMain.currentModelFrame).getLocation();
               //the location of the scrollpane must be taken
                //into account since the rectangle is relative to the panel 
               ScrollPane sp =RegalMain.currentModelFrame.getSubmodelScrollBar(model.name);
        	int x=sp.getScrollPosition().x;
        	int y=sp.getScrollPosition().y;
	    	int listWidth=((Component)RegalMain.currentModelFrame.smListPanel).getSize().width;
                // Screen position is frame origin plus gate position plus list width minus scroll
                // offset, plus a margin. Example: frame x 50, x1 200, list width 150, scroll x 30
                // gives 50 + 200 + 150 − 30 + 20 = 390.
                int X=p.x+x1+listWidth-x+20;
	        int Y=p.y+y1+height/2-y+34;
		frame.setLocation(X,Y);
	       frame.setVisible(true);
	       model.identifyFrame=frame;
	       model.identifyWindows=true;
             }
	    else //a window was already open
             { FtIdentifyCommentFrame frame =model.identifyFrame;
               // Writes the frame's edited text back to the previously shown gate before switching
               // the frame to this one, so those edits are kept.
               frame.gate.description=frame.txtDescription.getText();
	       frame.gate=this;
	       frame.txtDescription.setText(description);
	       frame.setTitle(name);
               frame.validate();
	       Point p= ((Component)RegalMain.currentModelFrame).getLocation();
               //the location of the scrollpane must be taken
               //into account since the rectangle is relative to the panel
 	       ScrollPane sp =RegalMain.currentModelFrame.getSubmodelScrollBar(model.name);
        	int x=sp.getScrollPosition().x;
        	int y=sp.getScrollPosition().y;
	    	int listWidth=((Component)RegalMain.currentModelFrame.smListPanel).getSize().width;
                int X=p.x+x1+listWidth-x+20;
	        int Y=p.y+y1+height/2-y+34;
		frame.setLocation(X,Y);
             }
           }
}

		 
void FtGateNAnd_mouseExited(MouseEvent e)
{
	RegalMain.displayMessage("",0);
	// The area extends 10 pixels past the bounds, covering the entry outline, which reaches 10
	// pixels above and 4 past the right edge.
	model.panel.repaint(x1-10,y1-10,width+20,height+20);
      }   
	
}//end of class
