/*
 * Edits named reward configurations, each mapping a state name to a reward-rate string, and hands
 * them back to the analysis frame on close. The state names given to the constructor fix the rows
 * of a two-column table backed by dataParam, and the table, the state choice and the rate field
 * all read and write that one array. Validating a configuration copies the table into a new
 * Hashtable stored in hRewardMain under the typed name, and selecting a name in the list copies
 * its values back into the table. insertNameStates must run after construction to fill the choice
 * and the state column, and fr must be assigned before the frame is closed.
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
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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

/**
 * This frame is for creating reward configurations of the states.
 */
public class MrgpReward extends DecoratedFrame {
	MrgpModel model;
  /**
   * Receives the state names in the order insertNameStates adds them.
   */
  Vector vNodeOrder = new Vector();
  /**
   * State names; the position of a name is its row index in dataParam and in the table.
   */
  Vector vStatesMrgp = new Vector();
  /**
   * Keys are configuration names; each value is a Hashtable from state name to reward text.
   */
  Hashtable hRewardMain = new Hashtable();          // Store the rewards defined

  /**
   * Main analysis frame that Dismiss reads and updates; it is assigned by the creator of this
   * frame, not here.
   */
  public RegalAnalysisFrame fr;
  XYLayout xYLayout1 = new XYLayout();
  Panel panel1 = new Panel();
  LabelControl lbNameState = new LabelControl();
  Choice chCtrlNameState = new Choice();

  ButtonControl butDismiss = new ButtonControl();
  LabelControl lbReward = new LabelControl();
  BevelPanel bvPanelInitProb = new BevelPanel();
  XYLayout xYLayout2 = new XYLayout();
  ButtonControl butHelp = new ButtonControl();
  TextFieldControl txtReward = new TextFieldControl();
  ButtonControl butValidateRew = new ButtonControl();
  GroupBox gpParamState = new GroupBox();
  ButtonControl butValidateConfRew = new ButtonControl();
  GroupBox gpCreationReward = new GroupBox();
  XYLayout xYLayout5 = new XYLayout();
  TextControl lbRewardConfs = new TextControl();
  public List listExistedRew = new List();
  ButtonControl butDeleteRew = new ButtonControl();
  ButtonControl butNewRew = new ButtonControl();
  TextControl lbNameNewReward = new TextControl();
  TextFieldControl txtNameNewReward = new TextFieldControl();
  public TabsetPanel tabsetPanel2 = new TabsetPanel();
  BevelPanel bevelPanelReward = new BevelPanel();
  XYLayout xYLayout3 = new XYLayout();
  BevelPanel bevelPanel1 = new BevelPanel();
  XYLayout xYLayout6 = new XYLayout();
  XYLayout xYLayout4 = new XYLayout();
  String[] namesParam;
  /**
   * One row per state: column 0 holds the state name and column 1 its reward as text; the table
   * model reads and writes this array directly.
   */
  Object[][] dataParam;
  JScrollPane TableParam;
  JTable jTableParam = new JTable();
  int currentRowParam, currentColParam;
  BevelPanel bevelPanelParam = new BevelPanel();

  /**
   * Constructs this frame.
   */
  public MrgpReward(Vector vNodes,Hashtable hRewardMain) {
    super();
    vStatesMrgp = vNodes;
    int i = vStatesMrgp.size();
    // Sized before jbInit because the table model built there takes its row count from
    // dataParam.length; the cells stay empty until insertNameStates fills them.
    dataParam = new String[i][2];

    namesParam = new String[2];
    namesParam[0]="State";
    namesParam[1]="Reward";

    try  {
      jbInit();
      this.add(panel1);
      this.pack();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    // The caller's Hashtable is kept by reference, so configurations added or deleted here change
    // that same object. The list shows the names in Hashtable key order, which is unspecified.
    this.hRewardMain = hRewardMain;
    Enumeration rewardKeys =  hRewardMain.keys();
    while(rewardKeys.hasMoreElements()) {
      String key = (String)rewardKeys.nextElement();
      listExistedRew.add(key);
    }
  }

  /**
   * Places every control at absolute XY positions and wires each one to its handler; enabling
   * window events lets processWindowEvent see the close box.
   */
  public void jbInit() throws Exception {
    xYLayout1.setWidth(780);
    xYLayout1.setHeight(514);
    this.setTitle("Reward configurations and Initial Probabilities:");
    lbNameState.setText("Name of the state:");
    chCtrlNameState.addItemListener(new MrgpReward_chCtrlNameState_itemAdapter(this));
    butDismiss.setLabel("Close");
    butDismiss.addActionListener(new MrgpReward_butDismiss_actionAdapter(this));
    lbReward.setText("Reward rate:");
    bvPanelInitProb.setBevelInner(0);
    butHelp.setEnabled(false);
    butHelp.setLabel("Help");
    butValidateRew.setLabel("Validate the rate");
    butValidateRew.addActionListener(new MrgpReward_butValidateRew_actionAdapter(this));
    gpParamState.setLayout(xYLayout4);
    gpParamState.setLabel("State input:");
    tabsetPanel2.setLabels(new String[] {"Reward"});
    tabsetPanel2.setSelectedIndex(0);
    bevelPanelReward.setBevelInner(0);
    bevelPanel1.setBevelInner(0);
    bevelPanel1.setLayout(xYLayout6);
    bevelPanelReward.setLayout(xYLayout3);
    bvPanelInitProb.setLayout(xYLayout2);
    panel1.setLayout(xYLayout1);
    gpCreationReward.setLayout(xYLayout5);
    panel1.add(butDismiss, new XYConstraints(617, 475, 71, 26));
    panel1.add(butHelp, new XYConstraints(695, 475, 71, 26));
    panel1.add(lbRewardConfs, new XYConstraints(15, 23, -1, -1));
    panel1.add(listExistedRew, new XYConstraints(14, 46, 172, 318));
    panel1.add(tabsetPanel2, new XYConstraints(209, 18, 556, 439));
    tabsetPanel2.add(bevelPanelReward, "Reward");
    bevelPanelReward.add(gpCreationReward, new XYConstraints(1, 10, 540, 383));
    gpCreationReward.add(butValidateConfRew, new XYConstraints(373, 326, -1, -1));
    gpCreationReward.add(gpParamState, new XYConstraints(-1, 13, 225, 262));
    gpParamState.add(lbNameState, new XYConstraints(10, 23, 104, -1));
    gpParamState.add(chCtrlNameState, new XYConstraints(10, 55, 179, -1));
    gpParamState.add(lbReward, new XYConstraints(10, 105, 86, -1));
    gpParamState.add(txtReward, new XYConstraints(10, 128, 176, -1));
    gpParamState.add(butValidateRew, new XYConstraints(45, 180, 140, 26));
    gpCreationReward.add(butNewRew,  new XYConstraints(298, 326, 57, -1));
    gpCreationReward.add(lbNameNewReward,  new XYConstraints(10, 297, -1, -1));
    gpCreationReward.add(txtNameNewReward,  new XYConstraints(9, 324, 257, -1));
    // createTableParam replaces jTableParam with the table it builds, so every later use of
    // jTableParam reaches the displayed table.
    TableParam = createTableParam();
    bevelPanelParam.add(TableParam,  new XYConstraints(5, 5, 220, 110));
    gpCreationReward.add(bevelPanelParam,  new XYConstraints(240, 22, 264, 247));
    panel1.add(butDeleteRew,  new XYConstraints(109, 373, 76, -1));
    listExistedRew.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        listExistedRew_itemStateChanged(e);
      }
    });
    lbNameNewReward.setText("Name of the new configuration:");
    butNewRew.setLabel("New");
    butNewRew.addActionListener(new MrgpReward_butNewRew_actionAdapter(this));
    butDeleteRew.setLabel("Delete");
    butDeleteRew.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butDeleteRew_actionPerformed(e);
      }
    });
    lbRewardConfs.setText("Reward configurations:");
    gpCreationReward.setLabel("Reward configuration:");
    butValidateConfRew.setLabel("Validate configuration");
    butValidateConfRew.addActionListener(new MrgpReward_butValidateConfRew_actionAdapter(this));
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }

  /**
   * Closing the window runs the same Dismiss logic as the Close button and then disposes the
   * frame.
   */
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      Dismiss();
      this.dispose();
    }
  }

  /**
   * Insert the names of the states in the choice component.
   */
  public void insertNameStates() {
    // Each state gets a choice entry and a table row with reward "0", and the first state is
    // preselected with its rate shown; for states A and B the table reads A 0, B 0 and the choice
    // shows A.
    int i = vStatesMrgp.size();
    for(int j = 0; j< i; j++) {
      String nod = (String)vStatesMrgp.elementAt(j);
      chCtrlNameState.addItem(nod);
      vNodeOrder.addElement(nod);
      dataParam[j][0] = nod;
      dataParam[j][1] = "0";

      if(j == 0) {
        chCtrlNameState.select(nod);
        txtReward.setText("0");
      }
    }
    jTableParam.repaint();
    jTableParam.validate();
  }


  void chCtrlNameState_itemStateChanged(ItemEvent e) {
    String choice = (String) e.getItem();             // Get the selected item
    int indiceName = vStatesMrgp.indexOf(choice);    // Convert State name into number
    // The row index is the state's position in vStatesMrgp, and the model returns the value
    // straight from dataParam.
    String rew = (String)jTableParam.getModel().getValueAt(indiceName, 1);
    txtReward.setText(rew);
  }

  void butValidateRew_actionPerformed(ActionEvent e) {
    String nameState = chCtrlNameState.getSelectedItem(); // Name of the state
    int indiceRow = vStatesMrgp.indexOf(nameState);  // State order
    String newRate = txtReward.getText();
    // An empty field leaves the stored rate unchanged; any other text is stored as typed, with no
    // numeric check. Selecting the second state and entering 3.5 sets dataParam[1][1] to "3.5".
    if(!newRate.equals("")) {
      dataParam[indiceRow][1] = newRate;
    }
    // The model fires no change event, so the table is repainted to show the changed array.
    jTableParam.repaint();
    jTableParam.validate();
  }

  void butDismiss_actionPerformed(ActionEvent e) {
    Dismiss();
  }

  void Dismiss() {
    // With the Graph tab active and no configuration selected, the user is asked: No keeps this
    // frame open, Yes clears the output choice and closes without passing rewards back, and any
    // other answer, such as closing the dialog, falls through to storing.
    String choice = fr.tabsetPanel1.getSelectedTab();
    if("Graph".equals(choice)) {
      int indiceSelRew = listExistedRew.getSelectedIndex();
      if(indiceSelRew == -1) {
        Frame frame = new Frame();
        int val = JOptionPane.showConfirmDialog(frame,"No Reward configuration was selected, do you want to deselect the current output?","Information missing!",JOptionPane.YES_NO_OPTION);
        frame.dispose();
        if(val == 1) return;
        else if(val == 0) {
          fr.txtChoiceOutputClear();
          this.dispose();
          return;
        }
      }
      // currentReward is the selected list item, or null when nothing is selected.
      fr.hRewardMain = hRewardMain;                         // Rewards stored in the main frame
      fr.currentReward = listExistedRew.getSelectedItem();
      fr.currentInitProb = "";
      this.dispose();
      return;
    }
    // On other tabs the question is asked only when an output is selected in one of the two output
    // lists; Yes deselects it and hides the state and time controls before closing.
    int indiceSelRew = listExistedRew.getSelectedIndex();
    if(indiceSelRew == -1) {
      if(fr.listOutputsAvailable.getSelectedIndex() > -1) {
        Frame frame = new Frame();
        int val = JOptionPane.showConfirmDialog(frame,"No Reward configuration was selected, do you want to deselect the current output?","Information missing!",JOptionPane.YES_NO_OPTION);
        frame.dispose();
        if(val == 1) return;
        else if(val == 0) {
          fr.listOutputsAvailable.select(-1);
          fr.setVisibleState(false);
          fr.setVisibleTime(false);
          this.dispose();
          return;
        }
      }
      else if(fr.listOutputsChosen.getSelectedIndex() > -1) {
        Frame frame = new Frame();
        int val = JOptionPane.showConfirmDialog(frame,"No Reward configuration was selected, do you want to deselect the current output?","Information missing!",JOptionPane.YES_NO_OPTION);
        frame.dispose();
        if(val == 1) return;
        else if(val == 0) {
          fr.listOutputsChosen.select(-1);
          fr.setVisibleState(false);
          fr.setVisibleTime(false);
          this.dispose();
          return;
        }
      }
    }
    // Hands the shared configuration table and the chosen name to the main frame and resets its
    // initial probability to an empty string.
    fr.hRewardMain = hRewardMain;                         // Rewards stored in the main frame
    fr.currentReward = listExistedRew.getSelectedItem();
    fr.currentInitProb = "";
    this.dispose();
  }

  void listExistedRew_itemStateChanged(ItemEvent e) {
    fillExistedReward();
  }

  public void fillExistedReward() {
    txtNameNewReward.setText("");

    // Copies the selected configuration's reward for each state into column 1 by row order, then
    // shows the rate of the state currently selected in the choice. A state missing from the
    // configuration gets a null cell, which the reward renderer draws blank.
    String rewardConfig = listExistedRew.getSelectedItem();
    txtNameNewReward.setText(listExistedRew.getSelectedItem());
    Hashtable hConf = (Hashtable)hRewardMain.get(rewardConfig);
    int i = vStatesMrgp.size();
    for(int j = 0; j< i; j++) {
    	String outStr = (String)vStatesMrgp.elementAt(j);
      String val = (String)hConf.get(outStr);
      dataParam[j][1] = val;
    }
    String currentState = chCtrlNameState.getSelectedItem();
    txtReward.setText((String)hConf.get(currentState));

    jTableParam.repaint();
    jTableParam.validate();
  }

  void butNewRew_actionPerformed(ActionEvent e) {
    NewRew();
  }

  void NewRew() {

    // Resets every reward to "0" and clears the name and the list selection, so the next
    // validation under a new name adds a configuration rather than overwriting one.
    for(int i = 0; i < vStatesMrgp.size(); i++) {
      dataParam[i][1] = "0";
    }
    txtNameNewReward.setText("");
    txtReward.setText("0");
    listExistedRew.select(-1);

    jTableParam.repaint();
    jTableParam.validate();
  }

  void butValidateConfRew_actionPerformed(ActionEvent e) {
    // ***    CHECKING   ***
    String nameConfig = txtNameNewReward.getText();
    if(nameConfig.equals("")) {
      RegalMain.displayMessage("Enter a name for the REWARD configuration",2);
      return;
     }

    Hashtable hReward =  new Hashtable();
    // Ends an edit in progress so the typed value is written into dataParam before the loop reads
    // it; otherwise the last cell edit would be missed.
    if (jTableParam.isEditing()) jTableParam.getCellEditor().stopCellEditing();
    for (int i = 0; i < vStatesMrgp.size(); i++) {
      String state = (String)jTableParam.getModel().getValueAt(i,0);
      String val = (String)jTableParam.getModel().getValueAt(i,1);
      // Null cells are skipped because Hashtable rejects null values, so those states are absent
      // from the saved configuration.
      if (val != null) hReward.put(state,val);
    }
    // A new name is appended to the list and selected as its last item, and a programmatic AWT
    // select fires no item event, so the table is not reloaded. An existing name gets the fresh
    // Hashtable in place, and the list stays as it is.
    boolean check = hRewardMain.containsKey(nameConfig);
    if(!check) {
      hRewardMain.put(nameConfig,hReward);

      listExistedRew.add(nameConfig);
      int indice = listExistedRew.getItemCount();
      listExistedRew.select(indice - 1);
    }
    else {
      hRewardMain.put(nameConfig,hReward);
    }
  }

  void butDeleteRew_actionPerformed(ActionEvent e) {
    int indice = listExistedRew.getSelectedIndex();
    // Does nothing without a selection; otherwise the selected name is removed from both the
    // Hashtable and the list, and the form is reset to a blank configuration.
    if(indice == -1) return;
    hRewardMain.remove(listExistedRew.getItem(indice));
    listExistedRew.remove(indice);
    listExistedRew.select(-1);
    NewRew();
  }

  public JScrollPane createTableParam() {

      // The model reads and writes dataParam by reference, so button handlers that change the
      // array and direct cell edits act on the same data; only column 1 is editable.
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
              // The column type is taken from the value in row 0.
              return getValueAt(0,col).getClass();
          }
          public boolean isCellEditable(int row, int col) {return (col)>0;}
          public void setValueAt(Object aValue, int row, int column) {
              dataParam[row][column] = aValue;
          }
      };

      jTableParam = new JTable(dataModel);
      jTableParam.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

      // The State column is grey and kept narrow within fixed bounds, since auto-resize is off.
      TableColumn descColumn = jTableParam.getColumn("State");
      DefaultTableCellRenderer descColumnRenderer = new DefaultTableCellRenderer();
      descColumnRenderer.setBackground(Color.lightGray);
      descColumn.setCellRenderer(descColumnRenderer);
      descColumn.setPreferredWidth(110);
      descColumn.setMinWidth(100);
      descColumn.setMaxWidth(150);

      // Blank or missing cells or cells holding a single tab or line break are drawn plain; any
      // other value is highlighted.
      DefaultTableCellRenderer ColumnRenderer = new javax.swing.table.DefaultTableCellRenderer(){
          public void setValue(Object value) {
              if( value == null || (value.equals("")) ||(value.equals("\t")) ||(value.equals("\r")) ||(value.equals("\n"))) {
                  Color c = Color.black;
                  setForeground(c);
                  setBackground(Color.white);
                  setText("");
              }
              else {
                  Color c = Color.blue;
                  setForeground(c);
                  setBackground(Color.orange);
                  setText((String)value);
              }
          }
      };
      TableColumn col = jTableParam.getColumn("Reward");
      // Reward values are right-aligned with a hover hint; the header hint is set only when the
      // column's header renderer is a DefaultTableCellRenderer.
      ColumnRenderer.setToolTipText("Enter a value");
      ColumnRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
      col.setCellRenderer(ColumnRenderer);
      TableCellRenderer headerRenderer = col.getHeaderRenderer();
      if(headerRenderer instanceof DefaultTableCellRenderer) {
          ((DefaultTableCellRenderer)headerRenderer).setToolTipText("You should enter a value for each variable not defined.");
      }
      col.setPreferredWidth(80);
      col.setMinWidth(60);
      col.setMaxWidth(200);
      jTableParam.setCellSelectionEnabled(true);
      jTableParam.getTableHeader().setVisible(true);
      jTableParam.getTableHeader().setReorderingAllowed(true);

      jTableParam.repaint();
      // The table is wrapped in a scroll pane so its rows can scroll inside the fixed 220 by 110
      // bounds set in jbInit.
      JScrollPane scrollpane = new JScrollPane(jTableParam);
      return  scrollpane;

  }
}
