/*
 * Builds and manages a KofN identical gate: the same dome, title and K label as the plain KofN
 * gate, but with a single basic event and a label reading "K|N". The creation constructor lays out
 * the top connector, a straight bottom connector and the one event, then calls jbInit so the
 * labels can be centred on the new bounds. The loading constructor restores saved names and label
 * positions instead. ModifyKoutofN(K, N) updates both values through changeKoutofN. moveFunc and
 * setLocation keep the labels, connectors and child in step, and mouse events arrive through
 * FtGateKofNIdentical_FtGate_mouseAdapter.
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

public class FtGateKofNIdentical extends FtGate{

	FtObjectLabel kofn;
	/**
	 * N kept as text, default "0". It is shown with K as "K|N" (K "2" and N "5" give "2|5"), and
	 * the status bar shows it in place of a child count.
	 */
	String valN = "0";

	//Creation KofN Identical Gate
	public FtGateKofNIdentical(int x, int y, String numberEvent, String valK, FtModel model){

		//Init variables
		this.model=model;
		// Creation path: the name comes from nameCurrentGate and NumGateKofN is bumped. Connectors
		// are built inline, and one basic event is made whatever N is.
		x1=x;
		y1=y;
		name = model.panel.nameCurrentGate;
		model.NumGateKofN++;
		typeObject = "KofN_I";
		this.valK=valK;
		valN = numberEvent;
		new FtStructureGate(name, model);

		//add connectors
		int xTop = x1 + width/2;
		int y1Top = y1 - heightConnector;
		int y2Top = y1;
		FtConnector con0 = new FtConnector(model, xTop, y1Top, xTop, y2Top);
		TopConnector = con0.name;
		// The bottom connector is a single vertical line on the centre line with no bar, since
		// there is only one event.
		int xV1 = x1 + width/2;
		int y1V = y1+height/2;
		int y2V = y1V + heightConnector;
		FtConnector con1 = new FtConnector(model, xV1, y1V, xV1, y2V);
		CreationEvent(numberEvent, con1);
		try {
			// jbInit sets the bounds that newPositionKofN reads, so it must run first.
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
		// A K label is made only when K is not "0"; the text joins K and N around "|".
		if (!valK.equals("0")){
			String valk = new String();
			valk = String.valueOf(String.valueOf(valK)+"|"+valN);
			kofn = new FtObjectLabel(model, this, valk);
			model.panel.add(kofn);
			kofn.setVisible(true);
			newPositionKofN();
		}
		model.panel.addGate(this);
	}

	//Load KofN Identical Gate
	public FtGateKofNIdentical(String nameGate, String descriptionGate, int x, int y, String topConGate, String bottomConnGate, String typeGate, String parentGate, Vector vChildren, String valK,String valN,
										int xTitleGate, int yTitleGate, int wTitleGate, int hTitleGate,int textWidthTitleGate,int xTitleKofNGate, int yTitleKofNGate, int wTitleKofNGate, int hTitleKofNGate,int textWidthTitleKofNGate, FtModel model){

		//Initialization of variables
		this.model=model;
		// Loading path: only saved values are used, with no counter bump and no structure,
		// connector or event built. The K|N label is always made at its saved place, even for K
		// "0".
		x1 = x;
		y1 = y;
		name = nameGate;
		description = descriptionGate;
		typeObject = "KofN_I";
		TopConnector = topConGate;
		BottomConnector = bottomConnGate;
		Parent = parentGate;
		this.vChildren=vChildren;
		this.valK=valK;
		this.valN=valN;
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
		valk = String.valueOf(String.valueOf(valK)+"|"+valN);
		kofn = new FtObjectLabel(model, this, valk);
		model.panel.add(kofn);
		kofn.setVisible(true);
		kofn.setLocation(xTitleKofNGate, yTitleKofNGate);

	model.panel.addGate(this);
	}

	// Initializing just the gate
	public void Init() throws Exception {
		setBounds(x1, y1, width, height);
		addMouseListener(new FtGateKofNIdentical_FtGate_mouseAdapter(this));

	}

	// Initializing the gate and the title
	public void jbInit() throws Exception {
		setBounds(x1, y1, width, height);
		addMouseListener(new FtGateKofNIdentical_FtGate_mouseAdapter(this));
		title = new FtObjectLabel(model, this, name);
		model.panel.add(title);
		title.setVisible(true);
		newPositionTitle();
	}

	//Changes K.outof.N
	void ModifyKoutofN(String valK){
	}

	//Changes K.outof.N
	void ModifyKoutofN(String valK,String valN){
	// Both values are stored before changeKoutofN rebuilds the "K|N" text; the one-argument
	// overload leaves the gate unchanged.
	this.valK=valK;
	this.valN=valN;
	changeKoutofN();
	}

	void ModifyHierarchy(boolean b){}

	//Changes the K.out.N label
	public void changeKoutofN(){
		String newVal = "";
		newVal = String.valueOf(String.valueOf(valK)+"|"+String.valueOf(valN));
		// A gate created with K "0" gets its label here on the first change.
		if (kofn == null){
			kofn = new FtObjectLabel(model, this, newVal);
			model.panel.add(kofn);
		}
		kofn.setLabelText(newVal);
		kofn.setVisible(true);
		Rectangle labelBounds = kofn.getBounds();
		Rectangle myBounds = this.getBounds();
		// Centred with +2 and placed 48 px above the bottom edge, 22 px above the title.
		int labelX = myBounds.x + myBounds.width/2 - labelBounds.width/2 + 2;
		int labelY = myBounds.y + myBounds.height - 48;
		kofn.setLocation(labelX, labelY);
		model.panel.repaint();
	}

	//Draw the gate
	public void draw(Graphics g){
			g.setColor(FtGateNot);
			// The 0 to 180 degree arc fills the top half of the ellipse; the line at y1+25 forms
			// the dome's base.
			g.fillArc(x1,y1,width,height,0,180);
			g.setColor(Color.black);
			g.drawArc(x1,y1,width,height,0,180);
			int y2=y1+25;
			int lg=x1+width;
			g.drawLine(x1,y2,lg,y2);

	}

	//Draw the "not" label
	public void draw1(Graphics g){
			g.setColor(FtGateNot);
			// Draws an 8 px circle centred on the gate's top edge, sitting just above it.
			g.fillOval(x1-4+width/2, y1-8, 8, 8);
			g.setColor(Color.black);
			g.drawOval(x1-4+width/2, y1-8, 8, 8);
	}
	//Once the gate has been drawn, this method adds the single event
	//and sets the corresponding connector
	void CreationEvent(String numberEvent, FtConnector con1)
	{
		 //Firstly, adds the bottom connector
		BottomConnector = con1.name;

		//Adds the event
		 int yEvent = y1 + height/2+2*heightConnector;
			int xEvent1 = x1 + width/2 - FtEventBasic.FtBasicWidth/2;
			FtEventBasic basic1 = new FtEventBasic(xEvent1, yEvent, model);
			basic1.TopGate = name;
			FtStructureEvent struc1 = new FtStructureEvent(basic1.name, model);
			vChildren.addElement(struc1.name);

	}
//Placing the title
	void newPositionTitle() {
		Rectangle labelBounds = title.getBounds();
		Rectangle myBounds = this.getBounds();
		int labelX = myBounds.x + myBounds.width/2 - labelBounds.width/2 + 3;
		int labelY = myBounds.y + myBounds.height - 26;
		title.setLocation(labelX, labelY);
	}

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

	//Moving the gate
	public void moveFunc(int x, int y){
		// Shifts x1/y1, then setLocation moves the labels. Both connectors and the child are moved
		// by the same delta, so their stored names must resolve.
		x1 += x;
		y1 += y;
		this.setLocation(x1,y1);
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

	public void setLocation(int x, int y){
	super.setLocation(x,y);
	x1 = x;
	y1 = y;
	newPositionTitle();
	newPositionKofN();
	}

	void FtGateKofNIdentical_mouseClicked(MouseEvent e) {
	model.CurrentGate = this;
	// Any click makes this the current gate. A right click (isMetaDown) opens the popup, with
	// Change and Transfer disabled when the parent is "Top".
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

	void FtGateKofNIdentical_mouseEntered(MouseEvent e) {

		Graphics g = model.panel.getGraphics();
		Color greenDef = new Color(57,194,46);
		g.setColor(greenDef);
		// The outline is painted directly on the panel over the dome only, so mouseExited must
		// repaint to clear it.
		g.drawRect(x1-1,y1-1,width+4,height/2+2);
		g.drawRect(x1-2, y1-2, width+6,height/2+4);
		g.dispose();
			//Indique le nom de la porte dans la barre de status
			String s = "Name: " + name + "    " + "number of events: " + valN;
			RegalMain.displayMessage("  " + s, 0);

				if (model.FtPOP.popGateIdentify.getState()){
					if (!model.identifyWindows)
					{
						FtIdentifyCommentFrame frame = new FtIdentifyCommentFrame(this,  model);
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
						// Saves text typed into the shared frame into the previous gate's
						// description before pointing the frame at this gate.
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

	void FtGateKofNIdentical_mouseExited(MouseEvent e) {
		//Supprimme l'affichage de la barre du status
		RegalMain.displayMessage("", 0);

		// Repaints 10 px beyond each side, erasing the hover outline.
		model.panel.repaint(x1-10, y1-10, width+20, height+20);
	}
}
