/*
 * Dialog that renames a node of the RGPane's model. The panel-taking constructor builds the
 * widgets through jbInit, then fills the choice with every node name from panel.model.Nodes and
 * shows the passed name as current. Picking a name in the choice copies it into the read-only
 * current-name field and clears the new-name field. Validate checks the new name, then renames the
 * RGNode, rekeys it in panel.model.hNodes and swaps the choice entry, leaving the dialog open for
 * further renames. Close or the window's close box disposes it.
 */
package regal.RG;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.ChoiceControl;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.view.BeanPanel;

import java.awt.AWTEvent;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;

import regal.RegalMain;

public class RGRenameNode extends Dialog {
  RGPane panel;
  Panel panel1 = new Panel();
  XYLayout xYLayout1 = new XYLayout();
  GroupBox groupBox1 = new GroupBox();
  ButtonControl butValidate = new ButtonControl();
  XYLayout xYLayout2 = new XYLayout();
  ButtonControl butDismiss = new ButtonControl();
  TextControl lbOldName = new TextControl();
  TextControl lbNewName = new TextControl();
  TextFieldControl txtOldName = new TextFieldControl();
  TextFieldControl txtNewName = new TextFieldControl();
  ChoiceControl chOldName = new ChoiceControl();

  /**
   * Delegates with modal set to true, so the dialog blocks its owner; panel must be assigned
   * before fillUpNameNodes reads panel.model.
   */
  public RGRenameNode(Frame frame, String title, RGPane panel, String name) {
    this(frame, title, true);

    this.panel = panel;
    fillUpNameNodes();
    updateValueOldName(name);
  }

  /**
   * The current-name field is made editable only around setText and locked again, so the user can
   * never type into it.
   */
  void updateValueOldName(String name) {
    ((TextComponent) txtOldName).setEditable(true);
    txtOldName.setText(name);
    ((TextComponent) txtOldName).setEditable(false);

  }

  public RGRenameNode(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    // Needed so processWindowEvent below receives window events, including the close request.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // A failure while building the layout is only printed; the dialog is still created, possibly
    // incomplete.
    try {

      jbInit();
      add(panel1);
      pack();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public RGRenameNode(Frame frame) {
    this(frame, "", false);
  }

  public RGRenameNode(Frame frame, boolean modal) {
    this(frame, "", modal);
  }

  public RGRenameNode(Frame frame, String title) {
    this(frame, title, false);
  }

  void jbInit() throws Exception {
    setBackground(Color.lightGray);
    groupBox1.setLabel("Rename node's name:");
    ( (BeanPanel) groupBox1).setBackground(Color.lightGray);
    ( (Container) groupBox1).setLayout(xYLayout2);
    panel1.setLayout(xYLayout1);
    butValidate.setLabel("Validate");
    ( (BeanPanel) butValidate).addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butValidate_actionPerformed(e);
      }
    });

    butDismiss.setLabel("Close");
    ( (BeanPanel) butDismiss).addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butDismiss_actionPerformed(e);
      }
    });

    xYLayout1.setHeight(256);
    xYLayout1.setWidth(382);
    lbOldName.setText("Current name:");
    lbNewName.setText("New name:");

    ((TextComponent) txtOldName).setEditable(false);


    ( (Choice) chOldName).addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        chOldName_itemStateChanged(e);
      }
    });


    // Positions are absolute pixels inside the 382 by 256 panel set above; the choice sits at
    // nearly the same spot as the current-name field.
    panel1.add(groupBox1, new XYConstraints(8, 7, 364, 201));
    ( (Container) groupBox1).add(lbNewName, new XYConstraints(16, 88, -1, -1));
    ( (Container) groupBox1).add(txtNewName, new XYConstraints(133, 85, 179, -1));
    ( (Container) groupBox1).add(butValidate, new XYConstraints(256, 130, 69, 30));
    ( (Container) groupBox1).add(lbOldName, new XYConstraints(16, 26, -1, -1));
    ( (Container) groupBox1).add(txtOldName, new XYConstraints(132, 23, 161, -1));
    ( (Container) groupBox1).add(chOldName, new XYConstraints(132, 24, 179, -1));
    panel1.add(butDismiss, new XYConstraints(299, 215, 66, 28));
  }

  /**
   * Closing the window disposes the dialog before the superclass handles the event.
   */
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
      cancel();
    super.processWindowEvent(e);
  }

  void cancel() {
    dispose();
  }

  /**
   * Adds one choice entry per node in model order, so duplicate node names would appear as
   * duplicate entries.
   */
  void fillUpNameNodes() {
    for (int i = 0; i < panel.model.Nodes.size(); i++) {
      RGNode Src = (RGNode) panel.model.Nodes.elementAt(i);
      ( (Choice) chOldName).addItem(Src.name);
    }

  }

  /**
   * Choosing another node also clears any half-typed new name, so it is not applied to the wrong
   * node.
   */
  void chOldName_itemStateChanged(ItemEvent e) {
    String name = ( (String) e.getItem());

    ( (TextComponent) txtOldName).setEditable(true);
    txtOldName.setText(name);
    ( (TextComponent) txtOldName).setEditable(false);
    txtNewName.setText("");

  }

  void butDismiss_actionPerformed(ActionEvent e) {
    cancel();

  }

  /**
   * Renames the node shown as current; nothing changes if the name fails checkValidityParam or
   * panel.NodeNameExists reports it taken. Example: renaming A to B calls setNodeName on A's node,
   * replaces key A by B in hNodes, then shows B as current and in the choice in place of A.
   */
  void butValidate_actionPerformed(ActionEvent e) {
    String NewName = ( (TextComponent) txtNewName).getText();
    String OldName = ( (TextComponent) txtOldName).getText();
    if(!checkValidityParam(NewName)) return;
    if ( (NewName != OldName) && (panel.NodeNameExists(NewName) == false)) {
        RGNode nd = panel.NodeFromName(OldName);
        nd.setNodeName(NewName);
        panel.model.hNodes.remove(OldName);
        panel.model.hNodes.put(NewName, nd);
      updateValueOldName(NewName);
      ( (Choice) chOldName).remove(OldName);
      ( (Choice) chOldName).addItem(NewName);
    }
  }

  /**
   * Rejects names with spaces first, then empty names; each failure shows a message through
   * RegalMain.displayMessage and returns false.
   */
  boolean checkValidityParam(String str) {
      boolean correct = RegalMain.checkNameWithoutSpace(str);
      if(!correct) {
          RegalMain.displayMessage("The "+str+" value contains space(s), change the value.", 2);
          return(false);
      }
      if(str.length() == 0) {
          RegalMain.displayMessage("Give a name for the Node", 2);
          return(false);
      }
      return(true);
  }
}
