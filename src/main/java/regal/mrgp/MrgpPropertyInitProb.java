/*
 * A dialog window that edits named sets of initial probabilities, one string value per state,
 * shown in a two-column table. The constructor gets the state names and a table that maps each
 * configuration name to a table of state name to probability string, keeps that same object as
 * hInitProbMain and lists its keys. insertNameStates must then be called to fill the state choice
 * and the table rows. The table model reads and writes dataParam directly, so handlers change the
 * array and repaint. The Close button hands hInitProbMain and the selected name back to fr, which
 * the caller must set first.
 */
package regal.mrgp;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.LabelControl;
import com.borland.jbcl.control.TabsetPanel;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import regal.RegalAnalysisFrame;
import regal.RegalMain;

public class MrgpPropertyInitProb extends DecoratedFrame
{
	MrgpModel model;
	/**
	 * Gets each state name appended, in order, by insertNameStates; a second call appends them
	 * again.
	 */
	Vector vNodeOrder = new Vector();
    /**
     * State names, where a name's index is also its row in dataParam, so handlers map a choice to
     * a row with indexOf.
     */
    Vector vStatesMrgp = new Vector();
	/**
	 * Holds configuration name to a Hashtable of state name to probability string; the constructor
	 * replaces it with the caller's object, so changes here show in the caller's table.
	 */
	Hashtable hInitProbMain = new Hashtable();
	
	/**
	 * The owning analysis frame, read and updated by butDismiss_actionPerformed.
	 */
	public RegalAnalysisFrame fr;
	Panel panel1 = new Panel();
	ButtonControl butDismiss = new ButtonControl();
	ButtonControl butHelp = new ButtonControl();
	public List listExistedProb = new List();
	TextControl lbInitProbConfs = new TextControl();
	ButtonControl butDeleteProb = new ButtonControl();
	GroupBox gpParamState1 = new GroupBox();
	TextControl lbNameNewInitProb = new TextControl();
	GroupBox gpCreationInitProb = new GroupBox();
	Choice chCtrlNameState1 = new Choice();
	ButtonControl butValidateConfProb = new ButtonControl();
	LabelControl lbNameState1 = new LabelControl();
	XYLayout xYLayout8 = new XYLayout();
	ButtonControl butNewProb = new ButtonControl();
	ButtonControl butValidateProb = new ButtonControl();
	TextFieldControl txtNameNewInitProb = new TextFieldControl();
	TextFieldControl txtInitProb = new TextFieldControl();
	LabelControl lbInitProb = new LabelControl();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	TabsetPanel tabsetPanel1 = new TabsetPanel();
	
	String[] namesParam;
	/**
	 * Created as String[n][2], so only strings can be stored; column 0 is the state name, column 1
	 * its probability text.
	 */
	Object[][] dataParam; 
	JScrollPane TableParam;
	/**
	 * This first instance is replaced by the one built in createTableParam during jbInit.
	 */
	JTable jTableParam = new JTable();
	int currentRowParam, currentColParam;
	BevelPanel bevelPanelParam = new BevelPanel();

	/**
	 * With three states, dataParam becomes a 3 by 2 array whose cells stay null until
	 * insertNameStates fills them.
	 */
	public MrgpPropertyInitProb(Vector vNodes, Hashtable hType_InitProb)
	{
		vStatesMrgp = vNodes;
		int i = vStatesMrgp.size();
		dataParam = new String[i][2];
		namesParam = new String[2];
		namesParam[0] = "State";
		namesParam[1] = "Initial Prob";
		
		try {
			jbInit();
			this.add(panel1);
	    	this.pack();
						
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		hInitProbMain = hType_InitProb;
		// Hashtable keys come in no fixed order, so the list order is not sorted or insertion
		// order.
		Enumeration keys = hType_InitProb.keys();
		while(keys.hasMoreElements()){
			String key = (String)keys.nextElement();
			listExistedProb.add(key);
		}
	}
	
	public void jbInit() throws Exception
	{
		this.setTitle("Initial Probabilities:");
		butDismiss.setLabel("Close");
		butDismiss.addActionListener(new MrgpPropertyInitProb_butDismiss_actionAdapter(this));
		butHelp.setEnabled(false);
		butHelp.setLabel("Help");
		lbInitProbConfs.setText("Initial probabilities configurations:");
		gpParamState1.setLayout(gridBagLayout1);
		lbNameNewInitProb.setText("Name of the new configuration:");
		gpCreationInitProb.setLayout(xYLayout8);
		butValidateConfProb.setLabel("Validate configuration");
		lbNameState1.setText("Name of the state:");
		butNewProb.setLabel("New");
		butValidateProb.setLabel("Validate");
		lbInitProb.setText("Initial Probability:");
		gpCreationInitProb.setLabel("Initial states probabilities:");
		gpParamState1.setLabel("State input:");
		butDeleteProb.setLabel("Delete");
		panel1.setLayout(gridBagLayout2);
		panel1.add(butDismiss, new GridBagConstraints2(2, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 387, 14, 0), 10, 3));
		panel1.add(butHelp, new GridBagConstraints2(3, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(9, 14, 15, 0), 31, 3));
		panel1.add(listExistedProb, new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(50, 14, 0, 0), 48, 299));
		panel1.add(lbInitProbConfs, new GridBagConstraints2(0, 1, 2, 1, 0.0, 0.0
				,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(18, 14, 0, 0), 195, 20));
		panel1.add(butDeleteProb, new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(11, 115, 16, 0), 26, 0));
		panel1.add(gpCreationInitProb, new GridBagConstraints2(2, 0, 3, 2, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(19, 9, 0, 12), 6, 9));
		gpCreationInitProb.add(butValidateConfProb, new XYConstraints(370, 325, -1, -1));
		gpCreationInitProb.add(gpParamState1, new XYConstraints(-1, 13, 225, 262));
		gpParamState1.add(lbNameState1, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(23, 10, 0, 0), -10, 0));
		gpParamState1.add(chCtrlNameState1, new GridBagConstraints2(0, 1, 3, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(9, 10, 0, 6), 149, 0));
		gpParamState1.add(lbInitProb, new GridBagConstraints2(0, 2, 2, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(25, 10, 0, 0), 11, 0));
		gpParamState1.add(txtInitProb, new GridBagConstraints2(0, 3, 3, 1, 1.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 9), 150, 0));
		gpParamState1.add(butValidateProb, new GridBagConstraints2(1, 4, 2, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(29, 0, 25, 9), 13, 3));
		gpCreationInitProb.add(butNewProb, new XYConstraints(301, 325, 57, -1));
		gpCreationInitProb.add(lbNameNewInitProb, new XYConstraints(10, 297, -1, -1));
		gpCreationInitProb.add(txtNameNewInitProb, new XYConstraints(9, 324, 257, -1));
		// The table is built here, after the grid layout, and placed inside the bevel panel at a
		// fixed position.
		TableParam = createTableParam();
		bevelPanelParam.add(TableParam, new XYConstraints(5, 5, 220, 110)); 
		gpCreationInitProb.add(bevelPanelParam, new XYConstraints(240, 22, 264, 247)); 
		
		// Selecting a configuration in the list loads its values into the table.
		listExistedProb.addItemListener(
				new java.awt.event.ItemListener()
				{
					public void itemStateChanged(ItemEvent e){
						listExistedProb_itemStateChanged(e);
					}
				} 
		);  
		
		butNewProb.addActionListener(new MrgpPropertyInitProb_ActionListener(this));
		
		butDeleteProb.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				butDeleteProb_actionPerformed(e);
			}
		});
		
		butValidateConfProb.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				butValidateConfProb_actionPerformed(e);
			}
		});
		
		butNewProb.addActionListener(
				new java.awt.event.ActionListener() 
				{
					public void actionPerformed(ActionEvent e) {
						butNewProb_actionPerformed(e);
					}
				}
		);
		
		butValidateProb.addActionListener(
				new java.awt.event.ActionListener() 
				{
					public void actionPerformed(ActionEvent e) {
						butValidateProb_actionPerformed(e);
					}
				}
		);
		
		// Changing the selected state shows that state's stored probability in the text field.
		chCtrlNameState1.addItemListener(new MrgpPropertyInitProb_chCtrlNameState1_itemAdapter(this));
		// Without this mask processWindowEvent would not receive WINDOW_CLOSING.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	}
	/**
	 * Closing the window only disposes it; unlike the Close button it does not copy hInitProbMain
	 * or the selected name to fr.
	 */
	protected	void	processWindowEvent(WindowEvent	e){
		if	(e.getID()	==	WindowEvent.WINDOW_CLOSING)
			dispose();
    }
    
    /**
     * Fills the state choice and every table row with probability "0", and preselects the first
     * state with "0" in the text field.
     */
    public void insertNameStates()
    {
    	int i = vStatesMrgp.size();
    	for(int j = 0; j < i; j++){
			String nod = (String)vStatesMrgp.elementAt(j);
			chCtrlNameState1.addItem(nod);
			vNodeOrder.addElement(nod);
			dataParam[j][0] = nod;
			dataParam[j][1] = "0";
			if (j == 0){
				chCtrlNameState1.select(nod);
				txtInitProb.setText("0");
			}
		}
		jTableParam.repaint();
		jTableParam.validate();
    }  
    
    /**
     * For states A, B, C, choosing B gives row 1, so the field shows dataParam[1][1].
     */
    void chCtrlNameState1_itemStateChanged(ItemEvent e) 
	{
		String choice = (String)e.getItem();
		int indiceName = vStatesMrgp.indexOf(choice);
		String prob = (String)jTableParam.getModel().getValueAt(indiceName,1);
		txtInitProb.setText(prob);
    }


	
	/**
	 * An empty field leaves the row unchanged; any other text is stored as typed, with no numeric
	 * check.
	 */
	void butValidateProb_actionPerformed(ActionEvent e) 
	{		
		String nameState = chCtrlNameState1.getSelectedItem();
		int indiceRow = vStatesMrgp.indexOf(nameState);		
		String initProb = txtInitProb.getText();
		if (initProb.equals("")){}
		else dataParam[indiceRow][1] = initProb;
		jTableParam.repaint();
		jTableParam.validate();			
	}
	   
	void butNewProb_actionPerformed(ActionEvent e)
	{
		NewProb();	
	}

	/**
	 * Resets every probability to "0", clears the name and deselects the list, so the next
	 * Validate configuration stores a new entry.
	 */
	void NewProb()
	{

		for (int i = 0; i < vStatesMrgp.size(); i++)
		{
			dataParam[i][1] = "0";
		}
		
		txtNameNewInitProb.setText("");
		txtInitProb.setText("0");
		listExistedProb.select(-1);	
		jTableParam.repaint();
		jTableParam.validate();			
	}
	
	/**
	 * Loads the selected configuration into the table; a state that has no key in that
	 * configuration gets a null cell.
	 */
	public void fillExistedProb()
	{
		txtNameNewInitProb.setText("");
		String probConfig;
		probConfig = listExistedProb.getSelectedItem();
		// The name field gets the configuration name, so validating again without renaming
		// overwrites the same entry.
		txtNameNewInitProb.setText(listExistedProb.getSelectedItem());
		Hashtable hConf = (Hashtable)hInitProbMain.get(probConfig);
				
		int i = vStatesMrgp.size();
		for (int j = 0; j < i; j++)
		{
			String outStr = (String)vStatesMrgp.elementAt(j);
			String val = (String)hConf.get(outStr);
			dataParam[j][1] = val;
		}
		String currentState = chCtrlNameState1.getSelectedItem();
		txtInitProb.setText((String)hConf.get(currentState));
				
		jTableParam.repaint();
		jTableParam.validate();		
	}

	/**
	 * The path depends on fr's selected tab; on the Graph tab a missing selection triggers a
	 * yes/no prompt, and yes clears fr's output choice and closes the related frames.
	 */
	void butDismiss_actionPerformed(ActionEvent e)
	{
		String choice = fr.tabsetPanel1.getSelectedTab();
		
		if ("Graph".equals(choice))
		{
			int indiceSelProb = listExistedProb.getSelectedIndex();
			if (indiceSelProb == -1)
			{
				Frame frame = new Frame();
				int val = JOptionPane.showConfirmDialog(frame,"No Initial probabilities were selected, do you want to deselect the current output?","Information missing!",JOptionPane.YES_NO_OPTION);
				frame.dispose();
				// showConfirmDialog returns 0 for yes and 1 for no. Closing the dialog returns -1,
				// which is treated like no.
				if (val == 1 || val == JOptionPane.CLOSED_OPTION)return;
				else if (val == 0)
				{
					fr.txtChoiceOutputClear();
					fr.frInit = null;
					this.dispose();
					if (fr.frUp != null)fr.frUp.dispose();
					if (fr.frDown != null)fr.frDown.dispose();
					return;
				}				
			}
			// Passes the shared configuration table and the selected name back, and clears
			// fr.frInit so fr knows this dialog is gone.
			fr.hInitProbMain = hInitProbMain;
			fr.currentInitProb = listExistedProb.getSelectedItem();
			fr.frInit = null;	
			this.dispose();
			return;
		}
		// Outside the Graph tab the prompt appears only when an output is selected in one of fr's
		// two output lists.
		int indiceSelProb = listExistedProb.getSelectedIndex();
		if (indiceSelProb == -1)
		{
			if (fr.listOutputsAvailable.getSelectedIndex() > -1)
			{
				Frame frame = new Frame();
				int val = JOptionPane.showConfirmDialog(frame,"No Initial probabilities were selected, do you want to deselect the current output?","Information missing!",JOptionPane.YES_NO_OPTION);
				frame.dispose();
				if (val == 1 || val == JOptionPane.CLOSED_OPTION)return;
				else if (val == 0)
				{
					fr.listOutputsAvailable.select(-1);
					fr.setVisibleState(false);
					fr.setVisibleTime(false);
					if (fr.frUp != null)fr.frUp.dispose();
					if (fr.frDown != null)fr.frDown.dispose();
					fr.frInit = null;
					this.dispose();
					return;
				}				
			}
			else if (fr.listOutputsChosen.getSelectedIndex() > -1)
			{
				Frame frame = new Frame();
				int val = JOptionPane.showConfirmDialog(frame,"No Initial probabilities were selected, do you want to deselect the current output?","Information missing!",JOptionPane.YES_NO_OPTION);
				frame.dispose();
				if (val == 1 || val == JOptionPane.CLOSED_OPTION)return;
				else if (val == 0)
				{
					fr.listOutputsChosen.select(-1);
					fr.setVisibleState(false);
					fr.setVisibleTime(false);
					if (fr.frUp != null)fr.frUp.dispose();
					if (fr.frDown != null)fr.frDown.dispose();
					fr.frInit = null;
					this.dispose();
					return;
				}				
			}
			
		}

		// Reached with a selection, after a no or closed answer, or when neither output list has a
		// selection; with no selection the AWT List yields null here.
		fr.hInitProbMain = hInitProbMain;
		fr.currentInitProb = listExistedProb.getSelectedItem();
		fr.frInit = null;	
		this.dispose();
	}

	/**
	 * Copies the table into a new state-to-value Hashtable stored under the typed name; an empty
	 * name shows a message and stores nothing.
	 */
	void butValidateConfProb_actionPerformed(ActionEvent e) 
	{
		String nameConfig = txtNameNewInitProb.getText();
		if (nameConfig.equals(""))
		{
			RegalMain.displayMessage("Enter a name for the INITIAL PROBABILITY configuration",2);
			return;
		}
	
		Hashtable hInitProb = new Hashtable();
		// Commits a cell still being edited so its typed value is read into the new configuration.
		if (jTableParam.isEditing()) jTableParam.getCellEditor().stopCellEditing();
		for (int i = 0; i < vStatesMrgp.size(); i++)
		{
			String state = (String)jTableParam.getModel().getValueAt(i,0);
			String val = (String)jTableParam.getModel().getValueAt(i,1);
			hInitProb.put(state, val);	
		}
		// A new name is added to the list and selected; an existing name only has its values
		// replaced, leaving the list as is.
		boolean check = hInitProbMain.containsKey(nameConfig);	
		if (!check)
		{
			hInitProbMain.put(nameConfig, hInitProb);
			listExistedProb.add(nameConfig);
			int indice = listExistedProb.getItemCount();
			// Selecting programmatically in an AWT List does not fire an ItemEvent, so
			// fillExistedProb is not called here.
			listExistedProb.select(indice-1);
		}    
		else hInitProbMain.put(nameConfig, hInitProb);
	}
	
	/**
	 * Removes the selected configuration from both the table and the list, then resets the editor
	 * through NewProb; with no selection it does nothing.
	 */
	void butDeleteProb_actionPerformed(ActionEvent e) {
		
		int indice = listExistedProb.getSelectedIndex();
		if (indice == -1) return;
		hInitProbMain.remove(listExistedProb.getItem(indice));
		listExistedProb.remove(indice);
		listExistedProb.select(-1);
		NewProb();
	}
	
	void listExistedProb_itemStateChanged(ItemEvent e) {
		fillExistedProb();
	}


	/**
	 * The model has no storage of its own; it reads and writes dataParam, so changes to the array
	 * show once the table repaints.
	 */
	public JScrollPane createTableParam() 
	{

		//Create a model of the data
		TableModel dataModel = new AbstractTableModel() 
		{
			//These methods all required
			//Note: column number begin at 0.
			public int getColumnCount() { return namesParam.length; }
			public int getRowCount() { return dataParam.length;}
			public Object getValueAt(int row, int col) { return dataParam[row][col]; }
		    
			//optional methods
			public String getColumnName(int column) {  return namesParam[column];  }
			// The column class is taken from row 0's value, which is String once insertNameStates
			// has run.
			public Class getColumnClass(int col) { return  getValueAt(0, col).getClass();  }
			//Note: row and column begins at 0
			public boolean isCellEditable(int row, int col) 
			{
				// Only the probability column can be edited; the state names stay fixed.
				if (col > 0)return true;
				else return false;
			}
			
			public void setValueAt(Object aValue, int row, int column) 
			{
				// Always set value:
				dataParam[row][column] = aValue;
			}
		}; //end of model
		
		//Create the table
		jTableParam = new JTable(dataModel);

		// Auto resize is off so the width limits set below hold.
		jTableParam.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		//Treat some columns specifically
		//Column 1: 110 width, grey background
		TableColumn descColumn = jTableParam.getColumn("State");
		DefaultTableCellRenderer descColumnRenderer = new DefaultTableCellRenderer();
		descColumnRenderer.setBackground(Color.lightGray);
		descColumn.setCellRenderer(descColumnRenderer);
		descColumn.setPreferredWidth(110);
		descColumn.setMinWidth(100);
		descColumn.setMaxWidth(150);
	
		//Column 2: 80 width and blue text
		DefaultTableCellRenderer ColumnRenderer = new DefaultTableCellRenderer() 	
		{
			// A value that is empty or a single tab, carriage return or newline is shown blank on
			// white; any other value is blue text on orange.
			public void setValue(Object value) 
			{
				if (value.equals("") || value.equals("\t") || value.equals("\r") || value.equals("\n") ) 
				{
					Color c = Color.black;
					setForeground(c);
					c = Color.white;
					setBackground(c);
					setText("");
				} 
				else
				{
					Color c = Color.blue;
					setForeground(c);
					c = Color.orange;
					setBackground(c);	
					setText((String)value);			
				}
			}
		};
		
		TableColumn col = jTableParam.getColumn("Initial Prob");
		ColumnRenderer.setToolTipText("Enter a value");
		ColumnRenderer.setHorizontalAlignment(SwingConstants.RIGHT); 
		col.setCellRenderer(ColumnRenderer);
		// The tooltip is set only when the column has its own DefaultTableCellRenderer as header
		// renderer; otherwise none is set.
		TableCellRenderer headerRenderer= col.getHeaderRenderer();
		if (headerRenderer instanceof DefaultTableCellRenderer)
			((DefaultTableCellRenderer)headerRenderer).setToolTipText("You should enter a value for each variable not defined.");
		col.setPreferredWidth(80); 
		col.setMinWidth(60);
		col.setMaxWidth(200);

		//Other table settings and prop
		jTableParam.setCellSelectionEnabled(true);
		jTableParam.getTableHeader().setVisible(true);
		jTableParam.getTableHeader().setReorderingAllowed(true);
		
		jTableParam.repaint();

		//create ScrollPane
		JScrollPane scrollpane = new JScrollPane(jTableParam);
		
		return scrollpane;
	}
}
