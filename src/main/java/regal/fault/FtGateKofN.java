/*
 * Builds and manages a KofN gate on a fault-tree drawing panel: a dome-shaped component with a
 * name title, an optional K label, a top connector, a bottom connector and a row of basic events
 * below. The creation constructors register an FtStructureGate, lay out connectors and events
 * through KofNDesign and CreationEvent, then call jbInit. jbInit's setBounds must run before any
 * label is centred from getBounds. The loading constructor restores saved names and label
 * positions instead. moveFunc and setLocation keep x1/y1, the labels, the connectors and the child
 * structures in step, and mouse events arrive through FtGateKofN_FtGate_mouseAdapter.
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

public class FtGateKofN extends FtGate{

	/**
	 * Label under the title showing K; stays null when a creation constructor gets K equal to "0",
	 * a case that newPositionKofN and changeKoutofN handle.
	 */
	FtObjectLabel kofn;

	//Creation KofN
	public FtGateKofN(int x, int y, int numberEvent, String valK, FtModel model){

		// Creation path: the name comes from the panel's nameCurrentGate, NumGateKofN is bumped
		// and a gate structure is registered before the layout is built.
		this.model=model;
		x1=x;
		y1=y;
		name = model.panel.nameCurrentGate;
		model.NumGateKofN++;
		typeObject = "KofN";
		this.valK=valK;
		new FtStructureGate(name, model);
		KofNDesign(numberEvent);
		try {
			// jbInit must precede newPositionKofN, because the K label is centred on the bounds
			// set there.
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
		if (!valK.equals("0")){
			String valk = new String();
			valk = String.valueOf(valK);
			kofn = new FtObjectLabel(model, this, valk);
			model.panel.add(kofn);
			kofn.setVisible(true);
			newPositionKofN();
		}
		model.panel.addGate(this);
	}

	//Initialized KofN
	public FtGateKofN(String nameGate, String descriptionGate, int x, int y, String topConGate, String bottomConnGate, String typeGate, String parentGate,Vector vChildren,
										String valK, int xTitleGate, int yTitleGate, int wTitleGate, int hTitleGate,int textWidthTitleGate,int xTitleKofNGate, int yTitleKofNGate, int wTitleKofNGate, int hTitleKofNGate,int textWidthTitleKofNGate, FtModel model){

		//Init composants
		this.model=model;
		// Loading path: every field comes from saved data, NumGateKofN is not bumped, and no
		// structure, connector or event is created; only the saved names are kept.
		x1 = x;
		y1 = y;
		name = nameGate;
		description = descriptionGate;
		typeObject = "KofN";
		TopConnector = topConGate;
		BottomConnector = bottomConnGate;
		Parent = parentGate;
		this.vChildren=vChildren;
		this.valK=valK;
		try {
			Init();
		} catch(Exception e) {
			e.printStackTrace();
		}
		title = new FtObjectLabel(model, this, name);
		model.panel.add(title);
		title.setVisible(true);
		title.setLocation(xTitleGate, yTitleGate);

		String valk = new String();
		valk = String.valueOf(valK);
		// Unlike the creation path, the K label is made even for K "0" and placed at its saved
		// coordinates rather than recomputed.
		kofn = new FtObjectLabel(model, this, valk);
		model.panel.add(kofn);
		kofn.setVisible(true);
		kofn.setLocation(xTitleKofNGate, yTitleKofNGate);

	model.panel.addGate(this);
	}

	//Creation KofN with a given name, without events
	public FtGateKofN(String newName, int x, int y, String valK, FtModel model){

		this.model=model;
		x1=x;
		y1=y;
		name = newName;
		model.NumGateKofN++;
		typeObject = "KofN";
		this.valK=valK;
		new FtStructureGate(name, model);
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
		if (!valK.equals("0")){
			String valk = new String();
			valk = String.valueOf(valK);
			kofn = new FtObjectLabel(model, this, valk);
			model.panel.add(kofn);
			kofn.setVisible(true);
			newPositionKofN();
		}
		model.panel.addGate(this);
	}

		// Initializing the gate
		public void Init() throws Exception {
		// Each call adds another mouse adapter, so only one of Init or jbInit should run per gate.
		setBounds(x1, y1, width, height);
		addMouseListener(new regal.fault.FtGateKofN_FtGate_mouseAdapter(this));
		}

		// Initializing the gate and the title
		public void jbInit() throws Exception {
		setBounds(x1, y1, width, height);
		addMouseListener(new regal.fault.FtGateKofN_FtGate_mouseAdapter(this));
		title = new FtObjectLabel(model, this, name);
		model.panel.add(title);
		title.setVisible(true);
		newPositionTitle();
		}

	//Method called in order to modify K.
	void ModifyKoutofN(String valK){
	this.valK=valK;
	changeKoutofN();
	}

	void ModifyHierarchy(boolean b){}

	//Displaying new Val.K in the Label
	public void changeKoutofN(){
		String newVal = "";

		newVal = String.valueOf(valK);
		// A gate created with K "0" has no label yet, so one is made the first time K is changed.
		if (kofn == null){
			kofn = new FtObjectLabel(model, this, newVal);
			model.panel.add(kofn);
		}
		kofn.setLabelText(newVal);
		kofn.setVisible(true);
		Rectangle labelBounds = kofn.getBounds();
		Rectangle myBounds = this.getBounds();
		// Centres the label with a +2 offset, one pixel left of newPositionKofN's +3. Its top sits
		// 48 px above the gate's bottom edge, 22 px above the title.
		int labelX = myBounds.x + myBounds.width/2 - labelBounds.width/2 + 2;
		int labelY = myBounds.y + myBounds.height - 48;
		kofn.setLocation(labelX, labelY);

		model.panel.repaint();
	}

	//Drawing KofN gate
	public void draw(Graphics g){
		g.setColor(FtGateKofN);
		// The 0 to 180 degree arc fills only the upper half of the ellipse, giving the dome; the
		// line at y1+25 closes its base.
		g.fillArc(x1,y1,width,height,0,180);
		g.setColor(Color.black);
		g.drawArc(x1,y1,width,height,0,180);
		int y2=y1+25;
		int lg=x1+width;
		g.drawLine(x1,y2,lg,y2);
	}

	//Adding two connectors and a bottom Connector
	void KofNDesign(int numberEvent) {

		//Top connector
		int xTop = x1 + width/2;
		int y1Top = y1 - heightConnector;
		int y2Top = y1;
		FtConnector con0 = new FtConnector(model, xTop, y1Top, xTop, y2Top);
		TopConnector = con0.name;

		//First connector
		int xV1 = x1 + width/2 -6;
		int y1V = y1+height/2;
		int y2V = y1V + heightConnector;
		FtConnector con1 = new FtConnector(model, xV1, y1V, xV1, y2V);
		int xV2 = x1+width/2 +6;
		con1.addline(xV2, y1V, xV2,y2V);
		CreationEvent(numberEvent, con1);
	}

	//Once the gate has been drawn, this method adds as much as required events
	//and creates the corresponding connector
	void CreationEvent(int numberEvent, FtConnector con1)
	{
		 //Firstly, adds the bottom connector
		int lengthHorizontalLine = (numberEvent-1)*spaceBetweenObj;
		int x1H = x1 + width/2 - lengthHorizontalLine/2;
		int x2H = x1H + lengthHorizontalLine;
		int y2V = y1 + height/2+ heightConnector;
		con1.addline(x1H, y2V, x2H, y2V);
		BottomConnector = con1.name;

		//Adds the events with their connector
		 int yEvent = y1 + height/2+2*heightConnector;
		 for(int j=0;j<numberEvent;j++){
				int xEvent1 = x1H - FtEventBasic.FtBasicWidth/2 + j*spaceBetweenObj;
				FtEventBasic basic1 = new FtEventBasic(xEvent1, yEvent, model);
				basic1.TopGate = name;
				FtStructureEvent struc1 = new FtStructureEvent(basic1.name, model);
				vChildren.addElement(struc1.name);
		 }
	}

	//Placing the title
	void newPositionTitle() {
		Rectangle labelBounds = title.getBounds();
		Rectangle myBounds = this.getBounds();
		int labelX = myBounds.x + myBounds.width/2 - labelBounds.width/2 + 3;
		int labelY = myBounds.y + myBounds.height - 26;
		title.setLocation(labelX, labelY);
	}

	//Placing the kofn label
	void newPositionKofN() {
		//No label when K is "0"
		if (kofn == null)
			return;
		Rectangle labelBounds = kofn.getBounds();
		Rectangle myBounds = this.getBounds();
		int labelX = myBounds.x + myBounds.width/2 - labelBounds.width/2 + 3;
		int labelY = myBounds.y + myBounds.height - 48;
		kofn.setLocation(labelX, labelY);
	}

	//Deplaces the KofN gate
	public void moveFunc(int x, int y){
		// Deltas are added first; the overridden setLocation then stores the same x1/y1 and moves
		// both labels.
		x1 += x;
		y1 += y;
		this.setLocation(x1,y1);
		// Connectors and each child are shifted by the same delta, so the names in TopConnector,
		// BottomConnector and vChildren must resolve through the panel and model.
		FtConnector con = model.panel.ConnectorFromName(TopConnector);
		con.moveFunc(x,y);
		con = model.panel.ConnectorFromName(BottomConnector);
		con.moveFunc(x,y);
		int length = vChildren.size();
		 for(int j=0;j<length;j++){
			 String nameStr=(String)vChildren.elementAt(j);
			 FtStructure eventStr = model.StructureFromName(nameStr);
			  eventStr.moveFunc(x,y);
		 }
	}

	//Deplaces a gate
	public void setLocation(int x, int y){
	super.setLocation(x,y);
	x1 = x;
	y1 = y;
	newPositionTitle();
	newPositionKofN();
	}

	void FtGateKofN_mouseClicked(MouseEvent e) {
	model.CurrentGate = this;
	// isMetaDown is true for a right click, which opens the gate popup. Other clicks open the
	// modify dialog only while the current action is "Modif. Gate".
	if (!e.isMetaDown()){
			//Modifie les informations de la porte
			if (RegalMain.currentAction == "Modif. Gate")
				model.FtPOP.ModifGate();
	   }
		else
		{
			int X = width/2+x1;
			int Y = height/4+y1;
			PopupMenu pop = model.FtPOP.getFtNamePopUpGate();

			if (Parent.equals("Top")){
				model.FtPOP.popGateChange.setEnabled(false);
				model.FtPOP.popGateTransfer.setEnabled(false);
			}
			else{
				model.FtPOP.popGateChange.setEnabled(true);
				model.FtPOP.popGateTransfer.setEnabled(true);
			}

			model.panel.add(pop);
			pop.show(model.panel,X,Y);
		}
	}

	void FtGateKofN_mouseEntered(MouseEvent e) {
		// The outline is drawn straight onto the panel graphics around the dome (half the height),
		// not in paint, so mouseExited must repaint to erase it.
		Graphics g = model.panel.getGraphics();
		Color greenDef = new Color(57,194,46);
		g.setColor(greenDef);
		g.drawRect(x1-1,y1-1,width+4,height/2+2);
		g.drawRect(x1-2, y1-2, width+6,height/2+4);
		g.dispose();
			//Indique le nom de la porte dans la barre de status
			String s = "Name: " + name + "    " + "number of events: " + vChildren.size();
			RegalMain.displayMessage("  " + s, 0);

		//------ Identify Gate
				if (model.FtPOP.popGateIdentify.getState()){
					// One identify frame is shared per model: the first hover creates it and
					// records it in identifyFrame and identifyWindows.
					if (!model.identifyWindows)
					{
						FtIdentifyCommentFrame frame = new FtIdentifyCommentFrame(this, model);
						frame.txtDescription.setText(description);
						frame.setTitle(name);
						frame.validate();

						Point p = ((Component)RegalMain.currentModelFrame).getLocation();
						ScrollPane sp = RegalMain.currentModelFrame.getSubmodelScrollBar(model.name);
						int x = sp.getScrollPosition().x;
						int y = sp.getScrollPosition().y;
						int listWidth = ((Component)RegalMain.currentModelFrame.smListPanel).getSize().width;
						int X = p.x+x1 + listWidth - x + 20;
						int Y = p.y+y1 + height / 2 -y + 34;

						frame.setLocation(X, Y);
						frame.setVisible(true);
						model.identifyFrame = frame;
						model.identifyWindows = true;
					}
					else
					{
						FtIdentifyCommentFrame frame = model.identifyFrame;
						// Text typed into the frame is saved into the previously shown gate's
						// description before the frame switches to this gate.
						frame.gate.description = frame.txtDescription.getText();
						frame.gate = this;
						frame.txtDescription.setText(description);
						frame.setTitle(name);
						frame.validate();

						Point p = ((Component)RegalMain.currentModelFrame).getLocation();
						ScrollPane sp = RegalMain.currentModelFrame.getSubmodelScrollBar(model.name);
						int x = sp.getScrollPosition().x;
						int y = sp.getScrollPosition().y;
						int listWidth = ((Component)RegalMain.currentModelFrame.smListPanel).getSize().width;
						int X = p.x+x1 + listWidth - x + 20;
						int Y = p.y+y1 + height / 2 -y + 34;

						frame.setLocation(X, Y);
					}
				}

	}
	void FtGateKofN_mouseExited(MouseEvent e) {
		//Supprimme l'affichage de la barre du status
		RegalMain.displayMessage("", 0);
		// Repaints 10 px beyond the gate on each side, covering the green outline from
		// mouseEntered.
		model.panel.repaint(x1-10, y1-10, width+20, height+20);
	}

}
