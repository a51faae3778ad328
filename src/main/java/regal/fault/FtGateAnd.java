/*
 * Implements the And gate of a fault tree as an AWT component drawn as a cyan half-disc. Its three
 * constructors serve three cases: building a new gate with its connectors and numberEvent basic
 * events, rebuilding a gate from saved fields, and making a bare replacement when a gate's type
 * changes. Every constructor registers the gate with model.panel. moveFunc shifts the gate, its
 * two connectors and each child structure by one delta. The mouse adapter feeds hovers to the
 * status line and the identify frame, and clicks to the gate popup or to the current edit action.
 */
package regal.fault;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.event.MouseEvent;
import java.util.Vector;

import regal.RegalMain;

public class FtGateAnd extends FtGate {

  /**
   * Builds a fresh gate: its structure, a top connector, a bottom connector and numberEvent basic
   * events as children, then the label.
   */
  public FtGateAnd(int x, int y, int numberEvent, FtModel model) {
    this.model = model;
    x1 = x;
    y1 = y;
    name = model.panel.nameCurrentGate;
    model.NumGateAnd++;
    this.typeObject = "And";

    // Structures
    new FtStructureGate(name, model);

    // Construction du connecteur TopGate
    int xTop = x1 + width / 2;
    // hauteur commune
    int y1Top = y1 - heightConnector;
    int y2Top = y1;
    // The top connector runs heightConnector (16) pixels up from the gate's top: a gate at y=100
    // gets a line from 84 to 100.
    FtConnector con0 = new FtConnector(model, xTop, y1Top, xTop, y2Top);
    TopConnector = con0.name;
    // The bottom Connector
    int xV1 = x1 + width / 2 - 6;
    int y1V = y1 + height / 2;
    int y2V = y1V + heightConnector;
    // The bottom connector is two parallel verticals 6 pixels either side of the centre: with
    // x1=200 they sit at x=211 and x=223, running from mid-height down 16 pixels.
    FtConnector con1 = new FtConnector(model, xV1, y1V, xV1, y2V);
    int xV2 = x1 + width / 2 + 6;
    con1.addline(xV2, y1V, xV2, y2V);
    // Construction de l'\u00e9v\u00e9nement.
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
   * Restores a saved gate: connector names, parent and children are taken as given, and no
   * connectors, structure or events are built. Init supplies only the bounds and the listener, so
   * the label is created here and put at its saved position.
   */
  public FtGateAnd(String nameGate, String descriptionGate, int x, int y, String topConGate, String bottomConnGate,
                   String typeGate, String parentGate, Vector vChildren, String valK,
                   int xTitleGate, int yTitleGate,
                   int wTitleGate, int hTitleGate, int textWidthTitleGate, FtModel model) {
    this.model = model;
    x1 = x;
    y1 = y;
    name = nameGate;
    description = descriptionGate;
    typeObject = "And";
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

    title = new FtObjectLabel(model, this, this.name);
    model.panel.add(title);
    title.setVisible(true);

    title.setLocation(xTitleGate, yTitleGate);

    model.panel.addGate(this);

  }

  // Make the drawings, and add mouse listener.
  public FtGateAnd(String newName, int x, int y, FtModel model) {
    this.model = model;
    x1 = x;
    y1 = y;
    name = newName;
    model.NumGateAnd++;
    this.typeObject = "And";
    this.valK = "0";

    // Structures
    new FtStructureGate(name, model);

    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    model.panel.addGate(this);
    Graphics g2 = model.panel.getGraphics();
    this.draw(g2);
    g2.dispose();

  }

  /**
   * Unlike jbInit it makes no title, so the caller must create one before anything that
   * repositions the label.
   */
  public void Init() throws Exception{
	  setBounds(x1, y1, width, height);
	  addMouseListener(new FtGateAnd_FtGate_mouseAdapter(this));
//	   il manque le label si on ne j'appel pas jbInit
  }

  public void jbInit() throws Exception {
    setBounds(x1, y1, width, height);
    addMouseListener(new FtGateAnd_FtGate_mouseAdapter(this));

    title = new FtObjectLabel(model, this, this.name);
    model.panel.add(title);
    title.setVisible(true);

    newPositionTitle();

  }

  /**
   * Adds the horizontal bar and the child events below it. For numberEvent=3 the bar is 2*50=100
   * wide; with x1=200 the centre is 217, so the bar spans 167 to 267 at y1+25+16, and the events
   * sit at y1+25+32. With one event the bar has zero length and the event sits under the centre.
   */
  void CreationEvent(int numberEvent, FtConnector con1) {
    int lengthHorizontalLine = (numberEvent - 1) * spaceBetweenObj;
    int x1H = (x1 + width / 2) - lengthHorizontalLine / 2;

    int x2H = x1H + lengthHorizontalLine;
    int y2V = y1 + height / 2 + heightConnector;
    con1.addline(x1H, y2V, x2H, y2V);
    this.BottomConnector = con1.name;
    int yEvent = y1 + height / 2 + 2 * heightConnector;

    for (int j = 0; j < numberEvent; j++) {
      // Each event is centred on its 50-pixel step along the bar.
      int xEvent1 = x1H - FtEventBasic.FtBasicWidth / 2 + j * spaceBetweenObj;
      FtEventBasic basic1 = new FtEventBasic(xEvent1, yEvent, model);
      basic1.TopGate = this.name;
      FtStructureEvent struc1 = new FtStructureEvent(basic1.name, model);
      // Children are kept by structure name; moveFunc and removal look them up again through the
      // model.
      vChildren.addElement(struc1.name);

    }
  }

  /**
   * Fills the upper half of the ellipse (0 to 180 degrees) as a half-disc, outlines it, then draws
   * the base line at y1+25, half of the height of 50, which closes the shape.
   */
  public void draw(Graphics g) {
    g.setColor(FtGateAnd);
    g.fillArc(x1, y1, width, height, 0, 180);
    g.setColor(Color.black);
    g.drawArc(x1, y1, width, height, 0, 180);
    int y2 = y1 + 25;
    int lg = x1 + width;
    g.drawLine(x1, y2, lg, y2);
  }

  void ModifyHierarchy(boolean chkHierarchy) {}

  /**
   * A relative move: x and y are deltas. Both connector names must resolve on the current panel.
   * Each child structure receives the same delta, so the whole subtree moves together.
   */
  public void moveFunc(int x, int y) {
    x1 += x;
    y1 += y;
    setLocation(x1, y1);
    FtConnector con = model.panel.ConnectorFromName(this.TopConnector);
    con.moveFunc(x, y);
    con = model.panel.ConnectorFromName(this.BottomConnector);
    con.moveFunc(x, y);
    int length = this.vChildren.size();
    for (int j = 0; j < length; j++) {
      String nameStr = (String) vChildren.elementAt(j);
      FtStructure eventStr = model.StructureFromName(nameStr);
      eventStr.moveFunc(x, y);
    }
  }

  public void moveLocation(int x, int y) {
    setLocation(x, y);
  }

  /**
   * An absolute move; because moveFunc calls this override, the title follows every move as well.
   */
  public void setLocation(int x, int y) {
    super.setLocation(x, y);
    x1 = x;
    y1 = y;

    newPositionTitle();
  }

  void newPositionTitle(){
	  Rectangle labelBounds = title.getBounds();
	  Rectangle myBounds = this.getBounds();
	  // re-location of the Label ...offset by 2.
	  int labelX = myBounds.x + myBounds.width / 2 - labelBounds.width / 2 + 2;
	  int labelY = myBounds.y + myBounds.height - 41;
	  title.setLocation(labelX, labelY);
  }

  /**
   * width is static in FtGate, so this changes the width of every gate, not just this one.
   */
  void changeWidth(int x) {
    width += x;
  }

  void ModifyKoutofN(String val) {}

  /**
   * A right-click opens the gate popup at the centre, a quarter of the height down, inside the
   * half-disc. A gate directly under Top cannot change its type or become a transfer gate. A
   * left-click runs the current edit action.
   */
  void FtGateAnd_mouseClicked(MouseEvent e) {
    model.CurrentGate = this;
    if (e.isMetaDown()) {
      int X = width / 2 + x1;
      int Y = height / 4 + y1;
      PopupMenu pop = model.FtPOP.getFtNamePopUpGate();
      if (this.Parent.equals("Top")) {
        model.FtPOP.popGateChange.setEnabled(false);
        model.FtPOP.popGateTransfer.setEnabled(false);
      }
      else {
    	model.FtPOP.popGateChange.setEnabled(true);
        model.FtPOP.popGateTransfer.setEnabled(true);
      }
      model.panel.add(pop);
      pop.show(model.panel, X, Y);
    }

    else {
      if (RegalMain.currentAction == "Modif. Gate") {
        model.FtPOP.ModifGate();
      }
      if (RegalMain.currentAction == "Delete") {
        model.FtPOP.CutGate();
      }
    }
  }

  void FtGateAnd_mouseEntered(MouseEvent e) {
    // Draws a double green frame around the top half straight onto the panel's graphics;
    // mouseExited erases it with a repaint.
    Graphics g = model.panel.getGraphics();
    Color greenDef = new Color(57, 194, 46);
    g.setColor(greenDef);
    g.drawRect(x1 - 1, y1 - 1, width + 4, height / 2 + 2);
    g.drawRect(x1 - 2, y1 - 2, width + 6, height / 2 + 4);
    g.dispose();
    String s;
    s = "Gate: " + this.name + "    X: " + this.x1 + "    Y: " + this.y1;
    RegalMain.displayMessage("  " + s, 0);
    if (model.FtPOP.popGateIdentify.getState() == true) {
      if (this.model.identifyWindows == false) {
        FtIdentifyCommentFrame frame = new FtIdentifyCommentFrame(this, model);
        frame.txtDescription.setText(this.description);
        frame.setTitle(this.name);
        frame.validate();
        Point p = RegalMain.currentModelFrame.getLocation();
        // position scroll
        ScrollPane sp = RegalMain.currentModelFrame.getSubmodelScrollBar(model.name);
        int x = sp.getScrollPosition().x;
        int y = sp.getScrollPosition().y;
        int listWidth = RegalMain.currentModelFrame.smListPanel.getSize().width;
        // This converts the gate's panel position to the screen: frame origin, plus the list panel
        // width, minus the scroll offset, with small offsets added.
        int X = p.x + x1 + listWidth - x + 20;
        int Y = p.y + y1 + height / 2 - y + 34;
        frame.setLocation(X, Y);
        frame.setVisible(true);
        this.model.identifyFrame = frame;
        this.model.identifyWindows = true;
      }
      else {
        // The identify frame is reused: the text typed for the gate it showed is saved into that
        // gate's description before the frame switches to this gate.
        FtIdentifyCommentFrame frame = this.model.identifyFrame;
        frame.gate.description = frame.txtDescription.getText();
        // le nouveau Gate.
        frame.gate = this;
        frame.txtDescription.setText(this.description);
        frame.setTitle(this.name);
        frame.validate();
        Point p = RegalMain.currentModelFrame.getLocation();
        // position scroll
        ScrollPane sp = RegalMain.currentModelFrame.getSubmodelScrollBar(model.name);
        int x = sp.getScrollPosition().x;
        int y = sp.getScrollPosition().y;
        int listWidth = RegalMain.currentModelFrame.smListPanel.getSize().width;
        int X = p.x + x1 + listWidth - x + 20;
        int Y = p.y + y1 + height / 2 - y + 34;
        frame.setLocation(X, Y);
      }
    }
  }

  void FtGateAnd_mouseExited(MouseEvent e) {
    RegalMain.displayMessage("", 0);
    // The 10-pixel margin covers the green frames drawn just outside the gate's bounds.
    model.panel.repaint(x1 - 10, y1 - 10, width + 20, height + 20);
  }
}
