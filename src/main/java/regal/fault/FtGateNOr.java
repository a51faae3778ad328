/*
 * Puts a gate of type "NOr" on the model panel as a mouse-aware component drawn as two stacked
 * upper half-ellipses, and keeps its connectors, basic events and title label in step with it. The
 * first constructor lays out a top connector, a forked bottom connector with a horizontal bar and
 * one basic event per requested child, then sets bounds and the title; the loading constructor
 * takes connector names and children as given. Fields x1 and y1 mirror the component location and
 * drive most drawing and layout, while vChildren holds structure names that moveFunc resolves
 * through the model.
 */
package regal.fault;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.TextComponent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import regal.RegalMain;

public class FtGateNOr extends FtGate
{

	/**
	 * Builds a fresh gate named after the panel's current gate name: it registers a gate structure
	 * and creates connectors and numberEvent basic events before the bounds and title exist, then
	 * adds itself to the panel.
	 */
	public FtGateNOr(int x, int y, int numberEvent, FtModel model) 
	{
		this.model = model;
		x1 = x;
		y1 = y;
		name = model.panel.nameCurrentGate;
		model.panel.model.NumGateNOr++;
		typeObject = "NOr";
		new FtStructureGate(name, model);
		OrDesign(numberEvent);
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		model.panel.addGate(this); 
	}
	
	/**
	 * Rebuilds a saved gate: connector names, parent, children and valK come from the caller, no
	 * connectors or events are created, and the title goes to its stored coordinates instead of
	 * being centred.
	 */
	public FtGateNOr(String nameGate, String descriptionGate,
			int x, int y,
			String topConGate, String bottomConnGate,
			String typeGate, String parentGate,
			Vector vChildren, String valK,
			int xTitleGate, int yTitleGate,
			int wTitleGate, int hTitleGate,
			int textWidthTitleGate, FtModel model) {
		
		this.model = model;
		x1 = x;
		y1 = y;
		name = nameGate;
		description=descriptionGate;
		typeObject = "NOr";
		TopConnector = topConGate; 
		BottomConnector = bottomConnGate;  
		Parent = parentGate;
		this.vChildren = vChildren;
		this.valK = valK;
		try {
			Init();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		title = new FtObjectLabel(model, this, name);
		model.panel.add(title);
		title.setVisible(true);
		title.setLocation(xTitleGate,yTitleGate);
		model.panel.addGate(this);
	}

	/**
	 * Creates a bare gate with a given name and K value "0"; unlike the first constructor it
	 * creates no connectors or child events and does not set TopConnector or BottomConnector.
	 */
	public FtGateNOr(String newName, int x, int y, FtModel model) {
		this.model = model;
		x1 = x;
		y1 = y;
		name = newName;
		model.NumGateNOr++;
		typeObject = "NOr";
		valK="0";
		new FtStructureGate(name, model);
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		model.panel.addGate(this); 
	}

	public void Init() throws Exception {
		this.setBounds(x1, y1, width, height);
		this.addMouseListener(new FtGateNOr_FtGate_mouseAdapter(this));
	}

	/**
	 * Bounds must be set before newPositionTitle, which places the label from this component's
	 * bounds.
	 */
	public void jbInit() throws Exception {
		this.setBounds(x1, y1, width, height);
		this.addMouseListener(new FtGateNOr_FtGate_mouseAdapter(this));
		title = new FtObjectLabel(model, this, name);
		model.panel.add(title);
		title.setVisible(true);
		newPositionTitle();
	}

	/**
	 * The outer arc is the top half of an ellipse whose flat side lies at y1+height/2; the inner
	 * arc starts 18 pixels lower with height (height/2-18)*2, so its centre is y1+18+height/2-18 =
	 * y1+height/2 and both arcs share that base line.
	 */
	public void draw(Graphics g) {
		g.setColor(FtGateNOr);
		g.fillArc(x1, y1, width, height, 0, 180);  
		g.setColor(Color.black);
		g.drawArc(x1, y1, width, height, 0, 180);
		int y2 = y1 + 18;
		int h1 = (height/2 - 18)*2;
		Color C1 = new Color(255,236,204);
		g.setColor(C1);
		g.fillArc(x1, y2, width, h1, 0, 180);  
		g.setColor(Color.black);
		g.drawArc(x1, y2, width, h1, 0, 180);
	}

	/**
	 * Draws an 8x8 circle centred horizontally, sitting just above the top edge from y1-8 to y1.
	 */
	public void draw1(Graphics g) {
		g.setColor(FtGateNOr);
		g.fillOval(x1-4+width/2,y1-8,8,8);   
		g.setColor(Color.black);
		g.drawOval(x1-4+width/2,y1-8,8,8);

	}

	void OrDesign(int numberEvent) {
		// connector
		// con0
		int xTop = x1+width/2;
		int y1Top = y1-heightConnector;
		int y2Top = y1;
		FtConnector con0 = new FtConnector(model, xTop, y1Top, xTop, y2Top);
		TopConnector = con0.name;
		// con1
		int xV1 = x1+width/2-6;
		int y1V = y1+height/2-5;
		int y2V = y1V+heightConnector+5;
		FtConnector con1 = new FtConnector(model, xV1, y1V, xV1, y2V);
		int xV2 = x1+width/2+6;
		con1.addline(xV2,y1V,xV2,y2V);
		// create events
		CreationEvent(numberEvent, con1);
	}

	void CreationEvent(int numberEvent, FtConnector con1) {
		// The bar spans one spaceBetweenObj per gap between events and is centred on the gate:
		// with 3 events it runs from centre-space to centre+space, and with 1 event it shrinks to
		// a single point under the centre.
		int lengthHorizontalLine = (numberEvent-1)*FtGate.spaceBetweenObj;
		int x1H = x1 + width/2 - lengthHorizontalLine/2;
		int x2H = x1H + lengthHorizontalLine;
		int y2V = y1 + height/2 + heightConnector;
		con1.addline(x1H,y2V,x2H,y2V); 
		BottomConnector = con1.name;
		int yEvent = y1 + height/2 + 2*heightConnector;
		for (int j=0; j< numberEvent; j++) {
			// Shifting left by half the basic event width centres event j on bar point
			// x1H+j*spaceBetweenObj, one heightConnector below the bar.
			int xEvent1 = x1H - FtEventBasic.FtBasicWidth/2 + j*FtGate.spaceBetweenObj;
			FtEventBasic basic1 = new FtEventBasic(xEvent1, yEvent, model);
			basic1.TopGate = name;
			FtStructureEvent struc1 = new FtStructureEvent(basic1.name, model);
			// update vector of children for the current structure gate
			vChildren.addElement(struc1.name);
		}
	}
	void newPositionTitle() {
		Rectangle labelBounds = title.getBounds();
		Rectangle myBounds = this.getBounds();
		// Centres the label under the gate with a 3 pixel nudge: for bounds x=100, width=60 and a
		// 40-wide label, labelX = 100+30-20+3 = 113; labelY sits 30 pixels above the bottom edge.
		int labelX = myBounds.x + myBounds.width/2 - labelBounds.width/2+3;
		int labelY = myBounds.y + myBounds.height - 30;
		title.setLocation(labelX,labelY);
	}

	/**
	 * Moves by a delta, not to a position; both connectors and each child structure named in
	 * vChildren shift by the same delta, so both connector names must resolve on the panel.
	 */
	public void moveFunc(int x, int y) {
		x1 = x1 + x;
		y1 = y1 + y;
		setLocation(x1,y1);
		FtConnector con = model.panel.ConnectorFromName(TopConnector);
		con.moveFunc(x,y);
		con = model.panel.ConnectorFromName(BottomConnector);
		con.moveFunc(x,y);
		// events and gates (structures) :
		int length = vChildren.size();
		for(int j=0; j<length; j++ ) {
			String nameStr = (String)vChildren.elementAt(j);
			FtStructure eventStr = model.StructureFromName(nameStr);
			eventStr.moveFunc(x,y);
		}
	}

	/**
	 * Overrides the component move so x1, y1 and the title follow every call to it, including the
	 * one from moveFunc.
	 */
	public void setLocation(int x,int y) {
		super.setLocation(x,y);
		x1 = x;
		y1 = y;
		newPositionTitle();
	}

	void ModifyKoutofN(String val) {
	}


	/**
	 * A click without the meta modifier acts on the current tool; a meta click shows the model's
	 * gate popup at the gate's horizontal centre, a quarter of the way down.
	 */
	void FtGateNOr_mouseClicked(MouseEvent e) {
		model.CurrentGate = this;             
		if (!e.isMetaDown()) {
			if (RegalMain.currentAction == "Modif. Gate")
				model.FtPOP.ModifGate();
			return;
		}
		else { 		// Display pop up menu
			int X = width/2 + x1;		
			int Y = height/4 + y1;
			PopupMenu pop = model.FtPOP.getFtNamePopUpGate();		
			// Disable change type and transfer if Parent is top gate 														 
			if(Parent.equals("Top")){
				model.FtPOP.popGateChange.setEnabled(false);
				model.FtPOP.popGateTransfer.setEnabled(false);
			}
			else{
				// The popup items come from the model and are reused between gates, so items
				// disabled for a top-level gate must be re-enabled here.
				model.FtPOP.popGateChange.setEnabled(true);
				model.FtPOP.popGateTransfer.setEnabled(true);
			}													                                                                                                                                                        
			model.panel.add(pop);
			pop.show(model.panel,X,Y);
		}
	}

	void FtGateNOr_mouseEntered(MouseEvent e) {
		// Draw a rectangle around the object
		Graphics g = model.panel.getGraphics();
		Color greenDef = new Color(57,194,46);
		g.setColor(greenDef);
		// The outlines cover the upper half of the gate plus the circle draw1 puts above it, and
		// are painted straight on the panel, so they stay until mouseExited repaints the area.
		g.drawRect(x1-1,y1-9,width+4,height/2+10);
		g.drawRect(x1-2,y1-10,width+6,height/2+12);
		g.dispose();
		// Display properties in message
		String s = "Name: " + name ;
		s += "    number of events: " + vChildren.size();
		RegalMain.displayMessage("  " + s, 0);
		// Identify the gate
		if (model.FtPOP.popGateIdentify.getState()){ 
			// One identify window exists per model: the first hover creates and records it, later
			// hovers reuse it.
			if (!model.identifyWindows) {
				FtIdentifyCommentFrame frame = new FtIdentifyCommentFrame(this, model);
				frame.txtDescription.setText(description);
				frame.setTitle(name);
				frame.validate();
				
				Point p = ((Component) RegalMain.currentModelFrame).getLocation();
				ScrollPane sp = RegalMain.currentModelFrame.getSubmodelScrollBar(model.name);
				int x = sp.getScrollPosition().x;
				int y = sp.getScrollPosition().y;
				int listWidth = ((Component) RegalMain.currentModelFrame.smListPanel).getSize().width;
				
				// Turns gate coordinates into a screen position: frame location plus the submodel
				// list width, minus the scroll offset, plus fixed margins, placing the window
				// beside the gate's middle.
				int X = p.x + x1 + listWidth - x +20;
				int Y = p.y + y1 + height/2 - y + 34;

				frame.setLocation(X, Y);
				frame.setVisible(true);
			
				model.identifyFrame = frame;
				model.identifyWindows = true;
			}
			else {
				FtIdentifyCommentFrame frame = model.identifyFrame;

				// Save text typed for previous selected object
				frame.gate.description = ((TextComponent) frame.txtDescription).getText();

				// set currentGate
				frame.gate = this;
				frame.txtDescription.setText(description);
				frame.setTitle(name);
				frame.validate();
				
				Point p = ((Component) RegalMain.currentModelFrame).getLocation();
				ScrollPane sp = RegalMain.currentModelFrame.getSubmodelScrollBar(model.name);
				int x = sp.getScrollPosition().x;
				int y = sp.getScrollPosition().y;
				int listWidth = ((Component) RegalMain.currentModelFrame.smListPanel).getSize().width;
				
				int X = p.x + x1 + listWidth - x +20;
				int Y = p.y + y1 + height/2 - y + 34;
				frame.setLocation(X, Y);
			}		
		}				
	}

	void FtGateNOr_mouseExited(MouseEvent e) {
		RegalMain.displayMessage("",0);
		// The repaint area reaches 10 pixels past each side, enough to clear the outlines, which
		// extend at most 10 pixels above and 4 to the right of the gate.
		model.panel.repaint(x1-10,y1-10,width+20,height+20);
	}



}
