/*
 * Represents one block of a reliability block diagram as a shape on an RbdPanel. Each block has a
 * connector stub on its left and right, an optional node at the outer end of each stub, a title
 * label below it and, when N is not "1", a K|N label inside its lower part. Building a block
 * registers it with the panel through addBlock and puts an RbdStructureBlock into model.hStructure
 * under the block's name. Renaming, moving and removing keep those maps, the connectors, the nodes
 * and the labels in step. The mouse methods, reached through RbdBlock_mouseAdapter, show status
 * text, open or retarget the identify comment frame and pass clicks to the popup actions of the
 * current action.
 */
package regal.rbd;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.TextComponent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import regal.RegalMain;
import regal.RegalModel;
import regal.RegalSubModel;

/**
 *
 * This class represents a block of a reliability block diagram.
 * A block is any item or subsystem that is characterized by either
 * a single failure time distribution or, a probabilistic rule for
 * a subsystem to function.
 *
 */
public class RbdBlock extends ShapeControl {

  /**
   * Key of this block in panel.hBlock and of its structure in model.hStructure, so rename it only
   * through ModifyName, which rekeys both maps.
   */
  public String name;

  RbdPanel panel;

  /**
   * Shared colours: the foreground shows whether a block is plain, has a component, is K out of N,
   * stands for a hierarchy or is selected.
   */
  static Color colorUnselected = Color.white;
  static Color colorComponent = new Color(231, 186, 50);
  static Color colorKN = new Color(163, 243, 134);
  static Color colorSelected = Color.pink;
  static Color colorHierarchy = Color.red;

  /**
   * The block's own colour, which deselection restores. mouseClicked compares it with the
   * foreground by reference to tell whether the block is selected.
   */
  Color colorBlock = this.colorUnselected;
  /**
   * Top-left corner in panel coordinates, kept in step with the component location by setLocation
   * and moveFunc.
   */
  int x1, y1;

  /**
   * Block size shared by all blocks; ConWidth is the length of each connector stub.
   */
  static int width =  48;
  static int height = 28;
  static int ConWidth = 10;

  /**
   * Names that are looked up in the panel's node and connector maps, not the objects themselves.
   */
  String leftNode, rightNode;
  String leftConn, rightConn;
  String description = "";
  /**
   * K and N are kept as text. N equal to "1" means the block has no K|N label.
   */
  String valK = "1";
  String valN = "1";
  /**
   * Null when no component is assigned; otherwise the key passed to panel.ComponentFromName.
   */
  String nameCompo = null;
  RbdBlockLabel title;
  RbdBlockLabel koutn = null;
  RbdStructureBlock structBlock = null;
  /**
   * Name of the structure that contains this block, or null when it is in none.
   */
  String inSystem = null;

  /**
   * Fixed geometry used only by drawZoom.
   */
  int x1Zoom = 20, y1Zoom = 20;
  static int widthZoom =  88;
  static int heightZoom = 48;

  /**
   * Name of the submodel this block stands for. When set, the block turns red and a control-click
   * opens that submodel.
   */
  public String nameHierarchySubmodel = null;
  public Vector vValueHier = new Vector();

  //Creates a new block at the given position, with its connectors and
  //optionally its left and right nodes.
  public RbdBlock(int x1, int y1, boolean bolLeftNode,
                  boolean bolRightNode, RbdPanel panel) {
    super(0);
    this.panel = panel;
    // giveNextName reads panel.hBlock, so the panel must be assigned before the name is chosen.
    name = giveNextName();
    this.x1 = x1; this.y1 = y1;
    this.setForeground(this.colorUnselected);

    RbdConnector Con;

    int X1,Y1,X2,Y2;
    // Both stubs lie at the block's vertical centre. For example, with x1=100 and y1=50: Y=64, the
    // left stub runs from 90 to 100 and the right stub from 148 to 158.
    Y1 = y1 + height / 2;
    Y2 = Y1;
    X1 = x1 - ConWidth;
    X2 = x1;

    Con = new RbdConnector(panel, X1, Y1, X2, Y2);
    this.leftConn = Con.name;

    X1 = x1 + width;
    X2 = X1 + this.ConWidth;

    Con = new RbdConnector(panel, X1, Y1, X2, Y2);
    this.rightConn = Con.name;


    RbdNode node;

    if (bolLeftNode) {
      // The node's top-left is 3 px before the stub's outer end, so with x1=100 it sits at (87,
      // 61). The block is recorded as the structure on the node's right.
      node = new RbdNode(x1 - ConWidth - 3, y1 + height / 2 - 3,
                         null, name, panel);
      this.leftNode = node.name;
    }

    if (bolRightNode) {
      // Mirrors the left node at the right stub's outer end, for example 100+48+10-3 = 155.
      int X1_ = width + ConWidth + x1 - 3;
      node = new RbdNode(X1_, y1 + height / 2 - 3,
                         name, null, panel);
      this.rightNode = node.name;
    }

    this.setEdgeColor(Color.black);
    this.setBounds(x1, y1, this.width, this.height);
    this.setVisible(true);

    // The structure is built after the name is set because it is stored under the block's name.
    structBlock = new RbdStructureBlock(this, panel);
    panel.model.hStructure.put(structBlock.name, structBlock);

    try {
      // jbInit positions the title from getBounds, so it must run after setBounds.
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    // The block is handed to the panel only after its connectors, nodes, structure and title
    // exist.
    panel.addBlock(this);

  }

  //Returns a next available block name.
  String giveNextName() {

    // Tries "block0" up to "block(n-1)", where n is the size of hBlock, and returns the first name
    // not in use. For example, with block0 and block2 present, n=2 and "block1" is returned. If
    // every name in that range is taken, it falls back to the size of vBlock and also records that
    // size in model.numRbdBlock.
    int length = panel.hBlock.size();
    Integer IntBlock;
    String check;

    for (int i=0; i < length; i++) {
      IntBlock = new Integer(i);
      check = "block" + String.valueOf(IntBlock.toString());
      if (panel.hBlock.containsKey(check) == false)
        return check;
    }
    check = "block" + String.valueOf(panel.vBlock.size());

    panel.model.numRbdBlock=panel.vBlock.size();

    return check;
  }

  /**
   * Calls only the base constructor; no panel, name, connectors or labels are set.
   */
  public RbdBlock(int val) {
    super(val);
  }

  //Rebuilds a block from its saved properties.
  public RbdBlock(String nameBl, String descriptionBl, int xBl, int yBl,
                  String kBl, String nBl, String leftNodeBl,
                  String rightNodeBl, String leftConnBl,
                  String rightConnBl, String inSystemBl,
                  String compoBl, String colorBl, String nameHierarchyBl,
                  int xTitleBl, int yTitleBl, int wTitleBl, int hTitleBl,
                  int textWidthTitleBl, RbdPanel panel) {
    super(0);
    this.name = nameBl;
    this.description = descriptionBl;
    this.panel = panel;

    this.x1 = xBl;
    this.y1 = yBl;
    this.leftNode = leftNodeBl;
    this.rightNode = rightNodeBl;
    this.leftConn = leftConnBl;
    this.rightConn = rightConnBl;
    this.valK = kBl;
    this.valN = nBl;

    // A real null and the text "null" both mean the block belongs to no system.
    if (inSystemBl == null) this.inSystem = null;
    else if (inSystemBl.equals("null")) this.inSystem = null;
    else this.inSystem = inSystemBl;

    if (compoBl.equals("null")) {
      this.nameCompo = null;
      this.setForeground(this.colorUnselected);
    }

    else {
      this.nameCompo = compoBl;
      this.setForeground(this.colorComponent);
    }

    // The hierarchy colour is set after the component colour, so a hierarchy block shows red even
    // when it has a component.
    if (nameHierarchyBl.equals("null")) this.nameHierarchySubmodel = null;
    else {
      this.nameHierarchySubmodel = nameHierarchyBl;
      this.setForeground(this.colorHierarchy);
    }

    this.setEdgeColor(Color.black);
    this.setBounds(x1, y1, this.width, this.height);
    this.setVisible(true);

//Create a structure for this block.
    structBlock = new RbdStructureBlock(this, panel);
    panel.model.hStructure.put(structBlock.name, structBlock);

    // The colour set above becomes the block's own colour, so deselection restores the colour it
    // was saved with.
    this.colorBlock = this.getForeground();
    try {
      // Puts the title at its saved coordinates instead of recomputing its place below the block.
      Init1(xTitleBl, yTitleBl);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    panel.addBlock(this);
  }

  //Rebuilds a K out of N block from its saved properties.
  public RbdBlock(String nameBl, String descriptionBl, int xBl, int yBl,
                  String kBl, String nBl, String leftNodeBl, String rightNodeBl,
                  String leftConnBl, String rightConnBl, String inSystemBl,
                  String compoBl, String colorBl, String nameHierarchyBl,
                  int xTitleBl, int yTitleBl, int wTitleBl, int hTitleBl,
                  int textWidthTitleBl, int xTitleKofNBl, int yTitleKofNBl,
                  int wTitleKofNBl, int hTitleKofNBl, int textWidthTitleKofNBl,
                  RbdPanel panel) {
    super(0);
    this.name = nameBl;
    this.description = descriptionBl;
    this.panel = panel;

    this.x1 = xBl;
    this.y1 = yBl;
    this.leftNode = leftNodeBl;
    this.rightNode = rightNodeBl;
    this.leftConn = leftConnBl;
    this.rightConn = rightConnBl;
    this.valK = kBl;
    this.valN = nBl;

    if (inSystemBl == null) this.inSystem = null;
    else if (inSystemBl.equals("null")) this.inSystem = null;
    else this.inSystem = inSystemBl;

    if (compoBl.equals("null")) this.nameCompo = null;

    else {
      this.nameCompo = compoBl;
    }

    // A K out of N block is green whether or not it has a component; only a hierarchy overrides
    // that colour.
    this.setForeground(this.colorKN);
    if (nameHierarchyBl.equals("null")) this.nameHierarchySubmodel = null;
    else {
      this.nameHierarchySubmodel = nameHierarchyBl;
      this.setForeground(this.colorHierarchy);
    }

    this.setEdgeColor(Color.black);
    this.setBounds(x1, y1, this.width, this.height);
    this.setVisible(true);

//Create a structure for this block.
    structBlock = new RbdStructureBlock(this, panel);
    panel.model.hStructure.put(structBlock.name, structBlock);

    this.colorBlock = this.getForeground();
    try {
      // Also rebuilds the K|N label at its saved coordinates.
      Init2(xTitleBl, yTitleBl, xTitleKofNBl, yTitleKofNBl);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    panel.addBlock(this);
  }

  public void jbInit() throws Exception {
//Add a mouse listener.

    this.addMouseListener(new RbdBlock_mouseAdapter(this));

    title = new RbdBlockLabel(panel, this, name);
    panel.add(title);
    title.setVisible(true);
    this.newPositionTitle();
  }

  public void Init1(int xTitleBl, int yTitleBl) throws Exception {
//Add a mouse listener.

    this.addMouseListener(new RbdBlock_mouseAdapter(this));

    title = new RbdBlockLabel(panel, this, name);
    panel.add(title);
    title.setVisible(true);
    title.setLocation(xTitleBl, yTitleBl);
  }

  public void Init2(int xTitleBl, int yTitleBl,
                    int xTitleKofNBl, int yTitleKofNBl) throws Exception {
//Add a mouse listener.

    this.addMouseListener(new RbdBlock_mouseAdapter(this));

    title = new RbdBlockLabel(panel, this, name);
    panel.add(title);
    title.setVisible(true);
    title.setLocation(xTitleBl, yTitleBl);

    // The label text joins K and N with a bar, for example "2|3".
    koutn = new RbdBlockLabel(panel, this,
                              String.valueOf(valK) + "|"
                              + String.valueOf(valN));
    panel.add(koutn);
    koutn.setVisible(true);
    koutn.setLocation(xTitleKofNBl, yTitleKofNBl);

  }

  /**
   * Copies this block into the parameter dialog. With no component, it resets the attribute to
   * "Failure Rate" and clears the first value. Otherwise it selects the component and its
   * distribution and shows the stored text "null" as an empty field. The component name must
   * resolve through ComponentFromName.
   */
  void FillUpParam(RbdParam Param) {

    Param.txtNameBlock.setText(this.name);

    Param.txtBlockDescription.setText(this.description);

    if (nameCompo == null) {

      Param.chTypeCompo.setSelectedItem("");

      Param.choiceAttributeCompo.select("Failure Rate");
      Param.txtVal0.setText("");
      Param.AttributeStateChanged("Failure Rate");
    }

    else {
      Param.chTypeCompo.setSelectedItem(nameCompo);
      RbdComponent compo = this.panel.ComponentFromName(nameCompo);

      Param.AttributeChanged(compo.Distribution);

      Param.txtVal0.setText(compo.Val0);

      if (compo.Val1.equals("null")) Param.txtVal1.setText("");
      else Param.txtVal1.setText(compo.Val1);

      if (compo.Val2.equals("null")) Param.txtVal2.setText("");
      else Param.txtVal2.setText(compo.Val2);

    }

    String valK1 = new String();
    valK1 = String.valueOf(valK);
    Param.txtValueK.setText(valK1);

    String valN1 = new String();
    valN1 = String.valueOf(valN);
    Param.txtValueN.setText(valN1);

  }

  /**
   * Rekeys hBlock, drops the old structure, and replaces the old name in the parent structure's
   * member list at the same index, which requires the old name to be listed there. Both nodes must
   * exist, since the lookups are dereferenced.
   */
  void ModifyName(String name) {
    //update hash table & name
    this.panel.hBlock.remove(this.name);
    this.panel.hBlock.put(name, this);

    this.panel.model.hStructure.remove(this.name);

    this.title.setLabelText(name);

    //update the vector of blocks in series or in parallel

    String inSys = this.inSystem;

    if (this.inSystem != null) {

      RbdStructure inStruct = this.panel.model.StructureFromName(inSys);

      int indice = inStruct.vStructure.indexOf(this.name);

      inStruct.vStructure.setElementAt(name, indice);

    }
    // The name is updated before the new RbdStructureBlock is built, so the structure gets the new
    // name as its key.
    this.name = name;

    RbdNode node;
    node = this.panel.NodeFromName(this.leftNode);
    node.rightStructure = name;

    node = panel.NodeFromName(this.rightNode);
    node.leftStructure = name;

    structBlock = new RbdStructureBlock(this, this.panel);
    this.panel.model.hStructure.put(structBlock.name, structBlock);
  }

  void ModifyKoutofN(String valK, String valN) {

    this.valK = valK;
    this.valN = valN;

    // When N is "1", K and N are still stored, any existing K|N label is removed and the block
    // colour is restored.
    if (valN=="1"||"1".equals(valN)) {
      // Acts only if a label exists; a block that was never K out of N is left unchanged.
      if (koutn != null) {
        panel.remove(koutn);
        koutn = null;
        if (this.nameHierarchySubmodel == null) {
          // A hierarchy block keeps its red colour; other blocks go back to white, or to the
          // component colour if they have a component.
          this.colorBlock = (nameCompo == null) ? colorUnselected : colorComponent;
          this.setForeground(this.colorBlock);
        }
        this.panel.repaint();
      }
    }
    else {
      this.changeKoutofN();
    }

  }

  void ModifyHierarchy(boolean chkHierarchy) {
  }

  /**
   * Recolours the block green unless it is a hierarchy and replaces any old K|N label. The label
   * is added at index 0, which puts it above the block in the panel's stacking order. It is
   * centred horizontally 22 px above the bottom edge: with the block at (100, 50) and a label 20
   * px wide, it sits at (116, 56).
   */
  public void changeKoutofN() {

    if (this.nameHierarchySubmodel == null) {
      this.setForeground(colorKN);
      this.setEdgeColor(Color.black);
      this.colorBlock = colorKN;
    }

    if (koutn != null)
      panel.remove(koutn);

    koutn = new RbdBlockLabel(panel, this,
                              String.valueOf(valK) + "|"
                              + String.valueOf(valN));
    panel.add(koutn, 0);
    koutn.setVisible(true);
    Rectangle labelBounds = koutn.getBounds();
    Rectangle myBounds = this.getBounds();
    int x = myBounds.x + myBounds.width / 2 - labelBounds.width / 2 + 2;
    int y = myBounds.y + myBounds.height - 22;
    koutn.setLocation(x, y);
    this.panel.repaint();

  }

  //Change the left node.
  void updateLeftNode(String leftNode) {

    this.leftNode = leftNode;
    // The block's own structure is found by the block name, so its node names mirror the block's.
    RbdStructure struc = this.panel.model.StructureFromName(this.name);
    struc.leftNode = leftNode;
  }

  //Change the right node.
  void updateRightNode(String rightNode) {
    this.rightNode = rightNode;
    RbdStructure struc = this.panel.model.StructureFromName(this.name);
    struc.rightNode = rightNode;
  }

  //Move the block by (x, y) together with the nodes attached to it.
  public void moveFunc(int x, int y) {
    x1 += x;
    y1 += y;

    setLocation(x1, y1);

    RbdStructure struct =
        this.panel.model.StructureFromName(this.inSystem);

    if (struct.typeStructure == "parallel") {
      RbdNode interNode = this.panel.NodeFromName(this.leftNode);
      interNode.moveNode(x, y);
      interNode = this.panel.NodeFromName(this.rightNode);
      interNode.moveNode(x, y);
    }
    else {
      int indice = struct.indiceInStructure(this.name);
      if (indice == 0) {
        RbdNode interNode = this.panel.NodeFromName(this.leftNode);
        interNode.moveNode(x, y);
      }
      RbdNode interNode = this.panel.NodeFromName(this.rightNode);
      interNode.moveNode(x, y);
    }

  }

  public void moveLocation(int x, int y) {
    setLocation(x, y);
  }

  public void setLocation(int x, int y) {
    // Overrides the base method so the labels and stubs follow the block. The K|N label is
    // repositioned when N is not "1", which requires that label to exist.
    super.setLocation(x, y);
    x1 = x;
    y1 = y;
    this.newPositionTitle();

    if (this.valN.equals("1")==false) this.newPositionKoutN();

    RbdConnector LCon = (RbdConnector) panel.hConnector.get(this.leftConn);

    int X1, Y1, X2, Y2;
    Y1 = y1 + height / 2;
    Y2 = Y1;
    X1 = x1 - ConWidth;
    X2 = x1;

    // Each connector's first line is laid out again with the same geometry as in the constructor.
    RbdLine line1 = (RbdLine) LCon.vLine.elementAt(0);
    line1.setLocation(X1, Y1, X2, Y2);

    RbdConnector RCon = (RbdConnector) panel.hConnector.get(this.rightConn);

    X1 = x1 + width;
    X2 = X1 + this.ConWidth;

    RbdLine line2 = (RbdLine) RCon.vLine.elementAt(0);
    line2.setLocation(X1, Y1, X2, Y2);
  }

  /**
   * Centres the title below the block; its top is 2 px above the bottom edge, so with y1=50 it is
   * at y=76.
   */
  void newPositionTitle() {
    Rectangle labelBounds = title.getBounds();
    Rectangle myBounds = getBounds();
    int x = myBounds.x + myBounds.width / 2 - labelBounds.width / 2 + 2;
    int y = myBounds.y + myBounds.height - 2;
    title.setLocation(x, y);
  }

  void newPositionKoutN() {
    Rectangle labelBounds = koutn.getBounds();
    Rectangle myBounds = getBounds();
    int x = myBounds.x + myBounds.width / 2 - labelBounds.width / 2 + 2;
    int y = myBounds.y + myBounds.height - 22;
    koutn.setLocation(x, y);
  }

  public void remove() {
    // Removes the block from the panel, its K|N label, its structure, both connectors and its
    // title, then repaints. The nodes are left in place.
    panel.removeBlock(this);

    if (this.koutn != null)
      panel.remove(this.koutn);

    this.panel.model.removeStruc(this.name);

    this.panel.removeConnector(this.leftConn);
    this.panel.removeConnector(this.rightConn);

    panel.remove(title);
    panel.repaint();

  }

  /**
   * Draws a black frame and a white fill at the fixed zoom position, then the name near the
   * top-left corner in the block's foreground colour.
   */
  public void drawZoom(Graphics g) {
    g.setColor(Color.black);
    g.drawRect(this.x1Zoom - 1, this.y1Zoom - 1, this.widthZoom + 1, this.heightZoom + 1);
    g.setColor(Color.white);
    g.fillRect(this.x1Zoom, this.y1Zoom, this.widthZoom, this.heightZoom);

    Font font = this.panel.getFont();
    FontMetrics fontMetrics = this.getFontMetrics(font);
    int height = fontMetrics.getHeight();

    g.setColor(this.getForeground());
    g.drawString(this.name, 1, height - 4);

  }

  public void printBlock(Graphics g) {
    g.drawRect(x1, y1, this.width, this.height);
  }

  /**
   * Draws two green rectangles straight onto the panel graphics; they are temporary and disappear
   * when mouseExited repaints. The graphics are disposed so none are left open.
   */
  void mouseEntered(MouseEvent e) {

    Graphics g = panel.getGraphics();

    Color greenDef = new Color(57, 194, 46);

    g.setColor(greenDef);
    g.drawRect(x1 - 1, y1 - 1, this.width + 2, this.height + 1);
    g.drawRect(x1 - 2, y1 - 2, this.width + 4, this.height + 3);

    g.dispose();

    this.panel.model.StructureFromName(this.name);

    String s=null;
    if (this.nameHierarchySubmodel==null) {
      if (this.nameCompo==null)
        s="Block: " + this.name + "    inSystem: " + this.inSystem;
      else {
        String input=null, value=null;
        RbdComponent compo = this.panel.ComponentFromName(this.nameCompo);
        int Dist = compo.Distribution;
        // Maps the component's distribution code to a label and one to three of its values.
        switch (Dist) {
        case 0: {
          input = "Failure Rate";
          value = compo.Val0;
          break;
        }
        case 1: {
          input = "Probability of Failure";
          value = compo.Val0;
          break;
        }
        case 2: {
          input = "Weibull Failure dist.";
          value = String.valueOf(compo.Val0) + ", " + compo.Val1;
          break;
        }
        case 3: {
          input = "Erlang dist.";
          value = String.valueOf(compo.Val0) + ", " + compo.Val1;
          break;
        }
        case 4: {
          input = "Hypoexponential dist.";
          value = String.valueOf(compo.Val0) + ", " + compo.Val1;
          break;
        }
        case 5: {
          input = "Hyperexponential dist.";
          value = String.valueOf(compo.Val0) + ", " + compo.Val1 + ", " + compo.Val2;
          break;
        }
        case 6: {
          input = "Mixture dist.";
          value = String.valueOf(compo.Val0) + ", " + compo.Val1 + ", " + compo.Val2;
          break;
        }
        case 7: {
          input = "Defective dist.";
          value = compo.Val0;
          break;
        }
        case 8: {
          input = "Instantaneous component unavailability";
          value = String.valueOf(compo.Val0) + ", " + compo.Val1;
          break;
        }
        case 9: {
          input = "Steady-state component unavailability";
          value = String.valueOf(compo.Val0) + ", " + compo.Val1;
          break;
        }
        case 10: {
          input = "Oneshot dist.";
          value = compo.Val0;
          break;
        }
        case 11: {
          input = "ActiveE";
          value = compo.Val0;
          break;
        }
        case 12: {
          input = "ActiveU";
          value = String.valueOf(compo.Val0) + ", " + compo.Val1;
          break;
        }
        case 13: {
          input = "StandyE";
          value = String.valueOf(compo.Val0) + ", " + compo.Val1;
          break;
        }
        case 14: {
          input = "StandyU";
          value = String.valueOf(compo.Val0) + ", " + compo.Val1 + ", " + compo.Val2;
          break;
        }
        case 15: {
          input = "Binomial dist.";
          value = String.valueOf(compo.Val0) + ", " + compo.Val1 + ", " + compo.Val2;
          break;
        }
        }
        s="Name: " + this.name + "    inSystem: " + this.inSystem + "    Distribution: " + input + "    Value: " + value;
      }
    }
    else {//block is a hierarchy
      s="Block: " + this.name + "    Submodel Hierarchy: " + this.nameHierarchySubmodel + "    inSystem: " + this.inSystem;
    }
    RegalMain.displayMessage(s, 0);

    // In identify mode the first block entered creates the comment frame. Later blocks reuse that
    // frame.
    if (this.panel.model.RbdPOP.popRbdIdentify.getState()){
      if (this.panel.model.identifyWindows==false) {
      RbdIdentifyCommentFrame frame = new RbdIdentifyCommentFrame(this,this.panel);
      frame.txtDescription.setText(this.description);
      frame.setTitle(this.name);
      frame.validate();

      Point po2 = RegalMain.currentModelFrame.getLocation();

      //Open the comment window next to the block under the mouse,
      //taking the scroll position into account.
      ScrollPane sp = RegalMain.currentModelFrame.getSubmodelScrollBar(this.panel.model.name);
      int x_Scr = sp.getScrollPosition().x;
      int y_Scr = sp.getScrollPosition().y;

      int listWidth = RegalMain.currentModelFrame.smListPanel.getSize().width;
      // Places the frame near the block on screen: the frame origin, plus the block position, plus
      // the width of the submodel list, minus the scroll offset, plus a small gap. The vertical
      // position uses the block's bottom edge.
      int X = po2.x + this.x1 + listWidth - x_Scr + 20;
      int Y = po2.y + this.y1 + this.height - y_Scr + 34;
      frame.setLocation(X, Y);

      frame.setVisible(true);
      this.panel.model.identifyFrame = frame;
      this.panel.model.identifyWindows = true;
      }
      else {//we have to change the block in question
        RbdIdentifyCommentFrame frame = this.panel.model.identifyFrame;
        // Saves the text typed for the previous block back to that block before the frame
        // switches, so edits are not lost.
        frame.block.description = ( (TextComponent) frame.txtDescription).getText();
        frame.block = this;
        frame.txtDescription.setText(this.description);
        frame.setTitle(this.name);
        frame.validate();

        Point po2 = RegalMain.currentModelFrame.getLocation();

        ScrollPane sp = RegalMain.currentModelFrame.getSubmodelScrollBar(this.panel.model.name);
        int x_Scr = sp.getScrollPosition().x;
        int y_Scr = sp.getScrollPosition().y;

        int listWidth = RegalMain.currentModelFrame.smListPanel.getSize().width;
        int X = po2.x + this.x1 + listWidth - x_Scr + 20;
        int Y = po2.y + this.y1 + this.height - y_Scr + 34;
        frame.setLocation(X, Y);
      }
    }
  }

  void mouseExited(MouseEvent e) {

    // Repaints an area 3 px larger on each side, which covers the highlight drawn up to 2 px
    // outside the block.
    panel.repaint(x1 - 3, y1 - 3, this.width + 7, this.height + 7);

    RegalMain.displayMessage("", 0);
  }

  void mouseClicked(MouseEvent e) {

    // Set first so the popup actions below act on this block.
    panel.model.currentBlock = this.name;

    // Without the right button, the click acts according to the current action. With it, the click
    // selects or opens the popup.
    if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) == 0) {
      // A control-click with a button other than the right one only opens the hierarchy submodel,
      // if there is one, and never runs the current action.
      if (e.isControlDown()) {
        if (this.nameHierarchySubmodel != null) {
          RegalModel curModel = RegalMain.currentModel;
          RegalSubModel sm = (RegalSubModel) curModel.hSubmodels.get(this.nameHierarchySubmodel);

          curModel.setCurrentSubModel(sm);
          curModel.frame.showSubModel(this.nameHierarchySubmodel);
        }
        return;
      }

      // The current action is compared by reference with string literals.
      if (RegalMain.currentAction == "Series") {
        panel.model.RbdPOP.popRbdSerie();
      }
      if (RegalMain.currentAction == "Parallel") {
        panel.model.RbdPOP.popRbdParallel();
      }
      if (RegalMain.currentAction == "KofN") {
        panel.model.RbdPOP.popRbdKofN();
      }
      if (RegalMain.currentAction == "Bridge") {
        RegalMain.displayAction("Few modifications need to be made in the interface code to have this feature with JDK 1.3.0.", 2);
      }
      if (RegalMain.currentAction == "Hierarchy") {
        panel.model.RbdPOP.popRbdHier();
      }
      if (RegalMain.currentAction == "Delete") {
        // A temporary frame serves as the dialog owner and is disposed right after the dialog.
        Frame frame =new Frame();
        int val = JOptionPane.showConfirmDialog(frame, "     Do you want to delete the selected block?    ", "Delete block action confirmed?", JOptionPane.YES_NO_OPTION);
        frame.dispose();
        // Only an explicit Yes deletes. Closing the dialog returns CLOSED_OPTION, which cancels
        // like No.
        if (val != JOptionPane.YES_OPTION) {
          return;
        }

        panel.model.RbdPOP.popRbdDelete();
        // Makes an arbitrary remaining block current, if a block is left.
        if (!panel.hBlock.isEmpty())
          panel.model.currentBlock = (String)panel.hBlock.keys().nextElement();
      }
      return;
    }

    if (e.isShiftDown()) {
      // Selection is toggled by comparing the foreground with colorBlock by reference. colorBlock
      // holds the block's own colour, set when a block is restored or its K out of N changes.
      if (this.getForeground() == this.colorBlock) {
        panel.checkSize(this.inSystem);
        this.setForeground(RbdBlock.colorSelected);
        RegalMain.displayAction("Shift key DOWN", 0);
      }
      else {
        this.setForeground(this.colorBlock);
        RegalMain.displayAction("Shift key DOWN", 0);
      }
    }
    else {

      // The popup appears at the block's centre, in panel coordinates.
      int X = this.width / 2 + x1; int Y = this.height / 2 + y1;

      PopupMenu pop = panel.model.RbdPOP.getRbdNamePopUpEvent();
      panel.add(pop);
      pop.show(panel, X, Y);
    }
  }
}
