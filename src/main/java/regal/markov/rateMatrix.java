/*
 * Shows the rate matrix of a Markov model in a dialog. Each row and each column stands for a
 * state, and a cell holds the rate of the arc from the row state to the column state. fillUpMatrix
 * builds namesParam and dataParam from the model's node and arc vectors, and createTableParam
 * wraps those arrays in a live table model, so both arrays must exist before the table is built.
 * The From and To choices with the Validate button create or update an arc and write its rate into
 * the same cell. Add node grows both arrays by one, rebuilds the table and adds a node to the
 * pane.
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

/**
 * Rate Matrix class
 */

public class rateMatrix extends Dialog {

    Panel panel1 = new Panel();
    /**
     * Column headers: index 0 is the fixed label "Matrix" and index i+1 is the name of node i;
     * createTableParam looks columns up by these labels.
     */
    String[] namesParam;
    /**
     * One row per node: column 0 holds the row node's name and column j+1 the rate of the arc from
     * that node to node j, "" for no arc and two spaces for an arc without a rate. It is created
     * as a String array, which the cast in getElements relies on.
     */
    Object[][] dataParam;
    JScrollPane TableParam;
    JTable jTableParam = new JTable();
    int currentRowParam;
    int currentColParam;
    java.awt.Frame parent;
    MarkovPane mkp = null;
     MarkovModel model;

    /**
     * Names currently picked in the From and To choices; equal names mean the diagonal, where no
     * rate is entered.
     */
    String From = "";
    String To = "";

    /**
     * Pane that resolves node names and receives the new arcs and nodes.
     */
    MarkovPane panel;

    //parameters for New node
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
    //Constructor

    public rateMatrix(Frame frame, MarkovModel model, String title, boolean modal, MarkovPane panel) {

        super(frame, title, modal);

        parent = frame;
        this.panel = panel;
        this.model = model;
        // The matrix arrays are filled before jbInit because jbInit builds the table whose model
        // reads them directly; the choices are filled after, since filling them selects the first
        // node and calls updateValue, which needs the pane.
        fillUpMatrix();
        try {
            jbInit();
            add(panel1);
            fillUpComboBox();
            pack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void jbInit() throws Exception {

        titledBorder1 = new TitledBorder("");
        setSize(400, 300);
        panel1.setSize(400, 300);
        setBackground(Color.lightGray);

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
        // Builds the table from the arrays filled in the constructor.
        TableParam = createTableParam();
        jPanel1.setBorder(titledBorder1);
        jPanel1.setLayout(gridLayout1);
        xYLayout1.setHeight(568);
        xYLayout1.setWidth(696);
        panel1.add(jPanel1, new XYConstraints(19, 18, 655, 359));
        jPanel1.add(TableParam, null);
        panel1.add(groupBox1, new XYConstraints(12, 390, 669, 121));
        groupBox1.add(textControl3, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(17, 22, 0, 0), 7, -4));
        groupBox1.add(chFrom,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(17, 10, 0, 0), 0, 0));
        groupBox1.add(chTo,
                new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(17, 12, 0, 0), 0, 0));
        groupBox1.add(textControl1,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(17, 4, 0, 0), 4, -4));
        groupBox1.add(textControl2,
                new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(17, 11, 0, 0), 4, -4));
        groupBox1.add(txtFromToValue,
                new GridBagConstraints(5, 0, 1, 1, 1.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(17, 17, 0, 4), 128, 0));
        groupBox1.add(butValidate,  new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(18, 90, 3, 4), 0, 0));
        panel1.add(okButton, new XYConstraints(605, 523, 71, -1));
        panel1.add(addButton, new XYConstraints(21, 523, 97, -1));
        // Needed so that processWindowEvent receives the closing event.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    }

    protected void processWindowEvent(WindowEvent e) {

        // Closing from the window frame does what Close does, except that the button bar is not
        // updated.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            dispose();
            RegalMain.FocusInterface();
        }
    }

    void fillUpMatrix() {

        MarkovNode node;

        int nodeCount = model.vNodes.size();
        // Worked example: three nodes give a 3 by 4 array and headers of length 4, and an arc from
        // node 0 to node 2 is stored at [0][3].
        dataParam = new String[nodeCount][nodeCount + 1];


        namesParam = new String[nodeCount + 1];
        namesParam[0] = "Matrix";

        Vector NodeNames = new Vector();
        //This loop fills the column headers and the first column with the node names
        for (int i = 0; i < nodeCount; i++) {
            node = (MarkovNode) model.vNodes.elementAt(i);
            namesParam[i + 1] = node.getNodeName();
            NodeNames.addElement(node.getNodeName());
            //in first column of each row, we get a node.
            dataParam[i][0] = node.getNodeName();
        }

        //In this loop we fill up each row with cells with emty strings
        //(Overwriting null for nulls could make skip a cell delivering an edition value)
        for (int i = 0; i < nodeCount; i++) {
            for (int j = 0; j < nodeCount; j++) {
                dataParam[i][j + 1] = "";
            }
        }
        //we get the list of node arcs:
        int arcCount = model.vArcs.size();
        MarkovArc arc;
        for (int k = 0; k < arcCount; k++) {
            arc = (MarkovArc) model.vArcs.elementAt(k);
            MarkovObject Src = arc.Src;
            MarkovObject Dest = arc.Dest;

            // Positions in vNodes give the row of the source and the column of the destination,
            // the latter shifted by one past the name column.
            int row = model.vNodes.indexOf(Src);
            int col = model.vNodes.indexOf(Dest);
            // An arc with an end that is not a state here (a loop, or a state being erased) has no
            // cell; it is skipped, so that the arcs after it still show their rates.
            if (col == -1 || row == -1) {
                continue;
            }
            String rate = arc.getRate();
            if (rate != null) {
                dataParam[row][col + 1] = rate;
            } else {
                // Two spaces mark an arc that exists but has no rate; the renderer paints such
                // cells red so they stand out from cells with no arc.
                dataParam[row][col + 1] = "  ";
            }
        }
    }

    public String[][] getElements() {
        // The cast holds because fillUpMatrix and copyData both create dataParam as a String
        // array; the caller receives the array itself, not a copy.
        return (String[][]) dataParam;
    }
    //////////////////For ItemList control//////////////////////

    void fillUpComboBox() {
        MarkovModel model = (MarkovModel) RegalMain.currentModel.getCurrentSubModel();
        int nodeCount = model.vNodes.size();

        MarkovNode node;
        for (int k = 0; k < nodeCount; k++) {
            node = (MarkovNode) model.vNodes.elementAt(k);
            chFrom.addItem(node.name);
            chTo.addItem(node.name);
            // Both choices start on the first node, so From equals To and updateValue keeps the
            // value field disabled until another node is picked.
            if (k == 0) {
                chFrom.select(0);
                From = node.name;
                chTo.select(0);
                To = node.name;
            }
        }
        updateValue();
    }

    void updateValue() {

        // The same node on both sides is the diagonal cell, which the table also keeps uneditable.
        if (From.equals(To)) {
            txtFromToValue.setText("");
            txtFromToValue.setEnabled(false);
            return;
        }

        txtFromToValue.setEnabled(true);

        MarkovNode fromNode = panel.NodeFromName(From);
        MarkovNode toNode = panel.NodeFromName(To);

        // Cleared first so the field stays empty when no arc from From reaches To.
        txtFromToValue.setText("");

        int size = fromNode.outArcs.size();

        for (int k = 0; k < size; k++) {
            MarkovArc arc = (MarkovArc) fromNode.outArcs.elementAt(k);

            // Arcs are matched by destination name, and the first match wins.
            if (To.equals(arc.Dest.name)) {
                txtFromToValue.setText(arc.Rate);
                break;
            }
        }
    }
    /////////////////////Button Event //////////////////////////
    void okButton_actionPerformed(ActionEvent e) {
        dispose();
        RegalMain.FocusInterface();
        RegalMain.mainBar.updateColorButtonbar("");
    }
    void addButton_actionPerformed(ActionEvent e) {
        String newNode;
        MarkovInfoDlg d = new MarkovInfoDlg(parent, "new Node", "Node Name:", "");

        // Clamps the dialog size to the screen and then centres it; on a 1024 by 768 screen, a 300
        // by 100 dialog goes to (362, 334).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = d.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        d.setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
        d.setVisible(true);
        // Only a confirmed dialog adds a node; an empty name, or one already in hNodes, is
        // reported and rejected before anything changes.
        if (d.isOK()) {

            newNode = d.getResult();

            if (newNode.equals("")) {
                RegalMain.displayAction("Enter a name for the node", 0);
                return;
            }
            MarkovModel mod = (MarkovModel) RegalMain.currentModel.getCurrentSubModel();

            boolean contain = mod.hNodes.containsKey(newNode);
            if (contain) {
                RegalMain.displayAction("Name \"" + newNode + "\" already used for a node", 2);
                return;
            }

            // The matrix grows before the node joins vNodes, so the new row and column sit last,
            // matching the index the node gets once it is appended.
            addNodeInMatrix(d.getResult());
            printNamesParam();
            int xNode;
            int yNode;
            MarkovNode node;
            MarkovPane p = model.MarkovP;
            // New nodes are spread along the top edge, 40 pixels apart: the third one created
            // here, with numberNodesCreated at 2, lands at x 105, y 25.
            xNode = 25 + 40 * numberNodesCreated;
            yNode = 25;

            node = new MarkovNode(p, d.getResult(), xNode, yNode);

            model.hNodes.put(node.name, node);
            model.vNodes.addElement(node);

            panel.add(node);

            numberNodesCreated++;

            // The name is appended to both choices so that an arc to or from the new node can be
            // given a rate at once.
            chFrom.addItem(newNode);
            chTo.addItem(newNode);
        }
    }
    /**
     * Grows the headers and the matrix by one. With three nodes, the headers go from 4 to 5
     * entries and the matrix from 3 by 4 to 4 by 5, and the new column and row are set to ""
     * except for the new row's name cell.
     */
    void addNodeInMatrix(String newName) {
        String[] namesParam1 = new String[namesParam.length + 1];
        String[][] dataParam1 = new String[dataParam.length + 1][namesParam.length + 1];

        namesParam1[0] = "Matrix";
        for (int i = 1; i < namesParam.length; i++) {
            namesParam1[i] = namesParam[i];
        }
        namesParam1[namesParam.length] = newName;
        for (int i = 0; i < dataParam.length; i++) {
            for (int j = 0; j < namesParam.length; j++) {
                dataParam1[i][j] = (String) dataParam[i][j];
            }
            dataParam1[i][namesParam.length] = "";
        }
        dataParam1[dataParam.length][0] = newName;
        for (int j = 1; j < namesParam.length + 1; j++) {
            dataParam1[dataParam.length][j] = "";
        }

        jTableParam = new JTable();
        TableParam = new JScrollPane();
        namesParam = new String[0];
        dataParam = new String[0][0];
        // copyData derives the row count as the header count minus one, so the matrix keeps one
        // row per node plus its name column.
        copyData(namesParam1, dataParam1);

        jPanel1.remove(TableParam);
        jPanel1.doLayout();
        jPanel1.updateUI();
        jPanel1.validate();

        panel1.remove(jPanel1);
        panel1.doLayout();
        panel1.validate();

        // Rebuilding the table runs createTableParam again, so the new column gets the same
        // renderer and widths as the others.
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

        // pack and repositionFrame make the dialog lay out the replaced panel.
        pack();
        repositionFrame();
    }

    void copyData(String[] namesParam1, String[][] dataParam1) {
        namesParam = new String[namesParam1.length];
        dataParam = new String[namesParam1.length - 1][namesParam1.length];

        for (int i = 0; i < namesParam1.length; i++) {
            namesParam[i] = namesParam1[i];
        }

        for (int i = 0; i < dataParam1.length; i++) {
            for (int j = 0; j < namesParam1.length; j++) {
                dataParam[i][j] = dataParam1[i][j];
            }
        }
    }
    void printNamesParam() {
        for (int i = 0; i < namesParam.length; i++) {
        }
    }
    void printDataParam() {
        for (int i = 0; i < dataParam.length; i++) {
            for (int j = 0; j < dataParam[0].length; j++) {
            }
        }
    }
    void printNamesParam1(String[] namesParam1) {
        for (int i = 0; i < namesParam1.length; i++) {
        }
    }
    void printDataParam1(String[][] dataParam1) {
        for (int i = 0; i < dataParam1.length; i++) {
            for (int j = 0; j < dataParam1[0].length; j++) {
            }
        }
    }
    void repositionFrame() {
        Dimension dim = this.getSize();

        // Growing the dialog by one pixel and then restoring it, validating after each step, makes
        // it lay out its contents again even though its final size is unchanged.
        this.setSize(dim.width + 1, dim.height + 1);
        this.validate();

        this.setSize(dim.width, dim.height);
        this.validate();
    }
    void butValidate_actionPerformed(ActionEvent e) {
        // The diagonal has no rate, so nothing is stored.
        if (From.equals(To)) {
            return;
        }
        String newValue = txtFromToValue.getText();
        if (newValue.equals("")) {
            RegalMain.displayMessage("Enter a value for the rate of the arc", 2);
            txtFromToValue.requestFocus();
            return;
        }
        MarkovNode fromNode = panel.NodeFromName(From);
        MarkovNode toNode = panel.NodeFromName(To);

        // The indices come from the pane's model and give the cell [row][col + 1], since column 0
        // holds the names.
        int row = panel.model.vNodes.indexOf(fromNode);
        int col = panel.model.vNodes.indexOf(toNode);

        // PeerNodes maps a destination node to the existing arc from this node, so this method
        // creates at most one arc for each ordered pair.
        MarkovArc arc = (MarkovArc)fromNode.PeerNodes.get(toNode);
         /* first check if we are creating a new arc between src and des */
        if (arc == null) {
            // A new arc is registered with the pane, with both nodes' arc lists and with
            // PeerNodes, so the next Validate for the same pair finds and updates it.
            arc = new MarkovArc(panel, fromNode, toNode);  //context is  MarkovPane
            panel.addArc(arc);
            fromNode.addOutArc(arc);
            toNode.addInArc(arc);
            fromNode.PeerNodes.put(toNode, arc);
           }
        arc.setRate(newValue);
        // The cell is written directly, so the table shows the rate without the matrix being
        // rebuilt.
        dataParam[row][col + 1] = newValue;
        jTableParam.validate();
        TableParam.validate();
        repositionFrame();
    }
    void chFrom_itemStateChanged(ItemEvent e) {
            // The choice items are node names, so the selected item is taken as the name.
            From = (String)e.getItem();
            updateValue();
    }
    void chTo_itemStateChanged(ItemEvent e) {

            To = (String)e.getItem();
            updateValue();
    }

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
                // Takes the class of the value in row 0; because dataParam is a String array,
                // every column reports String.
                return getValueAt(0, col).getClass();
            }
            // Column 0 holds the names and column row + 1 is the diagonal; for row 2, column 3 is
            // locked, so a state cannot be given a rate to itself here.
            public boolean isCellEditable(int row ,int col){
                if (col == 0){
                    return false;
                }
                else if (col == (row + 1))
                 {return false;}
            else
                 return true;
        }
	    public void setValueAt(Object aValue, int row, int column) {
                // update the data in the TableModel with the new given
                // (valid) value
                if ((row < getRowCount()) && (column < getColumnCount())){
                    dataParam[row][column] = aValue;
                }
    }
        };
        jTableParam = new JTable(dataModel);
        //No automatic column resizing
        jTableParam.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Found by the header label "Matrix", which namesParam[0] holds after both fillUpMatrix
        // and addNodeInMatrix.
        TableColumn descColumn = jTableParam.getColumn("Matrix");

        DefaultTableCellRenderer descColumnRenderer = new DefaultTableCellRenderer();
        descColumnRenderer.setBackground(Color.lightGray);
        descColumn.setCellRenderer(descColumnRenderer);
        descColumn.setPreferredWidth(110);
        descColumn.setMinWidth(100);
        descColumn.setMaxWidth(150);

        // A single renderer is shared by all rate columns. A real value shows on yellow, the
        // two-space marker shows as a blank red cell, and an empty string or a lone tab, carriage
        // return or newline shows as a blank white cell.
        DefaultTableCellRenderer ColumnRenderer = new DefaultTableCellRenderer() {
            public void setValue(Object value) {

                if ((!value.equals("  ")) && (!value.equals("")) && (!value.equals("\t")) && (!value.equals("\r")) && (!value.equals("\n"))) {
                    Color c = Color.black;

                    setForeground(c);

                    setBackground(Color.yellow);
                    setText((String) value);
                } else if (value.equals("  ")) {
                    setForeground(Color.black);
                    setBackground(Color.red);
                    setText("");
                } else {
                    setForeground(Color.black);
                    setBackground(Color.white);
                    setText("");
                }
            }
        };
        for (int i = 1; i < namesParam.length; i++) {
            TableColumn col = new TableColumn();
            String columnName = namesParam[i];
            // Columns are looked up by header name, so node names must differ for each column to
            // get its own settings.
            col = jTableParam.getColumn(columnName);

            ColumnRenderer.setToolTipText("Enter a value");
            ColumnRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
            col.setCellRenderer(ColumnRenderer);


            TableCellRenderer headerRenderer = col.getHeaderRenderer();
            // Only a default header renderer gets the tooltip; when getHeaderRenderer returns
            // null, nothing is set.
            if (headerRenderer instanceof DefaultTableCellRenderer) {
                ((DefaultTableCellRenderer) headerRenderer)
                        .setToolTipText("You should enter a value for each red cell in the matrix.");
            }

            col.setPreferredWidth(60);
            col.setMinWidth(40);
            col.setMaxWidth(200);

        }
        jTableParam.setCellSelectionEnabled(true);
        jTableParam.getTableHeader().setVisible(true);
        jTableParam.getTableHeader().setReorderingAllowed(true);

        jTableParam.repaint();

        JScrollPane scrollpane = new JScrollPane(jTableParam);
        return scrollpane;
    }
}
