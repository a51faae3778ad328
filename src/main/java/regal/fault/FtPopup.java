package regal.fault;

import com.borland.jbcl.view.TabsetView;

import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JComponent;

import regal.FtHierarchyUsed;
import regal.RegalMain;
import regal.RegalSubModel;

/**
 * Builds the popup menus of the fault tree editor and carries out their actions on the model's
 * current panel, gate and event.
 */
public class FtPopup {

  /**
   * Clipboard state shared by all popups: labelKept is the component of a copied event, gatePaste
   * the copied gate, and choiceActionPaste says which of the two Paste applies.
   */
  FtComponent labelKept = null;
  FtGate gatePaste = null;
  String choiceActionPaste = null;
  boolean ParamDialog = false;
  FtModel model;
  FtParamTree PanelParam;
  PopupMenu popupFtTopFailure = new PopupMenu();
  PopupMenu popupFtTopFailureGate = new PopupMenu();
  MenuItem menuFtTopAddGate = new MenuItem();
  MenuItem menuFtClear = new MenuItem();
  MenuItem menuFtTopDescription = new MenuItem();
  MenuItem menuFtTopDescriptionGate = new MenuItem(); // an AWT menu item has one parent menu
  public MenuItem menuFtTopDisplayMainPanel = new MenuItem();
  PopupMenu popupFtEvent = new PopupMenu();
  MenuItem popFtAddGate = new MenuItem();
  MenuItem popFtHierarchie = new MenuItem();
  MenuItem popFtCopy = new MenuItem();
  MenuItem popFtPaste = new MenuItem();
  MenuItem popFtDelete = new MenuItem();
  public CheckboxMenuItem popFtIdentify = new CheckboxMenuItem();
  MenuItem popFtParam = new MenuItem();
  PopupMenu popupFtGate = new PopupMenu();
  MenuItem popGateInput = new MenuItem();
  MenuItem popGateCopy = new MenuItem();
  MenuItem popGateDelete = new MenuItem();
  MenuItem popGateChange = new MenuItem();
  MenuItem popGateTransfer = new MenuItem();
  PopupMenu popupFtTransferGate = new PopupMenu();
  MenuItem popTransferGateCopy = new MenuItem();
  MenuItem popTransferGateDelete = new MenuItem();
  MenuItem popTransferGateDisplay = new MenuItem();
  public CheckboxMenuItem popGateIdentify = new CheckboxMenuItem();
  PopupMenu popupFtPanel = new PopupMenu();
  CheckboxMenuItem popPanelNameEvent = new CheckboxMenuItem();
  CheckboxMenuItem popPanelTypeGate = new CheckboxMenuItem();
  CheckboxMenuItem popPanelNameComponent = new CheckboxMenuItem();
  CheckboxMenuItem popPanelTypeComponent = new CheckboxMenuItem();
  MenuItem popPanelDescription = new MenuItem();
  MenuItem popPanelRepositionEventLabel = new MenuItem();

  public FtPopup(FtModel model) {
    this.model = model;

    // Popups for the top event
    menuFtTopAddGate.setLabel("Add Gate");
    menuFtClear.setLabel("Clear");
    menuFtTopDescription.setLabel("Name");
    menuFtTopDescriptionGate.setLabel("Name");
    menuFtTopDisplayMainPanel.setLabel("Come back to main panel");
    popupFtTopFailure.add(menuFtTopAddGate);
    popupFtTopFailure.addSeparator();
    popupFtTopFailure.add(menuFtTopDescription);

    popupFtTopFailureGate.add(menuFtClear);
    popupFtTopFailureGate.addSeparator();
    popupFtTopFailureGate.add(menuFtTopDescriptionGate);
    popupFtTopFailureGate.add(menuFtTopDisplayMainPanel);

    popupFtTopFailure.addActionListener(new FtPopup_menuFtTopFailure_actionAdapter(this));
    popupFtTopFailureGate.addActionListener(new FtPopup_menuFtTopFailure_actionAdapter(this));

    // Popup for a event Object
    popFtAddGate.setLabel("Add Gate");
    popFtHierarchie.setLabel("Hierarchy");
    // Paste starts disabled. Copy or Cut enables it, and Clear disables it again.
    popFtPaste.setEnabled(false);
    popFtCopy.setLabel("Copy");
    popFtPaste.setLabel("Paste");
    popFtDelete.setLabel("Cut");
    popFtIdentify.setLabel("Identify");
    popFtParam.setLabel("Parameters");

    popupFtEvent.add(popFtParam);
    popupFtEvent.addSeparator();
    popupFtEvent.add(popFtAddGate);
    popupFtEvent.addSeparator();
    popupFtEvent.add(popFtCopy);
    popupFtEvent.add(popFtDelete);
    popupFtEvent.add(popFtPaste);
    popupFtEvent.addSeparator();
    popupFtEvent.add(popFtHierarchie);
    popupFtEvent.add(popFtIdentify);

    popupFtEvent.addActionListener(new FtPopup_popupFtEvent_actionAdapter(this));
    popFtParam.addActionListener(new FtPopup_popFtParam_actionAdapter(this));
    popFtIdentify.addItemListener(new FtPopup_popFtIdentify_itemAdapter(this));

    popFtHierarchie.addActionListener(new FtPopup_popFtHierarchie_actionAdapter(this));

    popFtIdentify.setState(false);

    // Popup for a gate (except the top gate)
    popGateInput.setLabel("Add event");
    popGateCopy.setLabel("Copy");
    popGateDelete.setLabel("Cut");
    popGateChange.setLabel("Change to an event");
    popGateTransfer.setLabel("Transfer gate");
    popGateIdentify.setLabel("Identify");
    popupFtGate.add(popGateInput);
    popupFtGate.addSeparator();
    popupFtGate.add(popGateChange);
    popupFtGate.add(popGateTransfer);
    popupFtGate.add(popGateCopy);
    popupFtGate.add(popGateDelete);
    popupFtGate.addSeparator();
    popupFtGate.add(popGateIdentify);
    popupFtGate.addActionListener(new FtPopup_popupFtGate_actionAdapter(this));
    popGateIdentify.addItemListener(new FtPopup_popGateIdentify_itemAdapter(this));
    popGateIdentify.setState(false);

    // Popup for a transfer gate
    popTransferGateCopy.setLabel("Copy");
    popTransferGateDelete.setLabel("Cut");
    popTransferGateDisplay.setLabel("Display transfer gate");
    popupFtTransferGate.add(popTransferGateDisplay);
    popupFtTransferGate.addSeparator();
    popupFtTransferGate.add(popTransferGateCopy);
    popupFtTransferGate.add(popTransferGateDelete);
    popupFtTransferGate.addActionListener(new
                                          FtPopup_popupFtTransferGate_actionAdapter(this));

    // Popup for the general panel

    popPanelNameEvent.setLabel("Display the name of the events");
    popPanelTypeGate.setLabel("Display the type of the gates");
    popPanelNameComponent.setLabel("Display the component type");
    popPanelTypeComponent.setLabel("Display the component value");
    popPanelDescription.setLabel("Description of the events/gates");
    popPanelRepositionEventLabel.setLabel("Reposition the labels of the events");

    popupFtPanel.add(popPanelNameEvent);
    popupFtPanel.add(popPanelNameComponent);
    popupFtPanel.add(popPanelTypeComponent);
    popupFtPanel.add(popPanelTypeGate);
    popupFtPanel.addSeparator();
    popupFtPanel.add(popPanelDescription);
    popupFtPanel.add(popPanelRepositionEventLabel);
    popPanelNameEvent.addItemListener(new popPanelNameEvent_itemAdapter(this));
    popPanelTypeGate.addItemListener(new popPanelTypeGate_itemAdapter(this));
    popPanelNameComponent.addItemListener(new popPanelNameComponent_itemAdapter(this));
    popPanelTypeComponent.addItemListener(new popPanelTypeComponent_itemAdapter(this));
    popPanelDescription.addActionListener(new PanelDescription_actionAdapter(this));
    popPanelRepositionEventLabel.addActionListener(new
        PanelRepositionEventLabel_actionAdapter(this));
    // Only the event-name display starts checked. The three event items are kept exclusive by
    // their handlers.
    popPanelNameEvent.setState(true);
    popPanelTypeGate.setState(false);
    popPanelNameComponent.setState(false);
    popPanelTypeComponent.setState(false);

  }

  //  Return the pop-up menu for the top event.
  public PopupMenu getFtNamePopUpTopFailure() {

    return popupFtTopFailure;
  }

//  Return the pop-up menu for the top event with a gate.
  public PopupMenu getFtNamePopUpTopFailureGate() {

    return popupFtTopFailureGate;
  }

//  Return the pop-up menu for a gate.
  public PopupMenu getFtNamePopUpGate() {
    return popupFtGate;
  }

//  Return the pop-up menu for an event.
  public PopupMenu getFtNamePopUpEvent() {
    return popupFtEvent;
  }

// Return the pop-up menu for a transfer gate.
  public PopupMenu getFtNamePopUpGateTransfer() {
    return popupFtTransferGate;
  }

//  CallBack function without state for the top event.
  void popFtTopFailure_actionPerformed(ActionEvent e) {
    String actionCommand = e.getActionCommand();

    // AWT uses a menu item's label as its action command when none is set, so every string tested
    // here must match a setLabel text in the constructor. Changing a label without changing its
    // test leaves the item doing nothing.
    if (actionCommand.equals("Add Gate")) {
      // eventClicked tells the gate creation dialog which menu asked: false here for the top
      // event, true from an ordinary event's popup.
      model.eventClicked = false;
      AddGate();
    }
    if (actionCommand.equals("Clear")) {

      popFtClear();
      popFtPaste.setEnabled(false);
    }
    if (actionCommand.equals("Name")) {

      popTopDescription();
    }
    if (actionCommand.equals("Come back to main panel")) {
      int i = 0;
      if (i < model.vPanelCreated.size()) {
        FtPanel panel = (FtPanel) model.vPanelCreated.elementAt(i);
        if (panel.mainPanel) {
          model.panel = panel;
        }
      }
      RegalMain.currentModel.frame.changeSubModelPanel(model.name,model.panel);
      RegalMain.currentModel.frame.ListChanged(model.name);
      model.panel.repaint();
    }
  }

//  CallBack function without state for the panel.
  public void popTopDescription() {
    // Display the dialog box for the choice

    Frame ownerFrame = new Frame();
    FtTopDescription d = new FtTopDescription(ownerFrame, "Name Top Event", "Name:",
                                              "TopEventName");

// Center the text area to the screen
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = d.getSize();

    // The size is clamped to the screen only for this calculation, so the offset is never
    // negative, and the dialog keeps its own size. A 708 by 408 dialog on a 1024 by 768 screen
    // lands at 158, 180.
    if (frameSize.height > screenSize.height) {

      frameSize.height = screenSize.height;
    }

    if (frameSize.width > screenSize.width) {

      frameSize.width = screenSize.width;
    }

    d.setLocation( (screenSize.width - frameSize.width) / 2,
                  (screenSize.height - frameSize.height) / 2);

// Display the dialog box
    d.presetText(model.panel.topEvent.name);
    d.show();
    // The top event's name and its label change together, and only when the dialog was confirmed.
    if (d.isOK()) {
      String NewName = d.getResult();
      model.panel.topEvent.name = NewName;
      model.panel.topEvent.Label.setLabelText(NewName);
    }
    d.dispose();
    d = null;
    ownerFrame.dispose();
  }

  public void popFtClear() {

    // Removal of the bottom gate is skipped when there is none.
    String bottomGate = model.CurrentEvent.BottomGate;
    model.panel.topEvent.BottomGate = null;
    if (bottomGate != null) {
      FtGate gate = model.panel.GateFromName(bottomGate);
      gate.remove();
    }

    // The counters restart at zero, so new gates are numbered from and0, or0 and so on again.
    model.NumGateAnd = 0;
    model.NumGateOr = 0;
    model.NumGateKofN = 0;
    model.NumGateNAnd = 0;
    model.NumGateNOr = 0;
    model.NumGateNKofN = 0;
    model.NumGateNot = 0;
    model.NumEvent = 0;
    model.panel.vLevel.removeAll();

    // The clipboard is cleared too, since a copied gate could belong to the tree just removed.
    labelKept = null;
    gatePaste = null;
    choiceActionPaste = null;

  }

//  CallBack function without state for the gate.
  void popFtGate_actionPerformed(ActionEvent e) {
    String actionCommand = e.getActionCommand();
    RegalMain.displayAction("Gate popup called",0);

    if (actionCommand.equals("Add event")) {
      RegalMain.displayAction("Add event",0);
      ModifGate();
    }

    if (actionCommand.equals("Change to an event")) {
      RegalMain.displayAction("Change to an event",0);
      ChangeToAnEvent();
    }

    if (actionCommand.equals("Transfer gate")) {
      RegalMain.displayAction("Transfer gate",0);
      TransferToAnGate();
    }

    // The gate, transfer gate and event popups all have Copy and Cut items with the same labels.
    // They are told apart only by which popup's listener receives the event.
    if (actionCommand.equals("Copy")) {
      RegalMain.displayAction("Copy Action",0);
      CopyGate();
    }

    if (actionCommand.equals("Cut")) {
      RegalMain.displayAction("Delete for a gate",0);
      CutGate();
    }

    if (actionCommand.equals("Identify")) {
      RegalMain.displayAction("Identify",0);
    }
  }

//  CallBack function without state for the transfer gate.
  void popFtTransferGate_actionPerformed(ActionEvent e) {
    String actionCommand = e.getActionCommand();
    RegalMain.displayAction("Transfer gate popup called",0);

    if (actionCommand.equals("Copy")) {
      RegalMain.displayAction("Copy Action",0);
      CopyGate();
    }

    if (actionCommand.equals("Cut")) {
      RegalMain.displayAction("Delete for a gate",0);
      CutGate();
    }
    if (actionCommand.equals("Display transfer gate")) {
      RegalMain.displayAction("Display transfer gate",0);
      DisplayTransferGate();
    }
  }

  // Change a gate to an event only if it is not a child of the top gate (for the top gate is the top event).
  void ChangeToAnEvent() {
    FtGate CurrentGate = model.CurrentGate;
    // Only gates below another gate can become events; a gate under "Top" is left as it is.
    if (CurrentGate.Parent != "Top") {
      String nameGate = CurrentGate.name;
      // Add an event in the model
      //  The X coordinate of the center of the gate.
      int X1 = CurrentGate.x1 + FtGate.width / 2 - FtEventBasic.FtBasicWidth / 2;

      // The Y coordinate of the gate.
      int Y1 = CurrentGate.y1;

      // X1 centres the new event under the gate's centre: with gate width 40 and event width 30,
      // it is x1 + 5.
      FtEventBasic e1 = new FtEventBasic(X1, Y1, model);
      e1.TopGate = CurrentGate.Parent;

      // vLevel swaps the gate for the event before the gate is removed. nameGate was saved
      // beforehand, so the parent can still swap its child by the old name.
      model.panel.vLevel.changeGateToEvent(CurrentGate, e1);

      // Delete the gate from the model structure
      CurrentGate.remove();

      new FtStructureEvent(e1.name, model);
      FtGate parent = model.panel.GateFromName(CurrentGate.Parent);

      parent.replaceChild(nameGate, e1.name);
    }
  }

  void DisplayTransferGate() {
    FtGate CurrentGate = model.CurrentGate;
    // This is reached only from the transfer gate popup, where the current gate is an
    // FtGateTransfer. The frame then switches to that gate's own panel.
    model.panel = ( (FtGateTransfer) CurrentGate).panel;
    RegalMain.currentModel.frame.changeSubModelPanel(model.name,model.panel);
    RegalMain.currentModel.frame.ListChanged(model.name);
    model.panel.repaint();
  }

  // Transfer a gate to an gate
  void TransferToAnGate() {
    FtGate CurrentGate = model.CurrentGate;

    String nameGate = CurrentGate.name;
    //  The X coordinate of the center of the gate.
    int X1 = CurrentGate.x1 + FtGate.width / 2 - 8;

    // The Y coordinate of the gate.
    int Y1 = CurrentGate.y1;

    int moveX = 1055 - CurrentGate.x1;
    int moveY = 61 - CurrentGate.y1;

    // The gate's place in vLevel and in its parent's child list both take the name "T_" plus the
    // gate name. The two must stay in step.
    model.panel.vLevel.changeGateToTransferGate(CurrentGate, "T_" + CurrentGate.name);
    FtGate parent = model.panel.GateFromName(CurrentGate.Parent);
    parent.replaceChild(CurrentGate.name, "T_" + CurrentGate.name);

    String Parent = CurrentGate.Parent;
    FtGateTransfer transfer = new FtGateTransfer(X1, Y1, CurrentGate);
    transfer.Parent = Parent;
    // Move new gate
    FtPanel oldPanel = model.panel;
    // model.panel points to the transfer gate's panel only while the kept subtree is moved, then
    // goes back, so the current view is the one repainted.
    model.panel = transfer.panel;
    transfer.gateKeep.moveFunc(moveX, moveY);
    model.panel = oldPanel;
    model.panel.repaint();
    new FtStructureGate(transfer.name, CurrentGate.model);

  }

  void CopyGate() {
    // Only a reference to the gate is kept, so Paste copies the gate as it is at paste time, not
    // as it was when copied.
    gatePaste = model.CurrentGate;
    choiceActionPaste = "Gate";
    popFtPaste.setEnabled(true);
  }

  void CutGate() {
    FtGate CurrentGate = model.CurrentGate;
    // A gate whose parent is "Top" hangs directly under the top event, so cutting it empties the
    // whole tree. The counters and vLevel are reset, Paste is disabled, and the parent-gate checks
    // below never run for it.
    String parentStr = CurrentGate.Parent;
    // SPECIAL CASE IF THE GATE CHANGED IS THE GATE TOP
    if (parentStr.equals("Top")) {
      // Remove the gate from the selection.
      // Delete the structure if needed.
      model.CurrentGate.remove();
      model.panel.topEvent.BottomGate = null;
      popFtPaste.setEnabled(false);
      model.NumGateAnd = 0;
      model.NumGateOr = 0;
      model.NumGateKofN = 0;
      model.NumGateNAnd = 0;
      model.NumGateNOr = 0;
      model.NumGateNKofN = 0;
      model.NumGateNot = 0;
      model.NumEvent = 0;
      model.panel.vLevel.removeAll();
      return;
    }
    FtGate parent = model.panel.GateFromName(parentStr);

    // Verify that the parent gate if a KofN and if the number of element deleted changes
//  the parameter child a number < to the parameter K.
    if (parent.typeObject == "KofN") {
      // A K-out-of-N parent refuses the cut when one fewer child would leave exactly K children,
      // for example K = 2 with 3 children. If valK does not parse as an integer, the exception is
      // swallowed and the cut goes on.
      int numChild = parent.vChildren.size();
      try {
        Integer val = new Integer(0);
        val = Integer.valueOf(parent.valK);
        int valK = Integer.
            valueOf(parent.valK).
            intValue();
        if (numChild - 1 == valK) {
          RegalMain.
              displayMessage(
              "Cannot delete a gate contained in a K-out-of-N gate which will have the number of children <= to the value K.",2);
          return;
        }
      }
      catch (Exception e) {}
    }

    // Control Gate parent should has more than 2 child, if has 2 child and delete one, there is only 1
    // child, this is mistake
    int length = parent.vChildren.size();
    // A parent with exactly two children refuses the cut, since it would be left with one input.
    // This runs after the K-out-of-N check, so that message wins when both apply.
    if (length == 2) {
      RegalMain.displayMessage(
          "Cannot delete a gate which the parent gate has only 2 children.",2);
      return;
    }

    model.panel.vLevel.deleteGate(CurrentGate);
    popFtPaste.setEnabled(false);
    // Remove the gate from the selection.
    // Delete the structure if needed.
    model.CurrentGate.remove();
    // The cut subtree is gone from the panel, so neither it nor a gate copied before can be
    // pasted safely: the clipboard is cleared, as in Clear.
    gatePaste = null;
    choiceActionPaste = null;

    // Recallage des childrens
    int indice = parent.searchChild(CurrentGate.name);
    // indice is taken while the cut gate's name is still in vChildren, and length was read before
    // the cut, so the two loops below reach every former sibling. Siblings left of the cut gate
    // move right by DEP and those right of it move left by DEP, closing the gap from both sides:
    // with spaceBetweenObj 40, each side moves 20. The name leaves vChildren only after both
    // loops, and that order must be kept.
    int DEP = FtGate.spaceBetweenObj / 2;
    for (int j = 0; j < indice; j++) {
      String nameStr = (String) parent.vChildren.elementAt(j);
      FtStructure StructEvent = model.StructureFromName(nameStr);
      StructEvent.moveFunc(DEP, 0);
    }
    for (int j = indice + 1; j < length; j++) {
      String nameStr = (String) parent.vChildren.elementAt(j);
      FtStructure StructEvent = model.StructureFromName(nameStr);
      StructEvent.moveFunc( -DEP, 0);
    }
    parent.vChildren.removeElement(CurrentGate.name);

    // Redraw the connector of the parent
    redrawParentConnector(parent);
  }

  // Redraw the connector of the parent
  void redrawParentConnector(FtGate parent) {
    // Spans the parent's horizontal line from the top connector of its first child to that of its
    // last, so vChildren must hold at least one child.
    FtPanel panel = model.panel;

    int length = parent.vChildren.size();

    // Connector begin
    String nameStrBegin = (String) parent.vChildren.elementAt(0);
    FtStructure eventStrBegin = model.StructureFromName(nameStrBegin);
    FtConnector c1Begin = eventStrBegin.valTopConnector();
    int newX1 = ( (FtLine) c1Begin.vLine.elementAt(0)).x1;

    // Connector end
    String nameStrEnd = (String) parent.vChildren.elementAt(length - 1);
    FtStructure eventStrEnd = model.StructureFromName(nameStrEnd);
    FtConnector c1End = eventStrEnd.valTopConnector();
    int newX2 = ( (FtLine) c1End.vLine.elementAt(0)).x1;

    // Redraw middle
    FtConnector c2 = panel.ConnectorFromName(parent.BottomConnector);
    c2.redrawLineHorizontal(newX1, newX2);

  }

//  CallBack function without state for the gate.
  void popGateIdentify_itemStateChanged(ItemEvent e) {
    boolean status = popGateIdentify.getState();
    // Unchecking Identify closes an open identify window; checking it opens nothing here.
    if (!status && model.identifyFrame != null) {
      model.identifyWindows = false;
      model.identifyFrame.dispose();
    }
  }

  // Pass into modification gate mode.
  void ModifGate() {
    RegalMain.displayAction("Modification Gate performed",0);

    Frame ownerFrame = new Frame();
    FtModifGateDialog d = new FtModifGateDialog(ownerFrame, "Modification Gate", true,
                                                model);

    // Center the text area to the screen
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = d.getSize();

    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }

    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }

    d.setLocation( (screenSize.width - frameSize.width) / 2,
                  (screenSize.height - frameSize.height) / 2);

    // Display the dialog box
    d.txtGateName.setText(model.CurrentGate.name);
    Vector vChildren = model.CurrentGate.vChildren;
    Integer Int = new Integer(vChildren.size());
    d.txtNumberEvent.setText(Int.toString());
    d.txtAreaDescription.setText(model.CurrentGate.description);
    // Only And, Or and KofN gates change into each other. A KofN Identical gate (a single input
    // line) keeps its type, and so do the NAnd, NOr, NKofN and Not gates (from files), whose types
    // the choice does not list: the gate's own type is then the only item.
    if (model.CurrentGate.typeObject == "KofN_I" || model.CurrentGate.typeObject.startsWith("N")) {
      d.chGateType.removeAll();
      d.chGateType.add(model.CurrentGate.typeObject == "KofN_I" ? "KofN Identical" : model.CurrentGate.typeObject);
    }
    else {
      d.chGateType.remove("KofN Identical");
    }
    d.chGateType.select(model.CurrentGate.typeObject);
    if ( (model.CurrentGate.typeObject == "KofN") ||
        (model.CurrentGate.typeObject == "KofN_I")) {
      ( (Component) d.lbValK).setEnabled(true);
      ( (Component) d.txtValK).setEnabled(true);

      String valKStr = "";
      valKStr = String.valueOf(model.CurrentGate.valK);
      d.txtValK.setText(valKStr);
      // A K-out-of-N identical gate shows its own valN instead of the child count, and its choice
      // entry is "KofN Identical" rather than its typeObject.
      if (model.CurrentGate.typeObject == "KofN_I") {
        d.txtNumberEvent.setText(((FtGateKofNIdentical) model.CurrentGate).valN);
        d.chGateType.select("KofN Identical");
      }

    }
    d.setVisible(true);
    d.validate();
    ownerFrame.dispose();
  }

//  CallBack function without state for the panel.
  void PanelDescription_actionPerformed(ActionEvent e) {
    FtIdentifyFrame dlg = new FtIdentifyFrame(model.panel);

    // Center the text area to the screen
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    dlg.setSize(new Dimension(708, 408));
    Dimension frameSize = dlg.getSize();

    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }

    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }

    dlg.setLocation( (screenSize.width - frameSize.width) / 2,
                    (screenSize.height - frameSize.height) / 2);

    dlg.setVisible(true);

  }

// CallBack function without state for the panel.
  void PanelRepositionEventLabel_actionPerformed(ActionEvent e) {
    // Every event on the current panel gets its label repositioned, not only the selected one.
    int i = model.panel.vEvent.size();
    for (int j = 0; j < i; j++) {
      FtEvent event = (FtEvent) model.panel.vEvent.elementAt(j);
      event.repositionLabel();
    }
  }

  void popFtEvent_actionPerformed(ActionEvent e) {
    String actionCommand = e.getActionCommand();
    if (actionCommand.equals("Add Gate")) {
      RegalMain.displayAction("Add Gate",0);
      model.eventClicked = true;
      AddGate();
    }

    if (actionCommand.equals("Copy")) {
      RegalMain.displayAction("Copy Action",0);
      popFtPaste.setEnabled(true);
      CopyEvent();
    }

    if (actionCommand.equals("Cut")) {
      RegalMain.displayAction("Cut Action",0);
      popFtPaste.setEnabled(true);
      CutEvent();
    }

    if (actionCommand.equals("Paste")) {
      RegalMain.displayAction("Paste Action",0);
      PasteAction();
    }
  }

  /**
   * choiceActionPaste is set even for an event without a component. labelKept is replaced only
   * when the event has one; otherwise it keeps what it held before.
   */
  void CopyEvent() {
    // Only for the events close for a component.
    choiceActionPaste = "Event";
    FtEvent CurrentEvent = model.CurrentEvent;
    if (CurrentEvent.compoLabel != null) {
      FtComponent lab = model.ComponentFromName(CurrentEvent.compoLabel);
      labelKept = lab;
    }
  }

  /**
   * Dispatches on what was last copied or cut. With nothing copied, choiceActionPaste is null and
   * neither branch runs.
   */
  void PasteAction() {
    if (choiceActionPaste == "Event") {
      PasteEvent();

    }
    if (choiceActionPaste == "Gate") {
      PasteGate();
    }

  }

  /**
   * Pastes only the component label: the current event is attached to the copied component and
   * drawn in the defined colour. With labelKept null this does nothing.
   */
  void PasteEvent() {
    FtEvent event1 = model.CurrentEvent;

    // Only for the events close for a component.
    if (labelKept != null) {

      if (event1.compoLabel == null) {
        event1.compoLabel = labelKept.name;
        event1.typeEvent = labelKept.TYPE;
        labelKept.addEvent(event1);
        event1.colorEvent = FtEvent.FtEventFgDefined;
        model.panel.repaint();
      }
      else {
        FtComponent oldLabel = model.ComponentFromName(event1.compoLabel);
        // When the event already belongs to the same component nothing changes. Otherwise it is
        // first removed from its old component, so it is not listed on both.
        if (oldLabel != labelKept) {
          if (oldLabel != null) {
            oldLabel.removeEvent(event1);
          }
          event1.compoLabel = labelKept.name;
          event1.typeEvent = labelKept.TYPE;
          labelKept.addEvent(event1);
          event1.colorEvent = FtEvent.FtEventFgDefined;
          model.panel.repaint();
        }
      }
    }
  }

  void PasteGate() {
    // The copied gate replaces the current event. Its subtree is rebuilt at an offset and hooked
    // under the event's parent in the event's place, and then the event is removed.
    FtEvent CurrentEvent = model.CurrentEvent;
    int X1 = CurrentEvent.x1 + FtEventBasic.FtBasicWidth / 2 - FtGate.width / 2;
    int Y1 = CurrentEvent.y1;
    CopyEvent();
    choiceActionPaste = "Event";
    if (CurrentEvent.typeEvent == "repeat") {
      // Check if the event was associated to a repeat farm, if yes ask if: remove event
      // from the repeat farm
      CurrentEvent.checkRepeat();
    }
    // DepX and DepY move the copied gate's corner onto the slot computed above, and the same
    // offset is applied to every gate, event and connector of the copy. With the event at x1 100,
    // event width 30 and gate width 40, X1 is 95; a copied gate at x1 300 gives DepX -205.
    // A transfer gate stands FtGate.width / 2 - 8 to the right of the place of the gate it keeps.
    int DepX = X1 - gatePaste.x1 + (gatePaste.typeObject == "Transfer" ? FtGate.width / 2 - 8 : 0);
    int DepY = Y1 - gatePaste.y1;
    FtGate g = gateCreationPaste(gatePaste, DepX, DepY);
    g.Parent = CurrentEvent.TopGate;
    FtGate parentCurrentGate = model.panel.GateFromName(CurrentEvent.TopGate);
    parentCurrentGate.replaceChild(CurrentEvent.name, g.name);
    CurrentEvent.remove();
    model.panel.repaint();
    model.panel.vLevel.changeEventToGate(CurrentEvent, g);
    model.panel.vLevel.CheckAlignment();
    // choiceActionPaste ends as "Gate" and gatePaste stays set, so the same gate can be pasted
    // onto further events.
    choiceActionPaste = "Gate";
  }

// First copy of the structure
  Vector strucAddPaste(FtGate gate, int indice) {

    Vector result = new Vector();
    result.addElement(gate.vChildren.toString());

    int i = gate.vChildren.size();
    for (int j = 0; j < i; j++) {
      String nameStruc = (String) gate.vChildren.elementAt(j);
      FtStructure struc = model.StructureFromName(nameStruc);
      if (struc.typeStructure == "gate") {
        FtGate g = model.panel.GateFromName(nameStruc);
        result = strucAddPaste(g, 1, result);
      }
    }
    return result;
  }

  Vector strucAddPaste(FtGate gate, int indiceLevel, Vector result) {
    int length = result.size();
    int incr = 0;
    if (length > indiceLevel) {
      Vector vTmp = new Vector();
      vTmp = (Vector) result.elementAt(indiceLevel);
      int lengthTmp = vTmp.size();

      int i = gate.vChildren.size();
      for (int j = 0; j < i; j++) {
        String nameStruc = (String) gate.vChildren.elementAt(j);
        vTmp.insertElementAt(nameStruc, lengthTmp + incr);
        incr++;
      }
      result.setElementAt(vTmp.toString(), indiceLevel);

    }
    else {
      result.addElement(gate.vChildren.toString());
    }

    int i = gate.vChildren.size();
    for (int j = 0; j < i; j++) {
      String nameStruc = (String) gate.vChildren.elementAt(j);
      FtStructure struc = model.StructureFromName(nameStruc);
      if (struc.typeStructure == "gate") {
        FtGate g = model.panel.GateFromName(nameStruc);
        strucAddPaste(g, 1, result);
      }
    }
    return result;
  }

  //  Return the row of an object (event or gate)
  int rowObjectPaste(String nameEvent) {
    // Returns the index of the first level holding the name, or the number of levels when no level
    // holds it.
    int i = model.panel.vLevel.vLevel.size();
    int level = 0;
    boolean find = false;
    while (!find && level < i) {
      Vector vTmp = (Vector) model.panel.vLevel.vLevel.elementAt(level);
      int indiceMod = vTmp.indexOf(nameEvent);

      if (indiceMod != -1) {

        break;
      }
      level++;

    }

    return level;
  }

// Return the column of an object (event or gate)
  int columnObjectPaste() {
    int indice = -1;

    return indice;
  }

// A new gate is created.
  FtGate gateCreationPaste(FtGate gate, int DepX, int DepY) {

    // Builds a new copy of gate and, recursively, of its whole subtree, each part shifted by DepX
    // and DepY. The caller sets the Parent of the returned gate; nested copies get theirs here.
    // A transfer gate is pasted as a copy of the gate it keeps, put in the transfer gate's place.
    if (gate.typeObject == "Transfer") {
      FtGate kept = ((FtGateTransfer) gate).gateKeep;
      return gateCreationPaste(kept, gate.x1 + 8 - FtGate.width / 2 + DepX - kept.x1, gate.y1 + DepY - kept.y1);
    }
    // The copied gate is read on the panel that holds it, which may be a transfer gate's panel.
    FtPanel panel = model.panel;
    for (int j = 0; j < model.vPanelCreated.size(); j++) {
      if (((FtPanel) model.vPanelCreated.elementAt(j)).GateFromName(gate.name) == gate) {
        panel = (FtPanel) model.vPanelCreated.elementAt(j);
      }
    }
    // The X coordinate of the center of the gate.
    int newX = gate.x1 + DepX;

    // The Y coordinate of the gate.
    int newY = gate.y1 + DepY;
    FtGate gate1 = null;

    // The new name comes from the model's per-type counter, e.g. "and3" when NumGateAnd is 3, so
    // the copy gets a name of its own rather than the source gate's.
    if (gate.typeObject == "And") {
      String nameAnd = "and" + String.valueOf(model.NumGateAnd);
      gate1 = new FtGateAnd(nameAnd, newX, newY, model);
    }

    if (gate.typeObject == "Or") {
      String nameOr = "or" + String.valueOf(model.NumGateOr);
      gate1 = new FtGateOr(nameOr, newX, newY, model);
    }

    if (gate.typeObject == "KofN") {
      String nameKofN = "kofn" + String.valueOf(model.NumGateKofN);
      gate1 = new FtGateKofN(nameKofN, newX, newY, gate.valK, model);
    }
    if (gate.typeObject == "KofN_I") {
      // No constructor of this gate leaves out its event, so the one used for loading is given
      // the copy's place and labels; the structure and the counter are then done here.
      FtGateKofNIdentical gateKI = (FtGateKofNIdentical) gate;
      String nameKofN = "kofn" + String.valueOf(model.NumGateKofN);
      gate1 = new FtGateKofNIdentical(nameKofN, "", newX, newY, null, null, "KofN_I", null, new Vector(),
          gateKI.valK, gateKI.valN, gateKI.title.x + DepX, gateKI.title.y + DepY, gateKI.title.width,
          gateKI.title.height, gateKI.title.textWidth, gateKI.kofn.x + DepX, gateKI.kofn.y + DepY,
          gateKI.kofn.width, gateKI.kofn.height, gateKI.kofn.textWidth, model);
      model.NumGateKofN++;
      new FtStructureGate(gate1, model);
    }
    if (gate.typeObject == "NAnd") {
      String nameAnd = "nand" + String.valueOf(model.NumGateNAnd);
      gate1 = new FtGateNAnd(nameAnd, newX, newY, model);
    }
    if (gate.typeObject == "NOr") {
      String nameAnd = "nor" + String.valueOf(model.NumGateNOr);
      gate1 = new FtGateNOr(nameAnd, newX, newY, model);
    }

    if (gate.typeObject == "NKofN") {
      String nameAnd = "nkofn" + String.valueOf(model.NumGateNKofN);
      gate1 = new FtGateNKofN(nameAnd, newX, newY, gate.valK, model);
    }
    if (gate.typeObject == "Not") {
      String nameAnd = "not" + String.valueOf(model.NumGateNot);
      gate1 = new FtGateNot(nameAnd, newX, newY, model);
    }

    // Each connector of the source gate is duplicated with the same offset, and the copy keeps the
    // new connectors' names.
    FtConnector con0 = panel.ConnectorFromName(gate.TopConnector);
    gate1.TopConnector = con0.createConnector(DepX, DepY).name;

    FtConnector con1 = panel.ConnectorFromName(gate.BottomConnector);
    gate1.BottomConnector = con1.createConnector(DepX, DepY).name;

    int i = gate.vChildren.size();
    for (int j = 0; j < i; j++) {
      String nameStruc = (String) gate.vChildren.elementAt(j);
      FtStructure struc = panel.model.StructureFromName(nameStruc);
      if (struc.typeStructure == "gate") {
        FtGate childGate = panel.GateFromName(nameStruc);
        FtGate newGate = gateCreationPaste(childGate, DepX, DepY);
        newGate.Parent = gate1.name;
        gate1.vChildren.addElement(newGate.name);
      }
      // Child events are recreated as FtEventBasic objects at the offset position, each with a new
      // structure entry. The source event's component label and other settings are not set on them
      // here.
      if (struc.typeStructure == "event") {
        FtEvent newEvent = panel.EventFromName(nameStruc);
        int evX = newEvent.x1 + DepX;
        int evY = newEvent.y1 + DepY;

        FtEventBasic e1 = new FtEventBasic(evX, evY, model);
        e1.TopGate = gate1.name;
        FtStructureEvent struc1 = new FtStructureEvent(e1.name, model);
        gate1.vChildren.addElement(struc1.name);

      }
    }

    return gate1;
  }

// Pass into add gate mode.
  void AddGate() {
    RegalMain.displayAction("Add Gate performed",0);

    Frame ownerFrame = new Frame();
    FtCreationGateDialog d = new FtCreationGateDialog(ownerFrame, "Creation Gate", true,
                                                      model);

    // Center the text area to the screen
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = d.getSize();

    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }

    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }

    d.setLocation( (screenSize.width - frameSize.width) / 2,
                  (screenSize.height - frameSize.height) / 2);

    // Display the dialog box
    String name = "and" + String.valueOf(model.NumGateAnd);
    // The dialog proposes the next And gate name, e.g. "and3" when NumGateAnd is 3.
    d.txtGateName.setText(name);
    d.setVisible(true);
    d.validate();
    ownerFrame.dispose();
  }

  // Action to DELETE AN EVENT
  // If the gate at the parent level has more than 2 children
  int CutEvent() {
    // Delete the event directly
    FtEvent CurrentEvent = model.CurrentEvent;

    // Returns 1 when the event was cut and 0 when a check refused it.
    String parentStr = CurrentEvent.TopGate;

    FtGate parent = model.panel.GateFromName(parentStr);

    // Control the parent gate if it is a KofN and if
    // the number of children will be <= to the parameter K.
    if (parent.typeObject == "KofN") {
      int numChild = parent.vChildren.size();
      try {
        Integer val = new Integer(0);
        val = Integer.valueOf(parent.valK);
        int valK = Integer.
            valueOf(parent.valK).
            intValue();
        if (numChild - 1 == valK) {
          RegalMain.
              displayMessage(
              "Cannot delete a gate contained in a K-out-of-N gate which will have the number of children <= to the value K.",2);
          return 0;
        }
      }
      catch (Exception e) {}

    }

// Control Gate parent should has more than 2 child, if has 2 child and delete one, there is only 1
// child, this is mistake.
    int length = parent.vChildren.size();
    if (length == 2) {
      RegalMain.displayMessage(
          "Cannot delete an event which the parent gate has only 2 children.",2);
      return 0;
    }

    // The event's component is kept first, so a later Paste can attach it to another event.
    CopyEvent();
    choiceActionPaste = "Event";

    model.panel.vLevel.deleteEvent(CurrentEvent);
    // Remove the event from the selection.
    // Delete the structure if needed.
    CurrentEvent.remove();
    // RECALLAGE DES CHILDREN
    int indice = parent.searchChild(CurrentEvent.name);
    // Same realignment as in CutGate: indice must be read before the event's name leaves
    // vChildren, and length still counts the event, so every sibling moves half the spacing
    // towards the gap.
    int DEP = FtGate.spaceBetweenObj / 2;
    for (int j = 0; j < indice; j++) {
      String nameStr = (String) parent.vChildren.elementAt(j);
      FtStructure StructEvent = model.StructureFromName(nameStr);
      StructEvent.moveFunc(DEP, 0);
    }
    for (int j = indice + 1; j < length; j++) {
      String nameStr = (String) parent.vChildren.elementAt(j);
      FtStructure StructEvent = model.StructureFromName(nameStr);
      StructEvent.moveFunc( -DEP, 0);
    }
    parent.vChildren.removeElement(CurrentEvent.name);

    // Redraw the connector of the parent
    redrawParentConnector(parent);
    return 1;
  }

  void popFtParam_actionPerformed(ActionEvent e) {

    popFtParam_actionPerformed();
  }

  public void popFtParam_actionPerformed() {
    // The parameters dialog is built once and kept in PanelParam, and ParamDialog records that.
    // Later calls only refill and re-show the same non-modal dialog.
    if (!ParamDialog) {
      Frame frameParam = new Frame() ;
      PanelParam = new FtParamTree(
          frameParam,
          "Parameters dialog box, used for the events of the current \"Fault tree\" model",
          false,model);
      PanelParam.setSize(820, 590);
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension frameSize = PanelParam.getSize();

      if (frameSize.height > screenSize.height) {
        frameSize.height = screenSize.height;
      }

      if (frameSize.width > screenSize.width) {
        frameSize.width = screenSize.width;
      }

      PanelParam.setLocation( (screenSize.width - frameSize.width) / 2,
                             (screenSize.height - frameSize.height) / 2);

      PanelParam.doLayout();
      ( (TabsetView) PanelParam.tabsetPanels).setSelectedIndex(1);
      PanelParam.validate();
      ( (TabsetView) PanelParam.tabsetPanels).setSelectedIndex(0);
      PanelParam.setVisible(true);
      PanelParam.setModal(false);
      ParamDialog = true;
      PanelParam.FillUpComponent();
    }
    else {
      // Items are cleared before FillUpComponent so repeated openings do not list each component
      // twice.
      PanelParam.chCtrlComponent.removeAllItems();
      PanelParam.FillUpComponent();

      ( (TabsetView) PanelParam.tabsetPanels).setSelectedIndex(1);
      ( (TabsetView) PanelParam.tabsetPanels).setSelectedIndex(0);
      PanelParam.setVisible(true);

      PanelParam.fillUpTree();

      PanelParam.setSize(820, 590);
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension frameSize = PanelParam.getSize();

      if (frameSize.height > screenSize.height) {
        frameSize.height = screenSize.height;
      }

      if (frameSize.width > screenSize.width) {
        frameSize.width = screenSize.width;
      }

      PanelParam.setLocation( (screenSize.width - frameSize.width) / 2,
                             (screenSize.height - frameSize.height) / 2);

      PanelParam.doLayout();
      ( (Container) PanelParam.tree).validate();

    }
    FtEvent CurrentEvent = model.CurrentEvent;
    // When the current event is the top event named "Failure", the first event of the panel is
    // shown instead. vEvent must then hold at least one event, or elementAt throws.
    if (CurrentEvent.name.equals("Failure")) {
      CurrentEvent = (FtEvent) model.panel.vEvent.elementAt(0);
    }
    // Events tied to a hierarchic submodel get their fields disabled and greyed. Other events are
    // editable on a white background.
    if (CurrentEvent.nameHierarchySubmodel != null) {

      PanelParam.updateFields(false, Color.gray);
    }
    else {

      PanelParam.updateFields(true, Color.white);

    }
    PanelParam.chCtrlNameEvent2.removeAll();
    PanelParam.FillUpEvent();
    // The current event is selected only after the event list is refilled, then its values are
    // loaded.
    PanelParam.chCtrlNameEvent2.select(CurrentEvent.name);
    PanelParam.butFind(CurrentEvent);
    PanelParam.completeCurrentEvent(CurrentEvent.name);
  }

  void displayNameEvent_itemStateChanged(ItemEvent e) {
    // The three event display items act like radio buttons. Each handler checks its own item and
    // unchecks the other two, so clicking a checked item leaves it checked.
    popPanelNameEvent.setState(true);
    popPanelNameComponent.setState(false);
    popPanelTypeComponent.setState(false);

    model.panel.displayEvent = "event";
    // Method for the event
    model.panel.displayEventComponent();
    model.panel.repaint();

  }

  void displayTypeGate_itemStateChanged(ItemEvent e) {
    // The gate type item is an independent toggle, unlike the three event display items.
    boolean check = popPanelTypeGate.getState();
    if (check) {
      model.panel.displayGate = "type";
    }
    else {
      model.panel.displayGate = "gate";
    }
    // Method for the gate
    model.panel.displayGate();
    model.panel.repaint();
  }

  void displayNameComponent_itemStateChanged(ItemEvent e) {
    popPanelNameEvent.setState(false);
    popPanelNameComponent.setState(true);
    popPanelTypeComponent.setState(false);
    model.panel.displayEvent = "name";
    model.panel.displayEventComponent();
    model.panel.repaint();

  }

  void displayTypeComponent_itemStateChanged(ItemEvent e) {
    popPanelNameEvent.setState(false);
    popPanelNameComponent.setState(false);
    popPanelTypeComponent.setState(true);
    model.panel.displayEvent = "type";
    model.panel.displayEventComponent();
    model.panel.repaint();

  }

//  CallBack function without state for the event.
  void popFtIdentify_itemStateChanged(ItemEvent e) {
    boolean status = popFtIdentify.getState();
    // Same as for gates, using the event's identify window and flag.
    if (!status && model.identifyFrameEvent != null) {
      model.identifyWindowsEvent = false;
      model.identifyFrameEvent.dispose();
    }

  }

  // Create the window when the action "Hierarchy" is called
  FtHierarchyUsed windowHierarchie() {
    RegalMain.displayAction("Hierachy action performed",0);
    Frame frame = new Frame();
    FtHierarchyUsed frameNew = new FtHierarchyUsed(frame, "", false, model);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = frameNew.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    frameNew.setLocation( (screenSize.width - frameSize.width) / 2,
                         (screenSize.height - frameSize.height) / 2);

    // Parameters to put of the top event
    frameNew.changeAction("Create a new model");

    frameNew.changeAction("other");

    ( (JComponent) frameNew.gpModifHier).setVisible(false);
    ( (JComponent) frameNew.gpCreationHier).setVisible(true);

    // If the name of the component and the name of the hierarchic submodel already exist
    // uptate all parameters
    if (model.CurrentEvent.nameHierarchySubmodel != null) {
      RegalSubModel sm = RegalMain.currentModel.SubmodelFromName(model.CurrentEvent.
          nameHierarchySubmodel);
      frameNew.updateWindows(sm, model.CurrentEvent.vValueHier,
                             model.CurrentEvent.nameCompoHier);
      frameNew.validate();
    }

    frameNew.validate();
    frameNew.doLayout();

    // The dialog is made modal just before it is shown, so setVisible blocks until the user closes
    // it and popFtHierarchie can read its choice on return.
    frameNew.setModal(true);
    frameNew.setVisible(true);
    return frameNew;
  }

  void popFtHierarchie_actionPerformed(ActionEvent e) {

    popFtHierarchie();

  }

  //Action of the Hierarchie action
  void popFtHierarchie() {

    FtHierarchyUsed win = windowHierarchie();

    // The hierarchy dialog reports 2 for cancel, 0 for no hierarchy and any other value for a
    // chosen hierarchic submodel. On cancel nothing on the event changes.
    if (win.choice == 2) { // Click on cancel button
      win.dispose();
      win.getOwner().dispose();
      RegalMain.FocusInterface();
    }
    else {

      if (win.choice == 0) { // The user use the "none hierarchy" choice.
        // Convert the event to a basic event

        model.CurrentEvent.typeEvent = "basic";
        // Leaving a hierarchy must also remove this model from the former submodel's list, so the
        // submodel's back-references stay in step with nameHierarchySubmodel.
        if (model.CurrentEvent.nameHierarchySubmodel != null) { // The current model has a submodel hierarchy
          // Delete the current element from former hierarchic submodel of them.
          String nameSub = model.CurrentEvent.nameHierarchySubmodel;
          RegalSubModel smPrevious = RegalMain.currentModel.SubmodelFromName(nameSub);
          smPrevious.removeSubmodelHier(model.name);
        }
        model.CurrentEvent.nameHierarchySubmodel = null;
        model.CurrentEvent.nameCompoHier = "";
        model.CurrentEvent.vValueHier = new Vector();
      }
      else { // The user use an hierarchic submodel.
        model.CurrentEvent.typeEvent = "hierarchy";
        model.CurrentEvent.vValueHier = win.valueHierarchy();
        FtEvent curEvent = model.CurrentEvent;
        // A hierarchic event keeps no component label, so it is taken off its component's event
        // list before compoLabel is cleared.
        if (curEvent.compoLabel != null) {
          FtComponent cp = model.ComponentFromName(curEvent.compoLabel);
          cp.removeEvent(curEvent);
        }
        model.CurrentEvent.compoLabel = null;
        // Check if the current fault tree use  a change
        if (model.CurrentEvent.nameHierarchySubmodel != null) { // The current model has a submodel hierarchy
          // Only a change of submodel moves the back-reference. Choosing the same submodel again
          // keeps the existing entry, while the values below are still refreshed.
          if (! (model.CurrentEvent.nameHierarchySubmodel.equals(win.nameSubmodel))) {
            // Delete the current element from former hierarchic submodel of them.
            String nameSub = model.CurrentEvent.nameHierarchySubmodel;
            RegalSubModel smPrevious = RegalMain.currentModel.SubmodelFromName(nameSub);
            smPrevious.removeSubmodelHier(model.name);

            model.CurrentEvent.nameHierarchySubmodel = win.nameSubmodel;
            // Add them in the new selected hierarchic sumodel.
            nameSub = model.CurrentEvent.nameHierarchySubmodel;
            RegalSubModel smNew = RegalMain.currentModel.SubmodelFromName(nameSub);
            smNew.addSubmodelHier(model.name);

          }
        }
        // The current model has no precedent submodel hierarchy.
        else {
          model.CurrentEvent.nameHierarchySubmodel = win.nameSubmodel;

          // Add them in the new selected hierarchic sumodel.
          String nameSub = model.CurrentEvent.nameHierarchySubmodel;
          RegalSubModel smNew = RegalMain.currentModel.SubmodelFromName(nameSub);
          smNew.addSubmodelHier(model.name);

        }
        // The event's nameCompoHier is the key of hNameCompoHier. The old entry is removed and put
        // back so the map holds the values from the dialog just closed.
        model.CurrentEvent.nameCompoHier = win.nameCompo;

        // Re-fill up the hNameCompoHier
        model.hNameCompoHier.remove(win.nameCompo);
        Vector v = new Vector();
        v.add(win.typeCompo);
        v.add(win.nameSubmodel);
        // V has three elements. The first the type of component, the second the name of submodel
        // and the third the vValueHier
        v.add(win.valueHierarchy());
        model.hNameCompoHier.put(win.nameCompo, v);
      }

      model.panel.repaint();
      win.dispose();
      win.getOwner().dispose();
      RegalMain.FocusInterface();

    }
  }

}

/**
 * class FtPopup_popupFtEvent_actionAdapter implements ActionListener
 * <p>Description: Call back function for Popup menu of a event</p>
 * popFtEvent_actionPerformed
 */
class FtPopup_popupFtEvent_actionAdapter
    implements ActionListener {
  private FtPopup adaptee;

  public FtPopup_popupFtEvent_actionAdapter(FtPopup adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.popFtEvent_actionPerformed(e);
  }
}

/**
 * class FtPopup_popFtParam_actionAdapter implements ActionListener
 * <p>Description: Call back function for Popup menu of a event</p>
 * popFtParam_actionPerformed
 */
class FtPopup_popFtParam_actionAdapter
    implements ActionListener {
  private FtPopup adaptee;
  FtPopup_popFtParam_actionAdapter(FtPopup adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.popFtParam_actionPerformed(e);
  }
}

/**
 * class FtPopup_popupFtGate_actionAdapter implements ActionListener
 * <p>Description: Call back function for Popup menu of a gate</p>
 * popFtGate_actionPerformed
 */
class FtPopup_popupFtGate_actionAdapter
    implements ActionListener {
  private FtPopup adaptee;
  FtPopup_popupFtGate_actionAdapter(FtPopup adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.popFtGate_actionPerformed(e);
  }
}

/**
 * class FtPopup_popupFtTransferGate_actionAdapter implements ActionListener
 * <p>Description: Call back function for Popup menu of a transfer gate</p>
 * popFtTransferGate_actionPerformed
 */
class FtPopup_popupFtTransferGate_actionAdapter
    implements ActionListener {
  private FtPopup adaptee;
  FtPopup_popupFtTransferGate_actionAdapter(FtPopup adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.popFtTransferGate_actionPerformed(e);
  }
}

/**
 * class FtPopup_menuFtTopFailure_actionAdapter implements ActionListener
 * <p>Description: Call back function for Popup menu of the top gate</p>
 * popFtTopFailure_actionPerformed
 */
class FtPopup_menuFtTopFailure_actionAdapter
    implements ActionListener {
  private FtPopup adaptee;
  FtPopup_menuFtTopFailure_actionAdapter(FtPopup adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.popFtTopFailure_actionPerformed(e);
  }
}

/**
 * class FtPopup_popFtIdentify_itemAdapter implements ItemListener
 * <p>Description: Call back function for Popup menu of a event</p>
 * popFtIdentify_itemStateChanged
 */
class FtPopup_popFtIdentify_itemAdapter
    implements ItemListener {
  private FtPopup adaptee;
  FtPopup_popFtIdentify_itemAdapter(FtPopup adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.popFtIdentify_itemStateChanged(e);
  }
}

/**
 * class FtPopup_popFtHierarchie_actionAdapter implements ActionListener
 * <p>Description: Call back function for Popup menu of the hierarchy </p>
 * popFtHierarchie_actionPerformed
 */
class FtPopup_popFtHierarchie_actionAdapter
    implements ActionListener {
  private FtPopup adaptee;
  FtPopup_popFtHierarchie_actionAdapter(FtPopup adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.popFtHierarchie_actionPerformed(e);
  }
}

/**
 * class FtPopup_popGateIdentify_itemAdapter
 * <p>Description: Call back function for Popup menu of a gate</p>
 * popGateIdentify_itemStateChanged
 */
class FtPopup_popGateIdentify_itemAdapter
    implements ItemListener {
  private FtPopup adaptee;
  FtPopup_popGateIdentify_itemAdapter(FtPopup adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.popGateIdentify_itemStateChanged(e);
  }
}

/**
 * class PanelDescription_actionAdapter
 * <p>Description: Call back function for Popup menu of the Panel</p>
 * PanelDescription_actionPerformed
 */
class PanelDescription_actionAdapter
    implements ActionListener {
  private FtPopup adaptee;
  PanelDescription_actionAdapter(FtPopup adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.PanelDescription_actionPerformed(e);
  }
}

/**
 * class PanelRepositionEventLabel_actionAdapter
 * <p>Description: Call back function for Popup menu of the Panel</p>
 * PanelRepositionEventLabel_actionPerformed
 */
class PanelRepositionEventLabel_actionAdapter
    implements ActionListener {
  private FtPopup adaptee;
  PanelRepositionEventLabel_actionAdapter(FtPopup adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.PanelRepositionEventLabel_actionPerformed(e);
  }
}

/**
 * class popPanelNameEvent_itemAdapter
 * <p>Description: Call back function for Popup menu of the name of the event</p>
 * displayNameEvent_itemStateChanged
 */

class popPanelNameEvent_itemAdapter
    implements ItemListener {
  private FtPopup adaptee;
  popPanelNameEvent_itemAdapter(FtPopup adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.displayNameEvent_itemStateChanged(e);
  }
}

/**
 * class popPanelTypeGate_itemAdapter
 * <p>Description: Call back function for Popup menu of the type of the gate</p>
 * displayTypeGate_itemStateChanged
 */

class popPanelTypeGate_itemAdapter
    implements ItemListener {
  private FtPopup adaptee;
  popPanelTypeGate_itemAdapter(FtPopup adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.displayTypeGate_itemStateChanged(e);
  }
}

/**
 * class popPanelNameComponent_itemAdapter
 * <p>Description: Call back function for Popup menu of the type of the component</p>
 * displayNameComponent_itemStateChanged
 */

class popPanelNameComponent_itemAdapter
    implements ItemListener {
  private FtPopup adaptee;
  popPanelNameComponent_itemAdapter(FtPopup adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.displayNameComponent_itemStateChanged(e);
  }
}

/**
 * class popPanelTypeComponent_itemAdapter
 * <p>Description: Call back function for Popup menu of the value of the component</p>
 * displayTypeComponent_itemStateChanged
 */
class popPanelTypeComponent_itemAdapter
    implements ItemListener {
  private FtPopup adaptee;
  popPanelTypeComponent_itemAdapter(FtPopup adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.displayTypeComponent_itemStateChanged(e);
  }
}
