/*
 * Dialog for viewing and editing each Markov state's initial probability and reward rate, which
 * are held as strings on the MarkovNode objects in model.vNodes. Two JTables, one per tab, read
 * and write the arrays dataInitProb and dataReward in place, with one row per node in vNodes
 * order. The left-hand group box edits one state at a time through a Choice and two text fields.
 * insertNameStates must run after construction to fill the rows, Validate pushes the text fields
 * into the node and its table rows, and Close commits pending cell edits and copies every row back
 * into the nodes before disposing.
 */
package regal.markov;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.LabelControl;
import com.borland.jbcl.control.TabsetPanel;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.view.BeanPanel;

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

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import regal.RegalMain;

public class DiagInitialProb extends Dialog
{

  /**
   * Source of the states: vNodes fixes the row count and order, and MarkovP maps a state name back
   * to its node.
   */
  MarkovModel model;
  /**
   * State names in row order, appended by insertNameStates; butValidate finds a state's table row
   * by the first index of its name here.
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
   * Column headers and row data behind the reward table's model; each row is {state name, reward
   * rate}, and cell edits are written straight into this array.
   */
  String[] namesReward;
  Object[][] dataReward;
  JScrollPane TableReward;
  JTable jTableReward = new JTable();
  BevelPanel bevelPanelReward1 = new BevelPanel();

  /**
   * Same layout as the reward fields, with each row holding {state name, initial probability}.
   */
  String[] namesInitProb;
  Object[][] dataInitProb;
  JScrollPane TableInitProb;
  JTable jTableInitProb = new JTable();
  BevelPanel bevelPanelInitProb = new BevelPanel();

  public DiagInitialProb(Frame frame, String title, boolean modal, MarkovModel model)
  {
    super(frame, title, modal);

    this.model = model;

    // Rows are allocated from the node count but hold nulls until insertNameStates copies the node
    // values in.
    int i = model.vNodes.size();
    dataReward = new String[i][2];
    dataInitProb = new String[i][2];

    namesInitProb = new String[2];
    namesInitProb[0] = "State";
    namesInitProb[1] = "Initial Prob";

    namesReward = new String[2];
    namesReward[0] = "State";
    namesReward[1] = "Reward";

    try
    {
      jbInit();
      add(panel1);
      pack();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Builds the fixed-position layout: the state-input group box on the left, a two-tab panel on
   * the right holding the two tables, and Close and Help buttons below. The tables are created
   * here, replacing the JTable instances from the field initializers.
   */
  public void jbInit() throws Exception
  {
    xYLayout1.setWidth(621);
    xYLayout1.setHeight(384);
    lbNameState.setText("Name of the state:");
    chCtrlNameState.addItemListener(new DiagInitialProb_chCtrlNameState_itemAdapter(this));
    lbInitProb.setText("Initial Probability:");
    butDismiss.setLabel("Close");
    ((BeanPanel) butDismiss).addActionListener(new DiagInitialProb_butDismiss_actionAdapter(this));
    lbReward.setText("Reward rate:");
    tabsetPanel1.setLabels(new String[] { "Initial Probrability", "Reward rate" });
    tabsetPanel1.setSelectedIndex(0);
    bvPanelInitProb.setBevelInner(0);
    butHelp.setEnabled(false);
    butHelp.setLabel("Help");
    butValidate.setLabel("Validate");
    ((BeanPanel) butValidate).addActionListener(new DiagInitialProb_butValidate_actionAdapter(this));
    gpParamState.setLayout(xYLayout4);
    gpParamState.setLabel("State input:");
    bvPanelReward.setBevelInner(0);
    bvPanelReward.setLayout(xYLayout3);
    bvPanelInitProb.setLayout(xYLayout2);
    panel1.setLayout(xYLayout1);
    panel1.add(butDismiss, new XYConstraints(444, 345, 71, 26));
    panel1.add(tabsetPanel1, new XYConstraints(322, 22, 281, 304));
    tabsetPanel1.add(bvPanelInitProb, "Initial Probrability");

    TableInitProb = createTableInitProb();

    bevelPanelInitProb.add(TableInitProb, new XYConstraints(5, 5, 220, 110));
    bvPanelInitProb.add(bevelPanelInitProb, new XYConstraints(11, 9, 245, 247));
    tabsetPanel1.add(bvPanelReward, "Reward rate");

    TableReward = createTableReward();

    bevelPanelReward1.add(TableReward, new XYConstraints(5, 5, 220, 110));
    bvPanelReward.add(bevelPanelReward1, new XYConstraints(11, 9, 245, 247));
    panel1.add(butHelp, new XYConstraints(533, 346, 71, 26));
    panel1.add(gpParamState, new XYConstraints(8, 15, 303, 321));
    gpParamState.add(lbNameState, new XYConstraints(12, 55, 104, -1));
    gpParamState.add(chCtrlNameState, new XYConstraints(120, 56, 143, -1));
    gpParamState.add(lbInitProb, new XYConstraints(12, 118, 98, -1));
    gpParamState.add(txtInitProb, new XYConstraints(120, 118, 143, -1));
    gpParamState.add(lbReward, new XYConstraints(12, 179, 86, -1));
    gpParamState.add(txtReward, new XYConstraints(120, 179, 143, -1));
    gpParamState.add(butValidate, new XYConstraints(191, 228, 71, 26));

    // Needed so processWindowEvent receives window events even though no WindowListener is
    // registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }

  //Closes the dialog and gives the focus back when the window is closed
  protected void processWindowEvent(WindowEvent e)
  {
    // Only closing is handled and super.processWindowEvent is not called, so registered
    // WindowListeners receive nothing. Unlike Close, closing the window does not copy table edits
    // back into the nodes.
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      dispose();
      RegalMain.FocusInterface();
    }
  }

  /**
   * Fills the choice list and both table arrays from model.vNodes in order, so row j of each table
   * is node j.
   */
  void insertNameStates()
  {
    int i = model.vNodes.size();

    for (int j = 0; j < i; j++)
    {
      MarkovNode nod = (MarkovNode)model.vNodes.elementAt(j);
      chCtrlNameState.addItem(nod.name);
      dataReward[j][0] = nod.name;
      dataReward[j][1] = nod.RewardRate;

      dataInitProb[j][0] = nod.name;
      dataInitProb[j][1] = nod.InitialProb;

      vNodeOrder.addElement(nod.name);

      // Programmatic selection fires no item event, so the first state's values are loaded into
      // the text fields here by hand.
      if (j == 0)
      {
        chCtrlNameState.select(nod.name);
        txtInitProb.setText(nod.InitialProb);
        txtReward.setText(nod.RewardRate);
      }
    }

    // The models fire no change event when their arrays are written, so a repaint is needed for
    // the new rows to show.
    jTableReward.repaint();
    jTableReward.validate();

    jTableInitProb.repaint();
    jTableInitProb.validate();
  }

  /**
   * Shows the chosen state's stored values. NodeFromName maps the displayed name back to its node,
   * and any unsaved text in the fields is overwritten.
   */
  void chCtrlNameState_itemStateChanged(ItemEvent e)
  {
    String choice = (String) e.getItem();

    MarkovNode nd = model.MarkovP.NodeFromName(choice);
    txtInitProb.setText(nd.InitialProb);
    txtReward.setText(nd.RewardRate);
  }

  /**
   * Writes both text fields into the selected node, then mirrors them into that state's row in
   * each table so the tables and the node agree.
   */
  void butValidate_actionPerformed(ActionEvent e)
  {
    String nameState = chCtrlNameState.getSelectedItem();
    MarkovNode nd = model.MarkovP.NodeFromName(nameState);

    String newRate = txtReward.getText();
    String newInitProb = txtInitProb.getText();

    // == compares references, so this returns early only when both texts are the very String
    // objects already stored on the node; equal text in new objects is still written.
    if ((nd.RewardRate == newRate) && (nd.InitialProb == newInitProb))
      return;
    else {

      // Both branches store the entered text, so an empty field clears the value to an empty
      // string.
      if (!newRate.equals(""))
        nd.RewardRate = newRate;
      else
        nd.RewardRate = "";

      if (!newInitProb.equals(""))
        nd.InitialProb = newInitProb;
      else
        nd.InitialProb = "";

    }

    // indexOf returns the first occurrence, which is the entry added by insertNameStates, so the
    // name appended here does not change the row found. For example, with states A, B, C the order
    // becomes A, B, C, B, and B still maps to row 1.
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
   * Commits any cell still being edited into its array first; otherwise saveValueForTable would
   * not see the typed value.
   */
  void butDismiss_actionPerformed(ActionEvent e)
  {
    if (jTableReward.isEditing())
      jTableReward.getCellEditor().stopCellEditing();
    if (jTableInitProb.isEditing())
      jTableInitProb.getCellEditor().stopCellEditing();
    saveValueForTable();
    dispose();
    RegalMain.FocusInterface();
  }

  /**
   * Copies every table row back into its node, finding the node by the name in the reward table's
   * first column. The initial probability is read from the same row index, which relies on both
   * tables sharing the row order set by insertNameStates.
   */
  void saveValueForTable()
  {
    int i = model.vNodes.size();

    for (int j = 0; j < i; j++)
    {
      // These are model indices, so columns dragged to a new place in the header do not change
      // what is read.
      String nameState = (String) jTableReward.getModel().getValueAt(j, 0);
      MarkovNode nd = model.MarkovP.NodeFromName(nameState);

      String newRate = (String) jTableReward.getModel().getValueAt(j, 1);
      String newInitProb = (String) jTableInitProb.getModel().getValueAt(j, 1);

      // A row is skipped only when both cells hold the node's own String objects. That holds for
      // any row not edited in a table, since insertNameStates and butValidate store the same
      // object in the cell and in the node.
      if ((nd.RewardRate == newRate) && (nd.InitialProb == newInitProb))
        continue;

      else {
        if (!newRate.equals(""))
          nd.RewardRate = newRate;
        else
          nd.RewardRate = "";

        if (!newInitProb.equals(""))
          nd.InitialProb = newInitProb;
        else
          nd.InitialProb = "";
      }
    }
  }

  /**
   * Builds the initial-probability table over a model that reads and writes dataInitProb in place
   * and returns it wrapped in a scroll pane. It also replaces jTableInitProb, which the other
   * methods use afterwards.
   */
  public JScrollPane createTableInitProb()
  {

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

      // The column class comes from row 0's value, so a filled row must exist when the table asks
      // for it.
      public Class getColumnClass(int col) {
        return getValueAt(0, col).getClass();
      }

      // Only the value column is editable; state names stay fixed.
      public boolean isCellEditable(int row, int col) {
        return (col > 0);
      }

      public void setValueAt(Object aValue, int row, int column) {
        dataInitProb[row][column] = aValue;
      }

    };

    jTableInitProb = new JTable(dataModel);
    jTableInitProb.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    // getColumn finds the column by its identifier, which defaults to the header name from
    // getColumnName.
    TableColumn descColumn = jTableInitProb.getColumn("State");

    DefaultTableCellRenderer descColumnRenderer = new DefaultTableCellRenderer();
    descColumnRenderer.setBackground(Color.lightGray);
    descColumn.setCellRenderer(descColumnRenderer);

    descColumn.setPreferredWidth(110);
    descColumn.setMinWidth(100);
    descColumn.setMaxWidth(150);

    // Blank cells, and cells holding only a tab, carriage return or newline, render black on white
    // with no text; any other value shows blue on orange.
    DefaultTableCellRenderer ColumnRenderer = new DefaultTableCellRenderer() {
      public void setValue(Object value) {
        if (value.equals("") || value.equals("\t") || value.equals("\r") || value.equals("\n")) {
          setForeground(Color.black);
          setBackground(Color.white);
          setText("");

        }
        else {

          Color c = Color.blue;
          setForeground(c);
          setBackground(Color.orange);
          setText((String) value);
        }
      }
    };

    TableColumn col = jTableInitProb.getColumn("Initial Prob");
    ColumnRenderer.setToolTipText("Enter a value");
    ColumnRenderer.setHorizontalAlignment(JLabel.RIGHT);
    col.setCellRenderer(ColumnRenderer);

    // The tooltip is set only when the column has a DefaultTableCellRenderer of its own as header
    // renderer; otherwise this step does nothing.
    TableCellRenderer headerRenderer = col.getHeaderRenderer();

    if (headerRenderer instanceof DefaultTableCellRenderer)
      ((DefaultTableCellRenderer) headerRenderer).setToolTipText("You should enter a value for each variable not defined.");

    col.setPreferredWidth(80);
    col.setMinWidth(60);
    col.setMaxWidth(200);

    jTableInitProb.setCellSelectionEnabled(true);
    jTableInitProb.getTableHeader().setVisible(true);
    jTableInitProb.getTableHeader().setReorderingAllowed(true);
    jTableInitProb.repaint();

    // Create a scrollpane for our jTable
    JScrollPane scrollpane = new JScrollPane(jTableInitProb);

    return scrollpane;
  }

  /**
   * Same construction as createTableInitProb, but over dataReward and namesReward with the value
   * column titled Reward; it replaces jTableReward.
   */
  public JScrollPane createTableReward()
  {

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
        return getValueAt(0, col).getClass();
      }

      public boolean isCellEditable(int row, int col) {
        return (col > 0);
      }

      public void setValueAt(Object aValue, int row, int column) {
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

    DefaultTableCellRenderer ColumnRenderer = new DefaultTableCellRenderer() {
      public void setValue(Object value) {
        if (value.equals("") || value.equals("\t") || value.equals("\r") || value.equals("\n")) {
          setForeground(Color.black);
          setBackground(Color.white);
          setText("");

        }
        else {
          Color c = Color.blue;
          setForeground(c);
          setBackground(Color.orange);
          setText((String) value);
        }
      }
    };

    TableColumn col = jTableReward.getColumn("Reward");
    ColumnRenderer.setToolTipText("Enter a value");
    ColumnRenderer.setHorizontalAlignment(JLabel.RIGHT);
    col.setCellRenderer(ColumnRenderer);

    TableCellRenderer headerRenderer = col.getHeaderRenderer();

    if (headerRenderer instanceof DefaultTableCellRenderer)
      ((DefaultTableCellRenderer) headerRenderer).setToolTipText("You should enter a value for each variable not defined.");

    col.setPreferredWidth(80);
    col.setMinWidth(60);
    col.setMaxWidth(200);

    jTableReward.setCellSelectionEnabled(true);
    jTableReward.getTableHeader().setVisible(true);
    jTableReward.getTableHeader().setReorderingAllowed(true);
    jTableReward.repaint();

    // Create a scrollpane for our jTable
    JScrollPane scrollpane = new JScrollPane(jTableReward);

    return scrollpane;
  }

}
