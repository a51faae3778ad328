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
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import regal.markov.MarkovModel;
import regal.rbd.RbdBlock;
import regal.rbd.RbdModel;
import regal.rbd.RbdPanel;

// dialog window to use when the model is hierarchical
// user may choose :
// _ a model which is called by the current model,
// _ create and call a new model,
// _ keep no link between the models.



public class HierarchyUsed extends Dialog implements ActionListener {

	//to know the model called
	public String nameSubmodel=null;

	//to know the choice taken by the user in that window
	//-1 : window hasn't been closed
	//0 : nothing touched, no link with an existing model
	//1 : selection of model called by current model
	//2 : window closed
	public int choice=-1;

	Panel pnDialog = new Panel();
	//wether the user wants to create a model to call or to call an existing model
	public CheckboxPanel chBoxPanel = new CheckboxPanel ();
	//for the creation of a model to call
	public GroupBox gpCreationHier=new GroupBox();
	LabelControl lbNameCreation = new LabelControl();
	LabelControl lbTypeCreation = new LabelControl();
	Choice chTypeModelCreation = new Choice();
	//for a call of an existing model
	public GroupBox gpModifHier=new GroupBox();
	LabelControl lbTypeHierarchie = new LabelControl();

        LabelControl lbModelsHierarchie = new LabelControl();
        Choice choiceModelHierarchie = new Choice();

	//buttons to validate, suppress the window
	ButtonControl butOk = new ButtonControl();
	ButtonControl butNoHier = new ButtonControl();
	ButtonControl butHelp = new ButtonControl();
	//type of submodel used
	TextFieldControl txtTypeSubmodel = new TextFieldControl();
	//creation of new model
	TextFieldControl txtNameCreation = new TextFieldControl();
	LabelControl lbOutput = new LabelControl();
	TextFieldControl txtStateNameCreation = new TextFieldControl();
	Choice chOutputCreation = new Choice();
	LabelControl lbStateNameCreation = new LabelControl();
	//type of output asked
	LabelControl lbOutputModif = new LabelControl();
	Choice chOutputModif = new Choice();
	//initial state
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

	public HierarchyUsed(Frame frame) {
		this (frame, "", false);
	}

	public HierarchyUsed(Frame frame, boolean modal) {
		this (frame, "", modal);
	}

	public HierarchyUsed(Frame frame, String title) {
		this(frame, title, false);
	}

	public HierarchyUsed(Frame frame, String title, boolean modal) {
		super(frame, "Hierarchy dialog box", modal);
		try  {
			//generation of the window
			jbInit();
			// jbInit builds pnDialog, then it is added to the dialog so pack can size the window
			// from its layout.
			add(pnDialog);
			pack();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		//creation of new model : assets available as outputs
		chOutputCreation.addItem ("Operational Availability");
		chOutputCreation.addItem ("Transient Unavailability");
		chOutputCreation.addItem ("Unreliability (absorbing Markov chain)");
		chOutputCreation.addItem ("Reliability");
		chOutputCreation.addItem ("Availability");
		chOutputCreation.addItem ("cdf");
		chOutputCreation.select("cdf");

		// Aligns the output list and the visible fields with the type currently selected in
		// chTypeModelCreation; this call clears and refills chOutputCreation.
		changeTypeCreation (chTypeModelCreation.getSelectedItem());
	}

	public void jbInit() throws Exception {
		pnDialog.setLayout(xYLayout1);
		pnDialog.setBackground(Color.lightGray);
		pnDialog.setSize(new Dimension(466, 465));
		// Grouped check boxes act as radio buttons: exactly one of the two modes is selected,
		// index 0 at start.
		chBoxPanel.setGrouped(true);
		chBoxPanel.setLabels(new String[] {
			"Create a new model", "Call a defined model"});
                chBoxPanel.setOrientation(0);
		chBoxPanel.setSelectedIndex(0);
		chBoxPanel.addItemListener(new HierarchyUsed_chBoxPanel_itemAdapter(this));
		gpCreationHier.setLayout(xYLayout2);
		gpCreationHier.setLabel("Creation of a model");
		lbNameCreation.setBackground(Color.lightGray);
		lbNameCreation.setText("Name:");
		lbTypeCreation.setBackground(Color.lightGray);
		lbTypeCreation.setText("Type:");
		xYLayout1.setHeight(410);
		xYLayout1.setWidth(466);
		chTypeModelCreation.addItem("Fault tree");
		chTypeModelCreation.addItem("Markov chain");
		chTypeModelCreation.addItem("Reliability block diagram");
		chTypeModelCreation.addItemListener(new HierarchyUsed_chTypeModelCreation_itemAdapter(this));
		butNoHier.setLabel("No hierarchy");
		butHelp.setEnabled(false);
		butHelp.setLabel("Help");
		lbOutput.setBackground(Color.lightGray);
		lbOutput.setText("Output:");
		chOutputCreation.addItemListener(new HierarchyUsed_chOutputCreation_itemAdapter(this));
		lbStateNameCreation.setBackground(Color.lightGray);
		lbStateNameCreation.setText("State name:");
		lbValueTCreation.setBackground(Color.lightGray);
		lbValueTCreation.setText("Value of t:");
		lbOutputModif.setBackground(Color.lightGray);
		lbOutputModif.setText("Output:");
		chOutputModif.addItemListener(new HierarchyUsed_chOutputModif_itemAdapter(this));
		lbStateNameModif.setBackground(Color.lightGray);
		lbStateNameModif.setText("State name:");
		lbValueTModif.setBackground(Color.lightGray);
		lbValueTModif.setText("Value t:");
		lbModelsHierarchie.setBackground(Color.lightGray);
		lbTypeHierarchie.setBackground(Color.lightGray);
		// XYConstraints take x, y, width and height; a width or height of -1 keeps the component's
		// preferred size.
		pnDialog.add(chBoxPanel, new XYConstraints(23, 27, 420, 41));
		pnDialog.add(gpCreationHier, new XYConstraints(18, 85, 430, 276));
		gpCreationHier.add(lbNameCreation, new XYConstraints(15, 21, 86, -1));
		gpCreationHier.add(txtNameCreation, new XYConstraints(131, 21, 254, -1));
		gpCreationHier.add(lbTypeCreation, new XYConstraints(15, 65, 86, -1));
		gpCreationHier.add(chTypeModelCreation, new XYConstraints(131, 66, 254, -1));
		gpCreationHier.add(lbOutput, new XYConstraints(15, 108, 86, -1));
		gpCreationHier.add(chOutputCreation, new XYConstraints(131, 108, 254, -1));
		gpCreationHier.add(lbStateNameCreation, new XYConstraints(15, 152, 86, -1));
		gpCreationHier.add(txtStateNameCreation, new XYConstraints(131, 152, 254, -1));
		gpCreationHier.add(lbValueTCreation, new XYConstraints(15, 200, 86, -1));
		gpCreationHier.add(txtValueTCreation, new XYConstraints(131, 200, 254, -1));
		gpModifHier.setLayout(xYLayout3);
		gpModifHier.setLabel("Hierarchical models");
		lbTypeHierarchie.setText("Type of the model:");
                lbModelsHierarchie.setText("Models available:");
                choiceModelHierarchie.addItemListener (new HierarchyUsed_choiceModelHierarchie_itemAdapter(this));
		// This group box covers almost the same area as gpCreationHier, so changeAction shows
		// exactly one of them at a time.
		pnDialog.add(gpModifHier, new XYConstraints(17, 84, 433, 276));
		gpModifHier.add(lbTypeHierarchie, new XYConstraints(15, 64, 109, -1));
		gpModifHier.add(txtTypeSubmodel, new XYConstraints(134, 64, 254, -1));
		gpModifHier.add(lbOutputModif, new XYConstraints(15, 114, 109, -1));
		gpModifHier.add(chOutputModif, new XYConstraints(134, 114, 254, -1));
		gpModifHier.add(lbStateNameModif, new XYConstraints(15, 159, 109, -1));
		gpModifHier.add(txtStateNameModif, new XYConstraints(134, 159, 254, -1));
		gpModifHier.add(lbValueTModif, new XYConstraints(15, 202, 109, -1));
		gpModifHier.add(txtValueTModif, new XYConstraints(134, 203, 254, -1));
                gpModifHier.add (choiceModelHierarchie, new XYConstraints(134, 17, 254, -1));
	        gpModifHier.add (lbModelsHierarchie, new XYConstraints(15, 16, -1, -1));
		pnDialog.add(butOk, new XYConstraints(24, 368, 73, 26));
		pnDialog.add(butNoHier, new XYConstraints(111, 368, 96, 26));
		pnDialog.add(butHelp, new XYConstraints(390, 368, 54, 26));
		pnDialog.add(butDismiss, new XYConstraints(306, 368, 60, 26));
		butOk.setLabel("Validate");
		butOk.addActionListener(new HierarchyUsed_butOk_actionAdapter(this));
		butDismiss.setLabel("Cancel");
		butDismiss.addActionListener (this);
		butNoHier.addActionListener (this);
		// Without this mask processWindowEvent would not receive WINDOW_CLOSING, as no window
		// listener is registered.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	}

	//management of the closing of the window
	protected void processWindowEvent(WindowEvent e) {
		// Closing the window from its frame is a Cancel.
		if(e.getID() == WindowEvent.WINDOW_CLOSING) {
			choice=2;
			dispose();
			RegalMain.FocusInterface ();
		}
	}

	/**
	 * Only the "No hierarchy" and "Cancel" buttons are routed here; "Validate" has its own adapter
	 * calling butOk_actionPerformed.
	 */
	public void actionPerformed (ActionEvent e){
		if (e.getSource() == butNoHier){
			choice=0;
			dispose();
		}
		if (e.getSource() == butDismiss){
			choice=2;
			dispose();
		}
	}

	//action to take as selection changes
	void chBoxPanel_itemStateChanged(ItemEvent e) {
		// The item of this event is the label of the selected check box, which changeAction
		// compares to "Create a new model".
		String choice = (String) e.getItem();
		changeAction (choice);
	}

	//action taken as the selection changes either for the creation of a model or for the selection of an existing model
	void changeAction (String choice){
		if (choice=="Create a new model"){
			gpCreationHier.setVisible(true);
			gpModifHier.setVisible(false);
		}
		else {
			gpCreationHier.setVisible(false);
			gpModifHier.setVisible(true);
			// The list of callable models is rebuilt from the current model each time this branch
			// runs, and the first entry is selected.
			RegalModel model=RegalMain.currentModel;
                        int i=model.vSubmodels.size();
                        choiceModelHierarchie.removeAll();
                        for (int j=0; j<i; j++){
                                String str=(String)model.vSubmodels.elementAt(j);
                                choiceModelHierarchie.addItem (str);
                                if (j==0)
                                        choiceModelHierarchie.select (str);
                        }
                        // The type field and output list must follow the selected model, so they
                        // are refreshed right after the list is rebuilt.
                        String sub=choiceModelHierarchie.getSelectedItem();
                        //mise a jour du type de sous-modele
                        updateTypeSubmodel (sub);
		}
		// Needed so the panel lays out again after the group boxes change visibility.
		pnDialog.validate();
	}


        void choiceModelHierarchie_itemStateChanged(ItemEvent e) {
                //sous-modele choisi
                String sub=(String)e.getItem();
                //mise a jour du type de sous-modele
                updateTypeSubmodel (sub);
        }

	//choice of model available
        //modification of the dialog windows with the choix
	public void updateWindows(RegalSubModel sm, Vector vInfoSub){
		// Switches the dialog to the "call" mode first, so the list of models exists before
		// sm.name is selected in it.
		chBoxPanel.setSelectedLabel ("Call a defined model");
		changeAction ("Call a defined model");
		txtTypeSubmodel.setText (sm.type);
		choiceModelHierarchie.select(sm.name);
		//if it's a Markov Model, adaptation of visual items
		if (sm.type=="Markov Model"){
			txtTypeSubmodel.setText ("Markov chain");
			RegalSubModel curModel=RegalMain.currentModel.getCurrentSubModel();
			chOutputModif.removeAll();
			// The outputs offered for a called Markov chain depend on the type of the calling
			// submodel, not the called one.
			if (curModel.type=="Markov Model"){
				chOutputModif.addItem ("cdf");
				chOutputModif.addItem("prob(X)");
			}
			else if (curModel.type=="Fault tree Model" || curModel.type=="Reliability block diagrams Model"){
				chOutputModif.addItem ("Operational Availability");
				chOutputModif.addItem ("Transient Unavailability");
				chOutputModif.addItem ("Unreliability (absorbing Markov chain)");
				chOutputModif.addItem ("cdf");
			}
			else {
				chOutputModif.addItem ("Reliability");
				chOutputModif.addItem ("Availability");
				chOutputModif.addItem ("cdf");
			}
			lbStateNameModif.setVisible(true);
			txtStateNameModif.setVisible(true);
			// vInfoSub uses the layout built by valueHierarchy: index 0 is the output, 1 the state
			// name and 2 the value of t.
			String output=(String)vInfoSub.elementAt (0);
			chOutputModif.select(output);
			// Choice.select does not fire an ItemEvent, so the dependent fields are updated by
			// calling the handler directly.
			chOutputModif (output);
			String val0=(String)vInfoSub.elementAt (1);
			String val1=(String)vInfoSub.elementAt (2);
			txtStateNameModif.setText (val0);
			txtValueTModif.setText (val1);
		}
		//else if it's not a markov model, we remove markov marked items and display different outputs
		else {
			// For a non-Markov called model only reliability-type outputs exist, with the saved
			// output selected and no state or t fields.
			chOutputModif.removeAll();
			chOutputModif.addItem ("Reliability");
			chOutputModif.addItem ("Availability");
			chOutputModif.addItem ("cdf");
			chOutputModif.select("cdf");
			chOutputModif.select((String)vInfoSub.elementAt (0));
			if (sm.type=="Fault tree Model") txtTypeSubmodel.setText ("Fault tree");
			if (sm.type=="Reliability block diagrams Model") txtTypeSubmodel.setText ("Reliability block diagram");
			lbStateNameModif.setVisible(false);
			txtStateNameModif.setVisible(false);
			lbValueTModif.setVisible(false);
			txtValueTModif.setVisible(false);
		}
	}

	//type change as a new model is to be created
	void chTypeModelCreation_itemStateChanged(ItemEvent e) {
		String type = (String)e.getItem();
		changeTypeCreation (type);
	}

	/**
	 * Sets the outputs and fields offered for a new model of the given type; the Markov branch
	 * reads the current submodel of RegalMain.currentModel.
	 */
	void changeTypeCreation (String type){
		if (type=="Markov chain"){
			lbOutput.setVisible(true);
			chOutputCreation.setVisible(true);
			RegalSubModel curModel=RegalMain.currentModel.getCurrentSubModel();
			chOutputCreation.removeAll();
			// A Markov chain called from a Markov model can only return "cdf".
			if (curModel.type=="Markov Model")
				chOutputCreation.addItem ("cdf");
			else if (curModel.type=="Fault tree Model" || curModel.type=="Reliability block diagrams Model"){
				chOutputCreation.addItem ("Operational Availability");
				chOutputCreation.addItem ("Transient Unavailability");
				chOutputCreation.addItem ("Unreliability (absorbing Markov chain)");
				chOutputCreation.addItem ("cdf");
			}
			else {
				chOutputCreation.addItem ("Reliability");
				chOutputCreation.addItem ("Availability");
				chOutputCreation.addItem ("cdf");
			}
			chOutputCreation.select("cdf");
			lbStateNameCreation.setVisible(true);
			txtStateNameCreation.setVisible(true);
			lbValueTCreation.setVisible(false);
			txtValueTCreation.setVisible(false);
		}
		else {
			lbOutput.setVisible(true);
			chOutputCreation.setVisible(true);
			chOutputCreation.removeAll();
			chOutputCreation.addItem ("Reliability");
			chOutputCreation.addItem ("Availability");
			chOutputCreation.addItem ("cdf");
			chOutputCreation.select("cdf");
			lbStateNameCreation.setVisible(false);
			txtStateNameCreation.setVisible(false);
			lbValueTCreation.setVisible(false);
			txtValueTCreation.setVisible(false);
		}
		chOutputCreation.setLocation(140,125);
		gpCreationHier.repaint();
		gpCreationHier.doLayout();
		gpCreationHier.validate();
	}

	//change of the type of output asked for the new model
	void chOutputCreation_itemStateChanged(ItemEvent e) {
		// Shows the value of t only for "prob(tvalue(X))" and the state field only for outputs
		// that name states.
		String choice = (String)e.getItem();
		if (choice=="prob(tvalue(X))"){
			lbValueTCreation.setVisible (true);
			txtValueTCreation.setVisible (true);
		}
		else {
			lbValueTCreation.setVisible (false);
			txtValueTCreation.setVisible (false);
		}
		// For the two availability outputs the state field holds a set of up states instead of a
		// single state name.
		if (choice.equals("Operational Availability") || choice.equals("Transient Unavailability"))
			lbStateNameCreation.setText ("Up states:");
		else
			lbStateNameCreation.setText ("State name:");
		if (choice=="Unreliability (absorbing Markov chain)" || choice=="cdf" ||
		    choice=="Reliability" || choice=="Availability"){
			lbStateNameCreation.setVisible (false);
			txtStateNameCreation.setVisible (false);
		}
		else {
			lbStateNameCreation.setVisible (true);
			txtStateNameCreation.setVisible (true);
		}
	}


	//modification of the model called by the current model being examined
	void updateTypeSubmodel (String sub){
		// sub is a name listed from vSubmodels and is used as the key into hSubmodels.
		RegalSubModel model=(RegalSubModel)RegalMain.currentModel.hSubmodels.get(sub);
		txtTypeSubmodel.setText (model.type);
		//if it's a markov model, we display state name
		if (model.type=="Markov Model"){
			lbOutputModif.setVisible(true);
			chOutputModif.setVisible(true);
			chOutputModif.removeAll();
			RegalSubModel curModel=RegalMain.currentModel.getCurrentSubModel();
			// Same output rules as updateWindows: they depend on the type of the calling submodel.
			if (curModel.type=="Markov Model"){
				chOutputModif.addItem ("cdf");
				chOutputModif.addItem("prob(X)");
			}
			else if (curModel.type=="Fault tree Model" || curModel.type=="Reliability block diagrams Model"){
				chOutputModif.addItem ("Operational Availability");
				chOutputModif.addItem ("Transient Unavailability");
				chOutputModif.addItem ("Unreliability (absorbing Markov chain)");
				chOutputModif.addItem ("cdf");
			}
			else {
				chOutputModif.addItem ("Reliability");
				chOutputModif.addItem ("Availability");
				chOutputModif.addItem ("cdf");
			}
			chOutputModif.select("cdf");
			lbStateNameModif.setVisible(true);
			txtStateNameModif.setVisible(true);
			lbValueTModif.setVisible(false);
			txtValueTModif.setVisible(false);
		}
		else {
			lbOutputModif.setVisible(true);
			chOutputModif.setVisible(true);
			chOutputModif.removeAll();
			chOutputModif.addItem ("Reliability");
			chOutputModif.addItem ("Availability");
			chOutputModif.addItem ("cdf");
			chOutputModif.select("cdf");
			lbStateNameModif.setVisible(false);
			txtStateNameModif.setVisible(false);
			lbValueTModif.setVisible(false);
			txtValueTModif.setVisible(false);
		}
		// Both choices are moved to (140, 125) before the group box is laid out again.
		choiceModelHierarchie.setLocation(140,125);
		chOutputModif.setLocation(140,125);
		gpModifHier.repaint();
		gpModifHier.doLayout();
		gpModifHier.validate();
	}

	//change of the type of output asked
	void chOutputModif_itemStateChanged(ItemEvent e) {
		String choice = (String)e.getItem();
		chOutputModif (choice);
	}

	/**
	 * Applies an output selection to the "call" fields; also called directly from updateWindows
	 * because a programmatic select fires no event.
	 */
	void chOutputModif (String choice){
		if (choice.equals("prob(tvalue(X))")){
			lbValueTModif.setVisible (true);
			txtValueTModif.setVisible (true);
		}
		else {
			lbValueTModif.setVisible (false);
			txtValueTModif.setVisible (false);
		}
		// Both availability outputs ask for up states: the hierarchy code gives them reward 1.
		if (choice.equals("Operational Availability") || choice.equals("Transient Unavailability"))
			lbStateNameModif.setText ("Up states:");
		else lbStateNameModif.setText ("State name:");
		//we hide state name as the output selected doesn't concern a state
		if (choice=="Unreliability (absorbing Markov chain)" || choice=="cdf" ||
		    choice=="Reliability" || choice=="Availability"){
			lbStateNameModif.setVisible (false);
			txtStateNameModif.setVisible (false);
		}
		else {
			lbStateNameModif.setVisible (true);
			txtStateNameModif.setVisible (true);
		}
	}

	void chMarkovType_itemStateChanged(ItemEvent e) {
		String choice = (String)e.getItem();
	}

	void chTypeMarkovModif_itemStateChanged(ItemEvent e) {

	}

	//values in the different fields, for a new model or for an existing one
	public Vector valueHierarchy (){
          //vector containing the different values
		Vector value=new Vector();
		// Index 0 is "Create a new model", the first label set in jbInit.
		int indice=chBoxPanel.getSelectedIndex();
		//if a new model is created
		if (indice==0){
			//different values put in vector
			value.addElement (chOutputCreation.getSelectedItem());
			// The vector always has four elements in the same order: output, state name, value of
			// t and an empty string.
			value.addElement (txtStateNameCreation.getText());
			value.addElement (txtValueTCreation.getText());
			value.addElement ("");
		}
		//elsewhere
		else{
			value.addElement (chOutputModif.getSelectedItem());
			value.addElement (txtStateNameModif.getText());
			value.addElement (txtValueTModif.getText());
			value.addElement ("");
		}
		return value;
	}

	/**
	 * On "Validate", checks the name in order: no spaces, not empty, not already used; the dialog
	 * stays open after any failure.
	 */
	void butOk_actionPerformed(ActionEvent e) {
		//creation of a new model
		if (chBoxPanel.getSelectedLabel()=="Create a new model"){
			//name of the model
			nameSubmodel=txtNameCreation.getText();
			//check if there are spaces in the name of the model
			boolean correct=RegalMain.checkNameWithoutSpace(nameSubmodel);
			if (!correct){
				RegalMain.displayMessage (String.valueOf ("The model "+nameSubmodel+" value contains space(s), change the value."),2);
				return;
			}
			//if no name are provided
			if (nameSubmodel.equals ("")){
				RegalMain.displayMessage ("Enter a name for the new model", 2);
				return;
			}
			else{
				//test: the name must not be already used
				RegalModel model=RegalMain.currentModel;
				// searchSubModel returns -1 when no submodel has this name.
				int indice=model.searchSubModel(nameSubmodel);
				if (indice!=-1){
					RegalMain.displayMessage ("Name of the model already used",2);
					choice=1;
					return;
				}
				else{
					//creation of the new model
					String choice=chTypeModelCreation.getSelectedItem();
					creationNew (choice);
				}
			}
		}
		//elsewhere (model already modelised)
		else{
			// nameSubmodel is set before the checks below, so it keeps the selected name even when
			// the call is refused.
			nameSubmodel=choiceModelHierarchie.getSelectedItem();
			RegalSubModel mod=RegalMain.currentModel.SubmodelFromName (nameSubmodel);
			//the model hasn't to be the same as the one used
			if (RegalMain.currentModel.getCurrentSubModel().name==nameSubmodel){
				RegalMain.displayAction ("Cannot call a model which is identical as the current model.",0);
				return;
			}
			//values for Markov model
			if ((chOutputModif.getSelectedItem().equals("Operational Availability") ||
			    chOutputModif.getSelectedItem().equals("Transient Unavailability")) && mod.type=="Markov Model")
				((MarkovModel)mod).rewardNeeded=true;
			// Unreliability and Transient Unavailability need the initial probabilities of the
			// called Markov model.
			if (chOutputModif.getSelectedItem().equals("Unreliability (absorbing Markov chain)") ||
			    chOutputModif.getSelectedItem().equals("Transient Unavailability"))
				((MarkovModel)mod).initProbNeeded=true;
		}
		choice=1;
		dispose();
	}

	//creation of a new model
	void creationNew (String choice){
		// Each branch creates the submodel, adds it to the current model and makes it the current
		// submodel.
		RegalModel newModel=RegalMain.currentModel;
		//the submodel is added in the tree
		String curSubModelName=txtNameCreation.getText();
		if (choice.equals ("Markov chain")){
			//flags needed by the Markov model depending on the output asked
			RegalSubModel curSubModel=RegalMain.mainBar.MarkovCreationNewModel (curSubModelName);
			// The Markov flags below are set after the submodel is registered; availability
			// outputs need rewards, while Unreliability, cdf and Transient Unavailability need
			// initial probabilities.
			newModel.addSubModel (curSubModel);
			newModel.setCurrentSubModel (curSubModel);
			if (chOutputCreation.getSelectedItem().equals("Operational Availability") ||
			    chOutputCreation.getSelectedItem().equals("Transient Unavailability"))
				((MarkovModel)curSubModel).rewardNeeded=true;
			if (chOutputCreation.getSelectedItem().equals("Unreliability (absorbing Markov chain)") ||
			    chOutputCreation.getSelectedItem().equals("cdf") ||
			    chOutputCreation.getSelectedItem().equals("Transient Unavailability")){
				((MarkovModel)curSubModel).initProbNeeded=true;
			}
		}
		if (choice.equals ("Fault tree")){
			RegalSubModel curSubModel=RegalMain.mainBar.FtCreationNewModel (curSubModelName);
			newModel.addSubModel (curSubModel);
			newModel.setCurrentSubModel (curSubModel);
			RegalMain.displayMessage ("Creation of a FAULT TREE model",0);
			RegalModel md=RegalMain.currentModel;
			RegalModelFrame fr=md.frame;
			// Scrolls the new fault tree view horizontally to x = 600.
			ScrollPane sp=fr.getSubmodelScrollBar (curSubModelName);
			sp.setScrollPosition (600, 0);
			sp.validate();
			RegalMain.FocusInterface ();
		}
		if (choice.equals ("Reliability block diagram")){
			RbdModel curSubModel=RegalMain.mainBar.RbdCreationNewModel (curSubModelName);
			// Makes newModel the current model before the RBD submodel is added to it.
			RegalMain.setCurrentRegalModel (newModel);
			newModel.addSubModel(curSubModel);
			newModel.setCurrentSubModel (curSubModel);
			RegalMain.displayMessage ("Creation of a RBD model",0);
			int x1=50; int y1=580;
			// The first block is placed at (50, 580) and the view is then scrolled to y = 240.
			RbdPanel panel=(RbdPanel)curSubModel.getPanel();
			//first block of the diagram, placed on the panel by its constructor
			new RbdBlock (x1, y1,true, true, panel);
			panel.repaint();
			RegalModel md=RegalMain.currentModel;
			RegalModelFrame fr=md.frame;
			ScrollPane sp=fr.getSubmodelScrollBar (curSubModelName);
			sp.setScrollPosition (0, 240);
			sp.validate();
		}
		// The button bar is refreshed for every type, after the new submodel has become current.
		RegalMain.mainBar.modelButtonBar ();
	}
}
