/*
 * Dialog that attaches a hierarchical component of a fault tree to a submodel of
 * RegalMain.currentModel, either by creating a new fault tree, Markov chain or reliability block
 * diagram submodel, or by calling one already defined. A radio panel switches between two group
 * boxes laid over the same area; changeTypeCreation and updateTypeSubmodel rebuild the output list
 * from the called submodel's type and the current submodel's type, and the output handlers show or
 * hide the state-name and t fields. Validate checks the names, creates the submodel or flags the
 * called Markov model, sets choice to 1 and disposes; No hierarchy sets 0, Cancel or closing the
 * window sets 2. The caller then reads choice and nameSubmodel and calls valueHierarchy, which
 * also fills nameCompo and typeCompo; updateWindows preloads the dialog for a component that
 * already exists. Small adapter classes forward each AWT event to its handler method.
 */
package regal;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.CheckboxPanel;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.LabelControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;

import regal.fault.FtModel;
import regal.markov.MarkovModel;
import regal.rbd.RbdBlock;
import regal.rbd.RbdModel;
import regal.rbd.RbdPanel;

public class FtHierarchyUsed extends Dialog implements ActionListener {
	/**
	 * Set by Validate: the typed name when creating, the selected name when calling an existing
	 * submodel.
	 */
	public String nameSubmodel=null;
	/**
	 * Fault tree model whose hNameCompoHier and hComponent tables are read for existing component
	 * names; null when a shorter constructor is used.
	 */
	public FtModel model=null;
	/**
	 * Result code: -1 while open, 0 for No hierarchy, 1 after Validate, 2 for Cancel or window
	 * close. It is also set to 1 when the new submodel name is taken, although the dialog then
	 * stays open.
	 */
	public int choice=-1;
	/**
	 * nameCompo and typeCompo are written only by valueHierarchy, so callers must call it before
	 * reading them.
	 */
	public String nameCompo="";
	public String typeCompo="";
	
  public Panel pnDialog = new Panel();
  public CheckboxPanel chBoxPanel = new CheckboxPanel();
  public GroupBox gpCreationHier = new GroupBox();
  LabelControl lbNameCreation = new LabelControl();
  LabelControl lbTypeCreation = new LabelControl();
  Choice chTypeModelCreation = new Choice();
  public GroupBox gpModifHier = new GroupBox();
  LabelControl lbTypeHierarchie = new LabelControl();
  LabelControl lbModelsHierarchie = new LabelControl();
  Choice choiceModelHierarchie = new Choice();
  /**
   * Its labels "basic" and "repeat" become typeCompo when a new model is created.
   */
  public CheckboxPanel chBoxTypeCreation = new CheckboxPanel();
  ButtonControl butOk = new ButtonControl();
  ButtonControl butNoHier = new ButtonControl();
  ButtonControl butHelp = new ButtonControl();
  TextFieldControl txtTypeSubmodel = new TextFieldControl();
  TextFieldControl txtNameCreation = new TextFieldControl();
  LabelControl lbOutput = new LabelControl();
  TextFieldControl txtStateNameCreation = new TextFieldControl();
  Choice chOutputCreation = new Choice();
  LabelControl lbStateNameCreation = new LabelControl();
  LabelControl lbOutputModif = new LabelControl();
  Choice chOutputModif = new Choice();
  LabelControl lbStateNameModif = new LabelControl();
  TextFieldControl txtStateNameModif = new TextFieldControl();
  LabelControl lbValueTModif = new LabelControl();
  TextFieldControl txtValueTModif = new TextFieldControl();
  LabelControl lbValueTCreation = new LabelControl();
  TextFieldControl txtValueTCreation = new TextFieldControl();
  ButtonControl butDismiss = new ButtonControl();
  XYLayout xYLayout1 = new XYLayout();
  XYLayout xYLayout2 = new XYLayout();
  XYLayout xYLayout3 = new XYLayout();
  ButtonGroup buttonGroup1 = new ButtonGroup();
  ButtonGroup buttonGroup2 = new ButtonGroup();
  Label lbCompoCreation = new Label();
  TextField txtCompoCreation = new TextField();
  CheckboxPanel chBoxTypeModif = new CheckboxPanel();
  Label lbCompoModif = new Label();
  /**
   * Editable combo of the names of existing hierarchical components, filled by fullUpCompoModif.
   */
  JComboBox chCompoModif = new JComboBox();
  
  /**
   * model is null when one of the shorter constructors is used; fullUpCompoModif then adds no
   * component. The title argument
   * is not used; the dialog title is fixed.
   */
  public FtHierarchyUsed(Frame frame, String title, boolean modal, FtModel model) {
    super(frame, "Hierarchy dialog box", modal);
    this.model=model;
    try {
      // A layout failure is printed and construction goes on with whatever controls were set up.
      jbInit();
      add(pnDialog);
      pack();
    }
    catch (Exception exception) {
      exception.printStackTrace();
     }
    // Runs after jbInit so the combo's item listener is already installed; adding the first name
    // to the empty combo selects it and fills the modification controls from that component.
    fullUpCompoModif();
    chOutputCreation.addItem("Operational Availability");
    chOutputCreation.addItem("Transient Unavailability");
    chOutputCreation.addItem("Unreliability (absorbing Markov chain)");
	chOutputCreation.addItem("Reliability");
	chOutputCreation.addItem("Availability");
	chOutputCreation.addItem("cdf");
	chOutputCreation.select("cdf");
	// Clears and rebuilds the output list for the default type "Fault tree", which is not "Markov
	// chain", so the list ends as Reliability, Availability, cdf with cdf selected, and the
	// state-name and t fields are hidden.
	changeTypeCreation(chTypeModelCreation.getSelectedItem());
  }
  /**
   * These constructors pass a null model, so no existing component names are listed.
   */
  public FtHierarchyUsed(Frame frame) {
    this(frame, "",false,null);
  }
  public FtHierarchyUsed(Frame frame,boolean modal) {
    this(frame,"" , modal,null);
  }
  public FtHierarchyUsed(Frame frame, String title) {
    this(frame, title, false,null);
  }
 
  public void jbInit() throws Exception {
    pnDialog.setLayout(xYLayout1);
    pnDialog.setBackground(Color.lightGray);
    // Index 0 is "Create a new model"; changeAction and butOk_actionPerformed compare against
    // these exact label strings, so renaming a label must be done in all three places.
    chBoxPanel.setGrouped(true);
    chBoxPanel.setLabels(new String[] {"Create a new model","Call a defined model"});
    chBoxPanel.setOrientation(0);
    chBoxPanel.setSelectedIndex(0);
    chBoxPanel.addItemListener(new FtHierarchyUsed_chBoxPanel_itemAdapter(this));
    chBoxTypeCreation.setGrouped(true);
    chBoxTypeCreation.setLabels(new String[] {"basic", "repeat"});
    chBoxTypeCreation.setOrientation(0);
    chBoxTypeCreation.setSelectedIndex(0);
    chBoxTypeCreation.addItemListener(new FtHierarchyUsed_chBoxTypeCreation_itemAdapter(this));
    gpCreationHier.setLayout(xYLayout2);
    gpCreationHier.setLabel("Creation of a model");
    lbNameCreation.setBackground(Color.lightGray);
    lbNameCreation.setText("Model name:");
    lbTypeCreation.setBackground(Color.lightGray);
    lbTypeCreation.setText("Type:");
    xYLayout1.setHeight(476);
    xYLayout1.setWidth(466);
    chTypeModelCreation.addItem("Fault tree");
    chTypeModelCreation.addItem("Markov chain");
    chTypeModelCreation.addItem("Reliability block diagram");
    chTypeModelCreation.addItemListener(new FtHierarchyUsed_chTypeModelCreation_itemAdapter(this));
    butNoHier.setLabel("No hierarchy");
    butHelp.setEnabled(false);
    butHelp.setLabel("Help");
    lbOutput.setBackground(Color.lightGray);
    lbOutput.setText("Output:");
    chOutputCreation.addItemListener(new FtHierarchyUsed_chOutputCreation_itemAdapter(this));
    lbStateNameCreation.setBackground(Color.lightGray);
    lbStateNameCreation.setText("State name:");
    lbValueTCreation.setBackground(Color.lightGray);
    lbValueTCreation.setText("Value of t:");
    
    lbOutputModif.setBackground(Color.lightGray);
    lbOutputModif.setText("Output:");
    
    // These entries are replaced when the constructor calls changeTypeCreation.
    chOutputCreation.addItem("Operational Availability");
    chOutputCreation.addItem("Transient Unavailability");
    chOutputCreation.addItem("Unreliability (absorbing Markov chain)");
	chOutputCreation.addItem("Reliability");
	chOutputCreation.addItem("Availability");
	chOutputCreation.addItem("cdf");
	chOutputCreation.select("Reliability");
    chOutputModif.addItemListener(new FtHierarchyUsed_chOutputModif_itemAdapter(this));
    lbStateNameModif.setBackground(Color.lightGray);
    lbStateNameModif.setText("State name:");
    lbValueTModif.setBackground(Color.lightGray);
    lbValueTModif.setText("Value t:");
    lbModelsHierarchie.setBackground(Color.lightGray);
    lbTypeHierarchie.setBackground(Color.lightGray);
    lbCompoCreation.setText("Name component:");
    chBoxTypeModif.addItemListener(new FtHierarchyUsed_chBoxTypeModif_itemAdapter(this));
    chBoxTypeModif.setOrientation(0);
    chBoxTypeModif.setLabels(new String[] {"basic", "repeat"});
    chBoxTypeModif.setSelectedIndex(0);
	chBoxTypeModif.setGrouped(true);
    lbCompoModif.setText("Name component:");
    chCompoModif.addItemListener(new FtHierarchyUsed_chCompoModif_itemAdapter(this));
    // The modification box starts hidden; both boxes sit at nearly the same rectangle and only the
    // visible one can be used.
    gpModifHier.setVisible(false);
    pnDialog.add(chBoxPanel, new XYConstraints(23, 27, 420, 41));
    gpCreationHier.add(lbCompoCreation, new XYConstraints(15, 12, -1, -1));
    gpCreationHier.add(txtCompoCreation, new XYConstraints(131, 9, 254, -1));
    gpCreationHier.add(chBoxTypeCreation, new XYConstraints(15, 44, 370, 31));
    gpCreationHier.add(txtValueTCreation, new XYConstraints(131, 271, 254, -1));
    gpCreationHier.add(lbNameCreation, new XYConstraints(15, 92, 86, -1));
    gpCreationHier.add(txtNameCreation, new XYConstraints(131, 92, 254, -1));
    gpCreationHier.add(lbTypeCreation, new XYConstraints(15, 136, 86, -1));
    gpCreationHier.add(chTypeModelCreation, new XYConstraints(131, 137, 254, -1));
    gpCreationHier.add(lbOutput, new XYConstraints(15, 179, 86, -1));
    gpCreationHier.add(chOutputCreation, new XYConstraints(131, 179, 254, -1));
    gpCreationHier.add(lbStateNameCreation, new XYConstraints(15, 223, 86, -1));
    gpCreationHier.add(txtStateNameCreation, new XYConstraints(131, 223, 254, -1));
    gpCreationHier.add(lbValueTCreation, new XYConstraints(15, 271, 86, -1));
    pnDialog.add(gpCreationHier, new XYConstraints(18, 85, 430, 338));
    
    chCompoModif.setEditable(true);
    gpModifHier.setLayout(xYLayout3);
    gpModifHier.setLabel("Hierarchical models");
    lbTypeHierarchie.setText("Type of the model:");
    lbModelsHierarchie.setText("Models available:");
    choiceModelHierarchie.addItemListener(new FtHierarchyUsed_choiceModelHierarchie_itemAdapter(this));
    pnDialog.add(butHelp, new XYConstraints(391, 435, 54, 26));
    pnDialog.add(butDismiss, new XYConstraints(307, 435, 60, 26));
    pnDialog.add(butNoHier, new XYConstraints(112, 435, 96, 26));
    pnDialog.add(butOk, new XYConstraints(25, 435, 73, 26));
    gpModifHier.add(lbCompoModif, new XYConstraints(16, 9, -1, -1));
    gpModifHier.add(chCompoModif, new XYConstraints(132, 5, 254, 23));
    gpModifHier.add(txtValueTModif, new XYConstraints(135, 273, 254, -1));
    gpModifHier.add(lbModelsHierarchie, new XYConstraints(16, 86, -1, -1));
    gpModifHier.add(choiceModelHierarchie, new XYConstraints(135, 87, 254, -1));
    gpModifHier.add(lbTypeHierarchie, new XYConstraints(16, 134, 109, -1));
    gpModifHier.add(txtTypeSubmodel, new XYConstraints(135, 134, 254, -1));
    gpModifHier.add(lbOutputModif, new XYConstraints(16, 184, 109, -1));
    gpModifHier.add(chOutputModif, new XYConstraints(135, 184, 254, -1));
    gpModifHier.add(lbStateNameModif, new XYConstraints(16, 229, 109, -1));
    gpModifHier.add(txtStateNameModif, new XYConstraints(135, 229, 254, -1));
    gpModifHier.add(lbValueTModif, new XYConstraints(16, 272, 109, -1));
    gpModifHier.add(chBoxTypeModif, new XYConstraints(16, 42, 370, 31));
    pnDialog.add(gpModifHier, new XYConstraints(19, 84, 433, 335));
    butOk.setLabel("Validate");
    butOk.addActionListener(new FtHierarchyUsed_butOk_actionAdapter(this));
    butDismiss.setLabel("Cancel");
    // Cancel and No hierarchy are handled by this class's actionPerformed, while Validate goes
    // through its own adapter.
    butDismiss.addActionListener(this);
    butNoHier.addActionListener(this);
    // Lets processWindowEvent receive window events without a registered WindowListener.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // The type field is kept read-only for the user; code switches editable on only around each
    // setText.
    txtTypeSubmodel.setEditable(false);
  } 
  void fullUpCompoModif() {
	// With no fault tree model there are no component names to offer.
	if (model==null) return;
	Enumeration e=model.hNameCompoHier.keys();
	while (e.hasMoreElements()) {
		String nameCompo=(String)e.nextElement();
		chCompoModif.addItem(nameCompo);
	}
}
  /**
   * super.processWindowEvent is never called, so only WINDOW_CLOSING is acted on, as a Cancel.
   */
  protected void processWindowEvent(WindowEvent e) {
   if(e.getID()==WindowEvent.WINDOW_CLOSING){
       // Same code as Cancel, so the caller cannot tell the two apart.
       choice=2;
       dispose();
     RegalMain.FocusInterface();
   }
  }
  public void actionPerformed(ActionEvent e) {
    // Neither button changes model data; No hierarchy returns 0 so the caller can drop the
    // hierarchy.
    if(e.getSource()==butNoHier){
    	choice=0;
       this.dispose();
   }
   if(e.getSource()==butDismiss){
     choice=2;
     this.dispose();
   }
}

  void chBoxPanel_itemStateChanged(ItemEvent e) {
	  String choice=(String)e.getItem();
	  changeAction(choice);
  }
  public void changeAction(String choice) {
      // Any label other than "Create a new model" shows the box for calling a defined model.
      if (choice=="Create a new model") {
  		gpCreationHier.setVisible(true);
          gpModifHier.setVisible(false);
      } else {
          gpCreationHier.setVisible(false);
          gpModifHier.setVisible(true);
          RegalModel model=RegalMain.currentModel;
          int count=model.vSubmodels.size();
          // Cleared before refilling so repeated switches do not duplicate the submodel names.
          choiceModelHierarchie.removeAll();
          for (int indice=0;indice<count;indice++){
    	    String item=(String)model.vSubmodels.elementAt(indice);
      	    choiceModelHierarchie.addItem(item);
      	    if (indice==0) choiceModelHierarchie.select(item);
    	 }
          // Choice.select fires no item event, so the type and output controls are updated here
          // directly for the first submodel.
          String sub=choiceModelHierarchie.getSelectedItem();
          updateTypeSubmodel(sub);
      }
      // Re-lays out the panel so the visibility change takes effect.
      pnDialog.validate();
  }
  void choiceModelHierarchie_itemStateChanged(ItemEvent e) {
	  String sub=(String)e.getItem();
	  updateTypeSubmodel(sub);
  }
  /**
   * Preloads the dialog for an existing component; vInfoSub holds output, state name and t value
   * at indexes 0 to 2, and nameCompoHier must be a key of model.hNameCompoHier whose entry holds
   * the basic or repeat label at index 0.
   */
  public void updateWindows(RegalSubModel submodel,Vector vInfoSub,String nameCompoHier) {
	  chBoxPanel.setSelectedLabel("Call a defined model");
	  // Called directly because setting the label may not run the listener; it refills the
	  // submodel list and shows the modification box.
	  changeAction("Call a defined model");
	  txtTypeSubmodel.setEditable(true);
	  txtTypeSubmodel.setText(submodel.type);
	  txtTypeSubmodel.setEditable(false);
	  // Selecting programmatically fires no item event, so the output list for this submodel is
	  // rebuilt below instead of through updateTypeSubmodel.
	  choiceModelHierarchie.select(submodel.name);
	  chCompoModif.setSelectedItem(nameCompoHier);
	  String typeCompo=(String)((Vector)model.hNameCompoHier.get(nameCompoHier)).elementAt(0);
	  chBoxTypeModif.setSelectedLabel(typeCompo);
	  // For a Markov submodel the outputs depend on the calling submodel: a Markov caller gets cdf
	  // and prob(X), a fault tree or block diagram caller gets the two availability outputs,
	  // Unreliability and cdf, any other gets Reliability, Availability and cdf.
	  if (submodel.type=="Markov Model") {
		txtTypeSubmodel.setEditable(true);
		txtTypeSubmodel.setText("Markov chain");
		txtTypeSubmodel.setEditable(false);
		RegalSubModel curModel=RegalMain.currentModel.getCurrentSubModel();
    	chOutputModif.removeAll();
    	if (curModel.type=="Markov Model") {
    		chOutputModif.addItem("cdf");
    		chOutputModif.addItem("prob(X)");
    	} else if ( (curModel.type=="Fault tree Model") || (curModel.type=="Reliability block diagrams Model" )) {
        	chOutputModif.addItem("Operational Availability");
            chOutputModif.addItem("Transient Unavailability");
            chOutputModif.addItem("Unreliability (absorbing Markov chain)");
            chOutputModif.addItem("cdf");
    	}else {
        	chOutputModif.addItem("Reliability");
    		chOutputModif.addItem("Availability");
    		chOutputModif.addItem("cdf");
    	}
    	lbStateNameModif.setVisible(true);
  		txtStateNameModif.setVisible(true);
		String output=(String)vInfoSub.elementAt(0);
		chOutputModif.select(output);
		// Called by hand to set the state-name and t visibility, since select fires no item event.
		chOutputModif(output);
		String val0=(String)vInfoSub.elementAt(1);
	    String val1=(String)vInfoSub.elementAt(2);
	    txtStateNameModif.setText(val0);
	    txtValueTModif.setText(val1);
	  } else  {
		  chOutputModif.removeAll();
		  chOutputModif.addItem("Reliability");
		  chOutputModif.addItem("Availability");
		  chOutputModif.addItem("cdf");
		  // Fallback selection: Choice.select with a string not in the list changes nothing, so
		  // Reliability stays selected if the stored output is absent.
		  chOutputModif.select("Reliability");
		  chOutputModif.select((String)vInfoSub.elementAt(0));
		  txtTypeSubmodel.setEditable(true);
		  if (submodel.type=="Fault tree Model") txtTypeSubmodel.setText("Fault tree Model");
		  if (submodel.type=="Reliability block diagrams Model") txtTypeSubmodel.setText("Reliability block diagram");
		  txtTypeSubmodel.setEditable(false);
		  lbStateNameModif.setVisible(false);
		  txtStateNameModif.setVisible(false);
		  lbValueTModif.setVisible(false);
		  txtValueTModif.setVisible(false);
	  }
  }
  void chTypeModelCreation_itemStateChanged(ItemEvent e) {
	  String type=(String)e.getItem();
	  changeTypeCreation(type);
  }
  /**
   * Rebuilds the output list of the creation box for the chosen type. Example: with a fault tree
   * as current submodel and type "Markov chain", the list becomes the two availability outputs,
   * Unreliability and cdf, cdf is selected and the state-name field is shown; because select fires
   * no item event, that field stays shown until the user picks an output.
   */
  void changeTypeCreation(String type) {
	  if (type=="Markov chain") { 
		  lbOutput.setVisible(true);
		  chOutputCreation.setVisible(true);
		  RegalSubModel curModel=RegalMain.currentModel.getCurrentSubModel();
		  chOutputCreation.removeAll();
		  if (curModel.type=="Markov Model") {
			  chOutputCreation.addItem("cdf");
		  } else if ( (curModel.type=="Fault tree Model") || (curModel.type=="Reliability block diagrams Model" )) {
			  chOutputCreation.addItem("Operational Availability");
			  chOutputCreation.addItem("Transient Unavailability");
			  chOutputCreation.addItem("Unreliability (absorbing Markov chain)");
			  chOutputCreation.addItem("cdf");
		  }else {
			  chOutputCreation.addItem("Reliability");
			  chOutputCreation.addItem("Availability");
			  chOutputCreation.addItem("cdf");
		  }
		  chOutputCreation.select("cdf");
		  lbStateNameCreation.setVisible(true);
		  txtStateNameCreation.setVisible(true);
		  lbValueTCreation.setVisible(false);
		  txtValueTCreation.setVisible(false);
	  } else {
		  lbOutput.setVisible(true);
		  chOutputCreation.setVisible(true);
		  chOutputCreation.removeAll();
		  chOutputCreation.addItem("Reliability");
		  chOutputCreation.addItem("Availability");
		  chOutputCreation.addItem("cdf");
		  chOutputCreation.select("cdf");
		  lbStateNameCreation.setVisible(false);
		  txtStateNameCreation.setVisible(false);
		  lbValueTCreation.setVisible(false);
		  txtValueTCreation.setVisible(false);
	  }
	  // Repaint, layout and validate make the new visibility show inside the group box.
	  chOutputCreation.setLocation(140,125);
	  gpCreationHier.repaint();
	  gpCreationHier.doLayout();
	  gpCreationHier.validate();
  }
  /**
   * Each hNameCompoHier entry holds the type label at index 0, the called submodel name at index 1
   * and a vector of output, state name and t value at index 2.
   */
  void chCompoModif_itemStateChanged(ItemEvent e) {
	  String nameCompoHier=(String)e.getItem();
	  Vector info=(Vector)model.hNameCompoHier.get(nameCompoHier);
	  // A name typed into the editable combo that is not yet a component has no entry, so the
	  // controls are left as they are.
	  if (info==null) 
		  return;
	  chBoxTypeModif.setSelectedLabel((String)info.elementAt(0));
	  choiceModelHierarchie.select((String)info.elementAt(1));
	  updateTypeSubmodel((String)info.elementAt(1));
	  // From here the name model refers to the called submodel, not to the fault tree model field.
	  RegalSubModel model=(RegalSubModel)RegalMain.currentModel.hSubmodels.get((String)info.elementAt(1));
	  txtTypeSubmodel.setEditable(true);
	  txtTypeSubmodel.setText(model.type);
	  txtTypeSubmodel.setEditable(false);
	  Vector stateInfo=(Vector)info.elementAt(2);
	  chOutputModif.select((String)stateInfo.elementAt(0));
	  // Called by hand because the programmatic select fires no item event.
	  chOutputModif((String)stateInfo.elementAt(0));
	  txtStateNameModif.setText((String)stateInfo.elementAt(1));
	  txtValueTModif.setText((String)stateInfo.elementAt(2));

  }

  void chBoxTypeModif_itemStateChanged(ItemEvent e) {
  }
  void chBoxTypeCreation_itemStateChanged(ItemEvent e) {
  }
  /**
   * Controls the creation box's state-name and t fields from the chosen output; the t field is
   * shown only for "prob(tvalue(X))".
   */
  void chOutputCreation_itemStateChanged(ItemEvent e) {
	  String choice=(String) e.getItem();
	  if (choice=="prob(tvalue(X))") {
    	  lbValueTCreation.setVisible(true);
    	  txtValueTCreation.setVisible(true);
      } else {
    	  lbValueTCreation.setVisible(false);
    	  txtValueTCreation.setVisible(false);
      }
	  // Both availability outputs ask for up states: the hierarchy code gives them reward 1.
	  if (choice.equals("Operational Availability") || choice.equals("Transient Unavailability"))
		lbStateNameCreation.setText("Up states:");
	  else lbStateNameCreation.setText("State name:");
	  // These outputs need no state name; for example, choosing "Operational Availability"
	  // relabels the field "Up states:" and shows it, while "cdf" hides it.
	  if ((choice=="Unreliability (absorbing Markov chain)") || (choice=="cdf") ||
      		(choice=="Reliability") || (choice=="Availability")) {
    	  lbStateNameCreation.setVisible(false);
    	  txtStateNameCreation.setVisible(false);
      } else {
          lbStateNameCreation.setVisible(true);
          txtStateNameCreation.setVisible(true);
      }
  }
  /**
   * Shows the type of the named submodel and rebuilds the modification output list with the same
   * rules as updateWindows; each call resets the selected output to cdf, so an earlier choice is
   * lost.
   */
  void updateTypeSubmodel(String sub) {
	  RegalSubModel model=(RegalSubModel)RegalMain.currentModel.hSubmodels.get(sub);
      txtTypeSubmodel.setEditable(true);
      txtTypeSubmodel.setText(model.type);
      txtTypeSubmodel.setEditable(false);
      // Only a Markov submodel shows the state-name field at first.
      if (model.type=="Markov Model") {
	    	lbOutputModif.setVisible(true);
	    	chOutputModif.setVisible(true);
	    	chOutputModif.removeAll();
	    	RegalSubModel curModel=RegalMain.currentModel.getCurrentSubModel();
	    	if (curModel.type=="Markov Model") {
	    		chOutputModif.addItem("cdf");
	    		chOutputModif.addItem("prob(X)");
	    	} else if ( (curModel.type=="Fault tree Model") || (curModel.type=="Reliability block diagrams Model" )) {
	        	chOutputModif.addItem("Operational Availability");
	            chOutputModif.addItem("Transient Unavailability");
	            chOutputModif.addItem("Unreliability (absorbing Markov chain)");
	            chOutputModif.addItem("cdf");
	    	}else {
	        	chOutputModif.addItem("Reliability");
	    		chOutputModif.addItem("Availability");
	    		chOutputModif.addItem("cdf");
	    	}
	    	chOutputModif.select("cdf");
	    	lbStateNameModif.setVisible(true);
	    	txtStateNameModif.setVisible(true);
	    	lbValueTModif.setVisible(false);
	    	txtValueTModif.setVisible(false);
	   } else {
	    	lbOutputModif.setVisible(true);
	    	chOutputModif.setVisible(true);
	    	chOutputModif.removeAll();
	    	chOutputModif.addItem("Reliability");
	    	chOutputModif.addItem("Availability");
	    	chOutputModif.addItem("cdf");
	    	chOutputModif.select("cdf");
	    	lbStateNameModif.setVisible(false);
	    	txtStateNameModif.setVisible(false);
	    	lbValueTModif.setVisible(false);
	    	txtValueTModif.setVisible(false);
	   }
	   choiceModelHierarchie.setLocation(140,125);
	   chOutputModif.setLocation(140,125);
	   // Repaint, layout and validate make the new visibility show inside the group box.
	   gpModifHier.repaint();
	   gpModifHier.doLayout();
	   gpModifHier.validate();
  }
  void chOutputModif_itemStateChanged(ItemEvent e) {
	  String choice=(String)e.getItem();
	  chOutputModif(choice);
  }
  /**
   * Same visibility rules as the creation handler, applied to the modification box; called both
   * from the item event and directly after a programmatic select.
   */
  void chOutputModif(String choice) {
	  if (choice.equals("prob(tvalue(X))")) {
		  lbValueTModif.setVisible(true);
		  txtValueTModif.setVisible(true);
		} else {
			lbValueTModif.setVisible(false);
			txtValueTModif.setVisible(false);
		}
	  if (choice.equals("Operational Availability") || choice.equals("Transient Unavailability"))
		  lbStateNameModif.setText("Up states:");
	  	else  lbStateNameModif.setText("State name:");
	  	
	  // Outputs that need no state name hide the field; the remaining ones, such as prob(X) or the
	  // availability outputs, show it.
	  if ( (choice=="Unreliability (absorbing Markov chain)") || (choice=="cdf") ||
			  (choice=="Reliability") || (choice=="Availability")) {
		 	lbStateNameModif.setVisible(false);
			txtStateNameModif.setVisible(false);              	
		} else {
		 	lbStateNameModif.setVisible(true);
		 	txtStateNameModif.setVisible(true);
		  }
	  
  }
  void chMarkovType_itemStateChanged(ItemEvent e) {
	  String choice=(String) e.getItem();
  }

  void chTypeMarkovModif_itemStateChanged(ItemEvent e) {
  }


  /**
   * Returns output, state name, t value and an empty fourth entry, taken from whichever box index
   * 0 or 1 of the radio panel selects, and stores the component name and type label as a side
   * effect.
   */
  public Vector valueHierarchy() {
  	Vector value=new Vector();
	int indice=chBoxPanel.getSelectedIndex();
	if (indice==0) {
		value.addElement(chOutputCreation.getSelectedItem());
		value.addElement(txtStateNameCreation.getText());
		value.addElement(txtValueTCreation.getText());
		value.addElement("");
		nameCompo=txtCompoCreation.getText();
		typeCompo=chBoxTypeCreation.getSelectedLabel();
	} else {
		value.addElement(chOutputModif.getSelectedItem());
		value.addElement(txtStateNameModif.getText());
		value.addElement(txtValueTModif.getText());
		value.addElement("");
		// For the editable combo this can be a newly typed name that has no entry in
		// hNameCompoHier.
		nameCompo=(String)chCompoModif.getSelectedItem();
		typeCompo=chBoxTypeModif.getSelectedLabel();
	}
	return value;
  }
  
  
  void butOk_actionPerformed(ActionEvent e) {
      // Creation path: the component name is checked first, then the submodel name, and the first
      // failing check shows a message and leaves the dialog open.
      if (chBoxPanel.getSelectedLabel()=="Create a new model") {
    	  String nameCompo=txtCompoCreation.getText();
    	  // The space check runs before the empty check, so an empty name gets the "Enter a name"
    	  // message only if checkNameWithoutSpace accepts it.
    	  boolean correct=RegalMain.checkNameWithoutSpace(nameCompo);
    	  if (!correct) {
        	  RegalMain.displayMessage("The component "+nameCompo+" value contains space(s), change the value.",2); 
        	  return;
        	}
          if (nameCompo.equals("")) {
              RegalMain.displayMessage("Enter a name for the component", 2);
              return;
            }
          // the component name must not be used yet
          if ((model.hNameCompoHier.containsKey(nameCompo)) || model.hComponent.containsKey(nameCompo)) {
        	  RegalMain.displayMessage("The name of the component already exists.", 2);
              return;

          }
    	  nameSubmodel=txtNameCreation.getText();
    	  correct=RegalMain.checkNameWithoutSpace(nameSubmodel);
    	  if (!correct) {
        	  RegalMain.displayMessage("The model "+nameSubmodel+" value contains space(s), change the value.",2); 
        	  return;
        	}
          if (nameSubmodel.equals("")) {
              RegalMain.displayMessage("Enter a name for the new model", 2);
              return;
            }
          // From here model is the whole current model, not the fault tree model field.
          RegalModel model=RegalMain.currentModel;
    	  int indice=model.searchSubModel(nameSubmodel);
    	  // searchSubModel returns -1 when no submodel has this name.
    	  if (indice!=-1) {
        	  RegalMain.displayMessage("Name of the model already used", 2);
        	  choice=1;
        	  return;
          }
    	  // This local string hides the int field only inside this block, so the choice=1 below
    	  // still sets the result code.
    	  String choice=chTypeModelCreation.getSelectedItem();
    	  creationNew(choice);
      } else {
    	   nameSubmodel=choiceModelHierarchie.getSelectedItem();
    	   RegalSubModel mod=RegalMain.currentModel.SubmodelFromName(nameSubmodel);
    	   // Refuses a call from the current submodel to itself.
    	   if (RegalMain.currentModel.getCurrentSubModel().name==nameSubmodel) {
    		   RegalMain.displayAction("Cannot call a model which is identical as the current model.",0);
    		   return;
    	   }
    	   // Availability outputs need rewards on the called Markov model.
    	   if ( (chOutputModif.getSelectedItem().equals("Operational Availability")) || (chOutputModif.getSelectedItem().equals("Transient Unavailability"))){
    		      if (mod.type=="Markov Model")	((MarkovModel)mod).rewardNeeded=true;
    		      }
      	     // Unreliability and Transient Unavailability need initial probabilities on the called
      	     // model.
      	     if ( (chOutputModif.getSelectedItem().equals("Unreliability (absorbing Markov chain)")) || (chOutputModif.getSelectedItem().equals("Transient Unavailability"))) {
      		      ((MarkovModel)mod).initProbNeeded=true;
      		      }
   
      }
      // Reached after a successful creation or a valid call.
      choice=1;
      dispose();
   }
   /**
    * Creates the submodel named in txtNameCreation (the same text stored in nameSubmodel), adds it
    * to the current model and makes it the current submodel, so later current-submodel checks see
    * the new one.
    */
   void creationNew(String choice) {
	    RegalSubModel curSubModel;
	    RegalModel newModel=RegalMain.currentModel;
	    String curSubModelName=txtNameCreation.getText();
	    if (choice.equals("Markov chain")) {
   		   curSubModel=(RegalSubModel)RegalMain.mainBar.MarkovCreationNewModel(curSubModelName);
   		   newModel.addSubModel(curSubModel);
   		   newModel.setCurrentSubModel(curSubModel);
   		   // Availability outputs need rewards; Unreliability, cdf and Transient Unavailability
   		   // need initial probabilities.
   		   if ( (chOutputCreation.getSelectedItem().equals("Operational Availability")) || (chOutputCreation.getSelectedItem().equals("Transient Unavailability")))
   			   ((MarkovModel)curSubModel).rewardNeeded=true;
   		   if ( (chOutputCreation.getSelectedItem().equals("Unreliability (absorbing Markov chain)")) || 
   			   (chOutputCreation.getSelectedItem().equals("cdf")) ||
   			    (chOutputCreation.getSelectedItem().equals("Transient Unavailability"))) 
   			((MarkovModel)curSubModel).initProbNeeded=true;
	    }
	    if (choice.equals("Fault tree")) {
	      curSubModel=(RegalSubModel)RegalMain.mainBar.FtCreationNewModel(curSubModelName);
	      newModel.addSubModel(curSubModel);
	      newModel.setCurrentSubModel(curSubModel);
	      RegalMain.displayMessage("Creation of a FAULT TREE model", 0);
	      RegalModel mod=RegalMain.currentModel;
	      RegalModelFrame fr=mod.frame;
	      // Scrolls the new fault tree's pane to x 600.
	      ScrollPane sp=fr.getSubmodelScrollBar(curSubModelName);
	      sp.setScrollPosition(600,0);
	      sp.validate();
	      RegalMain.FocusInterface();
        }
	    if (choice.equals("Reliability block diagram")) {
	      RbdModel curSubModel2=RegalMain.mainBar.RbdCreationNewModel(curSubModelName);
	      // Only this branch also re-registers the whole model as the current RegalModel before
	      // adding the submodel.
	      RegalMain.setCurrentRegalModel(newModel);
	      newModel.addSubModel(curSubModel2);
	      newModel.setCurrentSubModel(curSubModel2);
	      RegalMain.displayMessage("Creation of a RBD model", 0);
	      // Position of the first block placed on the new diagram.
	      int x1=50,y1=580;
	      RbdPanel panel=(RbdPanel)curSubModel2.getPanel();
	      // the block registers itself on the panel
	      new RbdBlock(x1,y1,true,true,panel);
	      panel.repaint();
	      RegalModel mod=RegalMain.currentModel;
	      RegalModelFrame fr=mod.frame;
	      ScrollPane sp=fr.getSubmodelScrollBar(curSubModelName);
	      // Scrolls the new diagram's pane down to y 240.
	      sp.setScrollPosition(0,240);
	      sp.validate();
	    }
	    // Runs after each branch, whatever type was chosen.
	    RegalMain.mainBar.modelButtonBar();
   } 
}

/**
 * Each adapter keeps the dialog and forwards one event to the matching handler method.
 */
class FtHierarchyUsed_butOk_actionAdapter implements java.awt.event.ActionListener {
  FtHierarchyUsed adaptee;
  
  FtHierarchyUsed_butOk_actionAdapter(FtHierarchyUsed adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butOk_actionPerformed(e);
  }
}
/**
 * Forwards radio panel changes to chBoxPanel_itemStateChanged.
 */
class FtHierarchyUsed_chBoxPanel_itemAdapter implements java.awt.event.ItemListener {
  FtHierarchyUsed adaptee;

  FtHierarchyUsed_chBoxPanel_itemAdapter(FtHierarchyUsed adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chBoxPanel_itemStateChanged(e);
  }
}
class FtHierarchyUsed_chBoxTypeCreation_itemAdapter implements java.awt.event.ItemListener {
  FtHierarchyUsed adaptee;

  FtHierarchyUsed_chBoxTypeCreation_itemAdapter(FtHierarchyUsed adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chBoxTypeCreation_itemStateChanged(e);
  }
}
/**
 * Forwards model type changes to chTypeModelCreation_itemStateChanged.
 */
class FtHierarchyUsed_chTypeModelCreation_itemAdapter implements java.awt.event.ItemListener {
  FtHierarchyUsed adaptee;

  FtHierarchyUsed_chTypeModelCreation_itemAdapter(FtHierarchyUsed adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chTypeModelCreation_itemStateChanged(e);
  }
}

/**
 * Forwards submodel selection to choiceModelHierarchie_itemStateChanged.
 */
class FtHierarchyUsed_choiceModelHierarchie_itemAdapter implements java.awt.event.ItemListener {
  FtHierarchyUsed adaptee;

  FtHierarchyUsed_choiceModelHierarchie_itemAdapter(FtHierarchyUsed adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.choiceModelHierarchie_itemStateChanged(e);
  }
}

class FtHierarchyUsed_chBoxTypeModif_itemAdapter implements java.awt.event.ItemListener {
  FtHierarchyUsed adaptee;

  FtHierarchyUsed_chBoxTypeModif_itemAdapter(FtHierarchyUsed adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chBoxTypeModif_itemStateChanged(e);
  }
}
/**
 * Forwards output changes in the creation box.
 */
class FtHierarchyUsed_chOutputCreation_itemAdapter implements java.awt.event.ItemListener {
  FtHierarchyUsed adaptee;

  FtHierarchyUsed_chOutputCreation_itemAdapter(FtHierarchyUsed adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chOutputCreation_itemStateChanged(e);
  }
}
/**
 * Forwards output changes in the modification box.
 */
class FtHierarchyUsed_chOutputModif_itemAdapter implements java.awt.event.ItemListener {
  FtHierarchyUsed adaptee;

  FtHierarchyUsed_chOutputModif_itemAdapter(FtHierarchyUsed adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chOutputModif_itemStateChanged(e);
  }
}
/**
 * Forwards component selection, including typed names, to chCompoModif_itemStateChanged.
 */
class FtHierarchyUsed_chCompoModif_itemAdapter implements java.awt.event.ItemListener {
  FtHierarchyUsed adaptee;

  FtHierarchyUsed_chCompoModif_itemAdapter(FtHierarchyUsed adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chCompoModif_itemStateChanged(e);
  }
}
