/*
 * Shows the places and transitions of the net held by an SRN_Panel as three editable grids, for
 * input, output and inhibitor arcs, and writes the edits back to the net as arcs. The constructor
 * builds the column headers and the three matrices from the panel's places, transitions and arcs.
 * One table model reads whichever matrix the field data points to, and the tabs switch that
 * reference. A Constant/Function choice for each cell is kept as "row,col" keys in three lists. It
 * is flushed for the pending cell, named by currentRow, currentCol and oldPage, whenever the user
 * moves to another cell, switches tab or presses Validate. Validate walks every cell and then
 * updates existing arcs or creates new ones.
 */
package regal.srnet;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.CheckboxPanel;
import com.borland.jbcl.control.TabsetPanel;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.view.BeanPanel;
import com.borland.jbcl.view.ButtonView;
import com.borland.jbcl.view.TabsetView;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class SRN_InputMatrix extends JFrame {

  /**
   * Model row and column of the cell whose Constant/Function choice is still pending. Arrow keys
   * and mouse releases set them, and updateFunctionValueToArray flushes the choice for these
   * coordinates before they move on. Both start at 0.
   */
  int currentRow, currentCol;
  /**
   * Label of the tab whose matrix was showing when the pending choice was made. It decides which
   * function list a flush writes to, so procTabsetCalled changes it only after flushing.
   */
  String oldPage  = "Input Arc";
  XYLayout xYLayout1 = new XYLayout();
  TabsetPanel tabsetPanel1 = new TabsetPanel();
  TextControl lbInput = new TextControl();
  CheckboxPanel chInput = new CheckboxPanel();
  ButtonControl butDismiss = new ButtonControl();
  ButtonControl butHelp = new ButtonControl();
  JTable jTableInput = new JTable();
  JScrollPane Table;
  BevelPanel bevelPanel1 = new BevelPanel();
  String[] names;
  /**
   * data is the matrix the table model reads, and after construction it always refers to one of
   * the other three. currentData records which of them holds the current cell, so the same row and
   * column on another tab count as a different cell. In every matrix column 0 holds the place
   * name, and columns 1 onward follow the headers in names.
   */
  Object[][] data, dataInput, dataOutput, dataInhibitor, currentData;
  /**
   * Cells marked Function on each tab, each stored once as a "row,col" key in model coordinates.
   * For example, row 2 and column 3 give "2,3". A cell absent from its list is treated as
   * Constant.
   */
  Vector vFunctionValueInput = new Vector(), vFunctionValueOutput = new Vector(),
       vFunctionValueInhibitor = new Vector();
  CardLayout cardLayout1 = new CardLayout();
  SRN_Panel panel;
  /**
   * True between an arrow-key press and its release, so only arrow navigation triggers the flush
   * in jTableInput_keyReleased.
   */
  boolean KeyPressed_ChangeCell = false;
  ButtonControl butValidate = new ButtonControl();
  /**
   * Set by any property change on the table and by a Constant/Function choice; the function-flag
   * list is only touched while it is true.
   */
  boolean tableChanged = false;

  /**
   * names and the matrices must exist before jbInit runs, because createTable reads both to build
   * and size the columns. The matrices are built once here from the panel's current vectors.
   */
  public SRN_InputMatrix(SRN_Panel p) {
    panel = p;
    fillUpNames();
    fillUpData();
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    // Any flag raised while the controls were being built is cleared, so the window starts with no
    // pending edit.
    tableChanged = false;
  }

   //Component initialization
  private void jbInit() throws Exception  {
    this.getContentPane().setLayout(xYLayout1);
    xYLayout1.setHeight(501);
    xYLayout1.setWidth(836);
    // The code that switches pages and picks function lists compares against these exact label
    // strings. Renaming a tab here breaks those matches.
    tabsetPanel1.setLabels(new String[] {"Input Arc", "Output Arc", "Inhibitor Arc"});
    ((TabsetView)tabsetPanel1).setSelectedIndex(0);
    ((Component)tabsetPanel1).addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseReleased(MouseEvent e) {
        tabsetPanel1_mouseReleased(e);
      }
    });
    lbInput.setText("Value of the arc:");
    chInput.setGrouped(true);
    // updateFunctionValueToArray compares against these two labels, and fillUpConstantFunction
    // sets them. Index 0, Constant value, is the default.
    chInput.setLabels(new String[] {"Constant value", "Function"});
    chInput.setOrientation(0);
    chInput.setSelectedIndex(0);
    chInput.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent e) {
        // Picking Constant or Function marks the pending cell as changed, so the next flush
        // records the choice.
        tableChanged = true;
      }
    });
    butDismiss.setLabel("Dismiss");
    ((BeanPanel)butDismiss).addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butDismiss_actionPerformed(e);
      }
    });
    ((ButtonView)butHelp).setEnabled(false);
    butHelp.setLabel("Help");
    // The card layout holds a single card, the table's scroll pane, added under the name Table.
    bevelPanel1.setLayout(cardLayout1);
    this.setTitle("Matrix of the arcs");
    // createTable replaces jTableInput with a new table. The listeners below are therefore
    // attached to the table that is actually shown, and the table created in the field initializer
    // is dropped.
    Table =  createTable();
    jTableInput.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        jTableInput_mouseClicked(e);
      }
      public void mouseReleased(MouseEvent e) {
        jTableInput_mouseReleased(e);
      }
    });
    jTableInput.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyReleased(KeyEvent e) {
        jTableInput_keyReleased(e);
      }
    });
    butValidate.setLabel("Validate");
    ((BeanPanel)butValidate).addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butValidate_actionPerformed(e);
      }
    });
    this.getContentPane().add(tabsetPanel1, new XYConstraints(13, 12, 809, 25));
    this.getContentPane().add(chInput, new XYConstraints(155, 414, 391, 29));
    this.getContentPane().add(lbInput, new XYConstraints(45, 420, -1, -1));
    this.getContentPane().add(bevelPanel1,
                              new XYConstraints(18, 62, 800, 338));
    bevelPanel1.add(Table, "Table");
    this.getContentPane().add(butDismiss, new XYConstraints(683, 462, -1, -1));
    this.getContentPane().add(butValidate, new XYConstraints(556, 462, -1, -1));
    this.getContentPane().add(butHelp, new XYConstraints(758, 462, 55, -1));
  }

  /**
   * Builds the headers in table order: index 0 for place names, then the immediate transitions,
   * then the timed ones. For example, 2 immediate and 3 timed transitions give 6 headers, with
   * timed transition 0 at index 3. butValidate maps a column back to its transition through these
   * names.
   */
  void fillUpNames() {
    int length = panel.vImmTrans.size() + panel.vTimedTrans.size() + 1;
    names = new String[length];
    names[0] = "Place / Transition";
    int sizeImm = panel.vImmTrans.size();
    for (int i = 0; i < sizeImm; i++) {
      SRN_Immediate imm = (SRN_Immediate)panel.vImmTrans.elementAt(i);
      names[i + 1] = imm.name;
      int i1 = i + 1;
    }
    for (int i = 0; i < panel.vTimedTrans.size(); i++) {
      SRN_Timed timed =  (SRN_Timed)panel.vTimedTrans.elementAt(i);
      int k = i + 1 + sizeImm;
      names[k] = timed.name;
    }
    printArray();
  }

  /**
   * Flushes the Constant/Function choice of one cell into the list for the page in oldPage.
   * Function adds the cell's key, and anything else removes it, after which tableChanged is
   * cleared. Callers pass currentRow and currentCol, so they must call this before moving those
   * fields to a new cell.
   */
  void updateFunctionValueToArray(int row, int col) {
    String valInput = chInput.getSelectedLabel();
    String val = new StringBuffer(String.valueOf(
        String.valueOf(row))).append(",").append(col).toString();
    // Without a table change or a choice since the last call nothing is recorded, so only edited
    // cells change their flag.
    if(!tableChanged) return;
    if (oldPage.equals("Input Arc")) {
      if (valInput == "Function") {
        if (!vFunctionValueInput.contains(val))
          vFunctionValueInput.addElement(val);
      }
      else if (vFunctionValueInput.contains(val))
        vFunctionValueInput.removeElement(val);
    }
    if (oldPage.equals("Output Arc")) {
      if (valInput == "Function") {
        if (!vFunctionValueOutput.contains(val))
          vFunctionValueOutput.addElement(val);
      }
      else if (vFunctionValueOutput.contains(val))
        vFunctionValueOutput.removeElement(val);
    }
    if (oldPage.equals("Inhibitor Arc")) {
      if (valInput == "Function") {
        if (!vFunctionValueInhibitor.contains(val))
          vFunctionValueInhibitor.addElement(val);
      }
      else if (vFunctionValueInhibitor.contains(val))
        vFunctionValueInhibitor.removeElement(val);
    }
    tableChanged = false;
  }

  void printArray() {
  }

  /**
   * Builds the three matrices with one row per place, in panel order, and one column per header.
   * Every transition cell starts blank, and completeMatrix then copies in the multiplicities of
   * existing arcs. data starts on the input matrix to match the tab selected at start.
   */
  void fillUpData() {
    int lengthCol = panel.vImmTrans.size() + panel.vTimedTrans.size() + 1;
    int lengthRow = panel.vPlace.size();
    SRN_Place pl;
    data = new String[lengthRow][lengthCol];
    dataInput = new String[lengthRow][lengthCol];
    dataOutput = new String[lengthRow][lengthCol];
    dataInhibitor = new String[lengthRow][lengthCol];
    for (int i = 0; i < lengthRow; i++) {
      pl = (SRN_Place)panel.vPlace.elementAt(i);
      dataInput[i][0] = pl.name;
      dataOutput[i][0] = pl.name;
      dataInhibitor[i][0] = pl.name;
      for (int j = 0; j < panel.vImmTrans.size(); j++) {
        SRN_Immediate imm = (SRN_Immediate)panel.vImmTrans.elementAt(j);
        dataOutput[i][j + 1] = "";
        dataInhibitor[i][j + 1] = "";
        dataInput[i][j + 1] = "";
        completeMatrix(pl, imm, i, j);
      }

      for (int j = 0; j < panel.vTimedTrans.size(); j++) {
        SRN_Timed timed = (SRN_Timed)panel.vTimedTrans.elementAt(j);
        dataOutput[i][j + 1 + panel.vImmTrans.size()] = "";
        dataInhibitor[i][j + 1 + panel.vImmTrans.size()] = "";
        dataInput[i][j + 1 + panel.vImmTrans.size()] = "";
        // completeMatrix adds 1 to the index it receives, so timed transitions are passed shifted
        // by the number of immediate ones. For example, with 2 immediate transitions, timed j = 0
        // becomes k = 2 and lands in column 3.
        int k = j + panel.vImmTrans.size();
        completeMatrix(pl, timed, i, k);
      }
    }
    data = dataInput;
  }

  /**
   * Fills row i, column j + 1 for one place and one transition, where j is the transition's
   * 0-based position across the immediate and then the timed transitions. Arcs that leave the
   * place and end at obj go to the input or inhibitor matrix by their type. Arcs that start at obj
   * go to the output matrix. The outgoing scan runs only when the place's hObjConnected has obj's
   * name, while the incoming scan always runs.
   */
  void completeMatrix(SRN_Place pl, SRN_Object obj, int i, int j) {
    String nameArc;
    SRN_Arc arc;
    String elem = pl.hObjConnected.toString();
    if (pl.hObjConnected.containsKey(obj.name)) {
      for (int k = 0; k < pl.vOutputArc.size(); k++) {
        nameArc = (String)pl.vOutputArc.elementAt(k);
        arc = panel.ArcFromName(nameArc);
        // Arcs are matched by object identity, so only arcs ending at this exact transition are
        // copied.
        if (obj == arc.End) {
          if (arc.typeArc == "Regular") {
            dataInput[i][j + 1] = arc.multiplicity;
            if (arc.choiceInput.equals("Function")) {
              int K = j + 1;
              // Builds the same "row,col" key the edit code uses. For example, place row 1 and j =
              // 2 give "1,3".
              String val = String.valueOf(new StringBuffer(String.valueOf(
                  String.valueOf(i))).append(",").append(K));
              addFunctionValue("input", val);
            }
          }
          else if (arc.typeArc == "Inhibitor") {
            dataInhibitor[i][j + 1] = arc.multiplicity;
            if (arc.choiceInput.equals("Function")) {
              int K = j + 1;
              String val = String.valueOf(new StringBuffer(String.valueOf(
                  String.valueOf(i))).append(",").append(K));
              addFunctionValue("inhibitor", val);
            }
          }
        }
      }
    }
    {
      // The place's incoming arcs are scanned too, and those starting at obj fill the output
      // matrix.
      elem = pl.vInputArc.toString();
      for (int k = 0; k < pl.vInputArc.size(); k++) {
        nameArc = (String)pl.vInputArc.elementAt(k);
        arc = panel.ArcFromName(nameArc);
        if (obj == arc.Begin) {
          if (arc.typeArc == "Regular") {
            dataOutput[i][j + 1] = arc.multiplicity;
            if (arc.choiceInput.equals("Function")) {
              int K = j + 1;
              String val = String.valueOf(new StringBuffer(String.valueOf(
                  String.valueOf(i))).append(",").append(K));
              addFunctionValue("output", val);
            }
          }
        }
      }
    }
  }

  /**
   * Records a key in the list chosen by choice, at most once. Any choice other than input or
   * output falls through to the inhibitor list.
   */
  void addFunctionValue(String choice, String val) {
    if (choice == "input") {
      if (!vFunctionValueInput.contains(val))
        vFunctionValueInput.addElement(val);
    }
    else if (choice == "output") {
      if (!vFunctionValueOutput.contains(val))
        vFunctionValueOutput.addElement(val);
    }
    else if (!vFunctionValueInhibitor.contains(val))
      vFunctionValueInhibitor.addElement(val);
  }

  /**
   * Returns the arc of the given type from place pl to transition tr, or null if there is none.
   */
  private SRN_Arc arcToTransition(SRN_Place pl, SRN_Transition tr, String type) {
    // Resolves each outgoing arc name of the place through the panel, and the first match in list
    // order is returned.
    for (int k = 0; k < pl.vOutputArc.size(); k++) {
      SRN_Arc arc = panel.ArcFromName((String)pl.vOutputArc.elementAt(k));
      if (tr == arc.End && arc.typeArc == type)
        return arc;
    }
    return null;
  }

  /**
   * All three tabs share one model whose methods read the field data rather than a fixed array.
   * Reassigning data and repainting therefore switches the displayed matrix, and edits go straight
   * into whichever matrix is shown. Column 0 holds place names and cannot be edited.
   */
  public JScrollPane createTable() {
    TableModel dataModel = new AbstractTableModel() {
      public int getColumnCount() {
        return names.length;
      }

      public int getRowCount() {
        return data.length;
      }

      public Object getValueAt(int row, int col) {
        return data[row][col];
      }

      public String getColumnName(int column) {
        return names[column];
      }

      public Class getColumnClass(int col) {
        // The column class is taken from the row-0 value, which fillUpData always sets to a
        // String.
        return getValueAt(0, col).getClass();
      }

      public boolean isCellEditable(int row, int col) {
        return col > 0;
      }

      public void setValueAt(Object aValue, int row, int column) {
        data[row][column] = aValue;
      }
    };
    jTableInput = new JTable(dataModel);
    jTableInput.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    // Any property change on the table marks a pending edit for the next flush.
    jTableInput.addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        Table_propertyChange(e);
      }
    });
    jTableInput.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        Table_keyPressed(e);
      }
    });
    // Columns are found by their header text, so this lookup depends on names[0] staying exactly
    // "Place / Transition".
    TableColumn descColumn = jTableInput.getColumn("Place / Transition");
    DefaultTableCellRenderer descColumnRenderer = new
        DefaultTableCellRenderer();
    descColumnRenderer.setBackground(Color.lightGray);
    descColumn.setCellRenderer(descColumnRenderer);
    descColumn.setPreferredWidth(110);
    descColumn.setMinWidth(100);
    descColumn.setMaxWidth(150);
    // A single renderer serves every transition column. A blank value, or one that is just a tab,
    // carriage return or newline, shows as an empty white cell. The value 1 shows blue on orange,
    // and anything else shows black on cyan. Each value is cast to String for display.
    DefaultTableCellRenderer ColumnRenderer = new DefaultTableCellRenderer() {
      public void setValue(Object value) {
        if (value.equals("") || value.equals("\t") || value.equals("\r") ||
            value.equals("\n")) {
          this.setForeground(Color.black);
          this.setBackground(Color.white);
          this.setText("");
        }
        else if (value.equals("1")) {
          Color c = Color.blue;
          this.setForeground(c);
          this.setBackground(Color.orange);
          this.setText( (String)value);
        }
        else {
          Color c = Color.black;
          this.setForeground(c);
          this.setBackground(Color.cyan);
          this.setText( (String)value);
        }
      }
    };
    int length = panel.vImmTrans.size() + panel.vTimedTrans.size() + 1;
    String nameTrans;
    // Runs once per transition column, mapping i first to the immediate and then to the timed
    // transitions, in the same order as fillUpNames. getColumn matches header text, so when two
    // transitions share a name both lookups resolve to the first such column.
    for (int i = 0; i < length - 1; i++) {
      nameTrans = "";
      if (i < panel.vImmTrans.size()) {
        SRN_Immediate imm = (SRN_Immediate)panel.vImmTrans.elementAt(i);
        nameTrans = imm.name;
      }
      else if (i < panel.vImmTrans.size() + panel.vTimedTrans.size()) {
        SRN_Timed tim = (SRN_Timed)panel.vTimedTrans.elementAt(i -
            panel.vImmTrans.size());
        nameTrans = tim.name;
      }
      TableColumn col = jTableInput.getColumn(nameTrans);
      ColumnRenderer.setToolTipText("Enter a value");
      ColumnRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
      col.setCellRenderer(ColumnRenderer);
      TableCellRenderer headerRenderer = col.getHeaderRenderer();
      if (headerRenderer instanceof DefaultTableCellRenderer)
        ( (DefaultTableCellRenderer)headerRenderer).setToolTipText(
            "You can modify the value of the arc");
      // Each transition column starts 80 pixels wide and can be resized between 60 and 200. With
      // auto-resize off, wide nets scroll horizontally instead of squeezing the columns.
      col.setPreferredWidth(80);
      col.setMinWidth(60);
      col.setMaxWidth(200);
    }
    jTableInput.setCellSelectionEnabled(true);
    jTableInput.getTableHeader().setVisible(true);
    jTableInput.getTableHeader().setReorderingAllowed(true);
    jTableInput.repaint();
    return new JScrollPane(jTableInput);
  }

  void tabsetPanel1_mouseReleased(MouseEvent e) {
    procTabsetCalled();
  }

  /**
   * The pending choice is flushed before oldPage changes, so it lands in the list of the tab where
   * it was made. After that, data and the window title follow the selected tab.
   */
  void procTabsetCalled() {
    updateFunctionValueToArray(currentRow, currentCol);
    String choice = ((TabsetView)tabsetPanel1).getSelectedTab();
    if (choice == "Input Arc") {
      this.setTitle("Input arc: from place to transition");
      data = dataInput;
    }
    if (choice == "Output Arc") {
      this.setTitle("Output arc: from transition to place");
      data = dataOutput;
    }
    if (choice == "Inhibitor Arc") {
      this.setTitle("Inhibitor arc: from place to transition");
      data = dataInhibitor;
    }
    oldPage = choice;
    jTableInput.repaint();
    jTableInput.validate();
    repaint();
  }

  void butDismiss_actionPerformed(ActionEvent e) {
    this.dispose();
  }

  void Table_propertyChange(PropertyChangeEvent e) {
    tableChanged = true;
    int col = jTableInput.getSelectedColumn();
    int row = jTableInput.getSelectedRow();
  }

  /**
   * When an arrow key goes down, records the selected cell so the matching key release can flush
   * that cell's choice. Other keys leave the pending cell unchanged.
   */
  void Table_keyPressed(KeyEvent e) {
    int col = jTableInput.getSelectedColumn();
    int row = jTableInput.getSelectedRow();
    String nameCol = jTableInput.getColumnName(col);
    String place = (String)jTableInput.getValueAt(row, 0);
    int code = e.getKeyCode();
    if (code == KeyEvent.VK_RIGHT || code == KeyEvent.VK_LEFT ||
        code == KeyEvent.VK_UP || code == KeyEvent.VK_DOWN) {
      currentRow = row;
      // Headers can be dragged to new positions, so the view column is converted to the model
      // column that the matrices and keys use.
      currentCol = jTableInput.convertColumnIndexToModel(col);
      KeyPressed_ChangeCell = true;
    }
  }

  /**
   * Reads a cell straight from the matrix of the named page, whatever data points to. An unknown
   * page gives an empty string, which fillUpConstantFunction treats as Constant.
   */
  String valFromDataArray(String page, int col, int row) {
    if (page.equals("Input Arc")) {
      return (String)dataInput[row][col];
    }
    else if (page.equals("Output Arc")) {
      return (String)dataOutput[row][col];
    }
    else if (page.equals("Inhibitor Arc")) {
      return (String)dataInhibitor[row][col];
    }
    return "";
  }

  void jTableInput_mouseClicked(MouseEvent e) {
  }

  void jTableInput_keyReleased(KeyEvent e) {
    // Flushes only after an arrow press has recorded a cell, and the flag is then cleared for the
    // next key.
    if (KeyPressed_ChangeCell) {
      updateFunctionValueToArray(currentRow, currentCol);
      int col = jTableInput.getSelectedColumn();
      int row = jTableInput.getSelectedRow();
      String nameCol = jTableInput.getColumnName(col);
      String place = (String)jTableInput.getValueAt(row, 0);
      String valueAt = (String)jTableInput.getValueAt(row, col);
    }
    KeyPressed_ChangeCell = false;
  }

  /**
   * First flushes the choice of the previously current cell, then makes the clicked cell current
   * and shows its stored choice.
   */
  void jTableInput_mouseReleased(MouseEvent e) {
    updateFunctionValueToArray(currentRow, currentCol);
    // The column is converted to its model index because headers can be reordered. This keeps it
    // comparable with currentCol and usable as a matrix index.
    int col = jTableInput.convertColumnIndexToModel(jTableInput.getSelectedColumn());
    int row = jTableInput.getSelectedRow();
    // A click on the current cell of this page keeps the choice shown.
    if (row == currentRow && col == currentCol && data == currentData) return;
    currentRow = row;
    currentCol = col;
    currentData = data;
    fillUpConstantFunction(col, row);
  }

  /**
   * Sets the Constant/Function control to the stored choice of the cell on the selected tab. A
   * blank cell always shows Constant. A filled cell shows Function only when its "row,col" key is
   * in that tab's list.
   */
  void fillUpConstantFunction(int col, int row) {
    String page = ((TabsetView)tabsetPanel1).getSelectedTab();
    String value = valFromDataArray(page, col, row);
    String val2 = (String)jTableInput.getValueAt(row, col);
    if (value.equals("")) {
      chInput.setSelectedLabel("Constant value");
    }
    else {
      chInput.setSelectedLabel("Constant value");
      String val = new StringBuffer(String.valueOf(row)).append(
          ",").append(col).toString();
      if (page.equals("Input Arc")) {
        if (vFunctionValueInput.contains(val))
          chInput.setSelectedLabel("Function");
      }
      else if (page.equals("Output Arc")) {
        if (vFunctionValueOutput.contains(val))
          chInput.setSelectedLabel("Function");
      }
      else if (page.equals("Inhibitor Arc")) {
        if (vFunctionValueInhibitor.contains(val))
          chInput.setSelectedLabel("Function");
      }
    }
  }

  /**
   * Writes all three matrices back to the net. It flushes the pending choice, then for each place
   * row and transition column updates the multiplicity and choice of an existing arc or creates a
   * new one, and finally repaints the panel. Each cell is trimmed first, so a cell of spaces
   * counts as blank, and blank cells change nothing.
   */
  void butValidate_actionPerformed(ActionEvent e) {
    String val;
    updateFunctionValueToArray(currentRow, currentCol);
    int lengthCol = panel.vImmTrans.size() + panel.vTimedTrans.size() + 1;
    int lengthRow = panel.vPlace.size();
    for (int i = 0; i < lengthRow; i++) {
      for (int j = 1; j < lengthCol; j++) { //il primo e' il nome
        // The place comes from column 0 of the input matrix and the transition from the header.
        // Both are resolved by name through the panel, and all three matrices share this row and
        // column order.
        String place = (String)dataInput[i][0];
        String trans = names[j];
        SRN_Place pl = panel.PlaceFromName(place);
        SRN_Transition tr = panel.TransitionFromName(trans);
        String valOutput = (String)dataOutput[i][j];
        valOutput = valOutput.trim();
        if (!valOutput.equals("")) {
          // An existing output arc is found through the transition's hObjConnected under the place
          // name. A new one is registered there too, so a second Validate updates it instead of
          // creating another.
          if (tr.hObjConnected.containsKey(pl.name)) {
            //modifica arco
            String nameArc = (String)tr.hObjConnected.get(pl.name);
            SRN_ArcRegular arc = (SRN_ArcRegular)panel.ArcFromName(nameArc);
            arc.multiplicity = valOutput;
            val = String.valueOf(new StringBuffer(String.valueOf(
                String.valueOf(i))).append(",").append(j));
            // The choice is read with the same key that completeMatrix and
            // updateFunctionValueToArray use. For example, place row 0 and column 2 give "0,2".
            if (vFunctionValueOutput.contains(val))
              arc.choiceInput = "Function";
            else
              arc.choiceInput = "Constant";
          }
          else {
            //crea arco
            SRN_ArcRegular arc = new SRN_ArcRegular(panel, tr, pl, true);
            // The new arc runs from the transition to the place, so it is the transition's
            // outgoing arc and the place's incoming arc.
            tr.addOutArc(arc);
            pl.addInArc(arc);
            arc.setValue(valOutput);
            val = String.valueOf(new StringBuffer(String.valueOf(
                String.valueOf(i))).append(",").append(j));
            if (vFunctionValueOutput.contains(val))
              arc.choiceInput = "Function";
            else
              arc.choiceInput = "Constant";
            tr.hObjConnected.put(pl.name, arc.name);
          }
        }
        else {
          if (tr.hObjConnected.containsKey(place)) {
          }
        }
        String valInput = (String)dataInput[i][j];
        valInput = valInput.trim();
        if (!valInput.equals("")) {
          // Input and inhibitor arcs share one entry in the place's map under the transition
          // name, so the existing arc is looked up by type among the place's outgoing arcs.
          SRN_Arc reg = arcToTransition(pl, tr, "Regular");
          if (reg != null) {
            //modifica arco
            SRN_ArcRegular arc = (SRN_ArcRegular)reg;
            arc.multiplicity = valInput;
            val = String.valueOf(new StringBuffer(String.valueOf(
                String.valueOf(i))).append(",").append(j));
            if (vFunctionValueInput.contains(val))
              arc.choiceInput = "Function";
            else
              arc.choiceInput = "Constant";
          }
          else { //crea arco
            SRN_ArcRegular arc = new SRN_ArcRegular(panel, pl, tr, true);
            pl.addOutArc(arc);
            tr.addInArc(arc);
            arc.setValue(valInput);
            val = String.valueOf(new StringBuffer(String.valueOf(
                String.valueOf(i))).append(",").append(j));
            if (vFunctionValueInput.contains(val))
              arc.choiceInput = "Function";
            else
              arc.choiceInput = "Constant";
            // completeMatrix scans a place's outgoing arcs only when this map has the transition's
            // name. The entry is what lets the new arc show up when the window is built again.
            pl.hObjConnected.put(tr.name, arc.name);
          }
        }
        else {
          if (pl.hObjConnected.containsKey(trans)) {
          }
        }
        String valInhibitor = (String)dataInhibitor[i][j];
        valInhibitor = valInhibitor.trim();
        if (!valInhibitor.equals("")) {
          SRN_Arc inh = arcToTransition(pl, tr, "Inhibitor");
          if (inh != null) {
            //modifica arco
            SRN_ArcInhibtor arc = (SRN_ArcInhibtor)inh;
            arc.multiplicity = valInhibitor;
            val = String.valueOf(new StringBuffer(String.valueOf(
                String.valueOf(i))).append(",").append(j));
            if (vFunctionValueInhibitor.contains(val))
              arc.choiceInput = "Function";
            else
              arc.choiceInput = "Constant";
          }
          else { //crea arco
            // An inhibitor arc runs from the place to the transition like an input arc, so it is
            // registered on the same sides.
            SRN_ArcInhibtor arc = new SRN_ArcInhibtor(panel, pl, tr, true);
            pl.addOutArc(arc);
            tr.addInArc(arc);
            arc.setValue(valInhibitor);
            val = String.valueOf(new StringBuffer(String.valueOf(
                String.valueOf(i))).append(",").append(j));
            if (vFunctionValueInhibitor.contains(val))
              arc.choiceInput = "Function";
            else
              arc.choiceInput = "Constant";
            // As with input arcs, this map entry lets completeMatrix's outgoing scan reach the
            // transition.
            pl.hObjConnected.put(tr.name, arc.name);
          }
        }
        else {
          if (pl.hObjConnected.containsKey(trans)) {
          }
        }
      }
    }
    // The panel is repainted once after all cells are processed, rather than once per changed arc.
    panel.repaint();
  }
}
