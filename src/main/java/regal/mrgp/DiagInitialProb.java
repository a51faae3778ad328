/*
 * Dialog for editing each state's initial probability and reward rate in an MrgpModel, held as
 * strings on its MrgpNode objects. Each of the two tabs shows one table, backed by an array sized
 * from model.vNodes at construction. The arrays stay empty until insertNameStates copies every
 * node's name and values into them, into the state chooser and into vNodeOrder. Picking a state in
 * the chooser loads its values into the two text fields, and Validate writes those fields back to
 * the node and to the matching table row. Close first commits table cell edits to the nodes
 * through saveValueForTable, then disposes the dialog.
 */
package regal.mrgp;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.LabelControl;
import com.borland.jbcl.control.TabsetPanel;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import regal.RegalMain;

public class DiagInitialProb extends Dialog {


  /**
   * Model whose vNodes list sizes the tables and whose MrgpP.NodeFromName resolves a state name to
   * its node.
   */
  MrgpModel model;
  /**
   * State names in the order insertNameStates added them, so a name's first index is its row in
   * both tables.
   */
  Vector vNodeOrder = new Vector();

  XYLayout xYLayout1 = new XYLayout();
  Panel panel1 = new Panel();
  LabelControl lbNameState = new LabelControl();
  Choice chCtrlNameState = new Choice();
  LabelControl lbInitProb = new LabelControl();
  ButtonControl butDismiss = new ButtonControl();
  LabelControl lbReward = new LabelControl();
  TabsetPanel tabsetPanel1 = new TabsetPanel();
  BevelPanel bvPanelInitProb = new BevelPanel();
  XYLayout xYLayout2 = new XYLayout();
  BevelPanel bvPanelReward = new BevelPanel();
  XYLayout xYLayout3 = new XYLayout();
  ButtonControl butHelp = new ButtonControl();
  TextFieldControl txtInitProb = new TextFieldControl();
  TextFieldControl txtReward = new TextFieldControl();
  ButtonControl butValidate = new ButtonControl();
  GroupBox gpParamState = new GroupBox();
  XYLayout xYLayout4 = new XYLayout();

  /**
   * Reward table rows: column 0 is the state name, column 1 the reward rate string.
   */
  Object[][] dataReward;
  String[] namesReward;

  JScrollPane TableReward;
  JTable jTableReward = new JTable();
  BevelPanel bevelPanelReward1 = new BevelPanel();

  /**
   * Initial-probability table rows: column 0 is the state name, column 1 the probability string.
   */
  Object[][] dataInitProb;
  String[] namesInitProb;

  JScrollPane TableInitProb;
  JTable jTableInitProb = new JTable();
  BevelPanel bevelPanelInitProb = new BevelPanel();

  //Construct the dialog
  public DiagInitialProb(Frame owner, String title, boolean modal, MrgpModel m) {

    super(owner, title, modal);

    model = m;

    // The row count is fixed here, so a node added to the model after construction gets no row.
    int i = model.vNodes.size();

    // Both arrays are created as String[][], so anything stored into them, including edits through
    // setValueAt, must be a String; cells stay null until insertNameStates runs.
    dataReward = new String[i][2];
    dataInitProb = new String[i][2];


    // These headers double as the column identifiers that createTableInitProb and
    // createTableReward look up with getColumn, so renaming one here means changing that lookup
    // too.
    namesInitProb = new String[2];
    namesInitProb[0] = "State";
    namesInitProb[1] = "Initial Prob";

    namesReward = new String[2];
    namesReward[0] = "State";
    namesReward[1] = "Reward";

    // jbInit builds the tables over the still-empty arrays; add and pack run only if it completes
    // without throwing.
    try {
      jbInit();
      add(panel1);
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  //Component initialization
  public void jbInit() throws Exception {

    xYLayout1.setWidth(621);
    xYLayout1.setHeight(384);

    lbNameState.setText("Name of the state:");
    chCtrlNameState.addItemListener(new DiagInitialProb_chCtrlNameState_itemAdapter(this));
    lbInitProb.setText("Initial Probability:");
    butDismiss.setLabel("Close");
    butDismiss.addActionListener(new DiagInitialProb_butDismiss_actionAdapter(this));

    lbReward.setText("Reward rate:");
    tabsetPanel1.setLabels(new String[] {"Initial Probrability","Reward rate"});
    tabsetPanel1.setSelectedIndex(0);
    bvPanelInitProb.setBevelInner(0);
    // Help is shown but kept disabled.
    butHelp.setEnabled(false);
    butHelp.setLabel("Help");
    butValidate.setLabel("Validate");
    butValidate.addActionListener(new DiagInitialProb_butValidate_actionAdapter(this));

    gpParamState.setLayout(xYLayout4);
    gpParamState.setLabel("State input:");

    bvPanelReward.setBevelInner(0);
    bvPanelReward.setLayout(xYLayout3);
    bvPanelInitProb.setLayout(xYLayout2);
    panel1.setLayout(xYLayout1);

    panel1.add(butDismiss,  new XYConstraints(444, 345, 71, 26));
    panel1.add(tabsetPanel1, new XYConstraints(322, 22, 281, 304));
    tabsetPanel1.add(bvPanelInitProb, "Initial Probrability");

    // createTableInitProb replaces jTableInitProb with a table on its own model, so it must run
    // before anything else uses that field.
    TableInitProb = createTableInitProb();
    bevelPanelInitProb.add(TableInitProb, new XYConstraints(5, 5, 220, 110));
    bvPanelInitProb.add(bevelPanelInitProb,  new XYConstraints(11, 9, 245, 247));

    tabsetPanel1.add(bvPanelReward, "Reward rate");

    TableReward = createTableReward();
    bevelPanelReward1.add(TableReward, new XYConstraints(5, 5, 220, 110));
    bvPanelReward.add(bevelPanelReward1,  new XYConstraints(11, 9, 245, 247));
    panel1.add(butHelp,  new XYConstraints(533, 346, 71, 26));
    panel1.add(gpParamState,   new XYConstraints(8, 15, 303, 321));
    gpParamState.add(lbNameState,               new XYConstraints(12, 55, 104, -1));
    gpParamState.add(chCtrlNameState,               new XYConstraints(120, 56, 143, -1));
    gpParamState.add(lbInitProb,               new XYConstraints(12, 118, 98, -1));
    gpParamState.add(txtInitProb,               new XYConstraints(120, 118, 143, -1));
    gpParamState.add(lbReward,              new XYConstraints(12, 179, 86, -1));
    gpParamState.add(txtReward,              new XYConstraints(120, 179, 143, -1));
    gpParamState.add(butValidate,              new XYConstraints(191, 228, 71, 26));

    // Turns on window-event delivery so that processWindowEvent sees the close box without a
    // registered listener.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }

  //Dispose and give focus back to the main interface when the window is closed
  protected void processWindowEvent(WindowEvent e) {
    // Closing through the window frame skips saveValueForTable, so unlike the Close button it does
    // not copy table edits to the nodes.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
      RegalMain.FocusInterface();
    }
  }

  /**
   * Fills row j of both arrays, the chooser and vNodeOrder from the j-th node, then preselects the
   * first node and shows its values; each call appends to the chooser and vNodeOrder again.
   */
  void insertNameStates() {
    int i = model.vNodes.size();

    for (int j = 0; j < i; j++) {

      MrgpNode nod = (MrgpNode) model.vNodes.elementAt(j);

      chCtrlNameState.addItem(nod.name);

      dataReward[j][0] = nod.name;
      dataReward[j][1] = nod.RewardRate;

      dataInitProb[j][0] = nod.name;
      dataInitProb[j][1] = nod.InitialProb;

      vNodeOrder.addElement(nod.name);

      if (j == 0) {

        chCtrlNameState.select(nod.name);
        txtInitProb.setText(nod.InitialProb);
        txtReward.setText(nod.RewardRate);

      }
    }

    // Rows are written straight into the arrays, so the tables are repainted to show them.
    jTableReward.repaint();
    jTableReward.validate();

    jTableInitProb.repaint();
    jTableInitProb.validate();

  }

  /**
   * Looks the chosen name up through model.MrgpP and shows that node's values in the text fields;
   * changes typed there stay off the node until Validate.
   */
  void chCtrlNameState_itemStateChanged(ItemEvent e) {

    String choice = (String) e.getItem();
    MrgpNode nd = model.MrgpP.NodeFromName(choice);
    txtInitProb.setText(nd.InitialProb);
    txtReward.setText(nd.RewardRate);

  }

  /**
   * Writes the two text fields to the node currently selected in the chooser and to that node's
   * row in both tables.
   */
  void butValidate_actionPerformed(ActionEvent e) {

    String nameState = chCtrlNameState.getSelectedItem();
    MrgpNode nd = model.MrgpP.NodeFromName(nameState);

    String newRate = txtReward.getText();
    String newInitProb = txtInitProb.getText();

    if ((nd.RewardRate == newRate)&&(nd.InitialProb == newInitProb))
      return;

    if (!newRate.equals("") ) {
      nd.RewardRate = newRate;
    } else {
      nd.RewardRate = "";
    }

    if (!newInitProb.equals("")) {
      nd.InitialProb = newInitProb;
    } else {
      nd.InitialProb = "";
    }

    // indexOf returns the first occurrence, which is the row insertNameStates gave the name: with
    // rows A, B, C, validating B makes vNodeOrder A, B, C, B and indexOf gives row 1.
    vNodeOrder.addElement(nd.name);
    int indiceRow = vNodeOrder.indexOf(nd.name);
    dataReward[indiceRow][1] = newRate;

    dataInitProb[indiceRow][1] = newInitProb;



    jTableReward.repaint();
    jTableReward.validate();

    jTableInitProb.repaint();
    jTableInitProb.validate();

  }

  /**
   * Commits table edits to the nodes before the dialog goes away, then hands focus back to the
   * main interface.
   */
  void butDismiss_actionPerformed(ActionEvent e) {
    saveValueForTable();
    dispose();
    RegalMain.FocusInterface();
  }

  /**
   * Copies every table row's values back to the node named in column 0 of the reward table.
   */
  void saveValueForTable() {
    // An open cell editor holds its text outside the model; stopping it first writes that text
    // into the arrays so the loop reads it.
    if (jTableReward.isEditing()) jTableReward.getCellEditor().stopCellEditing();
    if (jTableInitProb.isEditing()) jTableInitProb.getCellEditor().stopCellEditing();
    // The loop bound matches the array length only while the model keeps the node count it had
    // when the dialog was built.
    int i = model.vNodes.size();

    for (int j = 0; j < i; j++) {

      String nameState = (String) jTableReward.getModel().getValueAt(j,0);
      MrgpNode nd = model.MrgpP.NodeFromName(nameState);

      String newRate = (String)jTableReward.getModel().getValueAt(j,1);
      // Row j of the probability table pairs with row j of the reward table because
      // insertNameStates fills both arrays at the same index.
      String newInitProb = (String)jTableInitProb.getModel().getValueAt(j,1);

      if ((nd.RewardRate == newRate)&&(nd.InitialProb == newInitProb))
        continue;

      if (!newRate.equals("") ) {
        nd.RewardRate = newRate;
      } else {
        nd.RewardRate = "";
      }

      if (!newInitProb.equals("")) {
        nd.InitialProb = newInitProb;
      } else {
        nd.InitialProb = "";
      }

    }
  }

  /**
   * Builds the initial-probability table over dataInitProb and wraps it in a scroll pane.
   */
  public JScrollPane createTableInitProb(){

     TableModel dataModel = new AbstractTableModel() {
      public int getColumnCount() {
        return namesInitProb.length;
      }

      public int getRowCount() {

        return dataInitProb.length;
      }

      public Object getValueAt(int row, int col) {

        return dataInitProb[row][col];
      }

      public String getColumnName(int column) {
        return namesInitProb[column];
      }

      // The column class is taken from the value in row 0 at the time of the call.
      public Class getColumnClass(int col) {
        return getValueAt(0,col).getClass();
      }

      // Only the value column is editable; the state names in column 0 stay fixed.
      public boolean isCellEditable(int row, int col) {
        return (col > 0);
      }

      // Edits land directly in dataInitProb, the array that saveValueForTable and butValidate read
      // and write.
      public void setValueAt(Object aValue, int row, int column) {
          dataInitProb[row][column] = aValue;
     }

    };

     jTableInitProb = new JTable(dataModel);
     jTableInitProb.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);


     // getColumn matches the header identifier, which is the column name taken from namesInitProb.
     TableColumn descColumn = jTableInitProb.getColumn("State");

     DefaultTableCellRenderer descColumnRenderer = new DefaultTableCellRenderer();

     descColumnRenderer.setBackground(Color.lightGray);

     descColumn.setCellRenderer(descColumnRenderer);

     descColumn.setPreferredWidth(110);
     descColumn.setMinWidth(100);
     descColumn.setMaxWidth(150);

     // An empty string or a lone tab, carriage return or newline is drawn as empty text on white;
     // any other value is drawn in blue on orange.
     DefaultTableCellRenderer ColumnRenderer = new DefaultTableCellRenderer(){
           public void setValue(Object value)  {

              if (value.equals("") || value.equals("\t") || value.equals("\r") || value.equals("\n")) {
                setForeground(Color.black);
                setBackground(Color.white);
                setText("");
              }
              else {
                Color c = Color.blue;
                setForeground (c);
                setBackground (Color.orange);
                setText((String) value);

               }
          }
     };

     TableColumn col = jTableInitProb.getColumn("Initial Prob");

     ColumnRenderer.setToolTipText("Enter a value");
     ColumnRenderer.setHorizontalAlignment(SwingConstants.RIGHT);

     col.setCellRenderer(ColumnRenderer);

     TableCellRenderer headerRenderer = col.getHeaderRenderer();

     // The tooltip is set only when the column has a DefaultTableCellRenderer as its own header
     // renderer.
     if (headerRenderer instanceof DefaultTableCellRenderer){
         ((DefaultTableCellRenderer)headerRenderer).setToolTipText("You should enter a value for each variable not defined.");
    }

     col.setPreferredWidth(80);
     col.setMinWidth(60);
     col.setMaxWidth(200);

     jTableInitProb.setCellSelectionEnabled(true);

     jTableInitProb.getTableHeader().setVisible(true);
     jTableInitProb.getTableHeader().setReorderingAllowed(true);
     jTableInitProb.repaint();
     JScrollPane scrollpane = new JScrollPane(jTableInitProb);

     return scrollpane;

  }


  /**
   * Same model, widths and renderers as createTableInitProb, but over dataReward and namesReward.
   */
  public JScrollPane createTableReward(){

     TableModel dataModel = new AbstractTableModel() {
      public int getColumnCount() {
        return namesReward.length;
      }

      public int getRowCount() {

        return dataReward.length;
      }

      public Object getValueAt(int row, int col) {

        return dataReward[row][col];
      }

      public String getColumnName(int column) {
        return namesReward[column];
      }

      public Class getColumnClass(int col) {
        return getValueAt(0,col).getClass();
      }

      public boolean isCellEditable(int row, int col) {
        return (col > 0);
      }

      public void setValueAt(Object aValue, int row, int column) {
        // Edits land in dataReward, which saveValueForTable reads back into the nodes.
        dataReward[row][column] = aValue;
      }
    };

     jTableReward = new JTable(dataModel);
     jTableReward.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

     TableColumn descColumn = jTableReward.getColumn("State");

     DefaultTableCellRenderer descColumnRenderer = new DefaultTableCellRenderer();

     descColumnRenderer.setBackground(Color.lightGray);

     descColumn.setCellRenderer(descColumnRenderer);

     descColumn.setPreferredWidth(110);
     descColumn.setMinWidth(100);
     descColumn.setMaxWidth(150);

    DefaultTableCellRenderer ColumnRenderer = new DefaultTableCellRenderer(){
          public void setValue(Object value)  {

            if (value.equals("") || value.equals("\t") || value.equals("\r") || value.equals("\n")) {
              setForeground(Color.black);
              setBackground(Color.white);
              setText("");

            }
            else {
              Color c = Color.blue;
              setForeground (c);
              setBackground (Color.orange);
              setText((String) value);
            }
          }

    };

    // Found by the header name from namesReward.
    TableColumn col = jTableReward.getColumn("Reward");

    ColumnRenderer.setToolTipText("Enter a value");
    ColumnRenderer.setHorizontalAlignment(SwingConstants.RIGHT);

    col.setCellRenderer(ColumnRenderer);

    TableCellRenderer headerRenderer = col.getHeaderRenderer();

    if (headerRenderer instanceof DefaultTableCellRenderer){
        ((DefaultTableCellRenderer)headerRenderer).setToolTipText("You should enter a value for each variable not defined.");
    }

    col.setPreferredWidth(80);
    col.setMinWidth(60);
    col.setMaxWidth(200);

    jTableReward.setCellSelectionEnabled(true);

    jTableReward.getTableHeader().setVisible(true);
    jTableReward.getTableHeader().setReorderingAllowed(true);
    jTableReward.repaint();
    JScrollPane scrollpane = new JScrollPane(jTableReward);
    return scrollpane;

  }



}
