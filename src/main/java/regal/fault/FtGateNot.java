/*
 * Puts a gate of type "Not" on the model panel as a mouse-aware component drawn as an upper
 * half-ellipse crossed by a horizontal line, with one basic event below it. The first constructor
 * creates the top connector, a single vertical bottom connector and the event, then sets bounds
 * and the title; the loading constructor takes connector names and children as given. x1 and y1
 * mirror the component location, and moveFunc carries the connectors and each child in vChildren
 * along with the gate. Hover and click handling use the model's shared popup menu and its single
 * identify window.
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

public class FtGateNot extends FtGate{

	/**
	 * Builds a fresh gate named after the panel's current gate name; connectors and the event are
	 * created before the bounds and title, and the gate joins the panel last.
	 */
	public FtGateNot(int x, int y, int numberEvent, FtModel model){
		this.model = model;
		x1 = x;
		y1 = y;
		name = model.panel.nameCurrentGate;
		model.NumGateNot++;
		typeObject = "Not";
		new FtStructureGate(name, model);
		// connector
		// 1
		int xTop = x1+width/2;
		int y1Top = y1-heightConnector;
		int y2Top = y1;
		FtConnector con0 = new FtConnector(model, xTop, y1Top, xTop, y2Top);
		TopConnector = con0.name;
		//2
		int xV1 = x1 + width/2;
		// The bottom connector is one vertical line from the gate's vertical middle down
		// heightConnector; CreationEvent places the event one more heightConnector below its end.
		int y1V = y1 + height/2;
		int y2V = y1V+heightConnector;
		FtConnector con1 = new FtConnector(model, xV1, y1V, xV1, y2V);

		// create events
		CreationEvent(numberEvent, con1);
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		model.panel.addGate(this); 

	}
	/**
	 * Rebuilds a saved gate from stored names, parent, children and valK, creating no connectors
	 * or events and placing the title at its saved coordinates.
	 */
	public FtGateNot(String nameGate, String descriptionGate,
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
		typeObject = "Not";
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
	 * Creates a bare named gate with K value "0" and no connectors or events, and paints it at
	 * once through the panel's graphics.
	 */
	public FtGateNot(String newName, int x, int y, FtModel model) {
		this.model = model;
		x1 = x;
		y1 = y;
		name = newName;
		model.NumGateNot++;
		typeObject = "Not";
		valK="0";
		new FtStructureGate(name, model);
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		model.panel.addGate(this); 
		// draw the new gate immediately
		Graphics g2 = model.panel.getGraphics();
		draw(g2);
		g2.dispose(); 
	}
	public void Init() throws Exception {
		this.setBounds(x1, y1, width, height);
		this.addMouseListener(new FtGateNot_FtGate_mouseAdapter(this));
	}
	public void jbInit() throws Exception {
		this.setBounds(x1, y1, width, height);
		this.addMouseListener(new FtGateNot_FtGate_mouseAdapter(this));
		title = new FtObjectLabel(model, this, name);
		model.panel.add(title);
		title.setVisible(true);
		newPositionTitle();
	}
	
	void CreationEvent(int numberEvent, FtConnector con1) {
		BottomConnector = con1.name;
		int yEvent = y1 + height/2 + 2*heightConnector;
		
		// Centres the single event under the gate by moving its left edge half a basic event width
		// left of the centre line.
		int xEvent1 = x1 + width/2 - FtEventBasic.FtBasicWidth/2;
		FtEventBasic basic1 = new FtEventBasic(xEvent1, yEvent, model);
		basic1.TopGate = name;
		FtStructureEvent struc1 = new FtStructureEvent(basic1.name, model);
		// update vector of children for the current structure gate
		vChildren.addElement(struc1.name);
	}
	public void draw(Graphics g) {
		g.setColor(FtGateNot);
		g.fillArc(x1, y1, width, height, 0, 180);   
		g.setColor(Color.black);
		g.drawArc(x1, y1, width, height, 0, 180);
		int y2 = y1 + 25;
		int lg = x1+width;
		g.drawLine(x1,y2,lg,y2);    
	}

	/**
	 * Draws an 8x8 circle centred horizontally just above the top edge.
	 */
	public void draw1(Graphics g) {
		g.setColor(FtGateNot);
		g.fillOval(x1-4+width/2,y1-8,8,8);   
		g.setColor(Color.black);
		g.drawOval(x1-4+width/2,y1-8,8,8);
	}

	void ModifyHierarchy(boolean chkHierarchy) {
	}

	public void moveFunc(int x, int y) {
		x1 = x1 + x;
		y1 = y1 + y;
		setLocation(x1,y1);
		//connectors
		FtConnector con = model.panel.ConnectorFromName(TopConnector);
		con.moveFunc(x,y);
		con = model.panel.ConnectorFromName(BottomConnector);
		con.moveFunc(x,y);
		// children
		int length = vChildren.size();
		for(int j=0; j<length; j++ ) {
			String nameStr = (String)vChildren.elementAt(j);
			FtStructure eventStr = model.StructureFromName(nameStr);
			eventStr.moveFunc(x,y);
		}
	}

	/**
	 * Takes an absolute position and moves only the gate and its title, leaving connectors and
	 * children in place, unlike moveFunc.
	 */
	public void moveLocation(int x, int y) {
		setLocation(x,y);
	}
	public void setLocation(int x,int y) {
		super.setLocation(x,y);
		x1 = x;
		y1 = y;
		newPositionTitle();
	}
	void newPositionTitle() {
		Rectangle labelBounds = title.getBounds();
		Rectangle myBounds = this.getBounds();
		// Same centring as the other gate with a 2 pixel nudge: bounds x=100, width=60 and a
		// 40-wide label give 100+30-20+2 = 112; labelY sits 41 above the bottom edge.
		int labelX = myBounds.x + myBounds.width/2 - labelBounds.width/2+2;
		int labelY = myBounds.y + myBounds.height - 41;
		title.setLocation(labelX,labelY);
	}

	void changeWidth(int x) {
		// width is reached as the static FtGate.width, so the change applies to every gate that
		// reads it, not only this one.
		FtGate.width = FtGate.width + x;
	}

	void ModifyKoutofN(String val) {
	}

	/**
	 * Besides "Modif. Gate", a plain click in "Delete" mode cuts this gate through the model's
	 * popup handler; a meta click shows the gate popup.
	 */
	void FtGateNot_mouseClicked(MouseEvent e)  {
		model.CurrentGate = this;            
		if (!e.isMetaDown()) {
			if (RegalMain.currentAction == "Modif. Gate")
				model.FtPOP.ModifGate();
			if (RegalMain.currentAction == "Delete")
				model.FtPOP.CutGate();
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
				// The popup items are reused between gates, so items disabled for a top-level gate
				// must be re-enabled here.
				model.FtPOP.popGateChange.setEnabled(true);
				model.FtPOP.popGateTransfer.setEnabled(true);
			}												                                                                                                                                                         
			model.panel.add(pop);
			pop.show(model.panel,X,Y);
		}			
	}
	void FtGateNot_mouseEntered(MouseEvent e) {
		// Draw a rectangle around the object
		Graphics g = model.panel.getGraphics();
		Color greenDef = new Color(57,194,46);
		g.setColor(greenDef);
		// Outlines the upper half plus the draw1 circle directly on the panel; they remain until
		// mouseExited repaints.
		g.drawRect(x1-1,y1-9,width+4,height/2+10);
		g.drawRect(x1-2,y1-10,width+6,height/2+12);
		g.dispose();
		// Display properties in message
		String s = "Gate: " + name;
		s += "    X: " + x1;
		s += "    Y: " + y1;
		RegalMain.displayMessage("  " + s, 0);
		
		// Identify the gate
		if (model.FtPOP.popGateIdentify.getState()){ 
			// The first hover creates and records the model's identify window; later hovers reuse
			// it.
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
				
				// Screen position is frame location plus list width, minus scroll offset, plus
				// fixed margins.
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

	void FtGateNot_mouseExited(MouseEvent e) {
		RegalMain.displayMessage("",0);
		// Repaints 10 pixels beyond each side, covering the outlines drawn in mouseEntered.
		model.panel.repaint(x1-10,y1-10,width+20,height+20);
	}

}
