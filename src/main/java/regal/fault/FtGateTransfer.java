package regal.fault;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.event.MouseEvent;
import java.util.Vector;

import regal.RegalMain;

//////////////////////////////////////////////
/// Class for Transfer Gate
//////////////////////////////////////////////

public class FtGateTransfer extends FtGate {

	/**
	 * The gate whose subtree is moved into this transfer's own panel.
	 */
	FtGate gateKeep;

	FtPanel panel;

	FtEventTop top;

	// Create a new Gate Transfer
	public FtGateTransfer(int x1, int y1, FtGate gate) {
		// Creates a separate panel with its own top event, moves gateKeep's structure into it, and
		// leaves this small gate in the main panel.
		super();
		// model for the panel !!! always the same
		this.model = gate.model;

		gateKeep = gate;

		this.x1 = x1;
		this.y1 = y1;

		// The name is derived from the kept gate: gate "G1" gives "T_G1".
		name = "T_" + gate.name;
		model.NumGateAnd++;
		typeObject = "Transfer";

		panel = new FtPanel(model);
		panel.setLayout(null);
		// The panel has a fixed size of 2200 x 1100. The top event at x 1050 sits near its
		// horizontal middle.
		panel.setSize(2200, 1100);
		panel.setVisible(true);
		// put top event in panel
		top = new FtEventTop(1050, 30, model);
		panel.addTop(top);
		
		// change at main panel
		panel.topEvent = top; // the top of the module

		top.BottomGate = gateKeep.name;

		gateKeep.Parent = top.name;// if a gate is duplicate and his father is Transfer and if we don't change his reference
                                   // there will be a problem when searching the hierarchy

		//add the new panel to vPanelCreated vector
		model.vPanelCreated.add(panel);
		panel.mainPanel = false;//this is not a main panel (put all link for help)

		Vector vIndiceLeftLastObject = new Vector();

		Vector v3 = new Vector();
		// The level list must already hold gateKeep's name when incorporateGate runs.
		v3.add(gateKeep.name);
		panel.vLevel.vLevel.add(v3);

		// update numbering objects of vLevel
		panel.vLevel.incorporateGate(gateKeep, 0, 1, vIndiceLeftLastObject);

		//put all objects of the gateKeep in the new panel
		putObjectsInNewPanel();

		new FtStructureGate(name, model);

		//init GUI
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// vertical line to existing gate
		int xCenterCon = x1 + 9;
		int y1Con = y1 - FtGate.heightConnector;
		int y2Con = y1;
		FtConnector con = new FtConnector(model, xCenterCon, y1Con, xCenterCon,
				y2Con);
		TopConnector = con.name;

		//add gate to main panel
		model.panel.addGate(this);

	}

	// For reload model
	public FtGateTransfer(String nameGate, String descriptionGate,
			FtGate gate, FtPanel panel, int x, int y, String topConGate,
			int xTitleGate, int yTitleGate, int wTitleGate, int hTitleGate,
			int textWidthTitleGate, FtModel model) {

		//INITIALISATION
		this.panel = panel;
		// Reload path: the panel is supplied by the caller, and no structure or counter is
		// touched.
		this.panel.mainPanel = false;
		this.model = model;

		gateKeep = gate;

		x1 = x;
		y1 = y;

		name = nameGate;
		description = descriptionGate;

		TopConnector = topConGate;

		typeObject = "Transfer";

		///////////////////////////////////////////////////////////////////
		//  GUI INITIALISATION
		///////////////////////////////////////////////////////////////////
		// Initizalisation of gate
		try {
			// Init leaves the title unplaced; the saved coordinates are applied below.
			Init();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// creation of the title of the gate
		title = new FtObjectLabel(model, this, name);
		model.panel.add(title);
		title.setVisible(true);
		title.setLocation(xTitleGate, yTitleGate);

		//place the gate in the currently visible panel
		model.panel.addGate(this);

	}

	/**
	 * Method for gate initialisation
	 */
	public void Init() throws Exception {
		setBounds(x1, y1, FtGate.width, FtGate.height);
		addMouseListener(new FtGateTransfer_FtGate_mouseAdapter(this));

	}

	/**
	 * Method for gate initialisation when gate is created
	 */
	public void jbInit() throws Exception {
		setBounds(x1, y1, FtGate.width, FtGate.height);
		addMouseListener(new FtGateTransfer_FtGate_mouseAdapter(this));

		// creation of the title of the gate
		title = new FtObjectLabel(model, this, name);
		model.panel.add(title);
		title.setVisible(true);
		newPositionTitle();
	}

	/**
	 * Draw the transfer gate
	 * 
	 * @param g
	 */
	public void draw(Graphics g) {

		// A diamond 18 wide and 16 tall, with its left, top, right and bottom vertices at x1, y1,
		// x1+18 and y1+16.
		int[] X = new int[4];
		X[0] = x1;
		X[1] = x1 + 9;
		X[2] = x1 + 18;
		X[3] = x1 + 9;
		int[] Y = new int[4];
		Y[0] = y1 + 8;
		Y[1] = y1;
		Y[2] = y1 + 8;
		Y[3] = y1 + 16;
		Polygon p = new Polygon(X, Y, 4);
		
		g.setColor(Color.cyan);
		g.fillPolygon(p);
		g.setColor(Color.black);
		g.drawPolygon(p);

	}
	
	/**
	 * Method to update the hierarchycal level of this triangle in the main panel
	 * @param chkHierarchy
	 */
	void ModifyHierarchy(boolean chkHierarchy) {
	}


	/**
	 * move gate function
	 * 
	 * @param x
	 * @param y
	 */
	public void moveFunc(int x, int y) {
		// Offsets, not a position. Only the top connector moves, since gateKeep's objects live in
		// the other panel.
		x1 += x;
		y1 += y;
		setLocation(x1, y1);

		//// move TopConnector
		System.out.print("Value of TopConnector"+TopConnector);
		FtConnector con = model.panel.ConnectorFromName(TopConnector);
		con.moveFunc(x, y);

	}

	/**
	 * Move just the gate (when move event in gate window)
	 * @param x, y
	 */
	public void moveLocation(int x, int y) {
		// Absolute position. Unlike moveFunc, the connector is not moved.
		setLocation(x, y);
	}

	/**
	 * set current location moveFunc gate
	 */
	public void setLocation(int x, int y) {
		super.setLocation(x, y);
		x1 = x;
		y1 = y;
		newPositionTitle();
	}

	/**
	 * title in current position
	 */
	void newPositionTitle() {
		// Center of label
		Rectangle labelBounds = title.getBounds();

		// The center of the gate
		Rectangle myBounds = getBounds();

		// The title is centred, shifted 2 px right, with its top 41 px above the gate's bottom
		// edge.
		int labelX = myBounds.x + (myBounds.width / 2)
				- (labelBounds.width / 2) + 2;
		int labelY = myBounds.y + myBounds.height - 41;

		title.setLocation(labelX, labelY);
	}

	void changeWidth(int x) {
		// FtGate.width is shared by every gate, so this changes the size of all of them.
		FtGate.width += x;
	}

	void ModifyKoutofN(String val) {
	}

	///////////////////////////////////////////////////////////////////////
	// Interaction with the Mouse
	///////////////////////////////////////////////////////////////////////

	/**
	 * mouse clicked on transfer gate
	 * 
	 * @param e
	 */
	void FtGateTransfer_mouseClicked(MouseEvent e) {
		// current gate
		model.CurrentGate = this;

		if (!e.isMetaDown()) {
			if (RegalMain.currentAction == "Modif. Gate") {
			}
			if (RegalMain.currentAction == "Delete") {
			}

		} else {// display popUpmenu
			int X = FtGate.width / 2 + x1;
			int Y = FtGate.height / 4 + y1;

			PopupMenu pop = model.FtPOP.getFtNamePopUpGateTransfer();

			// Transfer is always disabled for a transfer gate. Change is disabled only directly
			// under the top event.
			if (Parent.equals("Top")) {
				model.FtPOP.popGateChange.setEnabled(false);
				model.FtPOP.popGateTransfer.setEnabled(false);
			} else {
				model.FtPOP.popGateChange.setEnabled(true);
				model.FtPOP.popGateTransfer.setEnabled(false);
			}

			model.panel.add(pop);
			pop.show(model.panel, X, Y);
		}
	}

	/**
	 * start mouse enter in event
	 * 
	 * @param e
	 */
	void FtGateTransfer_mouseEntered(MouseEvent e) {
		Graphics g = model.panel.getGraphics();
		// desing when user place mouse pointer on event
		Color greenDef = new Color(57, 194, 46);
		g.setColor(greenDef);
		// The fixed 17- and 18-px squares frame the 18 x 16 diamond, whatever FtGate.width is.
		g.drawRect(x1 - 1, y1 - 1, 17, 17);
		g.drawRect(x1 - 2, y1 - 2, 18, 18);
		g.dispose();

		String s = "Gate: " + name + "    X: " + x1 + "    Y: " + y1;
		RegalMain.displayMessage("  " + s, 0);

		///////////////////////////////////////////////////////////////
		// show the description in identify Frame
		///////////////////////////////////////////////////////////////

		if (model.FtPOP.popGateIdentify.getState())// if 'Identify' checked
		{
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

				int X = p.x + x1 + listWidth - x + 20;
				int Y = p.y + y1 + FtGate.height / 2 - y + 34;
				frame.setLocation(X, Y);

				frame.setVisible(true);
				model.identifyFrame = frame;
				model.identifyWindows = true;
			}

			else {
				FtIdentifyCommentFrame frame = model.identifyFrame;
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
	 * end mouse enter in event
	 * 
	 * @param e
	 */
	void FtGateTransfer_mouseExited(MouseEvent e) {
		// erase messages
		RegalMain.displayMessage("", 0);

		// erase when exit event otherwice
		model.panel.repaint(x1 - 10, y1 - 10, FtGate.width + 20,
				FtGate.height + 20);
	}
	
	/**
	 * Method to put all objects (gate, events, basic events, connectors) of this TOP event to its own panel
	 */
	void putObjectsInNewPanel(){
		// Reassigned so the hierarchy search finds top as the parent after the move.
		gateKeep.Parent = top.name;
		FtStructure struc = model.StructureFromName(gateKeep.name);
		struc.changePanel(model.panel, panel);
		
	}
}
