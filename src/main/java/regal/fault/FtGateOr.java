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

/**
 * Class FT gate "OR"
 */
public class FtGateOr extends FtGate {

	/**
	 * Method Create object of class 'FTGateOr'
	 * 
	 * @param x , y, numberEvent, model
	 */
	public FtGateOr(int x, int y, int numberEvent, FtModel model) {
		// Builds a new OR gate with numberEvent basic events beneath it. x1 and y1 must be set
		// before OrDesign, which places the connectors and events relative to them.
		super();

		///////////////////////////
		// model of objects
		///////////////////////////
		this.model = model;

		///////////////////////////
		// position of gate
		///////////////////////////
		x1 = x;
		y1 = y;

		name = model.panel.nameCurrentGate;
		// Only this constructor and the name-based one increment the counter; the reload
		// constructor leaves it unchanged.
		model.NumGateOr++;
		typeObject = "Or";

		// The structure object is built only for what its constructor does; no reference to it is
		// kept.
		new FtStructureGate(name, model);

		///////////////////////////
		// desing of existing 'OR' GATE
		///////////////////////////
		OrDesign(numberEvent);

		///////////////////////////
		// Initialize GUI
		///////////////////////////
		try {
			// A failure here is only printed, and the gate is still added to the panel.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		///////////////////////////
		// add gate in current panel
		///////////////////////////
		model.panel.addGate(this);
	}

	/**
	 * Method Create Object of class "FtGateOr" for reload a file model
	 * 
	 * @param nameGate, descriptionGate, x, y, topConGate,bottomConnGate ,
	 *            typeGate, parentGate, vChildren, valK, xTitleGate, yTitleGate,
	 *            wTitleGate, hTitleGate, textWidthTitleGate, model
	 * 
	 */
	public FtGateOr(String nameGate, String descriptionGate, int x, int y,
			String topConGate, String bottomConnGate, String typeGate,
			String parentGate, Vector vChildren, String valK, int xTitleGate,
			int yTitleGate, int wTitleGate, int hTitleGate,
			int textWidthTitleGate, FtModel model) {

		///////////////////////////////////////////////////////////////////
		// INITIALISATION
		///////////////////////////////////////////////////////////////////
		///////////////////////////
		// model of objects
		///////////////////////////
		this.model = model;

		///////////////////////////
		// position of gate
		///////////////////////////
		x1 = x;
		y1 = y;

		// Reload path: the connectors, parent and children names come from the file, so no
		// structure, events or connectors are created and NumGateOr is not incremented. vChildren
		// is kept as the same Vector that was passed in.
		name = nameGate;
		description = descriptionGate;
		typeObject = "Or";
		TopConnector = topConGate;
		BottomConnector = bottomConnGate;
		Parent = parentGate;
		this.vChildren = vChildren;
		this.valK = valK;

		///////////////////////////////////////////////////////////////////
		// GUI INITIALISATION
		///////////////////////////////////////////////////////////////////
		// Initizalisation of gate
		try {
			// Init is used instead of jbInit so that the title is not centred automatically; it is
			// placed at the saved coordinates below.
			Init();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// creation of the title of the gate
		title = new FtObjectLabel(model, this, name);
		model.panel.add(title);
		title.setVisible(true);
		title.setLocation(xTitleGate, yTitleGate);

		model.panel.addGate(this);

	}

	/**
	 * Method Create object of class "FTGateOr"
	 * 
	 * @param newName, x, y, model
	 */

	public FtGateOr(String newName, int x, int y, FtModel model) {
		super();

		///////////////////////////
		// model of objects
		///////////////////////////
		this.model = model;

		///////////////////////////
		// position of gate
		///////////////////////////
		x1 = x;
		y1 = y;

		name = newName;
		model.NumGateOr++;
		typeObject = "Or";

		// This constructor creates no connectors or events, so the bottom connector and children
		// come only from later changes.
		valK = "0";

		new FtStructureGate(name, model);

		///////////////////////////
		// initialize GUI
		///////////////////////////
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		///////////////////////////
		// add gate in current panel
		///////////////////////////
		model.panel.addGate(this);
	}

	/**
	 * Method Initialise object of class "FTGateOr" : particular location
	 * 
	 */
	public void Init() throws Exception {
		// Sets the bounds and the listener only. The caller must create the title afterwards.
		setBounds(x1, y1, FtGate.width, FtGate.height);
		addMouseListener(new FtGateOr_FtGate_mouseAdapter(this));

	}

	/**
	 * Method for GUI initialisation (visual management)
	 */
	public void jbInit() throws Exception {
		// The bounds must be set before newPositionTitle, which centres the title on getBounds().
		setBounds(x1, y1, FtGate.width, FtGate.height);
		addMouseListener(new FtGateOr_FtGate_mouseAdapter(this));

		// title of the gate
		title = new FtObjectLabel(model, this, name);
		model.panel.add(title);
		title.setVisible(true);
		newPositionTitle();
	}

	/**
	 * Method that draw the gate "OR"
	 * 
	 * @param g
	 */
	public void draw(Graphics g) {
		// The outer arc is the top half (0 to 180 degrees) of an ellipse that fills the gate
		// bounds.
		g.setColor(FtGateOr);
		g.fillArc(x1, y1, FtGate.width, FtGate.height, 0, 180);

		g.setColor(Color.black);
		g.drawArc(x1, y1, FtGate.width, FtGate.height, 0, 180);

		int y2 = y1 + 18;
		// The inner ellipse shares the outer centre line y1 + height/2. For example, with height
		// 60, h1 = 24, the inner top is at y1+18 and the centre is at y1+30. h1 stays positive
		// only while height/2 exceeds 18.
		int h1 = (FtGate.height / 2 - 18) * 2;
		Color C1 = new Color(255, 236, 204);
		g.setColor(C1);
		g.fillArc(x1, y2, FtGate.width, h1, 0, 180);

		g.setColor(Color.black);
		g.drawArc(x1, y2, FtGate.width, h1, 0, 180);

	}

	/**
	 * Method for desing Functional TREE - position of connectors and numbers of
	 * basic events
	 * 
	 * @param numberEvent
	 */
	void OrDesign(int numberEvent) {

		//////////////////////////////////////////////////////
		// desing of existing connector
		//////////////////////////////////////////////////////

		// vertical line to existing gate
		int xTop = x1 + width / 2;
		// The top connector runs from heightConnector above the gate down to the centre of its top
		// edge.
		int y1Top = y1 - heightConnector;
		int y2Top = y1;
		FtConnector con0 = new FtConnector(model, xTop, y1Top, xTop, y2Top);
		TopConnector = con0.name;

		//////////////////////////////////////////////////////
		// desing of connectors to events
		//////////////////////////////////////////////////////

		// vertical line to events
		int xV1 = x1 + width / 2 - 6;
		// Two verticals sit 6 px either side of the centre. Each starts 5 px above mid-height and
		// ends at y1 + height/2 + heightConnector, the y of the horizontal line that CreationEvent
		// draws.
		int y1V = y1 + height / 2 - 5;
		int y2V = y1V + heightConnector + 5;
		FtConnector con1 = new FtConnector(model, xV1, y1V, xV1, y2V);
		int xV2 = x1 + width / 2 + 6;
		con1.addline(xV2, y1V, xV2, y2V);

		///////////////////////////////
		// creation of events
		///////////////////////////////
		CreationEvent(numberEvent, con1);

	}

	/**
	 * Method for creation and desing of basic events
	 * 
	 * @param numberEvent, con1
	 */
	void CreationEvent(int numberEvent, FtConnector con1) {

		// length of horizontal line
		int lengthHorizontalLine = (numberEvent - 1) * spaceBetweenObj;

		// position of horizontal line
		int x1H = x1 + width / 2 - lengthHorizontalLine / 2;
		int x2H = x1H + lengthHorizontalLine;

		// horizontal line
		int y2V = y1 + height / 2 + heightConnector;
		con1.addline(x1H, y2V, x2H, y2V);

		// Change of bottom connector of the gate
		BottomConnector = con1.name;
		// The event tops sit heightConnector below the horizontal line.
		int yEvent = y1 + height / 2 + heightConnector * 2;

		for (int j = 0; j < numberEvent; j++) {
			// Subtracting half the basic width centres event j on its point along the line.
			int xEvent1 = x1H - FtEventBasic.FtBasicWidth / 2 + j
					* spaceBetweenObj;
			FtEventBasic basic1 = new FtEventBasic(xEvent1, yEvent, model);
			basic1.TopGate = name;
			FtStructureEvent struc1 = new FtStructureEvent(basic1.name, model);
			// Children are stored by structure name. moveFunc looks them up again with
			// StructureFromName.
			vChildren.addElement(struc1.name);
		}
	}

	/**
	 * Method for positon of title
	 * 
	 */
	void newPositionTitle() {
		// Center of labels
		Rectangle labelBounds = title.getBounds();

		// center of gate
		Rectangle myBounds = getBounds();

		// The title is centred on the gate, shifted 3 px right, with its top 30 px above the
		// gate's bottom edge. title must already exist.
		int labelX = myBounds.x + (myBounds.width / 2)
				- (labelBounds.width / 2) + 3;
		int labelY = myBounds.y + myBounds.height - 30;

		title.setLocation(labelX, labelY);
	}

	/**
	 * Method for move the gate to position (x,y) and move the corresponding
	 * title
	 * 
	 * @param x,
	 *            y
	 */
	public void moveFunc(int x, int y) {
		// x and y are offsets, not a position. The connectors and every child are shifted by the
		// same amount.
		x1 += x;
		y1 += y;
		setLocation(x1, y1);

		// move TopConnector
		FtConnector con = model.panel.ConnectorFromName(TopConnector);
		// Both connector names must resolve in model.panel, because the result is used directly.
		con.moveFunc(x, y);

		// move  BottomConnector
		con = model.panel.ConnectorFromName(BottomConnector);
		con.moveFunc(x, y);

		int length = vChildren.size();

		// move children
		for (int j = 0; j < length; j++) {
			// Each element of vChildren must be a String that names a structure.
			String nameStr = (String) vChildren.elementAt(j);
			FtStructure eventStr = model.StructureFromName(nameStr);
			eventStr.moveFunc(x, y);
		}

	}

	/**
	 * Method for setLocaction Oor re-initialise a FtGated object
	 * 
	 * @param x,
	 *            y
	 */
	public void setLocation(int x, int y) {
		// Keeps x1/y1 in step with the component position, and the title follows.
		super.setLocation(x, y);
		x1 = x;
		y1 = y;
		newPositionTitle();
	}

	/**
	 * Method for options in events popUpmenu
	 * 
	 * @param val
	 */
	void ModifyKoutofN(String val) {
	}

	

	///////////////////////////////////////////////////////////////////////
	// Interaction with the Mouse
	///////////////////////////////////////////////////////////////////////
	
	/**
	 * Method for events when mouse clicked
	 * 
	 * @param e
	 */
	void FtGateOr_mouseClicked(MouseEvent e) {
		// current gate
		model.CurrentGate = this;

		// isMetaDown is true for a right-button click, which opens the popup instead.
		if (!e.isMetaDown()) {
			if (RegalMain.currentAction == "Modif. Gate")
				model.FtPOP.ModifGate();

		} else {// display popUpmenu
			// The popup is anchored at the horizontal centre, a quarter of the way down the gate.
			int X = FtGate.width / 2 + x1;
			int Y = FtGate.height / 4 + y1;

			PopupMenu pop = model.FtPOP.getFtNamePopUpGate();

			// For a gate directly under the top event, Change and Transfer are disabled. Parent
			// must not be null.
			if (Parent.equals("Top")) {
				model.FtPOP.popGateChange.setEnabled(false);
				model.FtPOP.popGateTransfer.setEnabled(false);
			} else {
				model.FtPOP.popGateChange.setEnabled(true);
				model.FtPOP.popGateTransfer.setEnabled(true);
			}

			// An AWT PopupMenu must have a parent before show, and the origin must lie in that
			// parent.
			model.panel.add(pop);
			pop.show(model.panel, X, Y);
		}
	}

	/**
	 * Method for events when mouse enter in events
	 * 
	 * @param e
	 */
	void FtGateOr_mouseEntered(MouseEvent e) {
		// The highlight is drawn straight onto the panel, so it is not kept. mouseExited repaints
		// over it.
		Graphics g = model.panel.getGraphics();

		// desing when user place mouse pointer on event
		Color greenDef = new Color(57, 194, 46);
		g.setColor(greenDef);
		g.drawRect(x1 - 1, y1 - 1, FtGate.width + 4, FtGate.height / 2 + 2);
		g.drawRect(x1 - 2, y1 - 2, FtGate.width + 6, FtGate.height / 2 + 4);
		g.dispose();

		String s = "Name: " + name + "    number of events: "
				+ vChildren.size();
		RegalMain.displayMessage("  " + s, 0);

		///////////////////////////////////////////////////////////////
		// show the description in identify Frame
		///////////////////////////////////////////////////////////////

		if (model.FtPOP.popGateIdentify.getState())// if 'Identify' checked
		{
			//when identify windows is not visible yet
			if (!model.identifyWindows) {
				FtIdentifyCommentFrame frame = new FtIdentifyCommentFrame(this,
						model);
				frame.txtDescription.setText(description);
				frame.setTitle(name);
				frame.validate();

				// location of frame (in function of location of model panel)
				Point p = ((Component) RegalMain.currentModelFrame)
						.getLocation();

				ScrollPane sp = RegalMain.currentModelFrame
						.getSubmodelScrollBar(model.name);
				
				int x = sp.getScrollPosition().x;
				int y = sp.getScrollPosition().y;
				int listWidth = ((Component) RegalMain.currentModelFrame.smListPanel)
						.getSize().width;

				// For example, with the model frame at (100,50), x1 300, a list width of 150 and
				// no scroll, X = 100+300+150+20 = 570.
				int X = p.x + x1 + listWidth - x + 20;
				int Y = p.y + y1 + FtGate.height / 2 - y + 34;
				frame.setLocation(X, Y);

				frame.setVisible(true);
				model.identifyFrame = frame;
				model.identifyWindows = true;
			}

			else {
				FtIdentifyCommentFrame frame = model.identifyFrame;
				// Text typed for the previous gate is saved to it before the frame switches to
				// this gate.
				frame.gate.description = frame.txtDescription.getText();

				// new current event
				frame.gate = this;
				frame.txtDescription.setText(description);
				frame.setTitle(name);
				frame.validate();

				// location of frame (in function of location of model panel)
				Point p = ((Component) RegalMain.currentModelFrame)
						.getLocation();

				ScrollPane sp = RegalMain.currentModelFrame
						.getSubmodelScrollBar(model.name);
				int x = sp.getScrollPosition().x;
				int y = sp.getScrollPosition().y;
				int listWidth = ((Component) RegalMain.currentModelFrame.smListPanel)
						.getSize().width;

				int X = p.x + x1 + listWidth - x + 20;
				int Y = p.y + y1 + FtGate.height / 2 - y + 34;
				frame.setLocation(X, Y);
			}
		}
	}

	/**
	 * Method for events when mouse exited events
	 * 
	 * @param e
	 */
	void FtGateOr_mouseExited(MouseEvent e) {
		// The repaint extends 10 px past the bounds on every side. This covers the highlight
		// rectangles, which reach 2 px left and up.
		RegalMain.displayMessage("", 0);
		// pour enlever le dessin de la porte lorsqu'on quitte l'event
		model.panel.repaint(x1 - 10, y1 - 10, FtGate.width + 20,
				FtGate.height + 20);
	}
}
