/*
 * Dialog that lets the user pick an existing node of a pane's model and give it a new name. The
 * full constructor builds and lays out the widgets, then fills the choice from the model's node
 * list and preselects the given name. Validate checks the new name, turns down one already used by
 * another node, then rekeys the node in the model's name table and renames it. It also keeps the
 * choice list in step with the new name. Small listener classes forward the button and choice
 * events to the handler methods here.
 */
package regal.mrgp;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.ChoiceControl;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;

import regal.RegalMain;

public class RenameNode extends Dialog {
  MrgpPane panel;
  Panel panel1 = new Panel();
  XYLayout xYLayout1 = new XYLayout();
  GroupBox groupBox1 = new GroupBox();
  ButtonControl butValidate = new ButtonControl();
  XYLayout xYLayout2 = new XYLayout();
  ButtonControl butDismiss = new ButtonControl();
  TextControl lbOldName = new TextControl();
  TextControl lbNewName = new TextControl();
  TextFieldControl txtNewName = new TextFieldControl();
  ChoiceControl chOldName = new ChoiceControl();

  /**
   * The delegated constructor builds and packs the widgets while panel is still unset, so panel
   * must be assigned here before fillUpNameNodes reads its model, and select can only match once
   * the items have been added.
   */
  public RenameNode(Frame frame, String title, MrgpPane panel, String name) {
    this(frame, title, true);
    this.panel = panel;
    fillUpNameNodes();
    chOldName.select(name);
  }

  public RenameNode(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    // Needed so processWindowEvent receives window events even though no WindowListener is
    // registered on the dialog.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
      add(panel1);
      pack();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public RenameNode(Frame parent) {
    this(parent, "", false);
  }

  public RenameNode(Frame parent, boolean modal) {
    this(parent, "", modal);
  }

  public RenameNode(Frame parent, String title) {
    this(parent, title, false);
  }

  /**
   * Widgets sit at fixed pixel positions through XYLayout: the group box holds the name label,
   * choice, text field and Validate button, and Close sits below it on the outer panel.
   */
  void jbInit() throws Exception {
    setBackground(Color.lightGray);
    groupBox1.setLabel("Rename node's name:");
    groupBox1.setLayout(xYLayout2);
    panel1.setLayout(xYLayout1);
    panel1.setBackground(Color.lightGray);
    butValidate.setLabel("Validate");
    butValidate.addActionListener(new ValidateListener(this));
    butDismiss.setLabel("Close");
    butDismiss.addActionListener(new DismissListener(this));
    xYLayout1.setHeight(256);
    xYLayout1.setWidth(382);
    lbOldName.setText("Current name:");
    lbNewName.setText("New name:");
    chOldName.addItemListener(new OldNameItemListener(this));
    panel1.add(groupBox1, new XYConstraints(8, 7, 364, 201));
    groupBox1.add(lbNewName, new XYConstraints(16, 88, -1, -1));
    groupBox1.add(txtNewName, new XYConstraints(133, 85, 179, -1));
    groupBox1.add(butValidate, new XYConstraints(256, 130, 69, 30));
    groupBox1.add(lbOldName, new XYConstraints(16, 26, -1, -1));
    groupBox1.add(chOldName, new XYConstraints(132, 24, 179, -1));
    panel1.add(butDismiss, new XYConstraints(299, 215, 66, 28));
  }

  protected void processWindowEvent(WindowEvent e) {
    // Closing the window from its frame disposes the dialog; super is still called so normal
    // window-event handling goes on.
    if (e.getID() == Event.WINDOW_DESTROY)
      cancel();
    super.processWindowEvent(e);
  }

  void cancel() {
    dispose();
  }
  /**
   * Adds one choice item per node, in vNodes order, so the list shows the model's node names as
   * they were when the dialog opened.
   */
  void fillUpNameNodes() {
    for (int i = 0; i < panel.model.vNodes.size(); i++) {
      MrgpNode Src = (MrgpNode) panel.model.vNodes.elementAt(i);
      chOldName.addItem(Src.name);
    }
  }
  /**
   * Any change of selected node clears the typed new name, so text entered for one node is not
   * applied to another.
   */
  void chOldName_itemStateChanged(ItemEvent e) {
    String name = (String)e.getItem();
    txtNewName.setText("");
  }
  void butDismiss_actionPerformed(ActionEvent e) {
    cancel();
  }

  void butValidate_actionPerformed(ActionEvent e) {
    String OldName = chOldName.getSelectedItem();
    String NewName = txtNewName.getText();
    // A name with spaces or an empty name is refused with a message and leaves the model and the
    // choice unchanged.
    if (!checkValidityParam(NewName)){
      return;
    }
    // Renaming a node to its current name does nothing and shows no message.
    if (!NewName.equals(OldName)) {
      if (panel.NodeNameExists(NewName)) {
        RegalMain.displayMessage(
          "Name already used by another node in this model, enter another name.",
          2);
        return;
      }
      else{
        // The old key is read from the node's own name field and removed before setNodeName runs,
        // then the same object is stored under the new key, so the table keeps one entry for the
        // node.
        Object Obj = panel.NodeFromName(OldName);
        panel.model.hNodes.remove(((MrgpObject)Obj).name);
        panel.model.hNodes.put(NewName,Obj);
        ((MrgpNode) Obj).setNodeName(NewName);
        // The choice entry is swapped and reselected, so a further rename in the same dialog
        // starts from the new name.
        chOldName.remove(OldName);
        chOldName.addItem(NewName);
        chOldName.select(NewName);
      }
    }
  }

  /**
   * Returns true only for a non-empty name that RegalMain accepts as free of spaces; the space
   * test runs first, and each failure shows its own message before returning false.
   */
  boolean checkValidityParam(String str) {
    boolean correct=RegalMain.checkNameWithoutSpace(str);
    if ( correct==false) {
      RegalMain.displayMessage("The " + str +
                               " value contains space" +
                               "(s), change the value.", 2);
      return (false);
    }
    if (str.length() == 0) {
        RegalMain.displayMessage("Give a name for the Node", 2);
        return false;
    }

    return (true);
  }

}
