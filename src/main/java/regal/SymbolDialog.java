/*
 * Modal AWT dialog for viewing, adding, modifying and deleting the constants, functions and
 * variables of a RegalModel. The model holds them as an ordered name vector (vSymbol) and a
 * name-to-Symbol table (hSymbol). jbInit builds and wires the form, and the constructor fills the
 * symbol list with constants and the editable name box with undefined submodel symbols. Picking a
 * list entry loads that symbol and turns butAdd into "Modify". butAdd_actionPerformed then
 * renames, retypes or updates the old symbol, or creates a new one through newSymbolCreation. The
 * fields currentSymbol, CurrentSymbolName, CurrentIndex and CurrentList carry the selection
 * between these handlers. The labels of butAdd and butAddParam choose which branch their handlers
 * take.
 */
package regal;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.CheckboxPanel;
import com.borland.jbcl.control.FieldControl;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.LabelControl;
import com.borland.jbcl.control.TabsetPanel;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;

public class SymbolDialog extends Dialog {
  TabsetPanel tabsetPanel1 = new TabsetPanel();
  BevelPanel bvpSubmodel = new BevelPanel();
  Panel panel1 = new Panel();
  Panel bvpModel1 = new Panel();
  XYLayout xYLayout4 = new XYLayout();
  GroupBox gpListSymbol = new GroupBox();
  GroupBox gpDefSymbol = new GroupBox();
  GroupBox gpSubmodel = new GroupBox();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  List listParam = new List();
  List listModelVarDef = new List();
  /**
   * The list that holds the loaded selection, or null when none is loaded; only
   * updateListSymbolModel sets it, always to listModelVarDef.
   */
  List CurrentList;
  List listSubmodels = new List();
  Label lbNameSymbol = new Label();
  Label lbValueTypeSymbol = new Label();
  Label lbTypeSymbol = new Label();
  Label lbParamFunction = new Label();
  Label lbSymbolBody = new Label();
  Label lbListSubmodels = new Label();
  Label lbVariableDef = new Label();
  Label lbVarUndefined = new Label();
  LabelControl lbNewValueConstant = new LabelControl();
  FieldControl fldNewValueConstant = new FieldControl();
  TextField txtFldParameters = new TextField();
  TextArea txtSymbolBody = new TextArea();
  Choice chValueType = new Choice();
  Choice chSymbolType = new Choice();
  CheckboxPanel chbTypeSymbolSubmodel = new CheckboxPanel();
  CheckboxPanel chbChoiceSymbol = new CheckboxPanel();
  Button butNew = new Button();
  Button butAdd = new Button();
  Button finButton = new Button();
  Button helpButton = new Button();
  Button butClear = new Button();
  Button butDelete = new Button();
  ButtonControl butApplyConstant = new ButtonControl();
  ButtonControl butAddParam = new ButtonControl();
  ButtonControl butDeleteParam = new ButtonControl();
  ButtonControl butModifyParam = new ButtonControl();
  /**
   * Model whose vSymbol and hSymbol are read and changed in place by every add, modify, delete and
   * sort.
   */
  RegalModel model;
  RegalSubModel submodel;
  /**
   * Name of the symbol as it was when loaded, or "" after New or Delete; Modify looks the old
   * symbol up by this name, not by the name box.
   */
  String currentSymbol = "";
  /**
   * Last Symbol looked up; the constructor reuses it as its loop variable, and
   * updateListSymbolModel sets it to the loaded symbol.
   */
  Symbol CurrentSymbol;
  String CurrentSymbolName;
  /**
   * Index of the loaded entry in CurrentList, set to -1 when the selection is dropped.
   */
  int CurrentIndex;
  /**
   * Editable name box: its text is the name to add or rename to, and its items are undefined
   * submodel symbols not yet defined.
   */
  JComboBox jCbNameSymbols = new JComboBox();
  JButton jButSortSymbol = new JButton();

  /**
   * Builds the form, loads the model's constants and submodel names, fills the name box, then
   * leaves the type choice disabled until New or a selection enables it.
   */
  public SymbolDialog(Frame frame, String title, RegalModel mod) {
    super(frame, title, true);
    this.model = mod;
    try {
      jbInit();
      // The panel is added before pack so the dialog is sized to the laid-out form.
      add(panel1);
      /* pack before adding stuff */
      this.pack();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    /* Adding stuff in model variables */
    int i = mod.vSymbol.size();
    // Only constants are listed at first, which agrees with chbChoiceSymbol starting on its first
    // label, "Constant".
    for (int j = 0; j < i; j++) {
        String symb = (String) model.vSymbol.elementAt(j);
        CurrentSymbol = (Symbol) model.hSymbol.get(symb);
        if (CurrentSymbol.symType == Symbol.CONSTANT)
            listModelVarDef.add(symb);
    }

    // Submodel names are copied into listSubmodels in model order.
    int i1 = mod.vSubmodels.size();
    for (int j = 0; j < i1; j++) {
        String sub = (String) model.vSubmodels.elementAt(j);
        listSubmodels.add(sub);
    }

    // Reads the undefined symbols from RegalMain.currentModel, not from the mod argument.
    fillUpSymbols();

    // The type choice is enabled for the switch, and each type layout is shown and validated in
    // turn. Ending on Function means the dialog opens showing the Function form, matching the
    // gpDefSymbol label set in jbInit.
    chSymbolType.setEnabled(true);
    chSymbolType.select(0);
    chSymbolType("Constant");
    repositionFrame();
    validate();
    chSymbolType.select(1);
    chSymbolType("Function");
    repositionFrame();
    validate();
    // The right-hand group keeps its Function size, so the Constant value field has room too.
    gpDefSymbol.setPreferredSize(gpDefSymbol.getPreferredSize());
    // Locked again so the type cannot be changed before New or a list selection enables the form.
    chSymbolType.setEnabled(false);

    // Without this mask processWindowEvent would not see the closing event and the dialog would
    // not dispose itself.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }

  /**Overridden so the dialog is disposed when the window is closed*/
  protected void processWindowEvent(WindowEvent e) {
    // The superclass call comes first so that registered window listeners still get the event
    // before dispose runs.
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
    }
  }

  /**
   * Sets texts, visibility and enabled state, binds each control to its handler through a small
   * adapter or anonymous listener, and places everything in nested GridBagLayouts inside the
   * single tab.
   */
  public void jbInit() throws Exception{
    lbVariableDef.setText("Defined: (bind, var, func)");
    lbVarUndefined.setText("Undefined: ");

    lbParamFunction.setText("Parameters:");
    lbParamFunction.setBackground(Color.lightGray);
    lbNameSymbol.setBackground(Color.lightGray);
    lbValueTypeSymbol.setBackground(Color.lightGray);
    lbTypeSymbol.setBackground(Color.lightGray);
    lbSymbolBody.setBackground(Color.lightGray);

    lbListSubmodels.setText("List of the submodels:");
    listSubmodels.addItemListener(new SymbolDialog_listSubmodels_itemAdapter(this));
    panel1.setSize(new Dimension(736, 508));
    panel1.setBackground(Color.lightGray);
    // The tab label given here must match the name used when bvpModel1 is added to the tabset
    // below.
    tabsetPanel1.setLabels(new String[] {"Model variables" });
    tabsetPanel1.setSelectedIndex(0);
    bvpSubmodel.setBevelInner(0);
    lbNewValueConstant.setVisible(false);
    fldNewValueConstant.setVisible(false);
    lbNewValueConstant.setText("New value for the constant:");
    listModelVarDef.addMouseListener(new SymbolDialog_listModelVarDef_mouseAdapter(this));
    lbSymbolBody.setText("Body:");

    bvpModel1.setLayout(gridBagLayout2);

    txtFldParameters.addActionListener(new SymbolDialog_txtFldParameters_actionAdapter(this));
    lbNameSymbol.setText("Name:");

    lbValueTypeSymbol.setVisible(false);
    lbValueTypeSymbol.setLocation(new Point(2, 93));
    lbValueTypeSymbol.setText("Value type:");
    lbTypeSymbol.setSize(new Dimension(64, 33));
    lbTypeSymbol.setText("Symbol type:");
    chSymbolType.addItemListener(new SymbolDialog_chSymbolType_itemAdapter(this));
    chValueType.addItemListener(new SymbolDialog_chValueType_itemAdapter(this));
    butNew.setLabel("New");
    butNew.addActionListener(new SymbolDialog_butNew_actionAdapter(this));
    butAdd.setEnabled(false);
    butAdd.setLabel("Add");
    butAdd.addActionListener(new SymbolDialog_butAdd_actionAdapter(this));

    finButton.setLabel("Close");
    finButton.addActionListener(new SymbolDialog_finButton_actionAdapter(this));
    helpButton.setLabel("Help");
    listParam.addItemListener(new SymbolDialog_listParam_itemAdapter(this));

    butAddParam.setLabel("Add");
    butAddParam.addActionListener(new SymbolDialog_butAddParam_actionAdapter(this));
    butDeleteParam.setLabel("Delete");
    butDeleteParam.setVisible(false);
    butDeleteParam.addActionListener(new SymbolDialog_butDeleteParam_actionAdapter(this));
    butModifyParam.setLabel("Modify");
    butModifyParam.setVisible(false);
    butModifyParam.addActionListener(new SymbolDialog_butModifyParam_actionAdapter(this));
    chbChoiceSymbol.setGrouped(true);
    // Label order Constant, Function, Variable; chbChoiceSymbolUpdated and sortVariables turn the
    // selected label into the type codes 2, 1 and 0.
    chbChoiceSymbol.setLabels(new String[]{"Constant", "Function", "Variable"});
    chbChoiceSymbol.setOrientation(0);
    chbChoiceSymbol.setSelectedIndex(0);
    chbChoiceSymbol.addItemListener(new SymbolDialog_chbChoiceSymbol_itemAdapter(this));

    gpListSymbol.setLayout(gridBagLayout3);
    gpListSymbol.setLabel("Symbol defined:");
    gpDefSymbol.setLayout(gridBagLayout4);
    gpDefSymbol.setLabel("Function");
    gpSubmodel.setLayout(xYLayout4);
    gpSubmodel.setLabel("Submodel symbols:");
    // The submodel type checkboxes start disabled; chbTypeSymbolSubmodel reacts only to the "Bind"
    // label.
    chbTypeSymbolSubmodel.setLabels(new String[] {"Bind", "Func", "Var" });
    chbTypeSymbolSubmodel.setOrientation(0);
    chbTypeSymbolSubmodel.addItemListener(new SymbolDialog_chbTypeSymbolSubmodel_itemAdapter(this));
    chbTypeSymbolSubmodel.setEnabled(false);
    chbTypeSymbolSubmodel.setGrouped(true);
    butApplyConstant.setLabel("Apply");
    butApplyConstant.setVisible(false);
    butClear.setEnabled(false);
    butClear.setLabel("Clear");
    butDelete.setEnabled(false);
    butDelete.setLabel("Delete");
    butDelete.addActionListener(new SymbolDialog_butDelete_actionAdapter(this));
    butClear.addActionListener(new SymbolDialog_butClear_actionAdapter(this));
    panel1.setLayout(gridBagLayout1);
    // Anonymous listeners forward to the dialog's handler methods in the same way as the named
    // adapter classes at the end of the file.
    this.jCbNameSymbols.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        jCbNameSymbols_itemStateChanged(e);
      }
    });
    // Editable so that a new symbol name can be typed rather than only picked from the undefined
    // names.
    this.jCbNameSymbols.setEditable(true);
    listModelVarDef.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        listModelVarDef_itemStateChanged(e);
      }
    });
    this.jButSortSymbol.setText("Sort Symbol");
    this.jButSortSymbol.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButSortSymbol_actionPerformed(e);
      }
    });
    // Index 0 is NUMERICAL and 1 is SEMI-SYMBOLIC; updateListSymbolModel selects by these indices.
    chValueType.add("NUMERICAL");
    chValueType.add("SEMI-SYMBOLIC");
    // Index order Constant 0, Function 1, Variable 2 is relied on by updateListSymbolModel,
    // valueSymbolType(String) and butClear_actionPerformed.
    chSymbolType.add("Constant");
    chSymbolType.add("Function");
    chSymbolType.add("Variable");
    chSymbolType.select(1);

    // Help and Close share grid cell (1,1) at the east edge. Their right insets of 10 and 80 keep
    // Close to the left of Help.
    panel1.add(helpButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(12, 0, 14, 10), 15, 0));
    panel1.add(finButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(12, 0, 14, 80), -6, 0));
    panel1.add(tabsetPanel1, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(14, 11, 0, 11), 18, 22));
    tabsetPanel1.add(bvpModel1,"Model variables");
    bvpModel1.add(lbNameSymbol, new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(30, 43, 0, 0), 0, 0));
    bvpModel1.add(lbTypeSymbol, new GridBagConstraints2(0, 3, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(24, 43, 0, 0), 0, 0));
    bvpModel1.add(chSymbolType, new GridBagConstraints2(2, 3, 2, 1, 1.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(25, 20, 0, 0), 135, 0));
    bvpModel1.add(jCbNameSymbols, new GridBagConstraints(3, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(30, 20, 0, 0), 135, 0));
    // The value-type label and choice get zero grid size and are hidden in this method. The value
    // type is still read from chValueType when a symbol is created.
    bvpModel1.add(lbValueTypeSymbol, new GridBagConstraints2(0, 1, 0, 0, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), -73, -23));
    bvpModel1.add(chValueType, new GridBagConstraints2(0, 0, 0, 0, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), -28, -21));
    bvpModel1.add(gpDefSymbol,new GridBagConstraints2(5, 1, 1, 5, 1.0, 1.0
            ,GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(16, 10, 9, 10), -134, -80));
    gpDefSymbol.add(txtFldParameters, new GridBagConstraints2(2, 0, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(27, 10, 0, 10), 10, 0));
    gpDefSymbol.add(lbParamFunction, new GridBagConstraints2(0, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(27, 10, 0, 0), 0, 0));
    gpDefSymbol.add(listParam, new GridBagConstraints2(0, 1, 3, 2, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(19, 10, 0, 10), 10, 80));
    // Add, Modify and Delete for parameters share cell (3,1) at the right of the parameter list.
    // Their anchors and top insets of 19, 20 and 130 set them apart vertically.
    gpDefSymbol.add(butAddParam, new GridBagConstraints2(3, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(19, 18, 0, 10), 22, 2));
    gpDefSymbol.add(butModifyParam, new GridBagConstraints2(3, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(20, 0, 0, 10), 22, 2));
    gpDefSymbol.add(butDeleteParam, new GridBagConstraints2(3, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(130, 0, 0, 10), 22, 3));
    gpDefSymbol.add(lbSymbolBody, new GridBagConstraints2(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 15, 0, 0), 30, 0));
    gpDefSymbol.add(txtSymbolBody, new GridBagConstraints2(0, 5, 4, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTH, GridBagConstraints.BOTH, new Insets(0, 10, 15, 10), 10, 1));
    bvpModel1.add(butAdd, new GridBagConstraints2(1, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(35, -5, 12, 0), 20, 0));
    bvpModel1.add(butClear, new GridBagConstraints2(3, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(35, 10, 12, 90), 0, 0));
    bvpModel1.add(butNew, new GridBagConstraints2(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(35, 18, 12, 0), 10, 0));
    bvpModel1.add(butDelete, new GridBagConstraints2(3, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(35, 18, 12, 0), 18, 0));
    bvpModel1.add(gpListSymbol, new GridBagConstraints2(0, 0, 4, 2, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(16, 12, 0, 0), 12, 3));
    gpListSymbol.add(listModelVarDef, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(8, 10, 8, 10), 150, 50));
    gpListSymbol.add(chbChoiceSymbol, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(15, 10, 0, 10), 18, 0));
    gpListSymbol.add(jButSortSymbol, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    // The form starts read-only; butNew_actionPerformed or updateListSymbolModel enables it.
    this.jCbNameSymbols.setEnabled(false);
    this.chValueType.setVisible(false);
    this.chValueType.setEnabled(false);
    this.chSymbolType.setEnabled(false);

    this.butAddParam.setEnabled(false);
  }

  /* Manage the action of the list of variables and constants */
  void listModelVarDef_itemStateChanged(ItemEvent e) {
    // For java.awt.List the event item is the Integer index of the entry that changed.
    int index = ( (Integer) e.getItem()).intValue();
    if (e.getStateChange() == ItemEvent.SELECTED) {
        /* Update info of component */
        // The event comes after the click. A control-click has already taken the symbol as a
        // parameter and cleared the selection, so the form being edited is kept.
        if (listModelVarDef.getSelectedIndex() == index)
          updateListSymbolModel(index);
    }
    /* Deselect the list */
    else {
      // Deselecting drops the loaded symbol: the body and type controls are locked and the
      // selection fields are cleared.
      listModelVarDef.deselect(CurrentIndex);
      txtSymbolBody.setEnabled(false);
      CurrentSymbolName = null;
      chValueType.setEnabled(false);
      chSymbolType.setEnabled(false);
      CurrentIndex = -1;
      CurrentList = null;
    }
    // The name box is enabled on both selection and deselection.
    this.jCbNameSymbols.setEnabled(true);
  }

  /* Update the different component of the list depending of
    the element selected */
  void updateListSymbolModel(int index) {
    CurrentSymbolName = listModelVarDef.getSelectedItem();
    currentSymbol = CurrentSymbolName;
    CurrentIndex = index;
    // On the editable box this shows the name even if it is not one of the undefined-symbol items.
    jCbNameSymbols.setSelectedItem(CurrentSymbolName);
    txtSymbolBody.setEnabled(true);
    chValueType.setEnabled(true);
    chSymbolType.setEnabled(true);
    butAdd.setEnabled(true);
    butAdd.setLabel("Modify");
    butClear.setEnabled(true);
    butDelete.setEnabled(true);
    CurrentList = listModelVarDef;
    CurrentSymbol = (Symbol) model.hSymbol.get(CurrentSymbolName);
    // Any value type other than NUMERICAL selects SEMI-SYMBOLIC.
    if (CurrentSymbol.valueType.equals("NUMERICAL"))
      chValueType.select(0);
    else
      chValueType.select(1);
    switch (CurrentSymbol.symType) {
      /* Variable */
      case 0: {
        txtSymbolBody.setText(((SymbolVar)CurrentSymbol).getValue());
        chSymbolType.select(2);
        lbParamFunction.setVisible(false);
        txtFldParameters.setVisible(false);
        lbSymbolBody.setVisible(true);
        txtSymbolBody.setVisible(true);
        listParam.setVisible(false);
        butAddParam.setVisible(false);
        butModifyParam.setVisible(false);
        butDeleteParam.setVisible(false);
        lbSymbolBody.setBounds(26, 38, 74, 20);
        txtSymbolBody.setBounds(26, 65, 297, 232);
      }
      break;
      /* Function */
      case 1: {
        // The parameter list is rebuilt from the function's vParam in stored order, replacing any
        // parameters typed earlier.
        listParam.removeAll();
        int size = ( (SymbolFunction) CurrentSymbol).vParam.size();
        for (int j = 0; j < size; j++) {
          String val = (String) ( (SymbolFunction) CurrentSymbol).vParam.elementAt(j);
          listParam.add(val);
        }
        txtSymbolBody.setText(((SymbolFunction)CurrentSymbol).getBody());
        chSymbolType.select(1);
        lbParamFunction.setText("parameters:");
        lbParamFunction.setVisible(true);
        txtFldParameters.setVisible(true);
        lbSymbolBody.setVisible(true);
        txtSymbolBody.setVisible(true);
        listParam.setVisible(true);
        butAddParam.setEnabled(true);
        butAddParam.setVisible(true);
        butModifyParam.setVisible(true);
        butDeleteParam.setVisible(true);
        lbSymbolBody.setBounds(26, 173, 74, 20);
        txtSymbolBody.setBounds(27, 200, 297, 148);
        repositionFrame();
      }
      break;
      /* Constant */
      case 2: {
        // A constant's value is shown in the same text field that holds function parameters, with
        // the label changed to "Value:".
        txtFldParameters.setText(((SymbolConstant)CurrentSymbol).getValue());
        chSymbolType.select(0);
        lbParamFunction.setText("Value:");
        lbParamFunction.setVisible(true);
        txtFldParameters.setVisible(true);
        lbSymbolBody.setVisible(false);
        txtSymbolBody.setVisible(false);
        listParam.setVisible(false);
        butAddParam.setVisible(false);
        butModifyParam.setVisible(false);
        butDeleteParam.setVisible(false);
      }
      break;
    }

  }

  /**
   * Lays the dialog out again so that visibility and bounds changes made just before take effect.
   */
  void repositionFrame() {
    this.getSize();
    validate();
  }

  void chValueType_itemStateChanged(ItemEvent e) {

  }

  /**
   * For an AWT Choice the event item is the selected label string, which is passed on to
   * chSymbolType.
   */
  void chSymbolType_itemStateChanged(ItemEvent e) {
    String choice = (String) e.getItem();
    chSymbolType(choice);
  }

  /**
   * Shows only the controls that the chosen type uses and retitles the definition group. Field
   * contents are left as they are, so switching type does not lose typed text.
   */
  void chSymbolType(String choice) {
    if (choice == "Constant") {
        gpDefSymbol.setLabel("Constant");
        lbParamFunction.setText("Value:");
        lbSymbolBody.setVisible(false);
        txtSymbolBody.setVisible(false);
        listParam.setVisible(false);
        butAddParam.setVisible(false);
        butModifyParam.setVisible(false);
        butDeleteParam.setVisible(false);
        lbParamFunction.setVisible(true);
        txtFldParameters.setVisible(true);
    }
    else if (choice == "Variable") {
        gpDefSymbol.setLabel("Variable");
        lbParamFunction.setVisible(false);
        txtFldParameters.setVisible(false);
        lbSymbolBody.setVisible(true);
        txtSymbolBody.setVisible(true);
        listParam.setVisible(false);
        butAddParam.setVisible(false);
        butModifyParam.setVisible(false);
        butDeleteParam.setVisible(false);
        lbSymbolBody.setBounds(26, 38, 74, 20);
        txtSymbolBody.setBounds(26, 65, 297, 232);
        repositionFrame();
    }
    else if (choice == "Function") {
        gpDefSymbol.setLabel("Function");
        lbParamFunction.setText("parameters:");
        lbParamFunction.setVisible(true);
        txtFldParameters.setVisible(true);
        lbSymbolBody.setVisible(true);
        txtSymbolBody.setVisible(true);
        listParam.setVisible(true);
        butAddParam.setVisible(true);
        butModifyParam.setVisible(true);
        butDeleteParam.setVisible(true);
        lbSymbolBody.setBounds(26, 173, 74, 20);
        txtSymbolBody.setBounds(27, 200, 297, 148);
        repositionFrame();
    }
  }

  /**
   * Puts the form into blank "Add" mode. The selection is dropped and currentSymbol is emptied, so
   * the next butAdd press creates a symbol instead of modifying one.
   */
  void butNew_actionPerformed(ActionEvent e) {
          jCbNameSymbols.setSelectedItem("");
          txtFldParameters.setText("");
          txtSymbolBody.setText("");
          currentSymbol = "";
          jCbNameSymbols.setEnabled(true);
          chValueType.setEnabled(true);
          chSymbolType.setEnabled(true);
          txtSymbolBody.setEnabled(true);
          butClear.setEnabled(true);
          butAdd.setEnabled(true);
          butAdd.setLabel("Add");
          butDelete.setEnabled(false);
          butAddParam.setEnabled(true);
          // CurrentList is null when nothing is loaded, so the deselect is guarded.
          if (CurrentList != null) {
            CurrentList.deselect(CurrentIndex);
          }
          CurrentList = null;
          listParam.removeAll();
  }

  /* Determine the type of the symbol (var,const or func) */
  int valueTypeSymbol(Symbol symb) {
    int val = 0;
    if (chSymbolType.getSelectedItem().equals("Constant"))
      val = 2;
    if (chSymbolType.getSelectedItem().equals("Function"))
      val = 1;
    if (chSymbolType.getSelectedItem().equals("Variable"))
      val = 0;
    return val;
  }

  void butAdd_actionPerformed(ActionEvent e) {
    int result;
      String name = (String) jCbNameSymbols.getSelectedItem();
      String type = chSymbolType.getSelectedItem();
      String valueType = chValueType.getSelectedItem();
      String param = txtFldParameters.getText();
      String body = txtSymbolBody.getText();

      // "Modify" is set only by updateListSymbolModel; every other path resets the label to "Add"
      // and takes the creation branch below.
      if (butAdd.getLabel() == "Modify") {
        if (jCbNameSymbols.getSelectedItem().equals("")) {
	  RegalMain.displayAction("No name entered for the current symbol.", 2);
          return;
        }
	// currentSymbol still holds the name the symbol had when it was selected in the list, so the
	// old symbol is found even if the name box has been edited.
	Symbol symbOld = model.SymbolFromName(currentSymbol);
        /* change in the name */
        if (!currentSymbol.equals(name)) {
          int size = model.vSymbol.size();
          int indice = model.vSymbol.indexOf(name);
          if (indice != -1) {
	    RegalMain.displayAction("This name is already used as a symbol, give a different name", 2);
            return;
          }
          /* Change the name in the parameters of the function,variables and constants */
          model.changeSymbolName(symbOld,name);

	  String choice = chbChoiceSymbol.getSelectedLabel();
	  chbChoiceSymbolUpdated(choice);

          // update the name of the symbol
          symbOld.name = name;
        }
        /* Determine if the type of the new symbol is different from the previous one */
        if (symbOld.symType != valueTypeSymbol(symbOld)) {
          int newType = valueTypeSymbol(symbOld);
          // Code 0 runs checkVariable, 1 runs checkFunction, and any other code runs
          // checkConstant; a result of 1 means a message was shown and nothing is changed.
          result = (newType == 0) ? checkVariable() : (newType == 1) ? checkFunction() : checkConstant();
          if (result == 1) {
            return;
          }
          /* Remove the symbol previously created from the list */
          model.removeSymbol(symbOld);
	  // The list entry is found by the current selection, and the -1 guard covers a list that was
	  // rebuilt or deselected in the meantime.
	  int index = listModelVarDef.getSelectedIndex();
	  if (index != -1)
		listModelVarDef.remove(index);

          /* Create the new symbol */
          result = newSymbolCreation(name, body, param);
        }
        else {
          /* Update the existing symbol of the same type */
          /* Updating a variable */
          if (chSymbolType.getSelectedItem().equals("Variable")) {
            result = checkVariable();
            if (result == 1) {
              return;
            }
            symbOld.value = txtSymbolBody.getText();
          }
          /* Updating a function */
          else if (chSymbolType.getSelectedItem().equals("Function")) {
            result = checkFunction();
            if (result == 1) {
              return;
            }
            // Parameters are copied into a new Vector before listParam is cleared a few lines
            // below; clearing first would leave the function with none.
            int size = listParam.getItemCount();
            Vector vParam = new Vector();
            for (int j = 0; j < size; j++) {
              String val = listParam.getItem(j);
              vParam.addElement(val);
            }
            ( (SymbolFunction) symbOld).vParam = vParam;
            symbOld.body = body;

            /* Size function =  number of lines */
            listParam.removeAll();
            int indice = 0;
            String s = body;
            int i = 0;
            int indEnd = 0;
            int numLine = 0;
            // Counts the body's lines into numLine. Each pass finds the first newline in the
            // remainder (i stays 0), drops the text up to it and counts one line. The loop stops
            // when the newline is the last character, or when the remainder is empty, and the
            // final increment counts the last line. So "ab\ncd" and "ab\nc" give 2, and
            // "ab\ncd\n" also gives 2 because a trailing newline adds nothing.
            while (s.indexOf("\n",i) != -1) {
              indEnd = s.indexOf("\n",i) + 1;
              if (indEnd >= s.length())
                break;
              String start = s.substring(0,indEnd-1);
              s = s.substring(indEnd,s.length());
              numLine++;
              if (s.length() == 0) {
                numLine--;
                break;
              }
            }
            numLine++;
            ((SymbolFunction)symbOld).numLine = numLine;

            // The parameter controls go back to plain "Add" mode with nothing selected.
            butAddParam.setLabel("Add");
            butAddParam.setEnabled(false);
            butDeleteParam.setVisible(false);
            butModifyParam.setVisible(false);
          }
          /* Updating a constant */
          else if (chSymbolType.getSelectedItem().equals("Constant")) {
            result = checkConstant();
            if (result == 1) {
              return;
            }
            // For a constant the value is taken from the single-line field, not from the body
            // area.
            symbOld.value = param;
          }
        }
        // After a successful modify, the selection is dropped and the form is emptied, leaving
        // butAdd disabled in "Add" mode.
        if (CurrentList != null) {
          CurrentList.deselect(CurrentIndex);
        }
        CurrentList = null;
        butClear.setEnabled(false);
        butAdd.setLabel("Add");
        butAdd.setEnabled(false);
        butDelete.setEnabled(false);
        jCbNameSymbols.setSelectedItem("");
        txtFldParameters.setText("");
        txtSymbolBody.setText("");
        listParam.removeAll();
        return;
      }

      // Creation path: the name must be non-empty, unused in vSymbol and a single whitespace-free
      // word.
      if (jCbNameSymbols.getSelectedItem().equals("")) {
        RegalMain.displayAction("No name entered for the new symbol.", 2);
        return;
      }

      /* Check that the name is not already used */
      int i = model.vSymbol.size();
      if (i != 0) {
        int indice = model.vSymbol.indexOf(name);
        if (indice != -1) {
          RegalMain.displayAction("This name is already used as a symbol, give a different name", 2);
          return;
        }
      }
      RegalMain.displayAction("", 0);
      // StringTokenizer splits on whitespace, so "x y" gives 2 tokens and is refused, and an
      // all-blank name gives 0 tokens and is refused too.
      StringTokenizer st = new StringTokenizer(name);
      if (st.countTokens() != 1) {
        RegalMain.displayAction("The name of the symbol contains more than one word, modify the name.", 2);
        return;
      }
      // A result of 1 means the type check failed; the form is left as it is so the user can
      // correct it.
      result = newSymbolCreation(name, body, param);
      if (result == 1)
        return;
        /* Remove the new symbol from the undefined symbols of the combo box */
        boolean search = false;
        // Only the first matching item is removed from the name box, so the newly defined name is
        // no longer offered as undefined.
        int indice = -1;
	int length = jCbNameSymbols.getItemCount();
        for (int j = 0; j < length; j++) {
          String str = (String)jCbNameSymbols.getModel().getElementAt(j);
          if (str.equals(name)) {
            search = true;
            indice = j;
            break;
          }
        }
        if (search) {
          jCbNameSymbols.removeItemAt(indice);
        }

      // The selection is cleared and the form locked until New or a list selection opens it again.
      CurrentSymbolName = null;
      CurrentSymbol = null;
      CurrentIndex = -1;
      CurrentList = null;
    jCbNameSymbols.setSelectedItem("");
    txtFldParameters.setText("");
    txtSymbolBody.setText("");
    jCbNameSymbols.setEnabled(false);
    chValueType.setEnabled(false);
    chSymbolType.setEnabled(false);
    txtSymbolBody.setEnabled(false);
    butAdd.setEnabled(false);
    butClear.setEnabled(false);
    butDelete.setEnabled(false);
  }

  /**
   * Returns 1 if the check for the selected type fails, with its message already shown. Otherwise
   * it builds the matching Symbol subclass from the form, adds it to the model, switches the list
   * filter to that type and returns 0.
   */
  int newSymbolCreation(String name, String body, String param) {
      String valueType = chValueType.getSelectedItem();
      String type = chSymbolType.getSelectedItem();
      int result;
          String valueChoice = "";
          Symbol sym = null;

          /* Create the new symbol depending on the selected type */
          /* Creating a new variable */
          if (chSymbolType.getSelectedItem().equals("Variable")) {
            result = checkVariable();
            if (result == 1) {
              return 1;
            }
            valueChoice = "Variable";
            // A variable carries the chosen value type and takes the body text as its value.
            SymbolVar newSym = new SymbolVar(name,valueType);
            newSym.setValue(txtSymbolBody.getText());
            sym = (Symbol)newSym;
          }
          /* Creating a new function */
          else if (chSymbolType.getSelectedItem().equals("Function")) {
            result = checkFunction();
            if (result == 1) {
              return 1;
            }
            valueChoice = "Function";
            // Parameters are read from listParam in display order before that list is cleared.
            int size = listParam.getItemCount();
            Vector vParam = new Vector();
            for (int j = 0; j < size; j++) {
              String val = listParam.getItem(j);
              vParam.addElement(val);
            }
            SymbolFunction newSym = new SymbolFunction(name,vParam,body);
            newSym.setValueType(valueType);
            sym = (Symbol)newSym;

            /* Size function =  number of lines */
            listParam.removeAll();
            int indice = 0;
            String s = body;
            int i = 0;
            int indEnd = 0;
            int numLine = 0;
            // Same line count as when an existing function is modified. "ab\ncd", "ab\nc" and
            // "ab\ncd\n" give 2, and a body without a newline gives 1. An empty body never gets
            // here because checkFunction rejects it.
            while (s.indexOf("\n",i) != -1) {
              indEnd = s.indexOf("\n",i) + 1;
              if (indEnd >= s.length())
                break;
              String start = s.substring(0,indEnd-1);
              s = s.substring(indEnd,s.length());
              numLine++;
              if (s.length() == 0) {
                numLine--;
                break;
              }
            }
            numLine++;
            newSym.numLine = numLine;

            butAddParam.setLabel("Add");
            butAddParam.setEnabled(false);
            butDeleteParam.setVisible(false);
            butModifyParam.setVisible(false);
          }
          /* Creating a new constant */
          else if (chSymbolType.getSelectedItem().equals("Constant")) {
            result = checkConstant();
            if (result == 1) {
              return 1;
            }
            valueChoice = "Constant";
            // A constant is built from its name and the value field; the value type choice is not
            // passed.
            SymbolConstant newSym = new SymbolConstant(name,param);
            sym = (Symbol)newSym;
          }
          String choice = chbChoiceSymbol.getSelectedLabel();
          if (type == choice)
            listModelVarDef.add(name,listModelVarDef.getItemCount());

		// The filter checkboxes are switched to the new symbol's type and the list is rebuilt, so
		// the new name shows in its own category.
		model.addSymbol(sym);
		chbChoiceSymbol.setSelectedLabel(valueChoice);
		chbChoiceSymbolUpdated(valueChoice);

    return 0;
  }

  /**
   * Returns the selected type label, or null if the selection matches none of the three labels.
   */
  String valueSymbolType() {
    String s = null;
    if (chSymbolType.getSelectedItem().equals("Constant"))
        s = "Constant";
    if (chSymbolType.getSelectedItem().equals("Function"))
      s = "Function";
    if (chSymbolType.getSelectedItem().equals("Variable"))
        s = "Variable";
    return s;
  }

  /**
   * Selects the type choice by label, using the index order set in jbInit.
   */
  void valueSymbolType(String val) {
    if (val == "Constant")
      chSymbolType.select(0);
    if (val == "Function")
      chSymbolType.select(1);
    if (val == "Variable")
      chSymbolType.select(2);
  }

  /**
   * Returns 1 with a message when the body is exactly empty, otherwise 0. A body of only spaces,
   * such as " ", passes.
   */
  int checkVariable() {
    if (txtSymbolBody.getText().equals("")) {
      RegalMain.displayAction("No code entered for the current variable.", 2);
      return 1;
    }
    return 0;
  }

  /**
   * Same rule for a constant, applied to the single-line value field.
   */
  int checkConstant() {
    if (txtFldParameters.getText().equals("")) {
      RegalMain.displayAction("No value entered for the current constant.", 2);
      return 1;
    }
    return 0;
  }

  /**
   * Functions are checked on their body only; an empty parameter list is accepted.
   */
  int checkFunction() {
    if (txtSymbolBody.getText().equals("")) {
      RegalMain.displayAction("No code entered for the current function.", 2);
      return 1;
    }
    return 0;
  }

  /**
   * Does nothing when no list entry is selected. Otherwise the symbol is removed from the model by
   * name, the form is cleared and locked, and then the entry is removed at the index read first.
   */
  void butDelete_actionPerformed(ActionEvent e) {
    int index = listModelVarDef.getSelectedIndex();
    if (index != -1) {
      String symb = listModelVarDef.getSelectedItem();
      model.removeSymbol(symb);
      jCbNameSymbols.setSelectedItem("");
      txtFldParameters.setText("");
      txtSymbolBody.setText("");
      butAdd.setEnabled(false);
      butClear.setEnabled(false);
      butDelete.setEnabled(false);
      butAddParam.setEnabled(false);
      butDeleteParam.setVisible(false);
      butModifyParam.setVisible(false);
      txtSymbolBody.setEnabled(false);
      jCbNameSymbols.setEnabled(false);
      chValueType.setEnabled(false);
      chSymbolType.setEnabled(false);
      listModelVarDef.remove(index);
      listParam.removeAll();
      currentSymbol = "";
    }
  }

  /**
   * Returns the form to its empty, locked state without touching the model or the list selection.
   */
  void defaultConfig() {
    String choice = listModelVarDef.getSelectedItem();
    jCbNameSymbols.setSelectedItem("");
    txtFldParameters.setText("");
    txtSymbolBody.setText("");
    butAdd.setEnabled(false);
    butClear.setEnabled(false);
    butDelete.setEnabled(false);
    butAddParam.setEnabled(false);
    butDeleteParam.setVisible(false);
    butModifyParam.setVisible(false);
    txtSymbolBody.setEnabled(false);
    jCbNameSymbols.setEnabled(false);
    chValueType.setEnabled(false);
    chSymbolType.setEnabled(false);
    listParam.removeAll();
  }

  /**
   * Focus goes to the field that the current type uses: indices 0 and 1 (Constant and Function)
   * use the single-line field, and 2 (Variable) uses the body. Both fields and the parameter list
   * are then emptied. The model is not changed until Add or Modify is pressed.
   */
  void butClear_actionPerformed(ActionEvent e) {
    switch (chSymbolType.getSelectedIndex()) {
      case 0:
        txtFldParameters.requestFocus();
        break;
      case 1:
        txtFldParameters.requestFocus();
        break;
      case 2:
        txtSymbolBody.requestFocus();
        break;
    }
    txtFldParameters.setText("");
    txtSymbolBody.setText("");
    listParam.removeAll();
  }

  /**
   * Disposes the dialog and then returns focus to the main interface.
   */
  void finButton_actionPerformed(ActionEvent e) {
    dispose();
    RegalMain.FocusInterface();
  }

  void txtFldParameters_actionPerformed(ActionEvent e) {
  }

  /**
   * The event item is used as the selected label and passed on to chbChoiceSymbolUpdated.
   */
  void chbChoiceSymbol_itemStateChanged(ItemEvent e) {
    String choice = (String)e.getItem();
    chbChoiceSymbolUpdated(choice);
  }

  /**
   * Maps a category label to its type code: Constant 2, Function 1, Variable 0. Any other label
   * leaves the list unchanged.
   */
  void chbChoiceSymbolUpdated(String choice) {
    if (choice == "Constant")
      updateListSymbol(2);
    else if (choice == "Function")
      updateListSymbol(1);
    else if (choice == "Variable")
      updateListSymbol(0);
  }

  /**
   * Empties the list and appends, in vSymbol order, every name whose symbol has the given type
   * code; any selection is therefore lost.
   */
  void updateListSymbol(int choice) {
    listModelVarDef.removeAll();
    int i = model.vSymbol.size();
    for (int j = 0; j < i; j++) {
      String symbStr = (String) model.vSymbol.elementAt(j);
      Symbol symb = model.SymbolFromName(symbStr);
      if (symb.symType == choice) {
        listModelVarDef.add(symbStr, listModelVarDef.getItemCount());
      }
    }
  }

  /**
   * Works in two modes chosen by the button label. In "Add" mode the trimmed text is appended
   * unless it is empty or already listed. "New" mode is set by selecting a parameter: it leaves
   * the list alone, drops the selection and returns to "Add" so a fresh name can be typed.
   */
  void butAddParam_actionPerformed(ActionEvent e) {
    String label = butAddParam.getLabel();
    String nameParam = txtFldParameters.getText().trim();
    if (nameParam.equals("")) {
        RegalMain.displayAction("No parameter was entered for the current function.", 2);
        return;
    }
    /* Test if different parameter */
    int test = 0;
    for (int i = 0; i < listParam.getItemCount(); i++) {
        if (nameParam.equals(listParam.getItem(i))) {
            test = 1;
            break;
        }
    }
    // Duplicates are refused only in "Add" mode. For example, with [x, y] listed, typing " y "
    // trims to "y" and is refused.
    if (test == 1 && label != "New") {
        RegalMain.displayAction("This parameter exists already, change the name.", 0);
        return;
    }
    if (label == "New") {
      int index = listParam.getSelectedIndex();
      listParam.deselect(index);
      butAddParam.setLabel("Add");
      butDeleteParam.setVisible(false);
      butModifyParam.setVisible(false);
      validate();
    }
    else {
      listParam.add(nameParam);
    }
    txtFldParameters.setText("");
    txtFldParameters.requestFocus();
  }

  /**
   * Replaces the selected parameter with the trimmed text. Empty text is refused, but duplicates
   * are not checked here. Afterwards the controls go back to "Add" mode.
   */
  void butModifyParam_actionPerformed(ActionEvent e) {
    int index = listParam.getSelectedIndex();
    if (index != -1) {
      String param = txtFldParameters.getText().trim();
      if (param.equals("")) {
        RegalMain.displayAction("The new parameter entered has no value.", 2);
        return;
      }
      listParam.replaceItem(param,index);
      txtFldParameters.setText("");
      txtFldParameters.requestFocus();
      butAddParam.setLabel("Add");
      butDeleteParam.setVisible(false);
      butModifyParam.setVisible(false);
    }
  }

  /**
   * Removes the selected parameter, if any, and returns the parameter controls to "Add" mode with
   * the field emptied.
   */
  void butDeleteParam_actionPerformed(ActionEvent e) {
    int index = listParam.getSelectedIndex();
    if (index != -1) {
      listParam.remove(index);
      butAddParam.setLabel("Add");
      butDeleteParam.setVisible(false);
      butModifyParam.setVisible(false);
      txtFldParameters.setText("");
      txtFldParameters.requestFocus();
    }
  }

  /**
   * Copies the selected parameter into the field for editing, and shows Modify and Delete while
   * switching Add to "New".
   */
  void listParam_itemStateChanged(ItemEvent e) {
    txtFldParameters.setText(listParam.getSelectedItem());
    butAddParam.setLabel("New");
    butDeleteParam.setVisible(true);
    butModifyParam.setVisible(true);
    validate();
  }

  void listSubmodels_itemStateChanged(ItemEvent e) {
  }

  /**
   * Handles three cases. With no selection left after the click, the form is cleared. A
   * control-click appends the clicked symbol's name to the parameter list of the form being
   * edited. Any other click loads the symbol through updateListSymbolModel.
   */
  void listModelVarDef_mouseClicked(MouseEvent e) {
      txtFldParameters.setText("");
      int index1 = listModelVarDef.getSelectedIndex();
      /* list is deselected */
      if (index1 == -1) {
	butClear.setEnabled(false);
	butAdd.setLabel("Add");
	butAdd.setEnabled(false);
	butDelete.setEnabled(false);
	jCbNameSymbols.setSelectedItem("");
	txtFldParameters.setText("");
	txtSymbolBody.setText("");
	listParam.removeAll();
	return;
      }
      /* Adding parameters at the list */
      if (e.isControlDown()) {
              String curSymbolName = listModelVarDef.getSelectedItem();
              listParam.add(curSymbolName);
              int index = listModelVarDef.getSelectedIndex();
	      listModelVarDef.deselect(index);
              return;
      }
      currentSymbol = listModelVarDef.getSelectedItem();
      String choice = listModelVarDef.getSelectedItem();
      int index2 = listModelVarDef.getSelectedIndex();
      updateListSymbolModel(index2);
  }

  void chbTypeSymbolSubmodel_itemStateChanged(ItemEvent e) {
    String choice = (String) e.getItem();
    chbTypeSymbolSubmodel(choice);
  }

  /**
   * Only "Bind" shows the controls for entering a new constant value; any other label hides them.
   */
  void chbTypeSymbolSubmodel(String choice) {
    if (choice == "Bind") {
      lbNewValueConstant.setVisible(true);
      fldNewValueConstant.setVisible(true);
      butApplyConstant.setVisible(true);
    }
    else {
      lbNewValueConstant.setVisible(false);
      fldNewValueConstant.setVisible(false);
      butApplyConstant.setVisible(false);
    }
  }

  void jCbNameSymbols_itemStateChanged(ItemEvent e) {
    String choice = (String) e.getItem();
  }

  /* Fill the combo box with the undefined symbols of the submodels */
  void fillUpSymbols() {
    jCbNameSymbols.removeAllItems();
    int i = RegalMain.currentModel.vSubmodels.size();
    for (int j = 0; j < i; j++) {
        String modStr = (String) RegalMain.currentModel.vSubmodels.elementAt(j);
        RegalSubModel mod = RegalMain.currentModel.SubmodelFromName(modStr);
        mod.validatorParam();
        int i1 = mod.vUndefinedSymbols.size();
        for (int j1 = 0; j1 < i1; j1++) {
          String search = (String) mod.vUndefinedSymbols.elementAt(j1);
          if (!checkValuePresenceSymbol(search)) {
            jCbNameSymbols.addItem( (String) mod.vUndefinedSymbols.elementAt(j1));
            // Only the first undefined name of the first submodel is selected explicitly, and only
            // if it was added.
            if ( (j == 0) && (j1 == 0))
              jCbNameSymbols.setSelectedItem( (String) mod.vUndefinedSymbols.
                                             elementAt(j1));
          }
        }
    }
  }

  /* Determine if the symbol is present in the combo box */
  boolean checkValuePresenceSymbol(String search) {
    // Linear scan of the combo model with equals; the first match returns true.
    int numb = jCbNameSymbols.getItemCount();
    for (int j = 0; j < numb; j++) {
      String s = (String) jCbNameSymbols.getModel().getElementAt(j);
      if (search.equals(s))
        return true;
    }
    return false;
  }

  /* Sort the symbol specified */
  void sortVariables() {
    // Turns the selected category label into its type code and sorts and relists that category.
    String choice = chbChoiceSymbol.getSelectedLabel();
    if (choice == "Constant")
      sortSymbol(2);
    else if (choice == "Function")
      sortSymbol(1);
    else if (choice == "Variable")
      sortSymbol(0);
  }

  void sortSymbol(int choice) {
      listModelVarDef.removeAll();
      int i = model.vSymbol.size();
      // Sorts the model's own vSymbol in place in natural String order, so the new order outlasts
      // this call. Uppercase sorts first: ["b", "A", "a"] becomes ["A", "a", "b"].
      Collections.sort(model.vSymbol);
      // Only names of the chosen type are listed, but every name in the model has been reordered.
      for (int j = 0; j < i; j++) {
        String symbStr = (String) model.vSymbol.elementAt(j);
        Symbol symb = model.SymbolFromName(symbStr);
        if (symb.symType == choice) {
          listModelVarDef.add(symbStr, listModelVarDef.getItemCount());
        }
      }
  }

  void jButSortSymbol_actionPerformed(ActionEvent e) {
    sortVariables();
  }

}

/**
 * Each adapter class below holds the dialog and forwards one AWT event to the matching handler
 * method.
 */
class SymbolDialog_listSubmodels_itemAdapter implements java.awt.event.ItemListener {
  SymbolDialog adaptee;

  SymbolDialog_listSubmodels_itemAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.listSubmodels_itemStateChanged(e);
  }
}

class SymbolDialog_txtFldParameters_actionAdapter implements java.awt.event.ActionListener {
  SymbolDialog adaptee;

  SymbolDialog_txtFldParameters_actionAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.txtFldParameters_actionPerformed(e);
  }
}

class SymbolDialog_butNew_actionAdapter implements java.awt.event.ActionListener {
  SymbolDialog adaptee;

  SymbolDialog_butNew_actionAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butNew_actionPerformed(e);
  }
}

class SymbolDialog_butClear_actionAdapter implements java.awt.event.ActionListener {
  SymbolDialog adaptee;

  SymbolDialog_butClear_actionAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butClear_actionPerformed(e);
  }
}

class SymbolDialog_butDelete_actionAdapter implements java.awt.event.ActionListener {
  SymbolDialog adaptee;

  SymbolDialog_butDelete_actionAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butDelete_actionPerformed(e);
  }
}

class SymbolDialog_finButton_actionAdapter implements java.awt.event.ActionListener {
  SymbolDialog adaptee;

  SymbolDialog_finButton_actionAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.finButton_actionPerformed(e);
  }
}

class SymbolDialog_chbChoiceSymbol_itemAdapter implements java.awt.event.ItemListener {
  SymbolDialog adaptee;

  SymbolDialog_chbChoiceSymbol_itemAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chbChoiceSymbol_itemStateChanged(e);
  }
}

class SymbolDialog_butAddParam_actionAdapter implements java.awt.event.ActionListener {
  SymbolDialog adaptee;

  SymbolDialog_butAddParam_actionAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butAddParam_actionPerformed(e);
  }
}

class SymbolDialog_butDeleteParam_actionAdapter implements java.awt.event.ActionListener {
  SymbolDialog adaptee;

  SymbolDialog_butDeleteParam_actionAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butDeleteParam_actionPerformed(e);
  }
}

class SymbolDialog_butModifyParam_actionAdapter implements java.awt.event.ActionListener {
  SymbolDialog adaptee;

  SymbolDialog_butModifyParam_actionAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butModifyParam_actionPerformed(e);
  }
}

class SymbolDialog_listParam_itemAdapter implements java.awt.event.ItemListener {
  SymbolDialog adaptee;

  SymbolDialog_listParam_itemAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.listParam_itemStateChanged(e);
  }
}

/**
 * Extends MouseAdapter, so only clicks are forwarded and other mouse events are ignored.
 */
class SymbolDialog_listModelVarDef_mouseAdapter extends java.awt.event.MouseAdapter {
  SymbolDialog adaptee;

  SymbolDialog_listModelVarDef_mouseAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.listModelVarDef_mouseClicked(e);
  }
}

/**
 * Routes butAdd presses to the handler, which tells Add from Modify by the button's current label.
 */
class SymbolDialog_butAdd_actionAdapter implements java.awt.event.ActionListener {
  SymbolDialog adaptee;

  SymbolDialog_butAdd_actionAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butAdd_actionPerformed(e);
  }
}

class SymbolDialog_chbTypeSymbolSubmodel_itemAdapter implements java.awt.event.ItemListener {
  SymbolDialog adaptee;

  SymbolDialog_chbTypeSymbolSubmodel_itemAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chbTypeSymbolSubmodel_itemStateChanged(e);
  }
}

class SymbolDialog_chValueType_itemAdapter implements java.awt.event.ItemListener {
  SymbolDialog adaptee;

  SymbolDialog_chValueType_itemAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chValueType_itemStateChanged(e);
  }
}

/**
 * Forwards only user changes to the type choice; the calls to select in the dialog do not raise
 * item events.
 */
class SymbolDialog_chSymbolType_itemAdapter implements java.awt.event.ItemListener {
  SymbolDialog adaptee;

  SymbolDialog_chSymbolType_itemAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chSymbolType_itemStateChanged(e);
  }
}
