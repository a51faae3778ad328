/*
 * Shows and edits one Loop in a tabbed dialog. The Property tab holds the loop code and its node
 * names. The Reward and Initial Probability tabs each pair a code area with a two-column grid of
 * node name and value. fillUpProperty moves data from the Loop into the dialog: it loads the code
 * texts and node choices, then calls fillUpGrid to fill the dataReward and dataInitProb arrays
 * that the table models read. Grid edits go back through validateTableReward and
 * validateTableInitProb, which update both the grid row and the matching Pair in the Loop's
 * vectors. The grid arrays must be sized from vNodesLoop before fillUpProperty runs.
 */
package regal.markov;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.ChoiceControl;
import com.borland.jbcl.control.TabsetPanel;
import com.borland.jbcl.control.TextAreaControl;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.util.Pair;
import com.borland.jbcl.view.BeanPanel;
import com.borland.jbcl.view.ButtonView;
import com.borland.jbcl.view.ChoiceView;
import com.borland.jbcl.view.TabsetView;

import java.awt.AWTEvent;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import regal.RegalMain;

/**
 * The one-argument constructor opens the dialog with no owner and as non-modal, then loads the
 * loop's data. The four-argument constructor only builds the widgets and leaves the grid cells
 * empty until fillUpProperty is called.
 */
public class LoopProperty extends JDialog {

  // UI ELEMENTS, VARIABLES
  Loop    currentLoop;
  /**
   * Taken from the edited loop; used only to build the trial Loop that butModify parses before it
   * touches currentLoop.
   */
  MarkovPane panel;

  JPanel panel1 = new JPanel();
  TextControl lbCode = new TextControl();
  TextAreaControl txtCode = new TextAreaControl();
  ButtonControl butDismiss = new ButtonControl();
  ButtonControl butHelp = new ButtonControl();
  TextFieldControl txtNumberNode = new TextFieldControl();
  TextControl lbNumberNode = new TextControl();
  TextControl lbNameNodes = new TextControl();
  TabsetPanel tabsetPanel1 = new TabsetPanel();
  BevelPanel bevelPanel1 = new BevelPanel();
  BevelPanel bevelPanel2 = new BevelPanel();
  BevelPanel bevelPanel3 = new BevelPanel();
  XYLayout xYLayout2 = new XYLayout();
  XYLayout xYLayout3 = new XYLayout();
  ChoiceControl chNameNodes = new ChoiceControl();
  ButtonControl butModify = new ButtonControl();
  TextControl lbCodeReward = new TextControl();
  TextAreaControl txtCodeReward = new TextAreaControl();
  ButtonControl butValidateCodeReward = new ButtonControl();
  TextControl lbValueReward = new TextControl();
  TextFieldControl txtValueReward = new TextFieldControl();
  ButtonControl butValidateGridReward = new ButtonControl();
  TextAreaControl txtCodeInitProb = new TextAreaControl();
  TextControl lbCodeInitProb = new TextControl();
  ButtonControl butValidateCodeInitProb = new ButtonControl();
  TextControl lbNameNodeInitProb = new TextControl();
  ButtonControl butValidateGridInitProb = new ButtonControl();
  ChoiceControl chNameNodeInitProb = new ChoiceControl();
  TextControl lbValueInitProb = new TextControl();
  TextFieldControl txtValueInitProb = new TextFieldControl();
  TextControl lbNameNodeReward = new TextControl();
  ChoiceControl chNameNodeReward = new ChoiceControl();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  //JTable
  String[] namesReward;
  /**
   * One row per grid line, holding the node name and the value as text. The reward table model
   * reads this field on every call, so assigning a new array changes what the table shows. It is
   * always assigned a String[][], so only Strings can be stored in it; storing any other object
   * throws ArrayStoreException.
   */
  Object[][] dataReward;
  /**
   * Scroll pane wrapping jTableReward; addNodeReward revalidates it after a row is added.
   */
  JScrollPane TableReward;
  /**
   * createTableReward replaces this instance, so the table that is displayed and used later is the
   * one built there.
   */
  JTable jTableReward = new JTable();
  BevelPanel bevelPanelReward1 = new BevelPanel();
  String[] namesInitProb;
  /**
   * Same layout and rules as dataReward, read by the initial-probability table model.
   */
  Object[][] dataInitProb;
  JScrollPane TableInitProb;
  JTable jTableInitProb = new JTable();
  BevelPanel bevelPanelInitProb = new BevelPanel();


  // CONSTRUCTOR
  public LoopProperty(Frame frame, String title, boolean modal, Loop currentLoop)
  {
    super(frame, title, modal);
    this.currentLoop = currentLoop;
    this.panel = currentLoop.panel;
    // Both grid arrays get one row per node known at construction. This must happen before jbInit,
    // because the table models and their column lookups read these arrays and the header names.
    int i = currentLoop.vNodesLoop.size();

    dataReward = new String[i][2];
    dataInitProb = new String[i][2];

    namesInitProb = new String[2];
    namesInitProb[0] = "State";
    namesInitProb[1] = "Initial Prob";

    namesReward = new String[2];
    namesReward[0] = "State";
    namesReward[1] = "Reward";

    // If jbInit throws, the stack trace is printed and the dialog is still returned, possibly only
    // partly built.
    try  {
      jbInit();
      //====  Compaction of the dialog
      pack();
    }
    catch(Exception ex)    {
      ex.printStackTrace();
    }
  }

  public LoopProperty(Loop currentLoop)
  {
    this(null, "Property of the current loop", false, currentLoop );
    // Runs only after this(...) has created every widget, because it writes into the text areas,
    // choices and grid arrays.
    fillUpProperty();
  }

  /**
   * Sets widget texts, wires each button and choice to its handler method, and places the three
   * tab pages. The tables are created here, so the header names and data arrays must already
   * exist.
   */
  void jbInit() throws Exception    {

    // ==============================   JBUILDER PROPERTIES
    panel1.setLayout(gridBagLayout1);
    lbCode.setText("Textual description of the Loop");

    butDismiss.setLabel("Dimiss");
    ((BeanPanel)butDismiss).addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butDismiss_actionPerformed(e);
      }
    });

    ((ButtonView) butHelp).setEnabled(false);
    butHelp.setLabel("Help");
    ((Component) txtNumberNode).setEnabled(false);
    lbNumberNode.setText("Number of Nodes");
    lbNameNodes.setText("Names of the Nodes");
    tabsetPanel1.setLabels(new String[] {
      "Property", "Reward", "Initial Probability"});
    ((TabsetView) tabsetPanel1).setSelectedIndex(0);
    bevelPanel1.setBevelInner(0);
    bevelPanel2.setBevelInner(0);
    ((Container) bevelPanel2).setLayout(xYLayout3);
    bevelPanel3.setBevelInner(0);
    butModify.setLabel("Modify");
    ((BeanPanel) butModify).addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butModify_actionPerformed(e);
      }
    });
    lbCodeReward.setText("Code Loop for the Reward of the Nodes:");
    butValidateCodeReward.setLabel("Validate");
    ((BeanPanel) butValidateCodeReward).addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butValidateCodeReward_actionPerformed(e);
      }
    });
    lbNameNodeReward.setText("Node Name:");
    lbValueReward.setText("Value:");
    butValidateGridReward.setLabel("Validate");
    lbCodeInitProb.setText("Code Loop for the Init .Prob. of the Nodes:");
    butValidateCodeInitProb.setLabel("Validate");
    ((BeanPanel) butValidateCodeInitProb).addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butValidateCodeInitProb_actionPerformed(e);
      }
    });
    butValidateGridInitProb.setLabel("Validate");
    lbNameNodeInitProb.setText("Node Name:");
    lbValueInitProb.setText("Value:");
    ((Choice) chNameNodeReward).addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        chNameNodeReward_itemStateChanged(e);
      }
    });
    ((Choice) chNameNodeInitProb).addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        chNameNodeInitProb_itemStateChanged(e);
      }
    });
    ((BeanPanel) butValidateGridReward).addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butValidateGridReward_actionPerformed(e);
      }
    });
    ((BeanPanel) butValidateGridInitProb).addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butValidateGridInitProb_actionPerformed(e);
      }
    });
    ((Container) bevelPanel3).setLayout(xYLayout2);

    //===========================     ADD THE COMPONENTS
    getContentPane().add(panel1);

    // The large left inset pushes Dismiss toward the right edge of row 1, next to Help in column
    // 1.
    panel1.add(butDismiss, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(14, 413, 15, 0), 3, 0));
    panel1.add(butHelp, new GridBagConstraints2(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(13, 23, 16, 20), 17, 0));
    // The tabset spans both columns of row 0 and has weight 1.0 with BOTH fill, so it takes all
    // extra space when the dialog is resized.
    panel1.add(tabsetPanel1, new GridBagConstraints2(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(17, 16, 0, 20), 19, 28));

    ((Container) tabsetPanel1).add(bevelPanel1, "Property");

    ((Container) bevelPanel1).add(lbCode, new XYConstraints(10, 22, 177, 27));
    ((Container) bevelPanel1).add(txtCode, new XYConstraints(12, 62, 488, 149));
    ((Container) bevelPanel1).add(txtNumberNode, new XYConstraints(138, 269, 222, -1));
    ((Container) bevelPanel1).add(lbNumberNode, new XYConstraints(16, 270, -1, -1));
    ((Container) bevelPanel1).add(lbNameNodes, new XYConstraints(14, 329, -1, -1));
    ((Container) bevelPanel1).add(chNameNodes, new XYConstraints(138, 325, 221, -1));
    ((Container) bevelPanel1).add(butModify, new XYConstraints(425, 225, 75, -1));
    ((Container) tabsetPanel1).add(bevelPanel2, "Reward");

    ((Container) bevelPanel2).add(lbCodeReward, new XYConstraints(24, 21, -1, -1));
    ((Container) bevelPanel2).add(txtCodeReward, new XYConstraints(27, 48, 354, 95));
    ((Container) bevelPanel2).add(butValidateCodeReward, new XYConstraints(405, 116, 65, 27));

    // The reward table and its scroll pane are created here, which fixes jTableReward and
    // TableReward for the rest of the dialog's life.
    TableReward = createTableReward();
    ((Container) bevelPanelReward1).add(TableReward, new XYConstraints(5, 5, 220, 110));
    ((Container) bevelPanel2).add(bevelPanelReward1, new XYConstraints(28, 160, 263, 193));

    ((Container) bevelPanel2).add(lbNameNodeReward, new XYConstraints(303, 171, -1, -1));
    ((Container) bevelPanel2).add(chNameNodeReward, new XYConstraints(386, 166, 117, -1));
    ((Container) bevelPanel2).add(lbValueReward, new XYConstraints(303, 206, 44, -1));
    ((Container) bevelPanel2).add(txtValueReward, new XYConstraints(386, 202, 116, -1));
    ((Container) bevelPanel2).add(butValidateGridReward, new XYConstraints(386, 247, -1, 25));

    ((Container) tabsetPanel1).add(bevelPanel3, "Initial Probability");
    ((Container) bevelPanel3).add(lbCodeInitProb, new XYConstraints(24, 21, -1, -1));
    ((Container) bevelPanel3).add(txtCodeInitProb, new XYConstraints(27, 48, 354, 95));
    ((Container) bevelPanel3).add(butValidateCodeInitProb, new XYConstraints(405, 116, 65, 27));

    TableInitProb = createTableInitProb();
    ((Container) bevelPanelInitProb).add(TableInitProb, new XYConstraints(5, 5, 220, 110));
    ((Container) bevelPanel3).add(bevelPanelInitProb, new XYConstraints(28, 160, 263, 193));

    ((Container) bevelPanel3).add(lbNameNodeInitProb, new XYConstraints(303, 171, -1, -1));
    ((Container) bevelPanel3).add(chNameNodeInitProb, new XYConstraints(386, 166, 117, -1));
    ((Container) bevelPanel3).add(lbValueInitProb, new XYConstraints(303, 206, 44, -1));
    ((Container) bevelPanel3).add(txtValueInitProb, new XYConstraints(386, 202, 116, -1));
    ((Container) bevelPanel3).add(butValidateGridInitProb, new XYConstraints(386, 247, -1, 25));

    // to close the window when they select the close control
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

  } //Init end

  /**
   * Builds the initial-probability table over dataInitProb and namesInitProb. Only the value
   * column can be edited. Every cell edit is passed to validateTableInitProb so the Loop's vector
   * stays in step with the grid.
   */
  public JScrollPane createTableInitProb() {

    //Define the data model
    TableModel dataModel = new AbstractTableModel() {
      public int getColumnCount() {
        return namesInitProb.length;
      }
      // The model reads the current dataInitProb field each time, so a longer array installed by
      // addNodeInitProb shows its extra row once the table queries the model again.
      public int getRowCount() {
        return dataInitProb.length;
      }
      public Object getValueAt(int row, int col) {
        return dataInitProb[row][col];
      }
      public String getColumnName(int column) {
        return namesInitProb[column];
      }
      // Each column reports the class of its row-0 cell. That is String for every row fillUpGrid
      // writes.
      public Class getColumnClass(int col) {
        return getValueAt(0, col).getClass();
      }
      // Column 0 holds node names and stays read-only; only the value column is editable.
      public boolean isCellEditable(int row, int col) {
        return (col > 0);
      }
      public void setValueAt(Object aValue, int row, int column) {
        dataInitProb[row][column] = aValue;
        // The row's name is taken from column 0, so an edit in row 1 of a grid filled for nodes
        // [A, B, C] updates node B.
        validateTableInitProb(currentLoop.vInitialProbabilitiesLoop, (String) dataInitProb[row][0], (String) aValue);

      }
    };

    // The table is built over the anonymous model above; the column lookups below depend on its
    // column names.
    jTableInitProb = new JTable(dataModel);

    // disable auto resizing
    jTableInitProb.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    // retrieve descColumn
    TableColumn descColumn = jTableInitProb.getColumn("State");
    // define rendered for descColumn
    DefaultTableCellRenderer descColumnRenderer = new DefaultTableCellRenderer();
    // The read-only name column gets a light gray background so it stands apart from the editable
    // value column.
    descColumnRenderer.setBackground(Color.lightGray);
    descColumn.setCellRenderer(descColumnRenderer);
    // set default width
    descColumn.setPreferredWidth(110);
    descColumn.setMinWidth(100);
    descColumn.setMaxWidth(150);

    // retrieve IniProbColumn
    DefaultTableCellRenderer ColumnRenderer = new DefaultTableCellRenderer() {
      // Blank cells and cells holding a single tab, carriage return or newline are drawn as an
      // empty white cell. Any other text is drawn blue on orange. For example, the default "0"
      // rows from fillUpGrid appear orange.
      public void setValue(Object value) {

        if (value.equals("") || value.equals("\t") || value.equals("\r") || value.equals("\n")) {
          setForeground(Color.black);
          setBackground(Color.white);
          setText("");
        } else {
          Color c =Color.blue;
          setForeground(c);
          setBackground(Color.orange);
          setText((String) value);
        }

      }
    };
    // getColumn finds the column through its header value, so this string must match
    // namesInitProb[1]; otherwise the lookup throws IllegalArgumentException.
    TableColumn col = jTableInitProb.getColumn("Initial Prob");
    ColumnRenderer.setToolTipText("Enter a value");
    ColumnRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
    col.setCellRenderer(ColumnRenderer);

    // The header tooltip is set only when the column has its own header renderer of this type;
    // otherwise this step does nothing.
    TableCellRenderer headerRenderer = col.getHeaderRenderer();
    if (headerRenderer instanceof DefaultTableCellRenderer) {
      ((DefaultTableCellRenderer) headerRenderer).setToolTipText("You should enter a value for each variable not defined.");
    }

    col.setPreferredWidth(80);
    col.setMinWidth(60);
    col.setMaxWidth(200);

    jTableInitProb.setCellSelectionEnabled(true);
    jTableInitProb.getTableHeader().setVisible(true);
    jTableInitProb.getTableHeader().setReorderingAllowed(true);
    // force the grid to be redrawn
    jTableInitProb.repaint();

    JScrollPane scrollpane = new JScrollPane( jTableInitProb );
    return scrollpane;
  }

  /**
   * Builds the reward table the same way as createTableInitProb, but over dataReward and
   * namesReward. Each edit is routed to validateTableReward with the Loop's reward vector.
   */
  public JScrollPane createTableReward() {

    //Define the data model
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
        // As in the other model, the column class comes from the row-0 cell.
        return getValueAt(0, col).getClass();
      }
      public boolean isCellEditable(int row, int col) {
        return (col > 0);
      }
      public void setValueAt(Object aValue, int row, int column) {
        dataReward[row][column] = aValue;
        // The edited row's name, from column 0, selects which node's reward is updated.
        validateTableReward(currentLoop.vRewardLoop, (String) dataReward[row][0], (String) aValue);

      }
    };

    jTableReward = new JTable(dataModel);

    // disable auto resizing
    jTableReward.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    // retrieve descColumn
    TableColumn descColumn = jTableReward.getColumn("State");
    // define rendered for descColumn
    DefaultTableCellRenderer descColumnRenderer = new DefaultTableCellRenderer();
    descColumnRenderer.setBackground(Color.lightGray);
    descColumn.setCellRenderer(descColumnRenderer);
    // set default width
    descColumn.setPreferredWidth(110);
    descColumn.setMinWidth(100);
    descColumn.setMaxWidth(150);

    // retrieve Reward column
    DefaultTableCellRenderer ColumnRenderer = new DefaultTableCellRenderer() {
      public void setValue(Object value) {

        if (value.equals("") || value.equals("\t") || value.equals("\r") || value.equals("\n")) {
          setForeground(Color.black);
          setBackground(Color.white);
          setText("");
        } else {
          Color c =Color.blue;
          setForeground(c);
          setBackground(Color.orange);
          setText((String) value);
        }

      }
    };
    // Must match namesReward[1], since the column is found by its header value.
    TableColumn col = jTableReward.getColumn("Reward");
    ColumnRenderer.setToolTipText("Enter a value");
    ColumnRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
    col.setCellRenderer(ColumnRenderer);

    // Sets a tooltip only when a header renderer of this type is present on the column.
    TableCellRenderer headerRenderer = col.getHeaderRenderer();
    if (headerRenderer instanceof DefaultTableCellRenderer) {
      ((DefaultTableCellRenderer) headerRenderer).setToolTipText("You should enter a value for each variable not defined.");
    }

    col.setPreferredWidth(80);
    col.setMinWidth(60);
    col.setMaxWidth(200);

    jTableReward.setCellSelectionEnabled(true);
    jTableReward.getTableHeader().setVisible(true);
    jTableReward.getTableHeader().setReorderingAllowed(true);
    // force the grid to be redrawn
    jTableReward.repaint();

    JScrollPane scrollpane = new JScrollPane( jTableReward );
    return scrollpane;
  }

  /**
   * Receives window events because jbInit enabled WINDOW_EVENT_MASK. Only the closing event is
   * handled. Because super.processWindowEvent is not called, no window event reaches the default
   * handling or any registered window listener.
   */
  protected void processWindowEvent(WindowEvent e) {
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {

      dispose();
      // Closing through the window control also calls RegalMain.FocusInterface; the Dismiss button
      // only disposes.
      RegalMain.FocusInterface();
    }
  }

  /**
   * Copies the loop's three code texts into their text areas. It fills the node count and the
   * three node choices, shows or hides the grid controls depending on whether any node exists, and
   * ends by filling the grids. Items are appended to the choices, so callers that refill must
   * empty them first.
   */
  void fillUpProperty() {

    ((Component) txtNumberNode).setEnabled(true);
    txtCode.setText(currentLoop.CodeLoop);
    txtCodeReward.setText(currentLoop.CodeRewardLoop);
    txtCodeInitProb.setText(currentLoop.CodeInitProbLoop);

    // With no nodes, the count reads "Undefined" and all reward and initial-probability grid
    // controls are hidden.
    if (!currentLoop.vNodesLoop.isEmpty()) {
      visibilityFields(true);
      String val = new Integer(currentLoop.vNodesLoop.size()).toString();
      txtNumberNode.setText(val);

      // Each node name goes into all three choices in vNodesLoop order, so a choice position
      // equals the node's index.
      int length = currentLoop.vNodesLoop.size();
      for (int i = 0; i < length; i++) {
        ((Choice) chNameNodes).add((String) currentLoop.vNodesLoop.elementAt(i));
        ((Choice) chNameNodeReward).add((String) currentLoop.vNodesLoop.elementAt(i));
        ((Choice) chNameNodeInitProb).add((String) currentLoop.vNodesLoop.elementAt(i));
        // Selects the first node in each choice. Calling select on an AWT Choice fires no
        // ItemEvent, so the value fields stay empty until the user picks a node.
        if (i == 0) {
          ((ChoiceView) chNameNodes).select((String) currentLoop.vNodesLoop.elementAt(i));
          ((ChoiceView) chNameNodeReward).select((String) currentLoop.vNodesLoop.elementAt(i));
          ((ChoiceView) chNameNodeInitProb).select((String) currentLoop.vNodesLoop.elementAt(i));
        }
      }
      visibilityFields(true);
    } else {
      txtNumberNode.setText("Undefined");
      visibilityFields(false);
    }
    ((Component) txtNumberNode).setEnabled(false);
    // Must come after the arrays have been sized to the node count, since fillUpGrid writes rows
    // by index.
    fillUpGrid();
  }

  /**
   * Fills both grids. When the Loop has no stored pairs, there is one row per node with value "0".
   * Otherwise the stored Pairs are copied in vector order. For example, nodes [A, B, C] with an
   * empty reward vector give rows (A,"0"), (B,"0"), (C,"0").
   */
  void fillUpGrid() {

    int i = currentLoop.vRewardLoop.size();
    if (i == 0) {
      // With no nodes, i stays 0 and the loop below writes nothing.
      if (!currentLoop.vNodesLoop.isEmpty()) {
        i = currentLoop.vNodesLoop.size();
      }
      for (int j = 0; j < i; j++) {
        dataReward[j][0] = (String) currentLoop.vNodesLoop.elementAt(j);
        dataReward[j][1] = "0";
      }
    } else {
      // Each stored Pair supplies the row's name (first) and value (second), so row j mirrors
      // vector element j.
      for (int j = 0; j < i; j++) {
        Pair p = (Pair) currentLoop.vRewardLoop.elementAt(j);
        dataReward[j][0] = (String) p.first;
        dataReward[j][1] = (String) p.second;
      }
    }

    // The same default-or-copy choice is repeated independently for the initial probabilities, so
    // one grid can show defaults while the other shows stored values.
    i = currentLoop.vInitialProbabilitiesLoop.size();

    if (i == 0) {
      if (!currentLoop.vNodesLoop.isEmpty()) {
        i = currentLoop.vNodesLoop.size();
      }
      for (int j = 0; j < i; j++) {
        dataInitProb[j][0] = (String) currentLoop.vNodesLoop.elementAt(j);
        dataInitProb[j][1] = "0";
      }
    } else {
      for (int j = 0; j < i; j++) {
        Pair p = (Pair) currentLoop.vInitialProbabilitiesLoop.elementAt(j);
        dataInitProb[j][0] = (String) p.first;
        dataInitProb[j][1] = (String) p.second;
      }
    }

  }

  /**
   * Shows or hides every name choice, value field, grid Validate button and table panel on the
   * Reward and Initial Probability tabs together. The code areas and their Validate buttons stay
   * visible either way.
   */
  void visibilityFields(boolean val) {
    ((JComponent) lbNameNodeReward).setVisible(val);
    ((Component) chNameNodeReward).setVisible(val);
    ((JComponent) lbValueReward).setVisible(val);
    ((Component) txtValueReward).setVisible(val);
    ((ButtonView) butValidateGridReward).setVisible(val);
    ((JComponent) bevelPanelReward1).setVisible(val);
    ((JComponent) lbNameNodeInitProb).setVisible(val);
    ((Component) chNameNodeInitProb).setVisible(val);
    ((JComponent) lbValueInitProb).setVisible(val);
    ((Component) txtValueInitProb).setVisible(val);
    ((ButtonView) butValidateGridInitProb).setVisible(val);
    ((JComponent) bevelPanelInitProb).setVisible(val);
  }


  void butValidateCodeReward_actionPerformed(ActionEvent e) {
    String code = ((TextComponent) txtCodeReward).getText();
    // Stores the text as the loop's reward code without parsing it. An empty text area leaves the
    // previous code in place.
    if(!"".equals(code)) currentLoop.CodeRewardLoop = code;
  }

  /**
   * Applies the value typed in the field to the node selected in the choice, through the same path
   * a direct cell edit takes.
   */
  void butValidateGridReward_actionPerformed(ActionEvent e) {
    String name = ((Choice) chNameNodeReward).getSelectedItem();
    String val = ((TextComponent) txtValueReward).getText();
    Vector vect = currentLoop.vRewardLoop;
    validateTableReward(vect, name, val);
  }

  /**
   * Writes val for node name into both the grid and vect. Example with nodes [A, B, C], default
   * grid rows and an empty vect, setting B to "0.3": grid row 1 becomes "0.3". vect then gains
   * (A,"0"), (B,"0.3"), (C,"0"), and element 1 is replaced by the new Pair.
   */
  void validateTableInitProb(Vector vect, String name, String val) {
    int Indice = -1;

    // The node's position in vNodesLoop is used as both the grid row and the vector index. This
    // relies on fillUpGrid having written rows in that order.
    Indice = currentLoop.vNodesLoop.indexOf(name);

    Pair p = new Pair(name,val);

    // A name that is not a node gets a new grid row and an appended Pair instead of an in-place
    // update.
    if (Indice == -1) {

      addNodeInitProb(name, val);
      vect.addElement( p );

    } else {
      dataInitProb[Indice][1] = val;
      // fillUpGrid shows a default row for each node that vect does not hold yet; vect takes
      // those rows first, so that it follows the grid.
      for (int k = vect.size(); k < dataInitProb.length; k++) vect.addElement(new Pair(dataInitProb[k][0], dataInitProb[k][1]));
      vect.setElementAt(p, Indice);
    }
    // Redraws the table so the changed cell shows at once.
    jTableInitProb.repaint();
    jTableInitProb.validate();
  }

  /**
   * Grows the grid by one row for a name outside vNodesLoop. Example: a 3-row grid becomes 4 rows,
   * with row 3 = (newName, val). The earlier rows are copied unchanged.
   */
  void addNodeInitProb(String newName, String val) {

    // The column count comes from namesInitProb, so every new row has exactly one cell per header.
    String[][] dataParam1 = new String[dataInitProb.length + 1][namesInitProb.length];

    for (int i = 0; i < dataInitProb.length; i++) {
      for (int j = 0; j < namesInitProb.length; j++) {
        dataParam1[i][j] = (String) dataInitProb[i][j];
      }
    }

    dataParam1[dataInitProb.length][0] = newName;
    dataParam1[dataInitProb.length][1] = val;
    dataInitProb = new String[0][0];
    // copyInitProb installs a fresh array in dataInitProb, which the table model reads from then
    // on.
    copyInitProb(dataParam1);
    jTableInitProb.validate();
    jTableInitProb.repaint();
    TableInitProb.validate();
    TableInitProb.repaint();
  }

  /**
   * Replaces dataInitProb with a new array of the same row count as dataParam1. It copies only as
   * many columns per row as there are headers.
   */
  void copyInitProb(String[][] dataParam1) {
    dataInitProb = new String[dataParam1.length][namesInitProb.length];
    for (int i = 0; i < dataParam1.length; i++) {
      for (int j = 0; j < namesInitProb.length; j++) {
        dataInitProb[i][j] = dataParam1[i][j];
      }
    }
  }

  /**
   * Same logic as validateTableInitProb, but for dataReward and the reward vector. An existing
   * node is updated at its vNodesLoop index; an unknown name is appended to both the grid and
   * vect.
   */
  void validateTableReward(Vector vect, String name, String val) {
    int Indice = -1;

    Indice = currentLoop.vNodesLoop.indexOf(name);

    Pair p = new Pair(name, val);

    // Unknown names add a grid row through addNodeReward and are appended to the end of vect.
    if (Indice == -1) {

      addNodeReward(name, val);
      vect.addElement( p );

    } else {
      dataReward[Indice][1] = val;
      // fillUpGrid shows a default row for each node that vect does not hold yet; vect takes
      // those rows first, so that it follows the grid.
      for (int k = vect.size(); k < dataReward.length; k++) vect.addElement(new Pair(dataReward[k][0], dataReward[k][1]));
      vect.setElementAt(p, Indice);
    }
    jTableReward.repaint();
    jTableReward.validate();
  }

  /**
   * Grows the reward grid by one row holding the new name and value. The earlier rows are copied
   * unchanged.
   */
  void addNodeReward(String newName, String val) {

    String[][] dataParam1 = new String[dataReward.length + 1][namesReward.length];

    for (int i = 0; i < dataReward.length; i++) {
      for (int j = 0; j < namesReward.length; j++) {
        dataParam1[i][j] = (String) dataReward[i][j];
      }
    }

    dataParam1[dataReward.length][0] = newName;
    dataParam1[dataReward.length][1] = val;
    dataReward = new String[0][0];
    // Installs the new array that the reward table model reads.
    copyReward(dataParam1);
    jTableReward.validate();
    jTableReward.repaint();
    TableReward.validate();
    TableReward.repaint();
  }

  /**
   * Replaces dataReward with a row-for-row copy of dataParam1, limited to the header count of
   * columns.
   */
  void copyReward(String[][] dataParam1) {
    dataReward = new String[dataParam1.length][namesReward.length];
    for (int i = 0; i < dataParam1.length; i++) {
      for (int j = 0; j < namesReward.length; j++) {
        dataReward[i][j] = dataParam1[i][j];
      }
    }
  }

  /**
   * When the user picks a node, the value field is refilled with that node's current reward from
   * the grid.
   */
  void chNameNodeReward_itemStateChanged(ItemEvent e) {
    String name = (String) e.getItem();
    txtValueReward.setText(updateValueReward(name));

  }

  /**
   * Scans the reward table's model rows for the first row whose column 0 equals name and returns
   * its column 1. It returns "" when the table is empty or no row matches.
   */
  String updateValueReward(String name) {

    if (jTableReward.getRowCount() != 0) {
      for (int k = 0; k < jTableReward.getRowCount(); k++) {
        String nameGrid = (String)jTableReward.getModel().getValueAt(k, 0);
        // Null-safe comparison: a null name matches only a row whose name is also null.
        if (name == nameGrid || (name != null && name.equals(nameGrid))) {
          return (String) jTableReward.getModel().getValueAt(k, 1);
        }
      }
    }
    return "";

  }

  /**
   * Same lookup as updateValueReward, but over the initial-probability table.
   */
  String updateValueInitProb(String name) {

    if (jTableInitProb.getRowCount() != 0) {
      for (int k = 0; k < jTableInitProb.getRowCount(); k++) {
        String nameGrid = (String)jTableInitProb.getModel().getValueAt(k, 0);

        if (name == nameGrid || (name != null && name.equals(nameGrid))) {
          return (String) jTableInitProb.getModel().getValueAt(k, 1);
        }
      }
    }
    return "";
  }

  /**
   * Stores the text as the loop's initial-probability code without parsing it. Empty text keeps
   * the previous code.
   */
  void butValidateCodeInitProb_actionPerformed(ActionEvent e) {
    String code = ((TextComponent) txtCodeInitProb).getText();
    if(!"".equals(code)) currentLoop.CodeInitProbLoop = code;

  }

  /**
   * Applies the typed value to the selected node's initial probability, as a cell edit would.
   */
  void butValidateGridInitProb_actionPerformed(ActionEvent e) {
    String name = ((Choice) chNameNodeInitProb).getSelectedItem();
    String val = ((TextComponent) txtValueInitProb).getText();
    Vector vect = currentLoop.vInitialProbabilitiesLoop;
    validateTableInitProb(vect, name, val);
  }

  /**
   * When the user picks a node, the value field is refilled with that node's initial probability
   * from the grid.
   */
  void chNameNodeInitProb_itemStateChanged(ItemEvent e) {
    String name = (String) e.getItem();
    txtValueInitProb.setText(updateValueInitProb(name));
  }

  /**
   * Re-parses the loop code and rebuilds every list, choice and grid from it. The code is first
   * tried on a throwaway Loop, so currentLoop stays untouched if the trial reports errors.
   */
  void butModify_actionPerformed(ActionEvent e) {

    Loop lp = new Loop( panel, "test" );
    lp.CodeLoop = ((TextComponent) txtCode).getText();
    int check = lp.translateLoopCode();
    // A result of 2 from the trial parse is the only case treated as an error here. Any other
    // result goes on to rebuild.
    if (check == 2) {
      RegalMain.displayMessage("The code of the Loop contains errors, modify the code.", 2);
      return;
    }

    // From here the loop loses its arcs, nodes, identifiers, code lines, and all reward and
    // initial-probability pairs and codes. Values entered earlier are therefore gone after Modify.
    currentLoop.removeArcLoop();
    currentLoop.vNodesLoop.removeAllElements();
    currentLoop.vRewardLoop.removeAllElements();
    currentLoop.vInitialProbabilitiesLoop.removeAllElements();
    currentLoop.vIdent.removeAllElements();
    currentLoop.vLinesCode.removeAllElements();

    currentLoop.CodeRewardLoop = "";
    currentLoop.CodeInitProbLoop = "";

    currentLoop.CodeLoop = ((TextComponent) txtCode).getText();
    // The real loop is parsed again; its result is not checked, since the trial parse already
    // passed.
    currentLoop.translateLoopCode();

    ((Choice) chNameNodes).removeAll();
    ((Choice) chNameNodeReward).removeAll();
    ((Choice) chNameNodeInitProb).removeAll();

    // The grids are resized to the node count left by the parse, before fillUpProperty writes rows
    // by index.
    int i = currentLoop.vNodesLoop.size();
    dataReward = new String[i][2];
    dataInitProb = new String[i][2];

    jTableReward.repaint();
    jTableReward.validate();
    jTableInitProb.repaint();
    jTableInitProb.validate();

    // The choices were emptied above because fillUpProperty appends to them. The fire calls make
    // both tables re-read their row counts from the new arrays.
    fillUpProperty();
    ((AbstractTableModel) jTableReward.getModel()).fireTableDataChanged();
    ((AbstractTableModel) jTableInitProb.getModel()).fireTableDataChanged();

    ((Component) chNameNodes).setLocation(138,325);
    ((Container) bevelPanel1).validate();
    ((Container) bevelPanel1).doLayout();

    ((TabsetView) tabsetPanel1).setSelectedIndex(0);
    ((TabsetView) tabsetPanel1).setSelectedIndex(1);
    ((TabsetView) tabsetPanel1).setSelectedIndex(2);
    ((TabsetView) tabsetPanel1).setSelectedIndex(0);

    // The dialog is repainted after the tab cycling above, which finishes on the Property tab.
    repaint();

  }

  /**
   * Resizes the dialog slightly and then back to its size. It then centres the dialog on the
   * screen, using a size clamped to the screen. Example: a 573x507 dialog on a 1024x768 screen is
   * placed at ((1024-573)/2, (768-507)/2) = (225, 130).
   */
  void repositionFrame() {
    Dimension dim = getSize();
    setSize(dim.width+5,dim.height-5);
    setSize(dim.width, dim.height);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    doLayout();

  }

  /**
   * Closes the dialog only. Unlike the window close control, it does not call
   * RegalMain.FocusInterface.
   */
  void butDismiss_actionPerformed(ActionEvent e) {
    dispose();
  }

  /**
   * Opens a separate dialog for the given loop; it uses the parameter, not this dialog's own loop.
   * The dialog is non-modal, so the steps after show() run at once, not after the user closes it.
   */
  void newPropertyDialog(Loop currentLoop) {

    LoopProperty dlg = new LoopProperty( currentLoop );
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    // Fixed size, clamped to the screen for the centring sum below; the same arithmetic as
    // repositionFrame, so 573x507 on 1024x768 lands at (225, 130).
    dlg.setSize(new Dimension(573, 507));
    Dimension frameSize = dlg.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    dlg.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);

    dlg.setVisible(true);

    ((TabsetView) dlg.tabsetPanel1).setSelectedIndex(0);
    ((TabsetView) dlg.tabsetPanel1).setSelectedIndex(1);
    ((TabsetView) dlg.tabsetPanel1).setSelectedIndex(2);
    ((TabsetView) dlg.tabsetPanel1).setSelectedIndex(0);
    // Dialog.show() returns immediately for a non-modal dialog, so the code below runs while the
    // dialog is open.
    dlg.show();

    // The loop is cleared and then re-parsed from dlg.txtCode. At this point that area still holds
    // the text just loaded from currentLoop.CodeLoop. All stored reward and initial-probability
    // pairs and codes are reset.
    currentLoop.removeArcLoop();
    currentLoop.vNodesLoop.removeAllElements();
    currentLoop.vRewardLoop.removeAllElements();
    currentLoop.vInitialProbabilitiesLoop.removeAllElements();
    currentLoop.vIdent.removeAllElements();
    currentLoop.vLinesCode.removeAllElements();

    currentLoop.CodeRewardLoop = "";
    currentLoop.CodeInitProbLoop = "";

    currentLoop.CodeLoop = ((TextComponent) dlg.txtCode).getText();
    currentLoop.translateLoopCode();

    ((Choice) dlg.chNameNodes).removeAll();
    ((Choice) dlg.chNameNodeReward).removeAll();
    ((Choice) dlg.chNameNodeInitProb).removeAll();
    // The grids are resized to the re-parsed node count before fillUpProperty. With empty vectors,
    // fillUpGrid then writes one "0" row per node.
    int i = currentLoop.vNodesLoop.size();
    dlg.dataReward = new String[i][2];
    dlg.dataInitProb = new String[i][2];
    // The constructor had already filled the choices, which is why they were emptied above; this
    // refill avoids duplicate entries.
    dlg.fillUpProperty();
    ((AbstractTableModel) dlg.jTableReward.getModel()).fireTableDataChanged();
    ((AbstractTableModel) dlg.jTableInitProb.getModel()).fireTableDataChanged();

    ((TabsetView) dlg.tabsetPanel1).setSelectedIndex(0);
    ((TabsetView) dlg.tabsetPanel1).setSelectedIndex(1);
    ((TabsetView) dlg.tabsetPanel1).setSelectedIndex(2);
    ((TabsetView) dlg.tabsetPanel1).setSelectedIndex(0);
    // Repaints the new dialog once its grids, choices and tab selection are rebuilt.
    dlg.repaint();
  }

}
