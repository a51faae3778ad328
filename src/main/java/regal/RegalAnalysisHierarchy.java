package regal;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.LabelControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.List;
import java.awt.Panel;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import regal.fault.FtEvent;
import regal.fault.FtMapping;
import regal.fault.FtModel;
import regal.rbd.RbdBlock;
import regal.rbd.RbdModel;

/**
 * This class implements the interface used in order to calcolate and analyse the tree
 * structure of the model defined hierarchycally. 
 */
public class RegalAnalysisHierarchy extends DecoratedFrame {
	/**
	 * Number of rows in the parameter table; every loop over table rows stops here, so it must
	 * stay equal to dataParam.length.
	 */
	int lengthSymbUndefined;
	/**
	 * Same Vector the selected block or event holds, not a copy, so inserting or replacing element
	 * 3 here changes that object's stored values.
	 */
	Vector vValueHierObjCalling = new Vector();
	
	PrintJob pj;
	int pageWidth;
	int pageHeight;
	Graphics g = null;
	private int stringHeight;

	RegalAnalysisDialog diag = null;
	Panel panel1 = new Panel();
	XYLayout xYLayout1 = new XYLayout();
	ButtonControl butOk = new ButtonControl();
	ButtonControl butHelp = new ButtonControl();
	List listDone = new List();
	LabelControl lbModelCalling = new LabelControl();
	LabelControl lbModelCalled = new LabelControl();
	LabelControl lbObjectCalling = new LabelControl();
	LabelControl lbTitleWork = new LabelControl();
	LabelControl lbTitleDone = new LabelControl();
	ButtonControl butValidate = new ButtonControl();
	GroupBox gpParameter = new GroupBox();
	XYLayout xYLayout2 = new XYLayout();
	TextField txtModelCalling = new TextField();
	TextField txtObjectCalling = new TextField();
	TextField txtModelCalled = new TextField();
	LabelControl lbOutput = new LabelControl();
	TextField txtOutput = new TextField();
	LabelControl lbStateName = new LabelControl();
	LabelControl lbValueT = new LabelControl();
	TextField txtStateName = new TextField();
	TextField txtValueT = new TextField();
	/**
	 * The objects still waiting for their parameter values.
	 */
	List listWork = new List();
	String[] namesParam;
	Object[][] dataParam;
	JScrollPane TableParam;
	JTable jTableParam = new JTable();
	int currentRowParam, currentColParam;
	BevelPanel bevelPanelParam = new BevelPanel();

	public RegalAnalysisHierarchy(RegalAnalysisDialog diag) {
		this.diag = diag;

		// Fill up the table data with empty values
		dataParam = new String[8][2];
		// The table model reads dataParam on every call, so these blanks give a non-null String in
		// row 0 for getColumnClass and for the renderer's equals checks before any object is
		// chosen.
		dataParam[0][0] = "";
		dataParam[0][1] = "";
		dataParam[1][0] = "";
		dataParam[1][1] = "";
		dataParam[2][0] = "";
		dataParam[2][1] = "";
		dataParam[3][0] = "";
		dataParam[3][1] = "";
		dataParam[4][0] = "";
		dataParam[4][1] = "";
		dataParam[5][0] = "";
		dataParam[5][1] = "";
		dataParam[6][0] = "";
		dataParam[6][1] = "";
		dataParam[7][0] = "";
		dataParam[7][1] = "";

		namesParam = new String[2];
		namesParam[0] = "Variable";
		namesParam[1] = "Value";

		try {
			jbInit();

			this.add(panel1);
			this.pack();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Component initialization
	 */
	public void jbInit() throws Exception {
		// Set the frame size and title
		this.setSize(new Dimension(604, 537));
		this.setTitle("Analysis frame:");

		panel1.setSize(new Dimension(596, 514));
		panel1.setBounds(new Rectangle(4, 23, 596, 514));
		panel1.setLayout(xYLayout1);

		listDone.addItemListener(new RegalAnalysisHierarchy_listDone_itemAdapter(this));
		listWork.addItemListener(new RegalAnalysisHierarchy_listWork_itemAdapter(this));
		lbModelCalling.setText("Model calling:");
		lbModelCalled.setText("Model called:");
		lbOutput.setText("Output:");
		lbStateName.setText("State name:");
		lbValueT.setText("Value of t:");
		lbObjectCalling.setText("Event:");
		lbTitleWork.setText("Object inside a model defined hierarchycally");
		lbTitleDone.setText("Done:");
		butValidate.setLabel("Validate");
		butValidate.addActionListener(new
									  RegalAnalysisHierarchy_butValidate_actionAdapter(this));
		gpParameter.setLayout(xYLayout2);
		gpParameter.setLabel(
				"Parameters' value for the model called: ");
		butOk.setLabel("Close");
		butOk.addActionListener(new RegalAnalysisHierarchy_butOk_actionAdapter(this));
		butHelp.setEnabled(false);
		butHelp.setLabel("Help");

		this.add(panel1, null);
		panel1.add(butOk, new XYConstraints(418, 466, 82, 29));
		panel1.add(butHelp, new XYConstraints(520, 466, 59, 29));
		// Pending objects on the left; once validated an item moves to listDone on the right.
		panel1.add(listWork, new XYConstraints(14, 38, 251, 115));
		panel1.add(listDone, new XYConstraints(316, 38, 263, 114));
		panel1.add(lbTitleWork, new XYConstraints(14, 9, -1, -1));
		panel1.add(lbTitleDone, new XYConstraints(316, 8, -1, -1));
		panel1.add(gpParameter, new XYConstraints(6, 168, 580, 291));
		gpParameter.add(lbObjectCalling, new XYConstraints(7, 55, 82, -1));
		gpParameter.add(lbModelCalling, new XYConstraints(7, 20, 87, -1));
		gpParameter.add(lbModelCalled, new XYConstraints(7, 91, 81, -1));
		gpParameter.add(butValidate, new XYConstraints(180, 227, 78, 29));
		// createTableParam replaces jTableParam, so it must run before the scroll pane is placed
		// in bevelPanelParam.
		TableParam = createTableParam();
		gpParameter.add(bevelPanelParam, new XYConstraints(286, 11, 260, 245));
		bevelPanelParam.add(TableParam, new XYConstraints(6, 6, 245, 228));
		gpParameter.add(txtModelCalling, new XYConstraints(98, 20, 161, -1));
		gpParameter.add(txtObjectCalling, new XYConstraints(98, 55, 161, -1));
		gpParameter.add(txtModelCalled, new XYConstraints(98, 91, 161, -1));
		gpParameter.add(lbOutput, new XYConstraints(7, 126, 63, -1));
		gpParameter.add(txtOutput, new XYConstraints(98, 126, 161, -1));
		gpParameter.add(lbStateName, new XYConstraints(9, 162, 79, -1));
		gpParameter.add(lbValueT, new XYConstraints(8, 197, 81, -1));
		gpParameter.add(txtStateName, new XYConstraints(98, 162, 161, -1));
		gpParameter.add(txtValueT, new XYConstraints(98, 197, 161, -1));
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	}

	/**
	 * Overridden so the frame is disposed when the window is closed
	 */
	protected void processWindowEvent(WindowEvent e) {
		// Only disposes; unlike Close, this never enables the dialog's OK button.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			this.dispose();
		}
	}

	/**
	 * This method enables all the fields of the interface when the focus calles from one object to an
	 * other one
	 */
	void enabledFields() {
		this.txtModelCalling.setEditable(true);
		this.txtObjectCalling.setEditable(true);
		this.txtModelCalled.setEditable(true);
		this.txtOutput.setEditable(true);
		this.txtStateName.setEditable(true);
		this.txtValueT.setEditable(true);
	}

	/**
	 * This method disabled all the fields of the interface when the focus calles from one object to an
	 * other one
	 */
	void disabledFields() {
		this.txtModelCalling.setEditable(false);
		this.txtObjectCalling.setEditable(false);
		this.txtModelCalled.setEditable(false);
		this.txtOutput.setEditable(false);
		this.txtStateName.setEditable(false);
		this.txtValueT.setEditable(false);
	}

	/**
	 * This method activates the section of the panel with all the information about
	 * the object calling for its evaluation
	 * @param e
	 */
	void listWork_itemStateChanged(ItemEvent e) {
		RegalSubModel subModCalled = null;
		String val1 = "";
		String val2 = "";

		// The group box is hidden after each Validate or Modify and shown again on every new
		// selection.
		gpParameter.setVisible(true);
		gpParameter.doLayout();

		// The label chooses the branch in butValidate_actionPerformed: "Validate" inserts
		// parameter values, "Modify" replaces them.
		butValidate.setLabel("Validate");

		// Deselect the element in the listDone
		int selection = listDone.getSelectedIndex();
		listDone.deselect(selection);

		enabledFields();

		//Return the name of the object and of its model
		String choice = listWork.getSelectedItem();
		String objName = returnObjectName(choice);
		String modelName = returnModelName(choice);

		//Take the current model
		RegalModel currentModel = RegalMain.currentModel;

		//Take the RegalSubModel of the model "modelName"
		RegalSubModel subMod = currentModel.SubmodelFromName(modelName);

		// vValueHier layout: 0 is the output, 1 the state name, 2 the value of t (absent here when
		// size is below 3), 3 the parameter string added on validation.
		if (subMod.type == "Reliability block diagrams Model") {
			// Take the RbdBlock
			RbdBlock bl = ((RbdModel)subMod).panel.BlockFromName(objName);

			//modelCalled
			txtModelCalled.setText(bl.nameHierarchySubmodel);

			// Take the RegalSubModel called by the block
			subModCalled = currentModel.SubmodelFromName(bl.nameHierarchySubmodel);

			//take the vector of values
			vValueHierObjCalling = bl.vValueHier;

			//Value of ouput
			txtOutput.setText( (String) bl.vValueHier.elementAt(0));

			// Elements 0 and 1 must exist; a shorter Vector throws ArrayIndexOutOfBoundsException.
			val1 = (String) bl.vValueHier.elementAt(1);
			if (bl.vValueHier.size() < 3) {
				val2 = "";
			}
			else {
				val2 = (String) bl.vValueHier.elementAt(2);
			}
			this.lbObjectCalling.setText("Block:");
		}

		if (subMod.type == "Fault tree Model") {
			FtEvent evt = ( (FtModel) subMod).panel.
								  EventFromName(objName);

			//modelCalled
			this.txtModelCalled.setText(evt.nameHierarchySubmodel);

			// Take the RegalSubModel called by the event
			subModCalled = currentModel.SubmodelFromName(evt.nameHierarchySubmodel);

			//take the vector of values
			vValueHierObjCalling = evt.vValueHier;

			//Value of ouput
			txtOutput.setText( (String) evt.vValueHier.elementAt(0));

			val1 = (String)evt.vValueHier.elementAt(1);

			if (evt.vValueHier.size() < 3) {
				val2 = "";
			}
			else {
				val2 = (String) evt.vValueHier.elementAt(2);
			}
			lbObjectCalling.setText("Event:");
		}

		//Fill up the txtStateName and txtValueT with their 
		//values if any, otherwise hide them

		if (val1.equals(""))	{
			this.lbStateName.setVisible(false);
			this.txtStateName.setVisible(false);
		}
		else {
			this.lbStateName.setVisible(true);
			this.txtStateName.setVisible(true);
			this.txtStateName.setText(val1);
		}

		if (val2.equals(""))	{
			this.lbValueT.setVisible(false);
			this.txtValueT.setVisible(false);
		}
		else {
			this.lbValueT.setVisible(true);
			this.txtValueT.setVisible(true);
			this.txtValueT.setText(val2);
		}

		//Fill up the standard information
		this.txtModelCalling.setText(modelName);
		this.txtObjectCalling.setText(objName);

		// The text fields end up read-only; only the Value column of the table can be edited.
		disabledFields();

		//Fill up the table with the undefined parameters
		fillUpParam(subModCalled);
	}

	/**
	 * This method fill up the table with the undefined parameters
	 * @param submodel
	 */
	void fillUpParam(RegalSubModel submodel) {
		// Validation runs first because vUndefinedSymbols is read right after it.
		if (submodel.type == "Fault tree Model") {
			FtMapping Ft = new FtMapping( (FtModel) submodel);

			//call validator Param for that submodel
			Ft.validatorParam();
		}

		if (submodel.type == "Reliability block diagrams Model") {
			//call validator Param for that submodel
			submodel.validatorParam();
		}

		//take the dimension of the undefine symbol
		lengthSymbUndefined = submodel.vUndefinedSymbols.size();

		//fill up the dataParam matrix with the undefined symbols and empty values in the second column
		this.dataParam = new String[lengthSymbUndefined][2];

		for (int k = 0; k < lengthSymbUndefined; k++) {
			String str = (String) submodel.vUndefinedSymbols.elementAt(k);
			this.dataParam[k][0] = str;
			this.dataParam[k][1] = "";
		}

		((AbstractTableModel) this.jTableParam.getModel()).fireTableDataChanged();

		//Repaint the table
		this.jTableParam.setSize(jTableParam.getWidth(), jTableParam.getHeight());
		this.TableParam.setSize(TableParam.getWidth(), TableParam.getHeight());
		this.jTableParam.repaint();
		this.jTableParam.validate();
		this.TableParam.repaint();
		this.TableParam.validate();
		this.bevelPanelParam.repaint();
		this.bevelPanelParam.validate();

	}

	/**
	 * This method returns the name of the object stored
	 * @param str
	 * @return
	 */
	String returnObjectName(String str) {
		//Evaluate the position of the object's name
		int indSpace = str.indexOf(" ", 0);
		// Item text has the form "object word model", e.g. "B1 x M2" gives "B1". Text without a
		// space makes indexOf return -1 and substring throw.
		return str.substring(0, indSpace);
	}

	/**
	  * This method returns the name of the model where the object stored is
	  * @param str
	  * @return String - ModelName
	  */
	 String returnModelName(String str) {
		 //Skip the object's name and the following word
		 int indSpace = str.indexOf(" ", 0);
		 int end = str.length();
		 // Second space ends the middle word; everything after it is the model name, e.g. "B1 x
		 // M2" gives "M2". A model name containing spaces stays whole.
		 indSpace = str.indexOf(" ", indSpace + 1);
		 return str.substring(indSpace + 1, end);
	 }

	/**
	 * This method add the name of the object and the value stored into the legth list 
	 * @param e
	 */
	void butValidate_actionPerformed(ActionEvent e) {
		if (jTableParam.isEditing()) {
			jTableParam.getCellEditor().stopCellEditing();
		}

		// Runs first; whitespace-only cells are reset to "" here, so they show blank and are then
		// replaced by their symbol name below.
		boolean check = checkParamValues();
		if (! (check)) {
			RegalMain.displayMessage("Enter a value for each input parameter", 2);
			return;
		}

		//Take the caption of butValidate
		String label = butValidate.getLabel();

		if ( label == "Validate") {
			String strSelected = listWork.getSelectedItem();

			// Add the name (concat of element + model) in the list listDone
			listDone.add(strSelected);

			// Remove the element from the listWork
			listWork.remove(listWork.getSelectedIndex());

			String strParam = "";

			// Builds " v1, v2, v3": each entry starts with a space, entries are comma-separated,
			// and there is no trailing comma. A blank value is replaced by the symbol name, e.g.
			// symbols lambda, mu with values "0.1" and "" give " 0.1, mu".
			for (int k = 0; k < lengthSymbUndefined; k++) {

				// it puts the current row
				String param = (String) this.jTableParam.getValueAt(k, 0);

				String str = (String) this.jTableParam.getValueAt(k, 1);

				// checking if the String is composed only by spaces
				int error = checkTrim(str);

				if (k + 1 == lengthSymbUndefined) {
					//last parameter: no trailing comma
					if ( (str.equals("")) || (error == 1)) {
						strParam = strParam + " " + param;
					}
					else {
						strParam = strParam + " " + str;
					}
				}
				else {
					if ( (str.equals("")) || (error == 1)) {
						strParam = strParam + " " + param + ",";
					}
					else {
						strParam = strParam + " " + str + ",";
					}
				}
			}
			//Insert the parameter values at index 3
			if (vValueHierObjCalling.size() < 3) {
				vValueHierObjCalling.addElement("");
			}
			vValueHierObjCalling.insertElementAt(strParam, 3);
		}
		else {
			// Deselect the element in the listDone
			int selection = listDone.getSelectedIndex();
			listDone.deselect(selection);

			String strParam = "";

			// Must build the same format as the Validate branch, since fillUpParamDefined parses
			// it back.
			for (int k = 0; k < lengthSymbUndefined; k++) {

				// it puts the current row
				String param = (String) this.jTableParam.getValueAt(k, 0);

				String str = (String) this.jTableParam.getValueAt(k, 1);

				// checking if the String is composed only by spaces
				int error = checkTrim(str);

				if (k + 1 == lengthSymbUndefined) {
					//last parameter: no trailing comma
					if ( (str.equals("")) || (error == 1)) {
						strParam = strParam + " " + param;
					}
					else {
						strParam = strParam + " " + str;
					}
				}
				else {
					if ( (str.equals("")) || (error == 1)) {
						strParam = strParam + " " + param + ",";
					}
					else {
						strParam = strParam + " " + str + ",";
					}
				}
			}
			//Replace the parameter values at index 3
			vValueHierObjCalling.setElementAt(strParam, 3);

		}

		// The gpParameter will be no visible
		gpParameter.setVisible(false);
	}

	/**
	 * Returns 1 for an empty or whitespace-only string, 0 otherwise.
	 */
	int checkTrim(String name) {
		String check = name.trim();
		if (check == "")
			return 1;
		else if (check.equals(""))
			return 1;
		else
			return 0;
	}

	/**
	 * This method select the object select from the left corner and it shows the parameter
	 * associated to the object
	 * @param e
	 */
	void listDone_itemStateChanged(ItemEvent e) {
		RegalSubModel subModCalled = null;
		String val1 = "";
		String val2 = "";
		String val3 = "";

		gpParameter.setVisible(true);
		gpParameter.doLayout();

		//Traslate into modify
		butValidate.setLabel("Modify");

		// Deselect the element in the listWork
		int selection = listWork.getSelectedIndex();
		listWork.deselect(selection);

		enabledFields();

		//Return the name of the object and of its model
		String choice = listDone.getSelectedItem();
		String objName = returnObjectName(choice);
		String modelName = returnModelName(choice);

		//Take the current model
		RegalModel currentModel = RegalMain.currentModel;

		//Take the RegalSubModel of the model "modelName"
		RegalSubModel subMod = currentModel.SubmodelFromName(modelName);

		if (subMod.type == "Reliability block diagrams Model") {
			// Take the RbdBlock
			RbdBlock bl = ( (RbdModel) subMod).panel.
								  BlockFromName(objName);

			//modelCalled
			this.txtModelCalled.setText(bl.nameHierarchySubmodel);

			// Take the RegalSubModel called by the block
			subModCalled = currentModel.SubmodelFromName(
					bl.nameHierarchySubmodel);

			//take the vector of values
			vValueHierObjCalling = bl.vValueHier;

			//Value of ouput
			txtOutput.setText( (String) bl.vValueHier.elementAt(0));

			val1 = (String) bl.vValueHier.elementAt(1);
			// Elements 2 and 3 are read without a size check; every item in listDone must carry
			// all four.
			val2 = (String) bl.vValueHier.elementAt(2);

			val3 = (String) bl.vValueHier.elementAt(3);

		}

		if (subMod.type == "Fault tree Model") {
			FtEvent ev = ( (FtModel) subMod).panel.
								  EventFromName(objName);

			//modelCalled
			this.txtModelCalled.setText(ev.nameHierarchySubmodel);

			// Take the RegalSubModel called by the event
			subModCalled = currentModel.SubmodelFromName(
					ev.nameHierarchySubmodel);

			//take the vector of values
			vValueHierObjCalling = ev.vValueHier;

			//Value of ouput
			txtOutput.setText( (String) ev.vValueHier.elementAt(0));

			val1 = (String) ev.vValueHier.elementAt(1);
			val2 = (String) ev.vValueHier.elementAt(2);
			val3 = (String) ev.vValueHier.elementAt(3);

		}

		//Fill up the txtStateName and txtValueT with their 
		//values if any, otherwise hide them

		if (val1.equals(""))	{
			this.lbStateName.setVisible(false);
			this.txtStateName.setVisible(false);
		}
		else {
			this.lbStateName.setVisible(true);
			this.txtStateName.setVisible(true);
			this.txtStateName.setText(val1);
		}

		if (val2.equals(""))	{
			this.lbValueT.setVisible(false);
			this.txtValueT.setVisible(false);
		}
		else {
			this.lbValueT.setVisible(true);
			this.txtValueT.setVisible(true);
			this.txtValueT.setText(val2);
		}

		//Fill up the standard
		this.txtModelCalling.setText(modelName);
		this.txtObjectCalling.setText(objName);

		disabledFields();

		//Fill up the table with the undefined parameters
		fillUpParamDefined(subModCalled, val3);
	}

	/**
	 * This method fill up the table with the undefined parameters
	 * @param submodel
	 * @param val3  it contains all the parameters values
	 */
	void fillUpParamDefined(RegalSubModel submodel, String val3) {

		if (submodel.type == "Fault tree Model") {
			FtMapping Ft = new FtMapping( (FtModel) submodel);

			//call validator Param for that submodel
			Ft.validatorParam();
		}

		//take the dimension of the undefine symbol
		lengthSymbUndefined = submodel.vUndefinedSymbols.size();

		//fill up the dataParam matrix with the undefined symbols and their stored values
		this.dataParam = new String[lengthSymbUndefined][2];

		for (int k = 0; k < lengthSymbUndefined; k++) {
			String str = (String) submodel.vUndefinedSymbols.elementAt(k);
			this.dataParam[k][0] = str;
			String newParam = "";

			// Parses the string written by butValidate_actionPerformed, e.g. " 0.1, mu" gives
			// "0.1" and leaves " mu", and the last row then gives "mu". The number of
			// comma-separated entries must match the symbol count, or indexOf returns -1 and
			// substring throws.
			if ((k + 1) != lengthSymbUndefined) {
				int end = val3.length();
				int indComma = val3.indexOf(",", 0);
				if (val3.substring(0, 1).equals(" ")) {
					newParam = val3.substring(1, indComma);
				}
				else {
					newParam = val3.substring(0, indComma);
				}
				val3 = val3.substring(indComma + 1, end);

			}
			else {
				int end = val3.length();
				// The last entry always starts with a space, so one character is dropped
				// unconditionally.
				newParam = val3.substring(1, end);
			}
			this.dataParam[k][1] = newParam;
		}

		//Repaint the table
		this.jTableParam.repaint();
		this.jTableParam.validate();
		this.TableParam.repaint();
		this.TableParam.validate();
		this.bevelPanelParam.repaint();
		this.bevelPanelParam.validate();

	}

	/**
	 * This method controls if there are void values
	 * @return
	 */
	boolean checkParamValues() {
		for (int k = 0; k < lengthSymbUndefined; k++) {
			String str = (String) this.jTableParam.getValueAt(k, 1);
			// A null cell blocks validation; blank cells are allowed and fall back to the symbol
			// name.
			if (str == null)
				return false;
			//checking if the String is composed only by spaces
			int error = checkTrim(str);
			if (error == 1) {
				// Writes to dataParam directly, so the reset value is the one read back by
				// getValueAt.
				this.dataParam[k][1] = "";
			}
		}

		this.jTableParam.repaint();
		this.jTableParam.validate();

		return true;
	}

	/**
	 * This method closes the frame and, when no object is left in the listWork,
	 * enables the butOk of the RegalAnalysisDialog
	 * @param e
	 */
	void butOk_actionPerformed(ActionEvent e) {
		// Close enables the dialog's OK button only when every pending object has been validated;
		// otherwise the frame is just disposed.
		if ( (e.getSource() == butOk) && (listWork.getItemCount() == 0)) {
			// enable butOk
			diag.butOk.setEnabled(true);
		}

		this.dispose();
	}

	/**
	 * This method creates the table with parameters associated to the listDone 
	 * @return JScrollPane
	 */

	public JScrollPane createTableParam() {

		TableModel dataModel = new AbstractTableModel() {
			public int getColumnCount() {
				return namesParam.length;
			}

			public int getRowCount() {
				return dataParam.length;
			}

			public Object getValueAt(int row, int col) {
				return dataParam[row][col];
			}

			public String getColumnName(int column) {
				return namesParam[column];
			}

			public Class getColumnClass(int col) {
				// Uses row 0 to type the column, so the table needs at least one row.
				return getValueAt(0, col).getClass();
			}

			public boolean isCellEditable(int row, int col) {
				// Only the Value column is editable; symbol names stay fixed.
				return (col > 0);
			}

			public void setValueAt(Object aValue, int row, int column) {
				// Stores into whichever dataParam array is current, so edits are lost when
				// fillUpParam or fillUpParamDefined replaces it.
				dataParam[row][column] = aValue;
			}
		};

		// add this data to jTableParam
		jTableParam = new JTable(dataModel);
		// With auto-resize off, the min and max widths below hold and wide content scrolls
		// horizontally.
		jTableParam.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// color of first column
		TableColumn descColumn = jTableParam.getColumn("Variable");
		DefaultTableCellRenderer descColumnRenderer = new
				DefaultTableCellRenderer();
		descColumnRenderer.setBackground(Color.lightGray);
		descColumn.setCellRenderer(descColumnRenderer);
		descColumn.setPreferredWidth(110);
		descColumn.setMinWidth(100);
		descColumn.setMaxWidth(150);

		DefaultTableCellRenderer ColumnRenderer = new
				DefaultTableCellRenderer(){
			/**
		 * This method modify the setText() so that each time it is called it modifies the color
		 * associated and so the type border and backgroung
		 * @param value
		 */

			public void setValue(Object value) {
				// Only an exact empty, tab, CR or LF string counts as unset and is drawn plain;
				// any other value gets the orange highlight.
				if ( (value.equals("")) || (value.equals("\t")) ||
					(value.equals("\r")) || (value.equals("\n"))) {
					setForeground(Color.black);
					setBackground(Color.white);
					setText("");
				}
				else {
					Color c = Color.blue;
					setForeground(c);
					setBackground(Color.orange);
					setText( (String) value);
				}
			}
		};

		// Looked up by header text, so it must match namesParam[1].
		TableColumn col = jTableParam.getColumn("Value");
		ColumnRenderer.setToolTipText("Enter a value");
		ColumnRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		col.setCellRenderer(ColumnRenderer);
		TableCellRenderer headerRenderer = col.getHeaderRenderer();
		if (headerRenderer instanceof DefaultTableCellRenderer) {
			( (DefaultTableCellRenderer) headerRenderer).
					setToolTipText(
					"You should enter a value for each variable not defined.");
		}
		col.setPreferredWidth(80);
		col.setMinWidth(60);
		col.setMaxWidth(200);

		jTableParam.setCellSelectionEnabled(true);
		// renders the header
		JTableHeader header = jTableParam.getTableHeader();
		header.setVisible(true);
		header.setReorderingAllowed(true);

		jTableParam.repaint();
		return new JScrollPane(jTableParam);
	}

}
