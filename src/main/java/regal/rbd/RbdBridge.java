/*
 * Replaces the model's current block with a bridge of five RbdBridgeBlock children, then keeps
 * that group together when it is moved or removed. The first constructor takes the place of the
 * block named by panel.model.currentBlock in its parent's vStructure, or makes the bridge the
 * system root if the block has no parent. It then lays out the children and wiring, creates new
 * end nodes and connectors, and rewires neighbours. Finally it resizes the parent and removes the
 * old block and nodes. The second constructor rebuilds a bridge from stored names. moveAll and
 * removeAll reach every part by looking its name up in the panel.
 */
package regal.rbd;

import java.util.Vector;

public class RbdBridge extends RbdStructure {
  /**
   * Names of the five child blocks in creation order, suffixed -1 to -5; moveAll and removeAll
   * resolve each through panel.BridgeBlockFromName.
   */
  Vector vChildren = new Vector();
  /**
   * Name of the single RbdConnector that carries every internal wiring segment of the bridge.
   */
  String lineCon = null;
  /**
   * Vertical gap between the top and bottom rows; with heightHori 26 the bridge height is 2*26+40
   * = 92.
   */
  static int spaceLevel = 40;
  int valueProcedure;

  public RbdBridge(RbdPanel panel) {

    this.panel = panel;
    // The counter is bumped right after use so the next bridge gets a different name, e.g. bridge0
    // then bridge1.
    name = "bridge" + panel.model.numRbdBridge;
    panel.model.numRbdBridge++;
    typeStructure = "bridge";
    width = 8*RbdBlock.ConWidth + 2*RbdBridgeBlock.widthHori;
    height = 2*RbdBridgeBlock.heightHori + spaceLevel;

    int indiceCurBlock = 0; boolean SerieNodeChanged = false;
    String leftStructureToCurBlock = null, rightStructureToCurBlock = null;
    RbdStructure StructInSystem = null;
    String curBl = panel.model.currentBlock;
    RbdBlock curBlock = (RbdBlock) panel.hBlock.get(curBl);

    RbdStructure structTest = panel.model.StructureFromName("bridge0");

    if (curBlock.inSystem != null) {
      inSystem = curBlock.inSystem;
      StructInSystem = panel.model.StructureFromName(inSystem);
      indiceCurBlock = StructInSystem.vStructure.indexOf(curBlock.name);

      // The neighbours on each side are remembered so their nodes can be pointed at this bridge
      // once its nodes exist.
      if (indiceCurBlock != 0) {
        leftStructureToCurBlock = (String)
                StructInSystem.vStructure.elementAt(indiceCurBlock - 1);
      }
      int testVal = indiceCurBlock + 1;
      if (testVal != StructInSystem.vStructure.size()) {
        rightStructureToCurBlock = (String)
                StructInSystem.vStructure.elementAt(indiceCurBlock + 1);
      } else {
        // The block was the last member of a series, so the series' own right node must later
        // become this bridge's right node.
        if (StructInSystem.typeStructure == "series") {
            SerieNodeChanged = true;
        }
      }
      // The bridge's name replaces the block's name at the same index, so sibling order is
      // unchanged.
      StructInSystem.vStructure.removeElementAt(indiceCurBlock);
      StructInSystem.vStructure.insertElementAt(name, indiceCurBlock);

    } else {
      // A block with no parent was the whole system, so the bridge becomes the root.
      panel.model.system = name;
    }
    curBlock.inSystem = name;
    int x1CurBlock = curBlock.x1; int y1CurBlock = curBlock.y1;
    panel.model.hStructure.put(name, this);

    int x1Left = curBlock.x1 + RbdBlock.ConWidth;
    // Rows straddle the old block: (26+40)/2 = 33, so the top row sits 33 above the block and the
    // bottom row 66 below the top row.
    int y1Top = curBlock.y1 - (RbdBridgeBlock.heightHori + spaceLevel)/2;

    RbdBridgeBlock block = new RbdBridgeBlock(name, "-1", x1Left, y1Top, panel, false);

    vChildren.addElement(block.name);
    panel.addBridgeBlock(block);

    // The right column starts one block width plus four connector widths after the left column,
    // leaving room for the middle vertical block.
    int x1Right = x1Left + RbdBridgeBlock.widthHori + 4 * RbdBlock.ConWidth;

    block = new RbdBridgeBlock(name, "-2", x1Right, y1Top, panel, false);
    vChildren.addElement(block.name);
    panel.addBridgeBlock(block);

    // Centres the 26-wide vertical block in the gap between columns by subtracting half its width
    // from the gap's midpoint.
    int x1Middle = x1Left + RbdBridgeBlock.widthHori + 2 * RbdBlock.ConWidth - RbdBridgeBlock.widthVert/2 ;
    int y1Middle = y1Top + RbdBlock.ConWidth + RbdBridgeBlock.heightHori/2 + 3;
    block = new RbdBridgeBlock(name, "-3", x1Middle, y1Middle, panel, true);
    vChildren.addElement(block.name);
    panel.addBridgeBlock(block);

    int y1Bottom = y1Top + RbdBridgeBlock.heightHori + spaceLevel;
    block = new RbdBridgeBlock(name, "-4", x1Left, y1Bottom, panel, false);
    vChildren.addElement(block.name);
    panel.addBridgeBlock(block);

    block = new RbdBridgeBlock(name, "-5", x1Right, y1Bottom, panel, false);
    vChildren.addElement(block.name);
    panel.addBridgeBlock(block);

    // Horizontal wires run at the mid-height of each row; the left vertical wire sits at the old
    // block's x, and the right one sits one connector width past the right column.
    int yTopLine = y1Top + RbdBridgeBlock.heightHori/2;
    int yBottomLine = y1Bottom + RbdBridgeBlock.heightHori/2;
    int xVertLeft = x1CurBlock ;
    int xVertMiddle = x1Middle +  RbdBridgeBlock.widthVert/2;
    int xVertRight = x1Right + RbdBridgeBlock.widthHori + RbdBlock.ConWidth;
    RbdConnector lines = null;
    // The connector starts as the left vertical segment; each addline appends another segment to
    // the same connector.
    lines = new RbdConnector(panel, xVertLeft, yTopLine, xVertLeft, yBottomLine);
    lineCon = lines.name;

    lines.addline(xVertLeft, yTopLine, xVertLeft + RbdBlock.ConWidth ,yTopLine);
    lines.addline(xVertLeft, yBottomLine, xVertLeft + RbdBlock.ConWidth, yBottomLine);
    lines.addline(x1Left + RbdBridgeBlock.widthHori, yTopLine, x1Right, yTopLine);
    lines.addline(x1Left + RbdBridgeBlock.widthHori, yBottomLine, x1Right, yBottomLine);
    lines.addline(xVertRight - RbdBlock.ConWidth, yTopLine, xVertRight, yTopLine);
    lines.addline(xVertRight - RbdBlock.ConWidth, yBottomLine, xVertRight, yBottomLine);

    // The middle wire is split so that it enters the vertical block at its top and leaves at its
    // bottom, which is heightVert lower.
    lines.addline(xVertMiddle, yTopLine, xVertMiddle, y1Middle);
    lines.addline(xVertMiddle, y1Middle + RbdBridgeBlock.heightVert, xVertMiddle, yBottomLine);

    lines.addline(xVertRight, yTopLine, xVertRight, yBottomLine);

    panel.add(lines);


    RbdNode interLeftNode = panel.NodeFromName(curBlock.leftNode);
    RbdNode interRightNode = panel.NodeFromName(curBlock.rightNode);

    // The new left node keeps the old left node's position and left neighbour.
    RbdNode newNode = new RbdNode(interLeftNode.x1,
                                     interLeftNode.y1,
                                     interLeftNode.leftStructure, name, panel);
    leftNode = newNode.name;

    // The right node moves right by the bridge's width minus the footprint of the replaced block
    // and its two connectors.
    newNode = new RbdNode(interRightNode.x1 + width -
			     (RbdBlock.width + 2 * RbdBlock.ConWidth),
                             interRightNode.y1, name,
                             interRightNode.rightStructure, panel);
    rightNode = newNode.name;
    // Neighbour links now belong to the new nodes, so they are cleared on the old nodes before
    // those nodes are removed below.
    interLeftNode.leftStructure = null;
    interRightNode.rightStructure = null;

    int X0 = curBlock.x1 - RbdBlock.ConWidth;
    int X1 = curBlock.x1;
    int Y1 = curBlock.y1 + RbdBlock.height / 2;
    // Left stub runs from one connector width before the old block to its x, at the block's
    // mid-height; the right stub ends exactly width further on.
    RbdConnector con1 = new RbdConnector(panel, X0, Y1, X1, Y1);

    int X3 = X0 + width;
    int X2 = X3 - RbdBlock.ConWidth;
    RbdConnector con2 = new RbdConnector(panel, X2, Y1, X3, Y1);

    leftConn = con1.name;
    rightConn = con2.name;

    structTest = panel.model.StructureFromName("bridge0");


    if (StructInSystem != null) {
      if (StructInSystem.typeStructure == "series") {

       if (leftStructureToCurBlock != null) {
         RbdStructure struc =
            panel.model.StructureFromName(leftStructureToCurBlock);
        // Plain blocks are resolved through the panel's block map and other structures through the
        // model, and the node field is set on whichever object is found.
        if (struc.typeStructure == "block") {
          RbdBlock bl = panel.BlockFromName(leftStructureToCurBlock);
          bl.rightNode = leftNode;
        } else {
          struc.rightNode = leftNode;
        }
       }
       if (rightStructureToCurBlock != null) {
         RbdStructure struc =
             panel.model.StructureFromName(rightStructureToCurBlock);
         if (struc.typeStructure == "block") {
            RbdBlock bl = panel.BlockFromName(rightStructureToCurBlock);
            bl.leftNode = rightNode;
         } else {
            struc.leftNode = rightNode;
         }
       }
      }
    }

    if (inSystem != null) {
    RbdStructure Struct = panel.model.StructureFromName(inSystem);

    if (Struct.typeStructure == "parallel") {

      // In a parallel parent the branch grows by the extra height over the replaced block.
      Struct.CheckWidth();
      int depHeight = height - RbdBlock.height;
      int indiceStruc = Struct.indiceInStructure(name);
      Struct.changeHeight(depHeight, indiceStruc);
    }
    if (Struct.typeStructure == "series") {
      if (SerieNodeChanged) {
        Struct.rightNode = rightNode;
      }
      if (indiceCurBlock == 0) {
        Struct.leftNode = leftNode;
      }
      // Growth over the replaced footprint; members after this index shift right by it, and the
      // series widens by the same amount.
      int dep = width - (2 * RbdBlock.ConWidth + RbdBlock.width);
      Struct.moveFunc(indiceCurBlock, dep, 0);
      Struct.changeWidth(dep);
    }
    }


    // Removal comes last because every position above is read from the old block and its nodes.
    curBlock.remove();
    panel.removeNode(curBlock.leftNode);
    panel.removeNode(curBlock.rightNode);

    panel.addBridge(this);

  }

  /**
   * Rebuilds a bridge from saved strings, where the literal "null" stands for no value. It creates
   * no blocks, nodes or connectors and only records their names. vStructure and vChildren share
   * one Vector.
   */
  public RbdBridge(String nameStructure, String lineCon, String leftNodeStruc,
                   String rightNodeStruc, String leftConnStruc,
                   String rightConnStruc, String inSystemStruc,
                   Vector vChildren, RbdPanel panel ) {
    this.name = nameStructure;
    this.lineCon = lineCon;

    typeStructure = "bridge";
    leftNode = leftNodeStruc; rightNode = rightNodeStruc;

    if (leftConnStruc.equals("null")){
      leftConn = null;
    } else {
      leftConn = leftConnStruc;
    }
    if (rightConnStruc.equals("null")){
      rightConn = null;
    } else {
      rightConn = rightConnStruc;
    }
    if (inSystemStruc.equals("null")){
      inSystem = null;
    } else {
      inSystem = inSystemStruc;
    }

    this.vChildren = vChildren;
    this.panel = panel;
    vStructure = vChildren;

    panel.model.hStructure.put(name, this);
    panel.addBridge(this);
  }

  public void add (String name, int indice) {
  }

  /**
   * Both search overloads return 0 for any argument.
   */
  public int search (RbdStructure struct) {
    return 0;
  }

  public int search(String str) {
    return 0;
  }


  /**
   * Shifts every part by the same offset. The left node moves only when the parent is parallel;
   * the right node always moves.
   */
  public void moveAll(int x, int y) {
      RbdConnector lines = panel.ConnFromName(lineCon);
      lines.moveFunc(x, y);
      int i = vChildren.size();
      for (int j = 0; j < i; j++) {
        String strBlock = (String) vChildren.elementAt(j);
        RbdBridgeBlock bl = panel.BridgeBlockFromName(strBlock);
        bl.moveFunc(x, y);
      }
      RbdConnector con = panel.ConnFromName(leftConn);
      con.moveFunc(x, y);
      con = panel.ConnFromName(rightConn);
      con.moveFunc(x, y);

      RbdStructure struct = panel.model.StructureFromName(inSystem);
      if (struct.typeStructure == "parallel") {
        RbdNode interNode = panel.NodeFromName(leftNode);
        interNode.moveNode(x, y);
      }
      RbdNode node = panel.NodeFromName(rightNode);
      node.moveNode(x, y);
  }

  public void moveFunc(int x, int y) {
    moveAll(x,y);
  }

  public void Modify(String Block, int numCreationBlock){
  }


  /**
   * Unregisters the bridge and drops it from the model, then removes the three connectors and
   * finally each child block, which also takes its label away.
   */
  public void removeAll() {
    panel.removeBridge(this);
    panel.model.removeStruc(name);
    panel.removeConnector(leftConn);
    panel.removeConnector(rightConn);
    panel.removeConnector(lineCon);
    panel.repaint();

    int i = vChildren.size();
    for (int j = 0; j<i; j++) {
      String strBlock = (String) vChildren.elementAt(j);
      RbdBridgeBlock bl = panel.BridgeBlockFromName(strBlock);
      bl.remove();
    }
    panel.repaint();
  }

  public void remove(){
    removeAll();
  }

  /**
   * Same teardown as remove, followed by one more repaint.
   */
  public void delete(){
    removeAll();
    panel.repaint();
  }




}
