/*
 * Builds a dialog for renaming a node of the model held by a MarkovPane. The four-argument
 * constructor links the pane, fills the choice with the node names from panel.model.vNodes and
 * preselects the given name. Validate checks the typed name, refuses one another node already
 * uses, re-keys the node in panel.model.hNodes, renames it and swaps the entry in the choice.
 * Close, or the window's close box, disposes the dialog.
 */
package regal.markov;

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
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;

import regal.RegalMain;

public class RenameNode extends Dialog {
  MarkovPane panel;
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
   * The panel must be assigned before fillUpNameNodes runs, since that method reads panel.model;
   * this constructor always makes the dialog modal.
   */
  public RenameNode(Frame frame, String title, MarkovPane panel, String name) {
    this(frame, title, true);
    this.panel = panel;
    fillUpNameNodes();
    chOldName.select(name);
  }

  /**
   * Exceptions from jbInit are only printed, so the dialog can still appear with its controls
   * partly set up.
   */
  public RenameNode(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
      add(panel1);
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  public RenameNode(Frame frame) {
    this(frame, "", false);
  }
  public RenameNode(Frame frame, boolean modal) {
    this(frame, "", modal);
  }
  public RenameNode(Frame frame, String title){
  this(frame, title, false);
  }

  void jbInit() throws Exception{
  setBackground(Color.lightGray);
  groupBox1.setLabel("Rename node's name:");
  groupBox1.setLayout(xYLayout2);
  panel1.setLayout(xYLayout1);
  panel1.setBackground(Color.lightGray);
  butValidate.setLabel("Validate");
  butValidate.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(ActionEvent e) {
      butValidate_actionPerformed(e);
      }
     });
  butDismiss.setLabel("Close");
  butDismiss.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(ActionEvent e) {
      butDismiss_actionPerformed(e); 
      }
    });
  xYLayout1.setHeight(256);
  xYLayout1.setWidth(382);
  lbOldName.setText("Current name:");
  lbNewName.setText("New name:");
  chOldName.addItemListener(new java.awt.event.ItemListener() {
    public void itemStateChanged(ItemEvent e) {
      chOldName_itemStateChanged(e);
      }
    });
  panel1.add(groupBox1, new XYConstraints(8, 7, 364, 201));
  groupBox1.add(lbNewName, new XYConstraints(16, 88, -1, -1));
  groupBox1.add(txtNewName, new XYConstraints(133, 85, 179, -1));
  groupBox1.add(butValidate,new XYConstraints(256, 130, 69, 30));
  groupBox1.add(lbOldName, new XYConstraints(16, 26, -1, -1));
  groupBox1.add(chOldName, new XYConstraints(132, 24, 179, -1));
  panel1.add(butDismiss, new XYConstraints(299, 215, 66, 28));
  }

  /**
   * Closing by the window's close box goes through cancel, so it disposes the dialog just as the
   * Close button does.
   */
  protected void processWindowEvent(WindowEvent e) {
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
      }
    super.processWindowEvent(e);
    }

  void cancel() {
    dispose();
    }

  /**
   * Names are appended in vNodes order and the choice is not cleared first, so a second call would
   * list every name twice.
   */
  void fillUpNameNodes() {
    for(int i=0; i<panel.model.vNodes.size(); i++) {
      MarkovNode Src = (MarkovNode) panel.model.vNodes.elementAt(i);
      chOldName.addItem( Src.name );
      }
    }

  /**
   * Any change of selection empties the new-name field, so text typed for one node is not carried
   * over to another.
   */
  void chOldName_itemStateChanged(ItemEvent e) {
    String name = (String) e.getItem();
    txtNewName.setText("");
    }

  void butDismiss_actionPerformed(ActionEvent e) {
    cancel();
    }

  void butValidate_actionPerformed(ActionEvent e) {
    String NewName = txtNewName.getText();
    String OldName = chOldName.getSelectedItem();
    if(!checkValidityParam(NewName)) {
      return;
      }
    // Typing the current name passes validation, then changes nothing and shows no message.
    if( !NewName.equals(OldName) ) {
      if( panel.NodeNameExists(NewName) ) {
        RegalMain.displayMessage("Name already used by another node in this model, enter another name.",2);
        return;
        }
      MarkovNode nd = panel.NodeFromName(OldName);
      // The old key must be removed while nd.name still holds it, before setNodeName; renaming A
      // to B leaves hNodes with key B mapped to the same node object.
      panel.model.hNodes.remove(nd.name);
      panel.model.hNodes.put( NewName, nd);
      nd.setNodeName(NewName);
      // The renamed entry is added at the end of the choice and selected, so it can be renamed
      // again straight away.
      chOldName.remove( OldName );
      chOldName.addItem( NewName );
      chOldName.select(NewName);
      }
    }
  /**
   * Returns false after showing a message; the space test runs before the empty test.
   */
  boolean checkValidityParam(String value) {
    boolean correct = RegalMain.checkNameWithoutSpace(value);
    if(!correct) {
      RegalMain.displayMessage("The "+value+" value contains space(s), change the value.",2);
      return false;
      }
   if(value.length()==0) {
      RegalMain.displayMessage("Give a name for the Node",2);
      return false;
      }
    return true;
    }
  }
