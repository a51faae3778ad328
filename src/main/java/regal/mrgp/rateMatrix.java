/*
 * Shows the model's nodes in a dialog as a square rate matrix. The user can set the rate of one
 * arc by choosing From and To nodes and a value, or add new nodes. The constructor fills
 * namesParam and dataParam from the model's arcs before jbInit builds the table over those arrays,
 * and fillUpComboBox then loads both choices and sets From and To. Changing a selection updates
 * From or To, and updateValue shows the rate already stored. Validate creates the arc if it is
 * missing, stores the rate and writes it into the matrix cell. Adding a node enlarges both arrays,
 * rebuilds the table and registers the node with the model and panel.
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
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import regal.RegalMain;

public class rateMatrix extends Dialog{
    Panel panel1 = new Panel();
    /**
     * Column headers: index 0 is "Matrix" and index i+1 is the name of node i in vNodes order.
     */
    String[] namesParam;
    /**
     * One row per node: column 0 holds the node name and column j+1 the rate of the arc to node j,
     * with "" meaning no arc and two spaces meaning an arc with a null rate. This code only ever
     * assigns String[][] arrays here.
     */
    Object[][] dataParam;
    JScrollPane TableParam;
    javax.swing.JTable jTableParam = new JTable();
	int currentRowParam, currentColParam;
	
	Frame parent;
    MrgpPane mkp = null;
    MrgpModel model = null;
    /**
     * Names currently chosen in chFrom and chTo; updateValue and butValidate_actionPerformed
     * compare them to block self-arcs.
     */
    String From = "", To = "";
    MrgpPane 		panel;
	/**
	 * Counts nodes added through this dialog and spaces them horizontally, so the third new node
	 * is placed at x = 25 + 40*2 = 105.
	 */
	int numberNodesCreated = 0;
	
	GroupBox groupBox1 = new GroupBox();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	ButtonControl butValidate = new ButtonControl();
	Button okButton = new Button();
	Button addButton = new Button();
	TextControl textControl1 = new TextControl();
	TextControl textControl2 = new TextControl();
	TextControl textControl3 = new TextControl();
	TextFieldControl txtFromToValue = new TextFieldControl();
	ChoiceControl chFrom = new ChoiceControl();
	ChoiceControl chTo = new ChoiceControl();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	TitledBorder titledBorder1;
	GridLayout gridLayout1 = new GridLayout();
	XYLayout xYLayout1 = new XYLayout();

	/**
	 * fillUpMatrix must run before jbInit because createTableParam reads namesParam and dataParam.
	 * An exception during layout is only printed, so the dialog may open partly built.
	 */
	public rateMatrix(Frame frame, MrgpModel model, String title, boolean modal, MrgpPane panel) {
		super(frame, title, modal);
		this.parent=frame;
		this.panel = panel;
		this.model = model;
		fillUpMatrix();
		try {
			jbInit();
			this.add(panel1);
			fillUpComboBox();
			pack();
			
		}
		catch(Exception ex) {

			ex.printStackTrace();
		}

	}
	
	public void jbInit() throws Exception {
		titledBorder1 = new TitledBorder("");
		this.setSize(400,300);
		panel1.setSize(400,300);
		this.setBackground(Color.lightGray);
		okButton.setLabel("Close");
		addButton.setLabel("Add node");
		addButton.addActionListener(new rateMatrix_addButton_actionAdapter(this));
		okButton.addActionListener(new rateMatrix_okButton_actionAdapter(this));
		butValidate.setLabel("Validate");
		butValidate.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				butValidate_actionPerformed(e);
			}
		});
		textControl1.setText("From:");
		textControl2.setText("To:");
		textControl3.setText("Value:");
		panel1.setLayout(xYLayout1);
		chFrom.addItemListener(new java.awt.event.ItemListener() {
	            public void itemStateChanged(ItemEvent e) {
	                chFrom_itemStateChanged(e);
	            }
	        });
		chTo.addItemListener(new java.awt.event.ItemListener() {
	            public void itemStateChanged(ItemEvent e) {
	                chTo_itemStateChanged(e);
	            }
	        });
		groupBox1.setLabel("Add a value for a specific arc:");
		groupBox1.setLayout(gridBagLayout2);
		// The table is built from the arrays already filled by fillUpMatrix.
		TableParam = createTableParam();
		jPanel1.setBorder(titledBorder1);
		jPanel1.setLayout(gridLayout1);
		xYLayout1.setHeight(568);
		xYLayout1.setWidth(696);
		panel1.add(jPanel1, new XYConstraints(19, 18, 655, 359));
		jPanel1.add(TableParam, null);
		panel1.add(groupBox1, new XYConstraints(12, 390, 669, 121));
		groupBox1.add(textControl3, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(17, 22, 0, 0), 7, -4));
		groupBox1.add(chFrom, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(17, 10, 0, 0), 0, 0));
		groupBox1.add(chTo, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(17, 12, 0, 0), 0, 0));
		groupBox1.add(textControl1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(17, 4, 0, 0), 4, -4));
		groupBox1.add(textControl2, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(17, 11, 0, 0), 4, -4));
		groupBox1.add(txtFromToValue, new GridBagConstraints(5, 0, 1, 1, 1.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(17, 17, 0, 4), 128, 0));
		groupBox1.add(butValidate, new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0
				, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(18, 90, 3, 4), 0, 0));
		panel1.add(okButton, new XYConstraints(605, 523, 71, -1));
		panel1.add(addButton, new XYConstraints(21, 523, 97, -1));
		// Enabling window events lets processWindowEvent receive the close request without a
		// listener.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	}

    /**
     * Only WINDOW_CLOSING is handled. Because super is not called, registered WindowListeners
     * receive no window events.
     */
    protected void processWindowEvent(WindowEvent e) {
        if(e.getID() == WindowEvent.WINDOW_CLOSING) {
            dispose();
            RegalMain.FocusInterface();
        }
    }
	
	/**
	 * With nodes A and B and an arc A->B of rate "2", this gives namesParam {"Matrix","A","B"} and
	 * rows {"A","","2"}, {"B","",""}. Arcs with an endpoint missing from vNodes are skipped, and a
	 * null rate is stored as two spaces so the renderer paints that cell red.
	 */
	void fillUpMatrix(){
		int nodeCount = model.vNodes.size(); 
		dataParam = new String[nodeCount][nodeCount+1];
		namesParam = new String[nodeCount+1];
		namesParam[0] = "Matrix";
		int i,j;
		Vector NodeNames = new Vector();
		for (i=0;i<nodeCount;i++){
			MrgpNode node = (MrgpNode)(model.vNodes.elementAt(i));
			
			namesParam[i+1] = ((MrgpObject)node).getNodeName();
			NodeNames.addElement(((MrgpObject)node).getNodeName());
			dataParam[i][0] = ((MrgpObject)node).getNodeName();
		}
		for (i=0;i<nodeCount;i++){
			for (j=0;j<nodeCount;j++){
				dataParam[i][j+1] = "";
			}
		}
		MrgpArc arc;
		int arcCount = model.vArcs.size(); 
		for (int k=0; k< arcCount; k++) {
			arc = (MrgpArc)(model.vArcs.elementAt(k));
			MrgpObject Src = arc.Src;
			MrgpObject Dest = arc.Dest;
			int row = model.vNodes.indexOf(Src);
			int col = model.vNodes.indexOf(Dest);
			if ((col==-1) || (row==-1))
				continue;
			String rate;
			rate = arc.getRate();
			if (rate!=null)
				dataParam[row][col+1] = rate;
			else
				dataParam[row][col+1] = "  ";		
		}
	}
	public String[][] getElements(){
		// The cast succeeds because dataParam is always created as a String[][] in this class.
		return (String[][])dataParam;
	}
	/**
	 * The choices come from RegalMain's current submodel, not from this.model. Both choices start
	 * on the first node, so From equals To and updateValue disables the value field. With no
	 * nodes, From and To stay "" and the field is disabled as well.
	 */
	void fillUpComboBox(){
		MrgpModel model = (MrgpModel)RegalMain.currentModel.getCurrentSubModel();
		int nodeCount = model.vNodes.size(); 
		for (int k=0; k< nodeCount; k++) {
			MrgpNode node = (MrgpNode)model.vNodes.elementAt(k);
			
			chFrom.addItem(((MrgpObject)node).name);
			chTo.addItem(((MrgpObject)node).name);
			if (k==0) {
				chFrom.select(0);
				From = ((MrgpObject)node).name;
				chTo.select(0);
				To = ((MrgpObject)node).name;
			}
		}
		updateValue();
	}

	/**
	 * The node's own pair is blocked by clearing and disabling the field. Otherwise the field
	 * shows the Rate of the first out-arc of From whose destination name equals To, or stays empty
	 * if there is none.
	 */
	void updateValue(){
		if (From.equals(To))
		{
			txtFromToValue.setText("");
			txtFromToValue.setEnabled(false);
			return;
		}
		txtFromToValue.setEnabled(true);
		MrgpNode fromNode = panel.NodeFromName(From);
		MrgpNode toNode = panel.NodeFromName(To);
		txtFromToValue.setText("");
		int size = ((MrgpObject)fromNode).outArcs.size();
		MrgpArc arc;
		for (int k=0 ; k< size ; k++)
		{
			arc = (MrgpArc)((MrgpObject)fromNode).outArcs.elementAt(k);
			if ( To.equals(arc.Dest.name) )
			{
				txtFromToValue.setText(arc.Rate);
				break;
			}
		}
	}
	
	/**
	 * Besides closing the dialog, this refocuses the main interface and resets the button bar.
	 */
	void okButton_actionPerformed(ActionEvent e) {
		dispose();
		RegalMain.FocusInterface();
		RegalMain.mainBar.updateColorButtonbar("");
    }

	/**
	 * The name dialog is centred with its size clamped to the screen. An empty name or a name
	 * already in the current submodel's hNodes is rejected before anything changes. The matrix is
	 * grown first, then the node is added to this.model and the panel and appended to both
	 * choices.
	 */
	void addButton_actionPerformed(ActionEvent e) {
        MrgpInfoDlg d = new MrgpInfoDlg(parent, "new Node", "Node Name:" , "");
        Dimension frmSize = d.getSize();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        if (frmSize.height > screenSize.height) frmSize.height = screenSize.height;
        if (frmSize.width > screenSize.width) frmSize.width = screenSize.width;
        d.setLocation((screenSize.width - frmSize.width)/2, (screenSize.height - frmSize.height)/2);
        d.setVisible(true);
        if (d.isOK()) {
			String newNode = d.getResult();
			if (newNode.equals("")) {
	            RegalMain.displayAction("Enter a name for the node",JOptionPane.ERROR_MESSAGE);
		        return;
			}
	        MrgpModel mod = (MrgpModel)RegalMain.currentModel.getCurrentSubModel();
			boolean contain = mod.hNodes.containsKey(newNode);
	        if (contain){
	            RegalMain.displayAction("Name \"" + newNode + "\" already used for a node", JOptionPane.WARNING_MESSAGE);
		        return;
	        }			
			addNodeInMatrix(d.getResult());
			printNamesParam();
			MrgpPane p = this.model.MrgpP;
			// The first node created here is placed at (25,25), the second at (65,25).
			int xNode = 25 + 40*numberNodesCreated; 
			int yNode = 25 ;
			MrgpNode node = new MrgpNode(p,d.getResult(),xNode,yNode);
			model.hNodes.put( ((MrgpObject)node).name, node );
			model.vNodes.addElement( node );
			panel.add(node);
			numberNodesCreated++;
			chFrom.addItem(newNode);
			chTo.addItem(newNode);
        }
    }
	
	/**
	 * Copies the arrays into ones that are one larger. With two nodes, namesParam grows from 3 to
	 * 4 entries and the data from 2x3 to 3x4. The new name goes at header index 3 and in row 2,
	 * column 0, and every new cell is "". The table is then rebuilt so the renderers and widths
	 * are applied to the new column as well.
	 */
	void addNodeInMatrix(String newName){
		String[] namesParam1 = new String[namesParam.length + 1];
		String[][] dataParam1 = new String[dataParam.length + 1][namesParam.length + 1];
		namesParam1[0] = "Matrix";
		int i,j;
		for (i=1; i<namesParam.length;i++){
			namesParam1[i] = namesParam[i];
		}
		namesParam1[namesParam.length] = newName;
		
		for (i=0; i<dataParam.length;i++){
			for (j=0; j<namesParam.length; j++ ){
				dataParam1[i][j] = (String)dataParam[i][j];
			}
			dataParam1[i][namesParam.length] = "";
		}
		dataParam1[dataParam.length][0] = newName;
		// Fills the new node's row with "" from column 1 to the last column.
		for (j=1; j<namesParam.length+1; j++ ){
				dataParam1[dataParam.length][j] = "";
		}
		
		jTableParam = new JTable();
		TableParam = new JScrollPane();
		namesParam = new String[0];
		dataParam = new String[0][0];
		// After this call namesParam and dataParam refer to the enlarged arrays that the rebuilt
		// table model reads.
		copyData(namesParam1, dataParam1);
		jPanel1.remove(TableParam);
		jPanel1.doLayout();
		jPanel1.updateUI();
		jPanel1.validate();
		// Removing jPanel1 also removes the scroll pane being shown; a new JPanel with a freshly
		// built table replaces it at the same XY position.
		panel1.remove(jPanel1);
		panel1.doLayout();
		panel1.validate();
		TableParam = createTableParam();
		jPanel1 = new JPanel();
		jPanel1.setLayout(gridLayout1);
		jPanel1.add(TableParam, null);
		panel1.add(jPanel1, new XYConstraints(19, 18, 655, 359));
		
		jTableParam.validate();
		jTableParam.repaint();
		TableParam.validate();
		TableParam.repaint();
		TableParam.validate();
		TableParam.repaint();
		
		panel1.validate();
		panel1.repaint();
        this.pack();
		// pack alone does not reliably relayout the rebuilt table, so the resize trick in
		// repositionFrame is applied afterwards.
		repositionFrame();
		
	}
	
	
	/**
	 * Sizes the copy as names length minus one rows by names length columns, which gives one row
	 * per node plus the name column.
	 */
	void copyData( String[] namesParam1, String[][] dataParam1 ){
		namesParam = new String[namesParam1.length];
		dataParam = new String[namesParam1.length-1][namesParam1.length];
		int i,j;
		for (i=0; i<namesParam1.length;i++){
			namesParam[i] = namesParam1[i];
		}
		for (i=0; i<dataParam1.length;i++){
			for (j=0; j<namesParam1.length; j++ ){
				dataParam[i][j] = dataParam1[i][j];
			}
		}
	}
	
	
		void printNamesParam(){
			int i;
			for (i=0; i<this.namesParam.length;i++){
			}
		}
		void printDataParam(){
			int i,j;
			for (i=0; i<this.dataParam.length;i++){
				for (j=0; j<this.dataParam[0].length; j++ ){
				}
			}
		}
		
		void printNamesParam1(String[] namesParam1){
			int i;
			for (i=0; i<namesParam1.length;i++){
			}
		}
		void printDataParam1(String[][] dataParam1){
			int i,j;
			for (i=0; i<dataParam1.length;i++){
				for (j=0; j<dataParam1[0].length; j++ ){
				}
			}
		}
		
	/**
	 * Growing the window by one pixel and restoring it, with a validate after each step, forces
	 * the layout to be recomputed after the contents change.
	 */
	void repositionFrame(){
		Dimension dim = this.getSize();
        this.setSize(dim.width+1, dim.height+1);
		this.validate();
		this.setSize(dim.width, dim.height);
		this.validate();
		
	}
	
	
	
	/**
	 * Equal From and To are ignored and an empty value is rejected with a warning. Row and column
	 * come from the nodes' positions in panel.model.vNodes. If PeerNodes, keyed by destination
	 * node, has no arc, one is created and registered with the panel, both nodes and the map, so
	 * later validations reuse it. For From B (index 1) and To A (index 0) the value is written to
	 * dataParam[1][1], the +1 skipping the name column.
	 */
	void butValidate_actionPerformed(ActionEvent e) {
		if (From.equals(To))
			return;
		String newValue = txtFromToValue.getText();
		if (newValue.equals("")){
			RegalMain.displayMessage("Enter a value for the rate of the arc",JOptionPane.WARNING_MESSAGE);
			txtFromToValue.requestFocus();
			return;
		}
		MrgpNode fromNode = panel.NodeFromName(From);
		MrgpNode toNode = panel.NodeFromName(To);
		int row = panel.model.vNodes.indexOf(fromNode);
		int col = panel.model.vNodes.indexOf(toNode);
		MrgpArc arc = (MrgpArc)((MrgpObject)fromNode).PeerNodes.get(toNode);
		if (arc==null)	{
			arc = new MrgpArc(panel,fromNode,toNode);
			panel.addArc(arc);
			fromNode.addOutArc(arc);
			toNode.addInArc(arc);
			((MrgpObject)fromNode).PeerNodes.put(toNode, arc);
		}
		arc.setRate(newValue);
		dataParam[row][col+1] = newValue;
		jTableParam.validate();
		TableParam.validate();
		repositionFrame();
	}
	
	void chFrom_itemStateChanged(ItemEvent e){
		// The item is the label string of the chosen node.
		From = (String)e.getItem();
		updateValue();
	}
	void chTo_itemStateChanged(ItemEvent e){
		To = (String)e.getItem();
		updateValue();
	}
	
	public JScrollPane createTableParam() {
		
		// The anonymous model reads namesParam and dataParam through the enclosing instance on
		// every call, so it always sees whichever arrays those fields currently hold.
		TableModel dataModel = new AbstractTableModel() {
			
			
		public int getColumnCount() { return namesParam.length; }
		public int getRowCount() { return dataParam.length;}
		public Object getValueAt(int row, int col) {return dataParam[row][col];}
		public String getColumnName(int column) {return namesParam[column];}
		
		// Uses row 0 to decide every column's class, so the table needs at least one row.
		public Class getColumnClass(int col) {return getValueAt(0,col).getClass();}
		// The name column and the diagonal cell (column row+1, the node's own entry) cannot be
		// edited.
		public boolean isCellEditable(int row, int col) {
			if (col==0)   //the first column holds the node names
				
				return false;
			else if (col==row+1) //assuming that a node can not have a relation with itself
			{
				
				return false;
			}
			else
					return true;      
		}
		// Edits change only dataParam; the arc's rate changes only through Validate.
		public void setValueAt(Object aValue, int row, int column) {
			if ((row < getRowCount()) && (column < getColumnCount())) {// make sure data is valid 
				
				dataParam[row][column] = aValue; // insert data into table
				
			}
		}
	};
	// Create a table using the data model
	jTableParam = new JTable(dataModel);
	jTableParam.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	
	// Looks up the column by its identifier, which defaults to the header value "Matrix".
	TableColumn descColumn = jTableParam.getColumn("Matrix");
	DefaultTableCellRenderer descColumnRenderer = new DefaultTableCellRenderer();
	descColumnRenderer.setBackground(Color.lightGray);
	descColumn.setCellRenderer(descColumnRenderer);
	descColumn.setPreferredWidth(110);
    descColumn.setMinWidth(100);
    descColumn.setMaxWidth(150);
	
	// A single renderer instance is shared by all rate columns. The two-space marker (an arc with
	// no rate) is painted red, "" and lone tab, CR or LF are shown blank on white, and any other
	// text is shown on yellow.
	DefaultTableCellRenderer ColumnRenderer  =  
	new DefaultTableCellRenderer() { 
	
	public void setValue(Object value) { 
		if (value.equals("  ") || value.equals("") || value.equals("\t") || value.equals("\r") || value.equals("\n")) {
			if (value.equals("  ")){
				setForeground(Color.black);
				setBackground(Color.red);
				setText("");
			}else{
				setForeground(Color.black);
				setBackground(Color.white);
				setText("");
			}
		}
		else {
			Color c = Color.black;
			setForeground(c);
			setBackground(Color.yellow);
			setText((String) value);
		}
	} 
	};
		// Starts at 1 to skip the name column and finds each column by node name, so two nodes
		// with the same name resolve to the same column.
		for (int i = 1; i<namesParam.length; i++) {
			TableColumn col = new TableColumn();
			String columnName = namesParam[i];
			col = jTableParam.getColumn(columnName);
			ColumnRenderer.setToolTipText("Enter a value");
			ColumnRenderer.setHorizontalAlignment(SwingConstants.RIGHT); 
			col.setCellRenderer(ColumnRenderer);
			// The header tooltip is set only when the column has its own DefaultTableCellRenderer
			// as its header renderer.
			TableCellRenderer headerRenderer = col.getHeaderRenderer();
			if (headerRenderer instanceof DefaultTableCellRenderer){// label of the column.
				((DefaultTableCellRenderer)headerRenderer).setToolTipText("You should enter a value for each red cell in the matrix.");}
			col.setPreferredWidth(60);
			col.setMinWidth(40);
			col.setMaxWidth(200);
		}

		
	jTableParam.setCellSelectionEnabled(true);
	jTableParam.getTableHeader().setVisible(true);
	jTableParam.getTableHeader().setReorderingAllowed(true);
	jTableParam.repaint();	
	// create the scroll pane and add the table to it
	JScrollPane scrollpane = new JScrollPane(jTableParam);

	return scrollpane;
	}
	
}
