/*
 * Builds the AWT popup menus of an RBD drawing panel and carries out the edits they trigger on the
 * panel's shared model. The constructor labels the items and groups them into a block menu, a
 * bridge menu, a node menu and a panel display menu. It wires each item to a small inner adapter
 * that forwards the event to one method here. Those methods either open a centered dialog
 * (parameters, series, parallel, hierarchy, description) or change the model directly. Deleting a
 * block or bridge re-links the nodes, shifts the structures around it and, when only two entries
 * are left, puts the remaining one in place of the series or parallel. Most actions work on the
 * block or bridge the model holds as current, so the caller must set it before the menu fires.
 */
package regal.rbd;

import com.borland.jbcl.control.FieldControl;
import com.borland.jbcl.control.ShapeControl;
import com.borland.jbcl.view.TabsetView;

import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.ScrollPane;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Enumeration;
import java.util.Vector;

import regal.HierarchyUsed;
import regal.RegalMain;
import regal.RegalSubModel;

/**
 * Holds only the menu items and one panel reference; every handler reads and writes the panel and
 * its model rather than state of its own.
 */
public class RbdPopup {
  /**
   * Menu for a block. Its items fall into groups split by separators: edit and identify, then the
   * four structure actions, then delete, then hierarchy. getRbdNamePopUpEvent returns this same
   * instance each time.
   */
  PopupMenu popupRbdEvent = new PopupMenu();
  MenuItem popRbdParameter = new MenuItem();
  /**
   * Public checkbox whose state starts false.
   */
  public CheckboxMenuItem popRbdIdentify = new CheckboxMenuItem();
  MenuItem popRbdSerie = new MenuItem();
  MenuItem popRbdParallel = new MenuItem();
  MenuItem popRbdKoutN = new MenuItem();
  MenuItem popRbdBridge = new MenuItem();
  MenuItem popRbdDelete = new MenuItem();
  MenuItem popRbdHier = new MenuItem();

  //Popup menu for the bridges
  PopupMenu popupRbdBridge = new PopupMenu();
  /**
   * Items of the bridge menu. The menu holds parameter, delete, clear and hierarchy, in that
   * order.
   */
  MenuItem popRbdBridgeParameter = new MenuItem();
  CheckboxMenuItem popRbdBridgeIdentify = new CheckboxMenuItem();
  MenuItem popRbdBridgeHier = new MenuItem();
  MenuItem popRbdBridgeDelete = new MenuItem();
  MenuItem popRbdBridgeClear = new MenuItem();

  //Popup menu for the nodes
  PopupMenu popupRbdNode = new PopupMenu();
  /**
   * Sole item of the node menu.
   */
  MenuItem popRbdNodeAddBlock = new MenuItem();

  //Popu menu for the panel
  PopupMenu popupRbdPanel = new PopupMenu();
  /**
   * These three checkboxes act as one radio group, because each of their handlers sets exactly one
   * of them on and the other two off.
   */
  CheckboxMenuItem popPanelNameBlock = new CheckboxMenuItem();
  CheckboxMenuItem popPanelNameComponent = new CheckboxMenuItem();
  CheckboxMenuItem popPanelValueComponent = new CheckboxMenuItem();
  MenuItem popPanelDescription = new MenuItem();

  /**
   * Set once in the constructor. Every handler goes through it to the model, the block, node,
   * bridge and component tables, and the repaint.
   */
  RbdPanel panel;

  /**
   * Each item is labelled, added to its menu in display order and then given a listener. Every
   * listener is a small adapter holding this instance and forwarding to one method.
   */
  public RbdPopup(RbdPanel panel){
    this.panel = panel;
    popRbdParameter.setLabel("Edit");
    popRbdIdentify.setLabel("Identify");
    popRbdSerie.setLabel("Series");
    popRbdParallel.setLabel("Parallel");
    popRbdKoutN.setLabel("K out of N");
    // A disabled menu item sends no action events, so its listener is not reached from the menu.
    popRbdKoutN.setEnabled(false);
    popRbdBridge.setLabel("Bridge");
    popRbdDelete.setLabel("Delete");
    popRbdHier.setLabel("Hierarchy");

    popupRbdEvent.add(popRbdParameter);
    popupRbdEvent.add(popRbdIdentify);
    popupRbdEvent.addSeparator();
    popupRbdEvent.add(popRbdSerie);
    popupRbdEvent.add(popRbdParallel);
    popupRbdEvent.add(popRbdKoutN);
    popupRbdEvent.add(popRbdBridge);
    popupRbdEvent.addSeparator();
    popupRbdEvent.add(popRbdDelete);
    popupRbdEvent.addSeparator();
    popupRbdEvent.add(popRbdHier);

    popRbdParameter.addActionListener(new RbdPopup_popRbdParameter_actionAdapter(this));
    popRbdIdentify.addItemListener(new RbdPopup_popRbdIdentify_itemAdapter(this));
    popRbdSerie.addActionListener(new RbdPopup_popRbdSerie_actionAdapter(this));
    popRbdParallel.addActionListener(new RbdPopup_popRbdParallel_actionAdapter(this));
    // Here popRbdKoutN and popRbdBridge name the inner listener classes, not the fields with the
    // same names; Java keeps type names and field names apart.
    popRbdKoutN.addActionListener(new popRbdKoutN(this));
    popRbdBridge.addActionListener(new popRbdBridge(this));
    popRbdDelete.addActionListener(new RbdPopup_popRbdDelete_actionAdapter(this));
    popRbdHier.addActionListener(new RbdPopup_popRbdHier_actionAdapter(this));

    popRbdIdentify.setState(false);
    popRbdBridgeParameter.setLabel("Parameter");
    popRbdBridgeIdentify.setLabel("Identify");
    popRbdBridgeDelete.setLabel("Delete Bridge");
    popRbdBridgeClear.setLabel("Clear");
    popRbdBridgeHier.setLabel("Hierarchy");

    popupRbdBridge.add(popRbdBridgeParameter);
    popupRbdBridge.addSeparator();
    popupRbdBridge.add(popRbdBridgeDelete);
    popupRbdBridge.add(popRbdBridgeClear);
    popupRbdBridge.addSeparator();
    popupRbdBridge.add(popRbdBridgeHier);

    popRbdBridgeDelete.addActionListener(new BridgeDelete(this));
    // This Clear item calls Clear(), which resets the whole panel, not just the bridge.
    popRbdBridgeClear.addActionListener(new popRbdClear(this));
    popRbdBridgeParameter.addActionListener(new popBridgeParameter(this));
    popRbdBridgeHier.addActionListener(new RbdPopup_popRbdBridgeHier(this));

    popRbdNodeAddBlock.setLabel("Add block");
    popupRbdNode.add(popRbdNodeAddBlock);
    popRbdNodeAddBlock.addActionListener(new RbdPopup_AddBlockFromNode(this));

    popPanelNameBlock.setLabel("Display the name of the blocks");
    popPanelNameComponent.setLabel("Display the component type");
    popPanelValueComponent.setLabel("Display the component value");
    popPanelDescription.setLabel("Description of the blocks");
    popupRbdPanel.add(popPanelNameBlock);
    popupRbdPanel.add(popPanelNameComponent);
    popupRbdPanel.add(popPanelValueComponent);
    popupRbdPanel.addSeparator();
    popupRbdPanel.add(popPanelDescription);
    popPanelNameBlock.addItemListener(new popPanelNameBlock_itemAdapter(this));
    popPanelNameComponent.addItemListener(new popPanelNameComponent_itemAdapter(this));
    popPanelValueComponent.addItemListener(new popPanelValueComponent_itemAdapter(this));
    popPanelDescription.addActionListener(new PanelDescription_actionAdapter(this));
    // In AWT, setState fires no ItemEvent, so these calls only set the checks and leave
    // panel.displayBlock as it is.
    popPanelNameBlock.setState(true);
    popPanelNameComponent.setState(false);
    popPanelValueComponent.setState(false);
  }

  /**
   * Returns the shared menu itself. The same items and listeners serve every showing.
   */
  public PopupMenu getRbdNamePopUpEvent() {
    return popupRbdEvent;
  }

  public PopupMenu getRbdNamePopUpBridge() {
    return popupRbdBridge;
  }

  public PopupMenu getRbdNamePopUpNode() {
    return popupRbdNode;
  }

  void popRbdIdentify_itemStateChanged(ItemEvent e) {
    popRbdIdentify.getState();
  }

  /**
   * Opens an RbdIdentifyFrame for the panel at a fixed 708 by 408 size and centers it. On a 1280
   * by 1024 screen the corner lands at ((1280-708)/2, (1024-408)/2) = (286, 308).
   */
  void PanelDescription_actionPerformed(ActionEvent e){
    RbdIdentifyFrame dlg = new RbdIdentifyFrame(panel);

    //Center the window
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = dlg.getSize();
    frameSize.width = 708;
    frameSize.height= 408;
    dlg.setSize(frameSize);
    frameSize = dlg.getSize();
    // The clamp feeds only the centering. On a screen smaller than the window the offset becomes 0
    // rather than negative, while the window keeps its size.
    if (frameSize.height > screenSize.height) {
     frameSize.height= screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width= screenSize.width;
    }
    dlg.setLocation( (screenSize.width-frameSize.width)/2, (screenSize.height-frameSize.height)/2);

    dlg.setVisible(true);
  }

  /**
   * Forces the clicked checkbox on, even when the click unchecked it, and the other two off. It
   * stores the mode "block" before displayBlockComponent and the repaint, so both see the new
   * mode.
   */
  void displayNameBlock_itemStateChanged(ItemEvent e){
    popPanelNameBlock.setState(true);
    popPanelNameComponent.setState(false);
    popPanelValueComponent.setState(false);
    panel.displayBlock="block";
    panel.displayBlockComponent();
    panel.repaint();
  }

  /**
   * The component-type checkbox selects the mode string "name", not "type".
   */
  void displayNameComponent_itemStateChanged(ItemEvent e){
    popPanelNameBlock.setState(false);
    popPanelNameComponent.setState(true);
    popPanelValueComponent.setState(false);
    panel.displayBlock="name";
    panel.displayBlockComponent();
    panel.repaint();
  }

  /**
   * The component-value checkbox selects the mode "value"; the order of steps is the same as for
   * the other two.
   */
  void displayValueComponent_itemStateChanged(ItemEvent e){
    popPanelNameBlock.setState(false);
    popPanelNameComponent.setState(false);
    popPanelValueComponent.setState(true);
    panel.displayBlock="value";
    panel.displayBlockComponent();
    panel.repaint();
  }

  //Parameters action performed
  void popRbdParameter_actionPerformed(ActionEvent e) {
    popRbdParameter();
  }

  /**
   * Opens the RbdParam parameter dialog for the panel, owned by a Frame made just for it, and
   * centers it on screen. The flag passed as true is the dialog's modal argument.
   */
  public void popRbdParameter(){
    Frame frame3 = new Frame();
    RbdParam dlParam = new RbdParam(frame3,"Parameters dialog box, used for the blocks of the current \"RBD\" model", true,panel);

    //Center the window
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = dlParam.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height= screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width= screenSize.width;
    }
    dlParam.setLocation( (screenSize.width-frameSize.width)/2, (screenSize.height-frameSize.height)/2);
    ((TabsetView)dlParam.tabsetPanel2).setSelectedIndex(1);
    // Tabs 1 and then 2 are selected and validated in turn, which lays out their contents, before
    // the dialog is shown on tab 0.
    dlParam.validate();
    ((TabsetView)dlParam.tabsetPanel2).setSelectedIndex(2);
    dlParam.validate();
    ((TabsetView)dlParam.tabsetPanel2).setSelectedIndex(0);
    dlParam.setVisible(true);
    dlParam.validate();
    // The owner frame is disposed once setVisible has returned.
    frame3.dispose();
  }

  void popBridgeParameter(ActionEvent e){
    // The dialog opens on the bridge block clicked, as Edit opens on the block clicked.
    panel.model.currentBlock = panel.model.currentBlockBridge.name;
    // This runs only after currentBlock has been set to the bridge block's name. For that,
    // model.currentBlockBridge must be set.
    popRbdParameter();
  }

  void popRbdDelete_actionPerformed(ActionEvent e) {
    popRbdDelete();
  }

  public void  popRbdDelete(){
    // The model's currentBlock must name a block present in hBlock.
    RbdBlock curB = (RbdBlock)panel.hBlock.get(panel.model.currentBlock);
    delete(curB);
  }

  /**
   * Removes a block from the structure that holds it. A parallel loses the block's branch through
   * deleteBranch. In a series the neighbours are re-linked, later members slide left, and the
   * series is replaced in its parent by the survivor when two entries remained.
   */
  void delete(RbdBlock curB){
    //Delete the block
    String str=curB.inSystem;
    // A block that no structure holds returns at once, and its drawing stays.
    if (str==null) { return;};
    RbdStructure rbdStr = panel.model.StructureFromName(str);
    if (rbdStr.typeStructure=="block") { return; };
    // The drawing is removed first. deleteBranch then closes the gap using the standard block
    // height.
    if (rbdStr.typeStructure=="parallel") {
      curB.remove();
      deleteBranch(curB.name,curB.leftNode,curB.rightNode,RbdBlock.height,rbdStr);
    };
    if (rbdStr.typeStructure=="series") {
      // length and indice are read before anything is removed, so indice==length-1 means the block
      // is the last in the series.
      int length = rbdStr.vStructure.size();
      int indice = rbdStr.indiceInStructure(curB.name);
      //Canceling the nodes
      RbdNode leftNodeBlock=panel.NodeFromName(curB.leftNode);
      RbdNode rightNodeBlock=panel.NodeFromName(curB.rightNode);
      // Example: in series [A,B,C], deleting B gives indice 1. C is re-anchored on B's left node,
      // so B's right node can be dropped. Deleting C instead moves the series' right end to C's
      // left node.
      if (indice==(length-1)){
        rbdStr.rightNode=curB.leftNode;
      }
      else{
        str=(String)rbdStr.vStructure.elementAt(indice+1);
        RbdStructure rbdStr1 = panel.model.StructureFromName(str);
        rbdStr1.changeLeftNode(curB.leftNode);
      };
      // The left node now points at whatever followed the removed block's right node.
      leftNodeBlock.rightStructure=rightNodeBlock.rightStructure;
      //Move of all structures after the block removed
      int dep=RbdBlock.width+2*RbdBlock.ConWidth;
      // max still counts the deleted block, because it leaves vStructure only at the end. The loop
      // starts just past it.
      int max = rbdStr.vStructure.size();
      for (int j=indice+1;j<max;j++){
        str=(String)rbdStr.vStructure.elementAt(j);
        RbdStructure rbdStr1 = panel.model.StructureFromName(str);
        rbdStr1.moveFunc(-dep,0);
      };
      // The series shrinks by the same dep that the members moved.
      rbdStr.changeWidth(-dep);
      //Remove the node
      panel.removeNode(curB.rightNode);
      //Deleting of the graphic object
      curB.remove();
      //Structure level
      length=rbdStr.vStructure.size();
      // The survivor is chosen as elementAt(1) when the block was first and elementAt(0)
      // otherwise. This assumes the block still sits at indice as one of the two entries.
      if (length==2) {
        //Removing the series
        panel.model.removeStruc(rbdStr);
        //Inserting the structure in the upper structure
        if (indice==0) {
          str=(String)rbdStr.vStructure.elementAt(1);
        }
        else{
          str=(String)rbdStr.vStructure.elementAt(0);
        };
        RbdStructure rbdStr1 = panel.model.StructureFromName(str);
        //Adding in the system
        if (rbdStr1.typeStructure=="block") {
          // A block keeps its own inSystem besides its structure entry, so both are moved to the
          // series' parent.
          RbdBlock bl = panel.BlockFromName(rbdStr1.name);
          bl.inSystem=rbdStr.inSystem;
        };
        rbdStr1.inSystem=rbdStr.inSystem;
        // The survivor takes the series' exact slot in the parent, so the order is unchanged.
        if (rbdStr.inSystem!=null) {
          RbdStructure rbdStr2 = panel.model.StructureFromName(rbdStr.inSystem);
          int Ind = rbdStr2.indiceInStructure(rbdStr.name);
          rbdStr2.vStructure.setElementAt(rbdStr1.name,Ind);
        };
        if (panel.model.system.equals(rbdStr.name)) {
          // The survivor becomes the top-level system. A lone block is no system: the model marks
          // that with the string "null", not a null reference, the same marker Clear sets.
          panel.model.system=rbdStr1.typeStructure=="block" ? "null" : rbdStr1.name;
        };
      };
      //Removing the block of the series
      rbdStr.vStructure.removeElement(curB.name);
    };
  }

  /**
   * Takes the branch name, whose own nodes are leftNode and rightNode, out of the parallel rbdStr,
   * once the caller has removed its drawing. The branch took height pixels of the parallel.
   */
  void deleteBranch(String name, String leftNode, String rightNode, int height, RbdStructure rbdStr){
    String str;
    // With only two branches the parallel itself goes away. The helper handles that case, and the
    // shifting below is skipped.
    if (rbdStr.vStructure.size()==2){
      deleteBlockParallel2Branches(name,leftNode,rightNode,rbdStr);
      return;
    };
    // The index is taken before removeElement below, which shifts every later branch down by
    // one. Branches above the removed one move down and those below move up by half a level plus
    // half the branch, closing the gap from both sides. With spaceBetweenLevel 24 and a block's
    // height 28 the shift is 12 + 14 = 26 pixels, using integer division.
    int indice = rbdStr.indiceInStructure(name);
    // Loops over branches before the removed one, which shift down.
    for (int j=0;j<indice;j++){
      str=(String)rbdStr.vStructure.elementAt(j);
      RbdStructure rbdStr1 = panel.model.StructureFromName(str);
      rbdStr1.moveFunc(0,rbdStr.spaceBetweenLevel/2+height/2);
    };
    int max=rbdStr.vStructure.size();
    for (int j=indice+1;j<max;j++){
      str=(String)rbdStr.vStructure.elementAt(j);
      RbdStructure rbdStr1 = panel.model.StructureFromName(str);
      rbdStr1.moveFunc(0,-(rbdStr.spaceBetweenLevel/2+height/2));
    };
    rbdStr.vStructure.removeElement(name);
    //Remove the nodes
    panel.removeNode(leftNode);
    // Both end nodes of the removed branch belong to it alone and are dropped.
    panel.removeNode(rightNode);
    //Remove the line of the left connecter
    RbdConnector con = panel.ConnFromName(rbdStr.leftConn);
    // The branch's line in the left connector's vLine sits one past its branch index. This uses
    // indice from before the removal.
    con.vLine.remove(indice+1);
    // Outside connectors are redrawn only after every branch has moved, so they follow the new
    // positions.
    rbdStr.redrawOutsideConns(true);
    // A wider branch gone, such as a bridge, narrows the parallel.
    rbdStr.CheckWidth();
  }

  //To remove blocks when it remains only two branches in the parallel structure
  void deleteBlockParallel2Branches(String name, String leftNode, String rightNode, RbdStructure rbdStr){
    // Dissolves a two-branch parallel. The surviving branch moves up to the parallel's left node
    // and left by two connector widths. Its own end nodes are dropped and the parallel's nodes are
    // pointed at it. It then takes the parallel's place in the parent, and the parallel is
    // removed.
    RbdNode leftNodeParallel=panel.NodeFromName(rbdStr.leftNode);
    RbdNode rightNodeParallel=panel.NodeFromName(rbdStr.rightNode);
    RbdStructure otherStruc;
    String otherStrucStr;
    // The survivor is the entry at the other index of the two.
    int indice = rbdStr.indiceInStructure(name);
    if (indice==0) {
      otherStrucStr=(String)rbdStr.vStructure.elementAt(1);
    }
    else{
      otherStrucStr=(String)rbdStr.vStructure.elementAt(0);
    };
    otherStruc = panel.model.StructureFromName(otherStrucStr);
    // The parallel's right end comes back to the survivor's: 4*ConWidth when the survivor was the
    // wider branch, more when a wider branch, such as a bridge, went.
    int dep = rbdStr.width-otherStruc.width;
    // depY is how far the survivor's left node sits below the parallel's left node. A node at y1
    // 160 under a parallel at 120 gives depY 40, and the survivor moves up 40; a negative depY
    // moves it down.
    if (otherStruc.typeStructure=="block") {
      int depY = panel.NodeFromName(otherStruc.leftNode).y1-leftNodeParallel.y1;
      otherStruc.moveFunc(-2*RbdBlock.ConWidth,-depY);
      RbdBlock bl1=panel.BlockFromName(otherStruc.name);
      //Removal of the nodes
      panel.removeNode(bl1.leftNode);
      panel.removeNode(bl1.rightNode);
      //Change of the connections of the nodes
      leftNodeParallel.rightStructure=bl1.name;
      // The block gets the parallel's node names in place of the nodes just removed. The
      // parallel's nodes name the block as their neighbour.
      bl1.updateLeftNode(rbdStr.leftNode);
      rightNodeParallel.leftStructure=bl1.name;
      bl1.updateRightNode(rbdStr.rightNode);
    };
    if (otherStruc.typeStructure=="series") {
      int depY = panel.NodeFromName(otherStruc.leftNode).y1-leftNodeParallel.y1;
      otherStruc.moveFunc(-2*RbdBlock.ConWidth,-depY);
      //Removal of the nodes
      panel.removeNode(otherStruc.leftNode);
      panel.removeNode(otherStruc.rightNode);
      //Change of the connections of the nodes
      String firstStr = (String)otherStruc.vStructure.elementAt(0);
      // The series must have at least one member. Only its first and last members are re-anchored,
      // because its inner nodes stay as they are.
      leftNodeParallel.rightStructure=firstStr;
      RbdStructure rbdStruc1 = panel.model.StructureFromName(firstStr);
      rbdStruc1.changeLeftNode(rbdStr.leftNode);
      otherStruc.leftNode=rbdStr.leftNode;
      int size=otherStruc.vStructure.size();
      String lastStr = (String)otherStruc.vStructure.elementAt(size-1);
      rightNodeParallel.leftStructure=lastStr;
      RbdStructure rbdStruc2 = panel.model.StructureFromName(lastStr);
      rbdStruc2.changeRightNode(rbdStr.rightNode);
      otherStruc.rightNode=rbdStr.rightNode;
    };
    // For a bridge only its end node names change; nothing inside the bridge is re-anchored here.
    if (otherStruc.typeStructure=="bridge") {
      int depY = panel.NodeFromName(otherStruc.leftNode).y1-leftNodeParallel.y1;
      otherStruc.moveFunc(-2*RbdBlock.ConWidth,-depY);
      //Removal of the nodes
      panel.removeNode(otherStruc.leftNode);
      panel.removeNode(otherStruc.rightNode);
      //Change of the connections of the nodes
      leftNodeParallel.rightStructure=otherStruc.name;
      otherStruc.leftNode=rbdStr.leftNode;
      rightNodeParallel.leftStructure=otherStruc.name;
      otherStruc.rightNode=rbdStr.rightNode;
    };
    //Node removal
    panel.removeNode(leftNode);
    // The deleted branch's own nodes go last; the caller has already removed its drawing.
    panel.removeNode(rightNode);

    // Inside a parent, the survivor inherits the parallel's holder. A block survivor carries this
    // on its RbdBlock as well.
    if (rbdStr.inSystem!=null) {
      RbdStructure inStruc = panel.model.StructureFromName(rbdStr.inSystem);
      int indiceStr = inStruc.indiceInStructure(rbdStr.name);
      if (otherStruc.typeStructure=="block") {
        RbdBlock bl=panel.BlockFromName(otherStruc.name);
        bl.inSystem=inStruc.name;
      };
      otherStruc.inSystem=inStruc.name;
      // A series parent closes a gap of dep: the later structures, the parallel's right node and
      // the parent width all move by that amount.
      if (inStruc.typeStructure=="series") {
        // The moveFunc call with an index shifts the parent's structures from the parallel's slot
        // on by -dep.
        inStruc.moveFunc(indiceStr,-dep,0);
        rightNodeParallel.moveNode(-dep,0);
        inStruc.changeWidth(-dep);
        // A series survivor is spliced into a series parent member by member. With parent [A,P,B]
        // and survivor [x,y], inserts at 2 and 3 give [A,P,x,y,B], and removing P leaves
        // [A,x,y,B].
        if (otherStruc.typeStructure=="series") {
          int k=otherStruc.vStructure.size();
          int valI=1;
          for (int j=0;j<k;j++){
            String strucOStr =(String)otherStruc.vStructure.elementAt(j);
            RbdStructure strucO = panel.model.StructureFromName(strucOStr);
            if (strucO.typeStructure=="block") {
              RbdBlock bl2 = panel.BlockFromName(strucO.name);
              bl2.inSystem=inStruc.name;
            };
            strucO.inSystem=inStruc.name;
            inStruc.vStructure.insertElementAt(strucO.name,indiceStr+valI);
            valI++;
          };
        }
        else{
          // Any other survivor takes the slot right after the parallel, which is then removed.
          inStruc.vStructure.insertElementAt(otherStruc.name,indiceStr+1);
        };
        inStruc.vStructure.removeElement(rbdStr.name);
      }
      else{
        // For a non-series parent only the right node shifts. CheckWidth then recomputes the
        // parent's width.
        inStruc.vStructure.insertElementAt(otherStruc.name,indiceStr+1);
        inStruc.vStructure.removeElement(rbdStr.name);
        rightNodeParallel.moveNode(-dep,0);
        inStruc.CheckWidth();
      };
    }
    else{
      // Without a parent the survivor becomes a top-level structure that nothing holds.
      rightNodeParallel.moveNode(-dep,0);
      if (otherStruc.typeStructure=="block") {
        RbdBlock bl=panel.BlockFromName(otherStruc.name);
        bl.inSystem=null;
      };
      otherStruc.inSystem=null;
    };
    //Removal of the structure "parallel"
    rbdStr.remove();
    // Removing the parallel and then updating the system keeps the same "null" marker for a lone
    // block that delete uses.
    if (panel.model.system.equals(rbdStr.name)) {
      panel.model.system=otherStruc.typeStructure=="block" ? "null" : otherStruc.name;
    };
  }

  void popRbdSerie_actionPerformed(ActionEvent e) {
    popRbdSerie();
  }

  /**
   * Opens RbdDialogSerie centered, with the current block's name filled in. currentBlock must name
   * a block present in hBlock.
   */
  void popRbdSerie(){
    Frame frame3 = new Frame();
    RbdDialogSerie dlSerie= new RbdDialogSerie(frame3,"Series dialog box",true,panel);
    //Center the window
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = dlSerie.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height= screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width= screenSize.width;
    }
    dlSerie.setLocation( (screenSize.width-frameSize.width)/2, (screenSize.height-frameSize.height)/2);

    FieldControl fldCurCompo = dlSerie.getRbdFieldCurrentCompo();
    //Fill up the name of the current block
    RbdBlock curB = (RbdBlock)panel.hBlock.get(panel.model.currentBlock);
    fldCurCompo.setText(curB.name);
    // The dialog's panel field is assigned here as well as being passed to its constructor.
    dlSerie.panel= panel;
    dlSerie.setVisible(true);
    dlSerie.validate();
    frame3.dispose();
  }

  void popRbdParallel_actionPerformed(ActionEvent e) {
    popRbdParallel();
  }

  /**
   * Same pattern as popRbdSerie, for RbdDialogParallel; only the field holding the current block's
   * name is filled in.
   */
  void popRbdParallel(){
    Frame frame3 = new Frame();
    RbdDialogParallel dlParal= new RbdDialogParallel(frame3,"Parallel dialog box",true,panel);
    //Center the window
    Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = dlParal.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height= screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width= screenSize.width;
    }
    dlParal.setLocation( (screenSize.width-frameSize.width)/2, (screenSize.height-frameSize.height)/2);
    FieldControl fldCurCompo = dlParal.getRbdFieldCurrentCompo();
    //Fill up the name of the current block
    RbdBlock curB = (RbdBlock)panel.hBlock.get(panel.model.currentBlock);
    fldCurCompo.setText(curB.name);
    dlParal.setVisible(true);
    dlParal.validate();
    frame3.dispose();
  }

  /**
   * Opens RbdKofN for the panel, centered, with fillUpBlock filling it from the current block
   * before it is shown.
   */
  void popRbdKofN(){
    Frame frame3 = new Frame();
    RbdKofN dlKofN= new RbdKofN(panel,true);
    //Center the window
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = dlKofN.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height= screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width= screenSize.width;
    }
    dlKofN.setLocation( (screenSize.width-frameSize.width)/2, (screenSize.height-frameSize.height)/2);

    //Fill up the fields with the current RbdBlock parameters
    RbdBlock curB = (RbdBlock)panel.hBlock.get(panel.model.currentBlock);
    dlKofN.fillUpBlock(curB);

    dlKofN.setVisible(true);
    dlKofN.validate();
  }

  void KoutN(ActionEvent e){
  }

  /**
   * All the work of a new bridge is left to the RbdBridge constructor, which receives the panel;
   * the object is not kept here.
   */
  void Bridge(ActionEvent e){
    BridgeAction();
  }

  void BridgeAction(){
    RbdBridge newBr = new RbdBridge(panel);
  }

  void bridgeDelete(ActionEvent e){
    bridgeDelete();
  }

  /**
   * Deletes model.currentBridge through the bridge overload of delete.
   */
  void bridgeDelete(){
    RbdBridge curB = panel.model.currentBridge;
    delete(curB);
  }

  /**
   * Mirrors delete(RbdBlock), using a bridge's footprint. In a parallel the bridge's branch is
   * the bridge's height. bridge.delete and the repaint run unless one of the two early returns is
   * taken.
   */
  void delete(RbdBridge bridge){
    String str=bridge.inSystem;
    if (str==null) { return;};
    RbdStructure rbdStr = panel.model.StructureFromName(str);
    if (rbdStr.typeStructure=="block") { return; };
    if (rbdStr.typeStructure=="parallel") {
      // In a parallel the whole bridge height is the branch closed by deleteBranch.
      deleteBranch(bridge.name,bridge.leftNode,bridge.rightNode,bridge.height,rbdStr);
    };
    if (rbdStr.typeStructure=="series") {
      int length = rbdStr.vStructure.size();
      int indice = rbdStr.indiceInStructure(bridge.name);
      RbdNode leftNodeBlock=panel.NodeFromName(bridge.leftNode);
      RbdNode rightNodeBlock=panel.NodeFromName(bridge.rightNode);
      if (indice==(length-1)){
        rbdStr.rightNode=bridge.leftNode;
      }
      else{
        str=(String)rbdStr.vStructure.elementAt(indice+1);
        RbdStructure rbdStr1 = panel.model.StructureFromName(str);
        rbdStr1.changeLeftNode(bridge.leftNode);
      };
      leftNodeBlock.rightStructure=rightNodeBlock.rightStructure;
      //Move of all structures after the block removed
      int dep = 2*RbdBridgeBlock.widthHori+8*RbdBridgeBlock.ConWidth;
      int max = rbdStr.vStructure.size();
      for (int j=indice+1;j<max;j++){
        str=(String)rbdStr.vStructure.elementAt(j);
        RbdStructure rbdStr1 = panel.model.StructureFromName(str);
        rbdStr1.moveFunc(-dep,0);
      };
      // The series narrows by the same amount, and only the bridge's right node is removed; the
      // left node takes the following structure.
      rbdStr.changeWidth(-dep);
      //Remove the node
      panel.removeNode(bridge.rightNode);
      //Structure level
      length=rbdStr.vStructure.size();
      // Same collapse as for a block: with two entries, the other one takes the series' place in
      // the parent and possibly becomes the system.
      if (length==2) {
        //Removing the series
        panel.model.removeStruc(rbdStr);
        //Inserting the structure in the upper structure
        if (indice==0) {
          str=(String)rbdStr.vStructure.elementAt(1);
        }
        else{
          str=(String)rbdStr.vStructure.elementAt(0);
        };
        RbdStructure rbdStr1 = panel.model.StructureFromName(str);
        //Adding in the system
        if (rbdStr1.typeStructure=="block") {
          RbdBlock bl = panel.BlockFromName(rbdStr1.name);
          bl.inSystem=rbdStr.inSystem;
        };
        rbdStr1.inSystem=rbdStr.inSystem;
        if (rbdStr.inSystem!=null) {
          RbdStructure rbdStr2 = panel.model.StructureFromName(rbdStr.inSystem);
          int Ind = rbdStr2.indiceInStructure(rbdStr.name);
          rbdStr2.vStructure.setElementAt(rbdStr1.name,Ind);
        };
        if (panel.model.system.equals(rbdStr.name)) {
          panel.model.system=rbdStr1.typeStructure=="block" ? "null" : rbdStr1.name;
        };
      };
      //Removing the block of the series
      rbdStr.vStructure.removeElement(bridge.name);
    };
    // Runs after the model update on every path that passes both early returns.
    bridge.delete();
    panel.repaint();
  }

  /**
   * Opens a HierarchyUsed window for the current block and returns it once setVisible returns, so
   * the caller can read its choice and selected submodel.
   */
  HierarchyUsed windowHierarchie(){
    RegalMain.displayAction("Hierachy action performed",0);
    Frame frame = new Frame();
    HierarchyUsed frameNew;
    frameNew = new HierarchyUsed(frame,"",true);
    //Center the window
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = frameNew.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height= screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width= screenSize.width;
    }
    frameNew.setLocation( (screenSize.width-frameSize.width)/2, (screenSize.height-frameSize.height)/2);
    // gpModifHier is hidden. chBoxPanel is switched 0, 1, 0 so it ends on entry 0 after entry 1
    // has been selected once.
    frameNew.gpModifHier.setVisible(false);
    frameNew.chBoxPanel.setSelectedIndex(0);
    frameNew.chBoxPanel.setSelectedIndex(1);
    frameNew.chBoxPanel.setSelectedIndex(0);
    // When the current block is linked to a submodel, the window is filled in with that submodel
    // and the block's stored values. A name that is not a block gives null and skips this.
    RbdBlock bl = panel.BlockFromName(panel.model.currentBlock);
    if (bl!=null){
      if (bl.nameHierarchySubmodel!=null){
        String nameSub = bl.nameHierarchySubmodel;
        RegalSubModel sm= RegalMain.currentModel.SubmodelFromName(nameSub);
        frameNew.updateWindows(sm,bl.vValueHier);
        frameNew.validate();
      };
    };
    frameNew.setVisible(true);
    frameNew.validate();
    frameNew.doLayout();
    return frameNew;
  }

  public void popRbdHier(ActionEvent e){
    popRbdHier();
  }

  /**
   * Acts on the window's choice. 2 closes with no change, 0 unlinks the block from its submodel,
   * and any other value links it to win.nameSubmodel. Each path disposes the window and its owner
   * frame and returns focus to the main window.
   */
  void popRbdHier(){
    // bl is used below without a null check, so currentBlock must name a panel block unless the
    // user picks 2.
    RbdBlock bl = panel.BlockFromName(panel.model.currentBlock);
    HierarchyUsed win = windowHierarchie();
    if (win.choice==2){
      win.dispose();
      win.getOwner().dispose();
      //Regal window in focus
      RegalMain.FocusInterface();
      return;
    };
    if (win.choice==0){ //Remove the block of its hierarchy submodel
      if (bl.nameHierarchySubmodel!=null){
        String nameSub = bl.nameHierarchySubmodel;
        RegalSubModel smPrevious= RegalMain.currentModel.SubmodelFromName(nameSub);
        // The current model's name is taken off the previous submodel's hierarchy list.
        smPrevious.removeSubmodelHier(panel.model.name);
      }
      ((ShapeControl)bl).setForeground(RbdBlock.colorUnselected);
      ((ShapeControl)bl).setEdgeColor(Color.black);
      // colorBlock is kept in step with the foreground just set, together with the edge color.
      bl.colorBlock=bl.colorUnselected;
      panel.repaint();
      bl.nameHierarchySubmodel=null;
      // The block's stored hierarchy values are replaced by an empty Vector.
      bl.vValueHier=new Vector();
    }
    else{
      // A block tied to a submodel gets K and N of "1" and loses its component. The component is
      // dropped from the panel once its block list is empty. The model's name is then registered
      // with the new submodel, after leaving the submodel it was tied to before.
      if (bl.nameHierarchySubmodel!=null)
        RegalMain.currentModel.SubmodelFromName(bl.nameHierarchySubmodel).removeSubmodelHier(panel.model.name);
      // The previous submodel has already been left, so the model is never registered with two
      // submodels through this block.
      bl.nameHierarchySubmodel=win.nameSubmodel;
      bl.colorBlock=bl.colorHierarchy;
      ((ShapeControl)bl).setForeground(bl.colorHierarchy);
      ((ShapeControl)bl).setEdgeColor(Color.black);
      //Modification of the parameters of the block
        //K
      bl.valK="1";
      //N
      bl.valN="1";
      //Component
      if (bl.nameCompo!=null){
        RbdComponent compo = panel.ComponentFromName(bl.nameCompo);
        compo.removeBlock(bl.name);
        if (compo.vBlock.size()==0){
          panel.removeComponent(bl.nameCompo);
        }
        bl.nameCompo=null;
      };
      // The block's values are taken from the window after it has closed.
      bl.vValueHier=win.valueHierarchy();
      String nameSub = bl.nameHierarchySubmodel;
      RegalSubModel smNew= RegalMain.currentModel.SubmodelFromName(nameSub);
      // Registers the current model's name with the newly chosen submodel.
      smNew.addSubmodelHier(panel.model.name);
    };
    win.dispose();
    win.getOwner().dispose();
    panel.repaint();
    RegalMain.displayAction("Hierarchy",0);
    //Regal window in focus
    RegalMain.FocusInterface();
  }

  /**
   * Same window as windowHierarchie, but for model.currentBlockBridge. Here the fill-in happens
   * before centering and the chBoxPanel switching, and no doLayout follows.
   */
  HierarchyUsed windowBridgeHierarchie(){
    RegalMain.displayAction("Hierachy action performed",0);
    Frame frame = new Frame();
    HierarchyUsed frameNew;
    frameNew = new HierarchyUsed(frame,"",true);
    //Center the window
    RbdBridgeBlock blBR = panel.model.currentBlockBridge;
    // A bridge block linked to a submodel gets the window filled in with that submodel and its
    // saved values.
    if (blBR.nameHierarchySubmodel!=null){
      String nameSub = blBR.nameHierarchySubmodel;
      RegalSubModel sm= RegalMain.currentModel.SubmodelFromName(nameSub);
      frameNew.updateWindows(sm,blBR.vValueHier);
    };
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = frameNew.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height= screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width= screenSize.width;
    }
    frameNew.setLocation( (screenSize.width-frameSize.width)/2, (screenSize.height-frameSize.height)/2);
    frameNew.gpModifHier.setVisible(false);
    frameNew.chBoxPanel.setSelectedIndex(0);
    frameNew.chBoxPanel.setSelectedIndex(1);
    frameNew.chBoxPanel.setSelectedIndex(0);
    frameNew.setVisible(true);
    frameNew.validate();
    return frameNew;
  }

  public void popHierBridge(ActionEvent e){
    popHierBridge();
  }

  /**
   * Applies the same three-way choice as popRbdHier to the current bridge block.
   * model.currentBlockBridge must be set.
   */
  void popHierBridge(){
    RbdBridgeBlock blBR = panel.model.currentBlockBridge;
    HierarchyUsed win = windowBridgeHierarchie();
    if (win.choice==2){
      win.dispose();
      win.getOwner().dispose();
      //Regal window in focus
      RegalMain.FocusInterface();
      return;
    };
    if (win.choice==0){ //Remove the block of its hierarchy submodel
      if (blBR.nameHierarchySubmodel!=null){
        String nameSub = blBR.nameHierarchySubmodel;
        RegalSubModel smPrevious= RegalMain.currentModel.SubmodelFromName(nameSub);
        smPrevious.removeSubmodelHier(panel.model.name);
      }
      ((ShapeControl)blBR).setForeground(RbdBlock.colorUnselected);
      ((ShapeControl)blBR).setEdgeColor(Color.black);
      // The colors come from RbdBlock's static values for both the drawing and colorBlock.
      blBR.colorBlock=RbdBlock.colorUnselected;
      panel.repaint();
      blBR.nameHierarchySubmodel=null;
      blBR.vValueHier=new Vector();
    }
    else{
      // Leaving the previous submodel comes first, as for a plain block.
      if (blBR.nameHierarchySubmodel!=null)
        RegalMain.currentModel.SubmodelFromName(blBR.nameHierarchySubmodel).removeSubmodelHier(panel.model.name);
      blBR.nameHierarchySubmodel=win.nameSubmodel;
      blBR.colorBlock=RbdBlock.colorHierarchy;
      ((ShapeControl)blBR).setForeground(RbdBlock.colorHierarchy);
      ((ShapeControl)blBR).setEdgeColor(Color.black);
      blBR.valK="1";
      blBR.valN="1";
      // Linking clears nameCompo without updating any component's block list.
      blBR.nameCompo=null;
      blBR.vValueHier=win.valueHierarchy();
      String nameSub = blBR.nameHierarchySubmodel;
      RegalSubModel smNew= RegalMain.currentModel.SubmodelFromName(nameSub);
      smNew.addSubmodelHier(panel.model.name);
    };
    win.dispose();
    win.getOwner().dispose();
    panel.repaint();
    RegalMain.displayAction("Hierarchy",0);
    //Regal window in focus
    RegalMain.FocusInterface();
  }

  /**
   * Opens an RbdFrameZoom for the panel, centered with the same clamp as the dialogs.
   */
  void dlOpenHierarchie() {
    Frame frame = new Frame();
    RbdFrameZoom dlHier= new RbdFrameZoom(panel);
    //Center the window
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = dlHier.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height= screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width= screenSize.width;
    }
    dlHier.setLocation( (screenSize.width-frameSize.width)/2, (screenSize.height-frameSize.height)/2);
    dlHier.setVisible(true);
    dlHier.validate();
  }

  void giveHeight(RbdStructure struc){
    int size=struc.vStructure.size();
    for (int j=0;j<size;j++){//parcours of the structures/blocks
      String str=(String)struc.vStructure.elementAt(j);
      RbdStructure Str = panel.model.StructureFromName(str);
      if (Str.typeStructure!="block"){//a structure
      };
    };
  }

  void SaveFile(ActionEvent e) {
    panel.model.saveModel();
  }

  void Undo(ActionEvent e) {
    panel.currentUndo.Undo();
  }

  void AddBlockFromNode(ActionEvent e) {
  }

  //Cleaning of the canvas: delete blocks, connectors, bridges
  void Clear(ActionEvent e) {
    Clear();
  }

  /**
   * Resets the panel to an empty model holding one new block. Counters go to zero, and blocks,
   * connectors, nodes, bridge blocks, components and structures are removed. The system marker
   * becomes "null", the scroll pane is repositioned and a fresh RbdBlock is made.
   */
  public void Clear() {
    //Numbers of objects
    //Block
    panel.model.numRbdBlock=0;
    // Every object counter restarts at zero.
    panel.model.numRbdParallel=0;
    panel.model.numRbdSerie=0;
    panel.model.numRbdBridge=0;
    panel.model.numConnector=0;
    panel.model.numLine=0;
    panel.model.numNode=0;
    panel.model.numRbdKoutNCircle=0;

    //Vector and Hashtable of the blocks
    int i=panel.vBlock.size();
    RbdBlock bl;
    // Each pass reads entry 0, because j-- cancels the loop's j++ and i is re-read from vBlock.
    // With 3 blocks, j stays 0 while i goes 2, 1, 0, and the loop ends once removeBlock has
    // emptied the vector.
    for (int j=0;j<i;j++) {
      bl= (RbdBlock)panel.vBlock.elementAt(j);
      panel.removeBlock(bl);
      panel.remove(bl.title);
      // A block whose valN is not "1" also has its koutn component removed from the panel.
      if ((!bl.valN.equals("1"))) {
        panel.remove(bl.koutn);
      };
      j--;
      i=panel.vBlock.size();
    };
    // Clearing the vector and table after the loop leaves them empty whatever removeBlock did with
    // them.
    panel.vBlock.removeAllElements();
    panel.hBlock.clear();

    //Vector and Hashtable of the connectors
    panel.vConnector.removeAllElements();
    panel.hConnector.clear();

    // The key count is taken before any removal and limits the number of nextElement calls.
    i=panel.hNode.size();
    String nodeStr;
    Enumeration enumeration=panel.hNode.keys();
    for (int j=0;j<i;j++) {
      nodeStr=(String)enumeration.nextElement();
      panel.removeNode(nodeStr);
    };
    panel.hNode.clear();

    //Vector and Hashtable of the bridge, and their blocks
    RbdBridge br;
    // For each bridge, only its child bridge blocks are removed one by one. The bridges themselves
    // just leave vBridge and hBridge.
    i=panel.hBridge.size();
    String strBlock;
    RbdBridgeBlock bl2;
    int max;
    Enumeration enum3=panel.hBridge.keys();
    for (int j=0;j<i;j++) {
      //removal of each block in the bridge
      br=panel.BridgeFromName((String)enum3.nextElement());
      max=br.vChildren.size();
      for (int j1=0;j1<max;j1++){
        strBlock=(String)br.vChildren.elementAt(j1);
        bl2=panel.BridgeBlockFromName(strBlock);
        bl2.remove();
      };
    };
    panel.vBridge.removeAllElements();
    panel.hBridge.clear();

    panel.hComponent.clear();

    //Vector and Hashtable of the structures
    panel.model.system="null";
    // Structures are cleared after the "null" system marker is set, the same marker used when a
    // lone block remains.
    panel.model.hStructure.clear();
    panel.repaint();
    int x1=50;
    int y1=580;
   //Scrolling bar
    ScrollPane sp = RegalMain.currentModel.frame.getSubmodelScrollBar(panel.model.name);
    // The scroll pane for this submodel is found by the model's name in the main frame and set to
    // (0, 240).
    sp.setScrollPosition(0,240);
    sp.validate();
    // The new starting block is created at (50, 580) with the panel; the reference is not used
    // afterwards.
    RbdBlock bl1 = new RbdBlock(x1,y1,true,true,panel);
  }
    //******************************************************************************************************************************
    // Handlers
    //******************************************************************************************************************************

        class RbdPopup_popRbdParameter_actionAdapter implements java.awt.event.ActionListener {
          /**
           * Each adapter below keeps the RbdPopup it was built with and forwards its single event
           * to one method of it, adding no logic.
           */
          RbdPopup adaptee;

          RbdPopup_popRbdParameter_actionAdapter(RbdPopup adaptee) {
            this.adaptee = adaptee;
          }

          public void actionPerformed(ActionEvent e) {
            adaptee.popRbdParameter_actionPerformed(e);
          }
        }

        class RbdPopup_popRbdIdentify_itemAdapter implements java.awt.event.ItemListener {
          RbdPopup adaptee;

          RbdPopup_popRbdIdentify_itemAdapter(RbdPopup adaptee) {
            this.adaptee = adaptee;
          }

          public void itemStateChanged(ItemEvent e) {
            adaptee.popRbdIdentify_itemStateChanged(e);
          }
        }

        class RbdPopup_popRbdSerie_actionAdapter implements java.awt.event.ActionListener {
          RbdPopup adaptee;

          RbdPopup_popRbdSerie_actionAdapter(RbdPopup adaptee) {
            this.adaptee = adaptee;
          }

          public void actionPerformed(ActionEvent e) {
            adaptee.popRbdSerie_actionPerformed(e);
          }
        }

        class RbdPopup_popRbdParallel_actionAdapter implements java.awt.event.ActionListener {
          RbdPopup adaptee;

          RbdPopup_popRbdParallel_actionAdapter(RbdPopup adaptee) {
            this.adaptee = adaptee;
          }

          public void actionPerformed(ActionEvent e) {
            adaptee.popRbdParallel_actionPerformed(e);
          }
        }

        class RbdPopup_popRbdDelete_actionAdapter implements java.awt.event.ActionListener {
          RbdPopup adaptee;

          RbdPopup_popRbdDelete_actionAdapter(RbdPopup adaptee) {
            this.adaptee = adaptee;
          }

          public void actionPerformed(ActionEvent e) {
            adaptee.popRbdDelete_actionPerformed(e);
          }
        }

        /**
         * Listener class that shares its name with the menu item field; the constructor's new
         * popRbdKoutN(this) resolves here.
         */
        class popRbdKoutN implements java.awt.event.ActionListener {
          RbdPopup adapter;

          popRbdKoutN(RbdPopup adapter) {
            this.adapter = adapter;
          }

          public void actionPerformed(ActionEvent e) {
                        adapter.KoutN(e);
          }
        }

        class popRbdBridge implements java.awt.event.ActionListener {
          RbdPopup adapter;

          popRbdBridge(RbdPopup adapter) {
            this.adapter = adapter;
          }

          public void actionPerformed(ActionEvent e) {
                        adapter.Bridge(e);
          }
        }

        class BridgeDelete implements java.awt.event.ActionListener {
          RbdPopup adapter;

          BridgeDelete(RbdPopup adapter) {
            this.adapter = adapter;
          }

          public void actionPerformed(ActionEvent e) {
            adapter.bridgeDelete(e);
          }
        }

        /**
         * Serves the bridge menu's Clear item and forwards to Clear(ActionEvent), which resets the
         * whole panel.
         */
        class popRbdClear implements java.awt.event.ActionListener {
          RbdPopup adapter;

          popRbdClear(RbdPopup adapter) {
            this.adapter = adapter;
          }

          public void actionPerformed(ActionEvent e) {
            adapter.Clear(e);
          }
        }

        /**
         * Forwards to popBridgeParameter, which points currentBlock at the bridge block before
         * opening the parameter dialog.
         */
        class popBridgeParameter implements java.awt.event.ActionListener {
          RbdPopup adapter;

          popBridgeParameter(RbdPopup adapter) {
            this.adapter = adapter;
          }

          public void actionPerformed(ActionEvent e) {
            adapter.popBridgeParameter(e);
          }
        }

        /**
         * Listener of the node menu's Add block item.
         */
        class RbdPopup_AddBlockFromNode implements java.awt.event.ActionListener {
          RbdPopup adapter;

          RbdPopup_AddBlockFromNode(RbdPopup adapter) {
            this.adapter = adapter;
          }

          public void actionPerformed(ActionEvent e) {
            adapter.AddBlockFromNode(e);
          }
        }

        /**
         * The three display adapters map block name, component type and component value to the
         * modes "block", "name" and "value".
         */
        class popPanelNameBlock_itemAdapter implements java.awt.event.ItemListener {
          RbdPopup adaptee;

          popPanelNameBlock_itemAdapter(RbdPopup adaptee) {
            this.adaptee = adaptee;
          }

          public void itemStateChanged(ItemEvent e) {
            adaptee.displayNameBlock_itemStateChanged(e);
          }
        }

        class popPanelNameComponent_itemAdapter implements java.awt.event.ItemListener {
          RbdPopup adaptee;

          popPanelNameComponent_itemAdapter(RbdPopup adaptee) {
            this.adaptee = adaptee;
          }

          public void itemStateChanged(ItemEvent e) {
            adaptee.displayNameComponent_itemStateChanged(e);
          }
        }

        class popPanelValueComponent_itemAdapter implements java.awt.event.ItemListener {
          RbdPopup adaptee;

          popPanelValueComponent_itemAdapter(RbdPopup adaptee) {
            this.adaptee = adaptee;
          }

          public void itemStateChanged(ItemEvent e) {
            adaptee.displayValueComponent_itemStateChanged(e);
          }
        }

        class PanelDescription_actionAdapter implements java.awt.event.ActionListener {
          RbdPopup adaptee;

          PanelDescription_actionAdapter(RbdPopup adaptee) {
            this.adaptee = adaptee;
          }

          public void actionPerformed(ActionEvent e) {
            adaptee.PanelDescription_actionPerformed(e);
          }
        }

        /**
         * Calls the public popRbdHier(ActionEvent) overload, which runs the whole hierarchy flow
         * for the current block.
         */
        class RbdPopup_popRbdHier_actionAdapter implements java.awt.event.ActionListener {
          RbdPopup adaptee;

          RbdPopup_popRbdHier_actionAdapter(RbdPopup adaptee) {
            this.adaptee = adaptee;
          }

          public void actionPerformed(ActionEvent e) {
            adaptee.popRbdHier(e);
          }
        }

        /**
         * Calls the public popHierBridge(ActionEvent) overload for the current bridge block.
         */
        class RbdPopup_popRbdBridgeHier implements java.awt.event.ActionListener {
          RbdPopup adaptee;

          RbdPopup_popRbdBridgeHier(RbdPopup adaptee) {
            this.adaptee = adaptee;
          }

          public void actionPerformed(ActionEvent e) {
            adaptee.popHierBridge(e);
          }
        }

}
