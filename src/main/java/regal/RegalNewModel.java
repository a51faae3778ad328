/*
 * Collects a project name, an initial model name, an owner, a comment and a starting modeling type
 * in a dialog, then builds the new project through RegalMain. The constructors build the widgets
 * in jbInit, which registers the dialog itself as listener of both buttons, so actionPerformed
 * receives every click. On OK, newModel checks the two names and asks RegalMain.mainBar to create
 * a submodel of the chosen type. It wraps that submodel in a new RegalModel, which is registered
 * and made current, and then closes the dialog. A failed check leaves the dialog open with a
 * message shown, while Cancel clears the message and closes it.
 */
package regal;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.LabelControl;
import com.borland.jbcl.control.TextAreaControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.util.Date;

import regal.rbd.RbdBlock;
import regal.rbd.RbdPanel;

/**
 *<H1>Description<H1>
 *This class allows to define a name, an owner and an optional comments
 *when the user creates a new model.
 */

public class RegalNewModel extends Dialog implements java.awt.event.ActionListener  {

  /* Constructors. */
  public RegalNewModel(Frame parent, String title, boolean modal) {
    super(parent, title, modal);
    // Any exception from building the widgets is printed and swallowed, so the dialog is still
    // created, possibly without its content; panel1 is added and packed only after jbInit has
    // filled it.
    try {
      jbInit();
      add(panel1);
      pack();
    } catch(Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * The single-argument form opens a modal dialog with an empty title, while the (parent, title)
   * form below opens a non-modal one.
   */
  public RegalNewModel(Frame parent) {
    this(parent, "", true);
  }

  public RegalNewModel(Frame parent, boolean modal) {
    this(parent, "", modal);
  }

  public RegalNewModel(Frame parent, String title) {
    this(parent, title, false);
  }

  XYLayout xYLayout1 = new XYLayout();
  Panel panel1 = new Panel();
  LabelControl labelControl1 = new LabelControl();
  LabelControl labelControl2 = new LabelControl();
  LabelControl labelControl3 = new LabelControl();
  LabelControl labelControl4 = new LabelControl();
  LabelControl labelControl5 = new LabelControl();
  LabelControl labelControl6 = new LabelControl();
  TextFieldControl txtModelName = new TextFieldControl();
  TextFieldControl txtFldDateCreation = new TextFieldControl();
  TextFieldControl txtFldOwner = new TextFieldControl();
  Choice chCtrlTypeModel = new Choice();
  TextAreaControl txtAreaComment = new TextAreaControl();
  ButtonControl butOk = new ButtonControl();
  ButtonControl butCancel = new ButtonControl();
  GroupBox groupBox1 = new GroupBox();
  XYLayout xYLayout2 = new XYLayout();
  XYLayout xYLayout3 = new XYLayout();
  TextField txtSubModelName = new TextField();

  /**
   * Places every control with fixed XYConstraints inside groupBox1 and ends by registering this
   * dialog as action listener of both buttons; actionPerformed relies on these two buttons being
   * its only event sources.
   */
  public void jbInit() throws Exception {

    xYLayout1.setHeight(480);
    xYLayout1.setWidth(483);
    panel1.setLayout(xYLayout1);
    panel1.setBackground(SystemColor.controlHighlight);
    panel1.setSize(new Dimension(423, 402));
    setTitle("Information for the new project");

    // The creation date is read once, when the dialog is built, so the field shows the time the
    // dialog opened rather than the time OK is pressed.
    Date d1 = new Date();
    String dateS = d1.toString();
    txtFldDateCreation.setText(dateS);

    txtFldOwner.setText("SHARPE Project Group");

    labelControl1.setFont(new Font("Dialog", 0, 12));
    labelControl1.setText("Name of the project:");
    labelControl2.setFont(new Font("Dialog", 0, 12));
    labelControl2.setText("Date of the creation:");
    labelControl3.setFont(new Font("Dialog", 0, 12));
    labelControl3.setText("Owner:");
    labelControl4.setFont(new Font("Dialog", 0, 12));
    labelControl4.setText("Start with the following modeling types:");
    // These item strings are matched literally in newModel; renaming one here without changing its
    // equals test there leaves that type with no creation branch and curSubModel null.
    chCtrlTypeModel.addItem("Fault tree");
    chCtrlTypeModel.addItem("Reliability Block Diagrams (RBD)");
    chCtrlTypeModel.addItem("Reliability Graph");
    chCtrlTypeModel.addItem("Markov chain");
    chCtrlTypeModel.addItem("MRGP model");
    chCtrlTypeModel.addItem("Generalized Stochastic Petri Net (GSPN)");
    chCtrlTypeModel.addItem("Stochastic Reward Petri Net");
    chCtrlTypeModel.addItem("Product Form Queuing Network (PFQN)");
    chCtrlTypeModel.addItem("Multi Chain PFQN");
    chCtrlTypeModel.addItem("Graph");
    chCtrlTypeModel.addItem("Phase Mission State");

    labelControl5.setFont(new Font("Dialog", 0, 12));
    labelControl5.setText("Commentary:");
    butOk.setLabel("OK");
    butCancel.setLabel("Cancel");
    groupBox1.setLayout(xYLayout3);
    groupBox1.setLabel("New project: ");
    labelControl6.setText("Name of the model:");

    panel1.add(groupBox1, new XYConstraints(6, 6, 470, 465));
    groupBox1.add(labelControl1, new XYConstraints(20, 18, -1, -1));
    groupBox1.add(labelControl2, new XYConstraints(20, 64, 162, 28));
    groupBox1.add(labelControl3, new XYConstraints(20, 108, 162, 28));
    groupBox1.add(labelControl4, new XYConstraints(20, 155, -1, -1));
    groupBox1.add(labelControl6, new XYConstraints(20, 224, -1, -1));
    groupBox1.add(txtModelName, new XYConstraints(210, 18, 213, -1));
    groupBox1.add(txtFldDateCreation, new XYConstraints(210, 67, 213, -1));
    groupBox1.add(txtFldOwner, new XYConstraints(210, 111, 213, -1));
    groupBox1.add(chCtrlTypeModel, new XYConstraints(20, 180, 403, 20));
    groupBox1.add(txtSubModelName, new XYConstraints(214, 228, 208, -1));
    groupBox1.add(labelControl5, new XYConstraints(20, 270, -1, -1));
    groupBox1.add(butOk, new XYConstraints(277, 399, 59, 25));
    groupBox1.add(butCancel, new XYConstraints(364, 399, 59, 25));
    groupBox1.add(txtAreaComment, new XYConstraints(127, 273, 296, 107));
    butCancel.addActionListener(this);
    butOk.addActionListener(this);

  }

  /**
   * Any source other than butOk is handled as Cancel, which holds because only the two buttons are
   * registered. On the OK path repositionMainBar can still run after newModel has returned early
   * on a failed check, since newModel returns nothing to tell the two cases apart.
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == butOk) {
      newModel();
      if (RegalMain.versionUsed != "PC")
        RegalMain.mainBar.repositionMainBar();
    } else {
      RegalMain.displayMessage("",0);
      this.dispose();
      RegalMain.FocusInterface();
    }
  }

  /**
   * The checks run in a fixed order: empty project name, project name with spaces, empty model
   * name, model name with spaces. The first failure shows a message and returns, leaving the
   * dialog open. Example: with an empty project name and an empty model name, only the project
   * name error is reported.
   */
  public void newModel() {
    String name;

    // get the name of the new project
    name = txtModelName.getText();

    /* get the name of the initial sub model */
    String curSubModelName;
    curSubModelName = txtSubModelName.getText();
    if (name.equals("")) {
      RegalMain.displayMessage("Enter a name for the new project",2);
      return;
    }
    boolean correct = RegalMain.checkNameWithoutSpace(name);
    if (!correct) {
      RegalMain.displayMessage("The name for the new project contains space(s), " +
                               "change the name.",2);
      return;
    }
    // check initial model name
    if (curSubModelName.equals("")) {
      RegalMain.displayMessage("Enter a name for the model",2);
      // Only the empty model name case moves focus to its field; the other failures only show a
      // message.
      txtSubModelName.requestFocus();
      return;
    }
    correct = RegalMain.checkNameWithoutSpace(curSubModelName);
    if (!correct) {
      RegalMain.displayMessage("The name for the initial model contains space(s), " +
                               "change the name.",2);
      return;
    }
    // Clears any earlier error message once both names have passed.
    RegalMain.displayMessage("",0);
    String owner;
    //get the owner
    owner = txtFldOwner.getText();
    // get the comments for the new model
    String comment;
    comment = txtAreaComment.getText();
    RegalSubModel curSubModel = null;
    // Each of the eleven items added in jbInit has exactly one branch below, so curSubModel is set
    // for every selection. The tests are independent ifs, but at most one can match because the
    // item strings all differ.
    String choice = chCtrlTypeModel.getSelectedItem();
    if (choice.equals("Fault tree")) {
      curSubModel = RegalMain.mainBar.FtCreationNewModel(curSubModelName);
    }
    if (choice.equals("Generalized Stochastic Petri Net (GSPN)")) {
      curSubModel = RegalMain.mainBar.GspnCreationNewModel(curSubModelName);
    }
    if (choice.equals("Stochastic Reward Petri Net")) {
      curSubModel = RegalMain.mainBar.SrnCreationNewModel(curSubModelName);
    }
    if (choice.equals("Reliability Block Diagrams (RBD)")) {
      curSubModel = RegalMain.mainBar.RbdCreationNewModel(curSubModelName);
    }
    if (choice.equals("Markov chain")) {
      curSubModel = RegalMain.mainBar.MarkovCreationNewModel(curSubModelName);
    }
    if (choice.equals("MRGP model")) {
      curSubModel = RegalMain.mainBar.MrgpCreationNewModel(curSubModelName);
    }
    if (choice.equals("Product Form Queuing Network (PFQN)")) {
      curSubModel = RegalMain.mainBar.PFQNCreationNewModel(curSubModelName);
    }
    if (choice.equals("Multi Chain PFQN")) {
      curSubModel = RegalMain.mainBar.MpfqnCreationNewModel(curSubModelName);
    }
    if (choice.equals("Graph")) {
      curSubModel = RegalMain.mainBar.SPDAGCreationNewModel(curSubModelName);
    }
    if (choice.equals("Reliability Graph")) {
      curSubModel = RegalMain.mainBar.RGCreationNewModel(curSubModelName);
    }
    if (choice.equals("Phase Mission State")) {
      curSubModel = RegalMain.mainBar.PMSCreationNewModel(curSubModelName);
    }

    // create a new model
    RegalModel newModel = new RegalModel(name, owner, comment);
    // register the new model
    RegalMain.addRegalModel(newModel);
    // switch to the new model
    RegalMain.setCurrentRegalModel(newModel);
    // add initial sub model to the model
    newModel.addSubModel(curSubModel);
    // switch to the initial sub model
    newModel.setCurrentSubModel(curSubModel);

    // The setup for RBD and fault tree runs only after the model has been registered, made current
    // and given its submodel. It reaches the scroll pane through RegalMain.currentModel's frame,
    // looking it up by the submodel name.
    if (choice.equals("Reliability Block Diagrams (RBD)")) {
      RegalMain.displayMessage("Creation of a RBD model",0);
      // The first block is created at x 50, y 580 on the submodel's panel, and the scroll pane is
      // then moved to vertical offset 240 with x left at 0.
      int x1 = 50, y1 = 580;
      // The cast relies on the RBD branch above having produced a submodel whose panel is an
      // RbdPanel.
      RbdPanel panel = (RbdPanel) curSubModel.getPanel();
      // create an initial block to build
      new RbdBlock(x1, y1, true, true, panel);
      panel.repaint();
      RegalModel mod = RegalMain.currentModel;
      RegalModelFrame fr = mod.frame;
      ScrollPane sp = fr.getSubmodelScrollBar(curSubModelName);
      sp.setScrollPosition(0, 240);
      sp.validate();

    }
    // No element is created for a fault tree; the view is only scrolled horizontally to 600 with y
    // at 0.
    if (choice.equals("Fault tree")) {
      RegalMain.displayMessage("Creation of a FAULT TREE model",0);
      RegalModel mod = RegalMain.currentModel;
      RegalModelFrame fr = mod.frame;
      ScrollPane sp = fr.getSubmodelScrollBar(curSubModelName);
      sp.setScrollPosition(600, 0);
      sp.validate();
    }
    // Reached only when every check passed; the button bar is switched to the model buttons before
    // the dialog is disposed and focus is returned to the main interface.
    RegalMain.mainBar.displayButtonBarForModels();
    this.dispose();
    RegalMain.FocusInterface();
  }
}
