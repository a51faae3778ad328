/*
 * Builds and drives one "NKofN" gate: a half-ellipse symbol with a title, connectors, child events
 * and the same popup, status-line and comment-frame handling as FtGateNAnd, plus a kofn label
 * showing valK above the title. New gates lay out connectors and events through KofNDesign, create
 * the title in jbInit, and create kofn only when valK is not "0". Restored gates take every
 * position from saved values and always create kofn. setLocation keeps both labels in step with
 * the gate. ModifyKoutofN and changeKoutofN update the shown value later, creating the label if it
 * was skipped.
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

public class FtGateNKofN extends FtGate{
    /**
     * Label showing valK; it stays null when a new gate is created with valK "0".
     */
    FtObjectLabel kofn;

	
/**
 * Creates a new gate named after model.panel.nameCurrentGate with numberEvent child events.
 * newPositionKofN runs after jbInit because it places the label from the bounds that jbInit sets.
 */
public FtGateNKofN(int x, int y, int numberEvent,String valK,FtModel model){
	super();
	this.model = model;
	this.x1=x;
	this.y1=y;
	this.name= model.panel.nameCurrentGate;
	model.NumGateNKofN++;
	this.typeObject="NKofN";
	this.valK=valK;
	FtStructureGate strucGate = new FtStructureGate(name,model);
	KofNDesign(numberEvent);
	   try {
		jbInit();
	      }
		catch(Exception e) {
		   e.printStackTrace();
		}
	// With a K of "0" no label is made, so setLocation skips kofn until changeKoutofN creates it.
	if (!valK.equals("0"))
	 {
	 String valk=new String();
        valk=""+valK;
	kofn= new FtObjectLabel(model,this,valk);			
	model.panel.add(kofn);	
	kofn.setVisible(true);
	newPositionKofN();
      }	
	model.panel.addGate(this);
	
		
}	
	
/**
 * Restores a saved gate with its connector names, children and both label positions; no counter,
 * connector or event is created, and kofn exists even when valK is "0".
 */
public FtGateNKofN(String nameGate,String descriptionGate,int x,int y,String topConGate,String bottomConnGate,String typeGate,String parentGate,Vector vChildren,String valK,int xTitleGate,int yTitleGate,int wTitleGate,int hTitleGate,int textWidthTitleGate,int xTitleKofNGate,int yTitleKofNGate,int wTitleKofNGate,int hTitleKofNGate,int textWidthTitleKofNGate,FtModel model){
	super();
	this.model = model;
	this.x1=x;
	this.y1=y;
	this.name= nameGate;
	this.description=descriptionGate;
	this.typeObject="NKofN";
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
		String valk=new String();
	        valk=""+valK;
		kofn= new FtObjectLabel(model,this,valk);			
		model.panel.add(kofn);	
		kofn.setVisible(true);
		kofn.setLocation(xTitleKofNGate,yTitleKofNGate);
		model.panel.addGate(this);
			
	}	


/**
 * Creates a named gate with the given valK but no connectors or child events; kofn follows the
 * same "0" rule as the first constructor.
 */
public FtGateNKofN(String newName, int x, int y,String valK,FtModel model){
	this.model = model;
	this.x1=x;
	this.y1=y;
	this.name= newName;
	model.NumGateNKofN++;
	this.typeObject="NKofN";
	this.valK=valK;
	FtStructureGate strucGate = new FtStructureGate(name,model);
	 try {
		jbInit();
	       }
		catch(Exception e) {
		   e.printStackTrace();
		}
	if (!valK.equals("0"))
	 {
	 String valk=new String();
        valk=""+valK;
	kofn= new FtObjectLabel(model,this,valk);			
	model.panel.add(kofn);	
	kofn.setVisible(true);
	newPositionKofN();
      }	
	model.panel.addGate(this);
		
	}	
	
	/**
	 * Sets bounds and mouse handling only; the restoring constructor places both labels itself.
	 */
	public void Init() throws Exception {
		this.setBounds(x1,y1,width,height);
		this.addMouseListener(new FtGateNKofN_FtGate_mouseAdapter(this));
		}

/**
 * The title is created after setBounds so newPositionTitle centres it on the final bounds.
 */
public void jbInit() throws Exception{
	this.setBounds(x1,y1,width,height);
	this.addMouseListener(new FtGateNKofN_FtGate_mouseAdapter(this));
		title= new FtObjectLabel(model,this,name);	
	        model.panel.add(title);
		        title.setVisible(true);
		newPositionTitle();
		
        }
	
	/**
	 * Stores the new value and refreshes the label through changeKoutofN.
	 */
	void ModifyKoutofN(String valK)
		{
		   this.valK=valK;
		   changeKoutofN();
		}
	
	void ModifyHierarchy(boolean chkHierarchy)
	{}  

/**
 * Sets the label text and re-centres it 48 pixels above the bottom edge, above the title. The
 * label is created first if it does not exist yet.
 */
public void changeKoutofN()   
	{ String newVal="";
	  newVal=""+valK;
	  if (kofn == null)
	   { kofn= new FtObjectLabel(model,this,newVal);
	     model.panel.add(kofn);
	   }
          kofn.setLabelText(newVal);
	  kofn.setVisible(true);
	  Rectangle labelBounds = kofn.getBounds();
	  Rectangle myBounds = this.getBounds();
          // Uses the same 48-pixel offset as newPositionKofN but a 2-pixel nudge instead of 3.
          // Example: gate x 100, width 60, label width 20 gives 100 + 30 − 10 + 2 = 122.
          int labelX= (myBounds.x+myBounds.width/2 -labelBounds.width/2) +2;
          int labelY= myBounds.y+myBounds.height -48;
          kofn.setLocation(labelX,labelY);
	  model.panel.repaint();
	}

		
 public void draw(Graphics g){
		g.setColor(FtGateNKofN);
		g.fillArc(x1,y1,width, height,0,180);
		g.setColor(Color.black);
		g.drawArc(x1,y1,width, height,0,180);
		int y2= y1+25;
		int lg= x1+width;	
		g.drawLine(x1,y2,lg,y2);
	 
	 }		

     /**
      * Draws an 8×8 circle centred horizontally, just above the top edge.
      */
     public void draw1(Graphics g)
	{       g.setColor(FtGateNKofN);
		g.fillOval(x1-4+width/2,y1-8,8,8);
		g.setColor(Color.black);
		g.drawOval(x1-4+width/2,y1-8,8,8);
	
	}

	/**
	 * Builds a top stub heightConnector tall ending at y1 and two bottom lines at centre ± 6 from
	 * mid-height down, then passes the bottom connector to CreationEvent for the bar and events.
	 */
	void KofNDesign(int numberEvent)
	{
	 int xTop,y1Top,y2Top,xV1,y1V,y2V,xV2;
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
	}			

	/**
	 * Adds the bar and numberEvent basic events spaced spaceBetweenObj apart; each event records
	 * this gate as TopGate and its structure name joins vChildren. Example with 4 events and
	 * spacing 30: the bar is 90 long, from centre−45 to centre+45, and event left edges are half
	 * an event width left of −45, −15, +15 and +45. Integer halving shifts odd lengths: 2 events
	 * with spacing 25 give a bar from centre−12 to centre+13.
	 */
	void CreationEvent(int numberEvent,FtConnector con1)
	{ int x1H,x2H,y2V,xEvent1,yEvent,lengthHorizontalLine;
	  lengthHorizontalLine=(numberEvent-1)*spaceBetweenObj;
	x1H=x1+width/2-lengthHorizontalLine/2;
	x2H=x1H+lengthHorizontalLine;
	y2V=y1+height/2+heightConnector;
	con1.addline(x1H,y2V,x2H,y2V);
	this.BottomConnector=con1.name;
	yEvent=y1+height/2+2*heightConnector;
	for (int j=0;j<numberEvent;j++)
	{xEvent1=x1H-FtEventBasic.FtBasicWidth/2+j*spaceBetweenObj;
		FtEventBasic basic1 =new FtEventBasic(xEvent1,yEvent,model);
		basic1.TopGate=this.name;
	        FtStructureEvent struc1= new FtStructureEvent(basic1.name,model);
	        this.vChildren.addElement(struc1.name);
	}
	
	}
	
	
	
	/**
	 * The title goes 26 pixels above the bottom edge, below kofn at 48; both use a 3-pixel nudge.
	 * Example: gate x 100, width 60, label width 30 gives 118.
	 */
	void newPositionTitle()
	    { int x,y;
              Rectangle labelBounds = title.getBounds();
 
	      Rectangle myBounds = this.getBounds();
	     x= (myBounds.x+myBounds.width/2 -labelBounds.width/2)+3;
	     y= myBounds.y+myBounds.height -26;
	     title.setLocation(x,y);
	    }
	
	/**
	 * Requires kofn to be non-null; setLocation checks this before calling.
	 */
	void newPositionKofN()
	    { int x,y;
	      Rectangle labelBounds = kofn.getBounds();
	      Rectangle myBounds = this.getBounds();
	     x= (myBounds.x+myBounds.width/2 -labelBounds.width/2)+3;
	     y= myBounds.y+myBounds.height -48;
	     kofn.setLocation(x,y);
	    }
	
	
	/**
	 * Moves by a relative offset: setLocation updates x1, y1 and both labels, then both named
	 * connectors and every structure in vChildren get the same offset.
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
	 * Keeps x1, y1 and the title with the component, and kofn only when it exists.
	 */
	public void setLocation(int x,int y)
	{ super.setLocation(x,y); x1=x;y1=y; newPositionTitle(); if (kofn != null) newPositionKofN();}



	/**
	 * Makes this the current gate and shows the popup on a meta-down click, with change and
	 * transfer disabled under "Top". Otherwise only the modify action is handled.
	 */
	void FtGateNKofN_mouseClicked(MouseEvent e)

{  model.CurrentGate=this;
   if(e.isMetaDown())
		{int X,Y;
		X=width/2+x1;
		Y=height/4+y1;
		PopupMenu pop= model.FtPOP.getFtNamePopUpGate();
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
        
	else if(RegalMain.currentAction=="Modif. Gate")
			model.FtPOP.ModifGate();
       }    
/**
 * Draws the green double outline on the panel, shows the name and child count in the status line,
 * and with identify checked loads this gate's description into the shared comment frame.
 */
void FtGateNKofN_mouseEntered(MouseEvent e)
		{  
			Graphics g = model.panel.getGraphics();
			Color greenDef=new Color(57,194,46);
			g.setColor(greenDef);
			g.drawRect(x1-1,y1-9,width+4,height/2+10);
			g.drawRect(x1-2,y1-10,width+6,height/2+12);
			g.dispose();
			String s=""+"Name: "+name+"    number of events: "+vChildren.size();
			RegalMain.displayMessage("  "+s,0);
						if (model.FtPOP.popGateIdentify.getState())
	{if (!model.identifyWindows)
             { 
		FtIdentifyCommentFrame frame= new FtIdentifyCommentFrame(this,model);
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
                // Screen position is frame origin plus gate x plus list width minus horizontal
                // scroll, plus 20; Y adds half the height and 34 after subtracting vertical
                // scroll.
                int X=p.x+x1+listWidth-x+20;
	        int Y=p.y+y1+height/2-y+34;
		frame.setLocation(X,Y);
	       frame.setVisible(true);
	       model.identifyFrame=frame;
	       model.identifyWindows=true;
             }
	    else //a window was already open
             { FtIdentifyCommentFrame frame =model.identifyFrame;
                // Saves the frame's edited text into the previous gate before switching to this
                // one.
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

		 
void FtGateNKofN_mouseExited(MouseEvent e)
{
	RegalMain.displayMessage("",0);
	// Repaints 10 pixels past the bounds on each side, enough to cover the outline drawn on entry.
	model.panel.repaint(x1-10,y1-10,width+20,height+20);
}   
	
}
