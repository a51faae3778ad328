/*
 * A window for editing one reward rate per state of a Markov model and saving the rates as named
 * configurations in a map from configuration name to a Hashtable of state name to rate string. The
 * constructor sizes the table's backing array to the state list and lists the existing
 * configuration names. insertNameStates must then be called to fill state names and zero rates,
 * because until then the rows are null. The table model reads and writes dataParam directly, so
 * cell edits, the rate field and configuration loading all change the same array. Closing hands
 * the map and selected name to fr, which must be assigned first because Dismiss reads it.
 */
package regal.markov;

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
import com.borland.jbcl.view.TabsetView;

import java.awt.AWTEvent;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import regal.RegalAnalysisFrame;

public class MarkovReward
    extends DecoratedFrame {
  MarkovModel model;
  Vector vNodeOrder = new Vector();
  /**
   * Ordered state names; a state's index here is its row in dataParam, and every handler finds
   * rows with indexOf on this vector.
   */
  Vector vStatesMarkov = new Vector();
  /**
   * Configuration name to Hashtable of state to rate string; the constructor replaces this default
   * with the caller's map, so all saves and deletes change the caller's map.
   */
  Hashtable hRewardMain = new Hashtable();
  /**
   * Owner frame whose selected tab and output lists Dismiss reads and whose reward fields it sets
   * when the window closes.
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
   * Backing store of the reward table: one row per state, with the state name in column 0 and its
   * rate as text in column 1.
   */
  Object[][] dataParam;

  //TABLE FOR REWARD
  JScrollPane TableParam;
  JTable jTableParam = new JTable();
  int currentRowParam;
  int currentColParam;

  BevelPanel bevelPanelParam = new BevelPanel();

  //Construct the frame
  public MarkovReward(Vector vNodes, Hashtable hRewardMain) {
    vStatesMarkov = vNodes;
    int i = vStatesMarkov.size();
    // The array is typed String[][], so the table's setValueAt can store only strings; any other
    // value type would raise ArrayStoreException.
    dataParam = new String[i][2];
    namesParam = new String[2];
    namesParam[0] = "State";
    namesParam[1] = "Reward";

    try {
      // createTableParam, called inside jbInit, builds a model over dataParam and namesParam, so
      // both must already be assigned before this call.
      jbInit();
      this.add(panel1);
      this.pack();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    // The list shows names in the Hashtable's enumeration order, which is neither insertion order
    // nor alphabetical.
    this.hRewardMain = hRewardMain;
    Enumeration keys = hRewardMain.keys();
    while (keys.hasMoreElements()) {
      String key = (String) keys.nextElement();
      listExistedRew.add(key);
    }

  }

//Component initialization
  public void jbInit() throws Exception {
    xYLayout1.setWidth(780);
    xYLayout1.setHeight(514);
    this.setTitle("Reward configurations and Initial Probabilities:");
    lbNameState.setText("Name of the state:");

    chCtrlNameState.addItemListener(new MarkovReward_chCtrlNameState_itemAdapter(this));
    butDismiss.setLabel("Close");

    butDismiss.addActionListener(new MarkovReward_butDismiss_actionAdapter(this));

    lbReward.setText("Reward rate:");
    bvPanelInitProb.setBevelInner(0);
    butHelp.setEnabled(false);
    butHelp.setLabel("Help");

    butValidateRew.setLabel("Validate the rate");

    butValidateRew.addActionListener(new
                                     MarkovReward_butValidateRew_actionAdapter(this));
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
    gpCreationReward.add(gpParamState, new XYConstraints( -1, 13, 225, 262));
    gpParamState.add(lbNameState, new XYConstraints(10, 23, 104, -1));
    gpParamState.add(chCtrlNameState, new XYConstraints(10, 55, 179, -1));
    gpParamState.add(lbReward, new XYConstraints(10, 105, 86, -1));
    gpParamState.add(txtReward, new XYConstraints(10, 128, 176, -1));
    gpParamState.add(butValidateRew, new XYConstraints(45, 180, 140, 26));
    gpCreationReward.add(butNewRew, new XYConstraints(298, 326, 57, -1));
    gpCreationReward.add(lbNameNewReward, new XYConstraints(10, 297, -1, -1));
    gpCreationReward.add(txtNameNewReward, new XYConstraints(9, 324, 257, -1));

    // This replaces the jTableParam field with a new JTable bound to dataParam, so the JTable
    // created in the field initializer is not shown.
    TableParam = createTableParam();
    bevelPanelParam.add(TableParam, new XYConstraints(5, 5, 220, 110));
    gpCreationReward.add(bevelPanelParam, new XYConstraints(240, 22, 264, 247));
    panel1.add(butDeleteRew, new XYConstraints(109, 373, 76, -1));
    listExistedRew.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        listExistedRew_itemStateChanged(e);
      }
    });

    lbNameNewReward.setText("Name of the new configuration:");
    butNewRew.setLabel("New");

    butNewRew.addActionListener(new MarkovReward_butNewRew_actionAdapter(this));
    butDeleteRew.setLabel("Delete");
    butDeleteRew.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butDeleteRew_actionPerformed(e);
      }
    });
    lbRewardConfs.setText("Reward configurations:");
    gpCreationReward.setLabel("Reward configuration:");

    butValidateConfRew.setLabel("Validate configuration");

    butValidateConfRew.addActionListener(new
        MarkovReward_butValidateConfRew_actionAdapter(this));

    // Without this mask, processWindowEvent would not receive the closing event.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }

  //Overridden so the frame is dismissed when the window is closed
  protected void processWindowEvent(WindowEvent e) {
    // Other window events are ignored. dispose runs after Dismiss in every case, so closing the
    // window shuts it even when the prompt is answered No, unlike the Close button.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      Dismiss();
      this.dispose();
    }
  }

  /**
   * For each state in vStatesMarkov order, this adds the name to the choice and to column 0 and
   * resets the rate to "0". It selects the first state. For example, states [S0,S1] give rows
   * (S0,"0") and (S1,"0"), with the choice on S0 and the text field "0". A second call adds the
   * choice items again.
   */
  public void insertNameStates() {
    int i = vStatesMarkov.size();
    for (int j = 0; j < i; j++) {
      String nod = (String) vStatesMarkov.elementAt(j);
      chCtrlNameState.addItem(nod);
      vNodeOrder.addElement(nod);
      dataParam[j][0] = nod; //nom du noeud
      dataParam[j][1] = "0";
      if (j == 0) {
        chCtrlNameState.select(nod);
        txtReward.setText("0");

      }
    }
    // The model reads dataParam on every paint, so a repaint is enough to show the changed values.
    jTableParam.repaint();
    jTableParam.validate();
  }

  /**
   * The chosen name is matched exactly against vStatesMarkov to find its row. The field then shows
   * that row's current table value, which may be an edit not yet saved to hRewardMain.
   */
  void chCtrlNameState_itemStateChanged(ItemEvent e) {
    String choice;
    choice = (String) e.getItem();
    int indiceName = vStatesMarkov.indexOf(choice);
    String rew = (String) jTableParam.getModel().getValueAt(indiceName, 1);
    txtReward.setText(rew);
  }

  /**
   * This writes the text field into the selected state's row as typed, without parsing. For
   * example, with S1 selected and the text "2.5", dataParam[1][1] becomes "2.5". Empty text leaves
   * the row as it was. Only the working table changes; hRewardMain changes only on Validate
   * configuration.
   */
  void butValidateRew_actionPerformed(ActionEvent e) {
    String nameState = chCtrlNameState.getSelectedItem();
    int indiceRow = vStatesMarkov.indexOf(nameState);
    String newRate = txtReward.getText();
    if (!newRate.equals("")) {
      dataParam[indiceRow][1] = newRate;
    }
    jTableParam.repaint();
    jTableParam.validate();
  }

  void butDismiss_actionPerformed(ActionEvent e) {
    Dismiss();

  }

  /**
   * In the Graph tab with nothing selected, Yes clears fr's output choice and closes without
   * handing back the map. Elsewhere, the prompt appears only when an output is selected, and
   * listOutputsAvailable is checked before listOutputsChosen. Closing the dialog without Yes or
   * No keeps this window open, like No.
   */
  void Dismiss() {
    String choice = ( (TabsetView) fr.tabsetPanel1).getSelectedTab();
    if (choice == "Graph") {
      int indiceSelRew = listExistedRew.getSelectedIndex();
      if (indiceSelRew == -1) {
        Frame frame = new Frame();
        int val = JOptionPane.showConfirmDialog(frame,
          "No Reward configuration was selected, do you want to deselect the current output?",
          "Information missing!", JOptionPane.YES_NO_OPTION);
        frame.dispose();
        if (val != JOptionPane.YES_OPTION) {
          return;
        }
        else if (val == JOptionPane.YES_OPTION) {
        	fr.txtChoiceOutputClear();
        	this.dispose();
          return;
        }
      }
      // This hands the map, which may have been edited, and the selected name back to fr and
      // clears fr's initial-probability choice.
      fr.hRewardMain = hRewardMain;
      fr.currentReward = listExistedRew.getSelectedItem();
      fr.currentInitProb = "";
      this.dispose();
      return;
    }
    
    int indiceSelRew = listExistedRew.getSelectedIndex();
    if (indiceSelRew == -1) {
    		if (fr.listOutputsAvailable.getSelectedIndex() > -1){

    			Frame frame = new Frame();
    			int val = JOptionPane.showConfirmDialog(frame,
    					"No Reward configuration was selected, do you want to deselect the current output?",
    					"Information missing!", JOptionPane.YES_NO_OPTION);
    			frame.dispose();
    			if (val != JOptionPane.YES_OPTION) {
    				return;
    			}
    			else if (val == JOptionPane.YES_OPTION) {
    				// On Yes, the available output is deselected and fr's state and time controls
    				// are hidden. The window closes without handing back the map.
    				fr.listOutputsAvailable.select(-1);
    				fr.setVisibleState(false);
    				fr.setVisibleTime(false);
    				this.dispose();
    				return;
    			}

    		}
    		else if (fr.listOutputsChosen.getSelectedIndex() > -1){

    			Frame frame = new Frame();
    			int val = JOptionPane.showConfirmDialog(frame,
    					"No Reward configuration was selected, do you want to deselect the current output?",
    					"Information missing!", JOptionPane.YES_NO_OPTION);
    			frame.dispose();
    			if (val != JOptionPane.YES_OPTION) {
    				return;
    			}
    			else if (val == JOptionPane.YES_OPTION) {
    				fr.listOutputsChosen.select(-1);
    				fr.setVisibleState(false);
    				fr.setVisibleTime(false);
    				this.dispose();
    				return;
    			}

    		}
    }
    
    // This is reached with a configuration selected, or with none selected and no output selected
    // in either of fr's lists. In the second case currentReward becomes null, because
    // List.getSelectedItem returns null when nothing is selected.
    fr.hRewardMain = hRewardMain;
    fr.currentReward = listExistedRew.getSelectedItem();
    fr.currentInitProb = "";
    this.dispose();
  }

  void listExistedRew_itemStateChanged(ItemEvent e) {
    fillExistedReward();
  }

  /**
   * This loads the selected configuration's rates into column 1 and the rate field, and puts its
   * name in the name field so the next Validate configuration overwrites that entry. hConf is used
   * directly, so the selected name must be a key of hRewardMain. States missing from the
   * configuration get null and render as blank cells.
   */
  public void fillExistedReward() {
    txtNameNewReward.setText("");
    String rewardConfig = listExistedRew.getSelectedItem();
    txtNameNewReward.setText(listExistedRew.getSelectedItem());

    Hashtable hConf = (Hashtable) hRewardMain.get(rewardConfig);
    int i = vStatesMarkov.size();
    for (int j = 0; j < i; j++) {
      String outStr = (String) vStatesMarkov.elementAt(j);
      String val = (String) hConf.get(outStr);
      dataParam[j][1] = val;

    }
    String currentState = chCtrlNameState.getSelectedItem();
    txtReward.setText( (String) hConf.get(currentState));

    jTableParam.repaint();
    jTableParam.validate();

  }

  void butNewRew_actionPerformed(ActionEvent e) {
    NewRew();
  }

  /**
   * Every rate is reset to "0", and the name field and list selection are cleared, so the next
   * Validate configuration creates a new entry. State names and hRewardMain stay as they are.
   */
  void NewRew() {
    for (int i = 0; i < vStatesMarkov.size(); i++) {
      dataParam[i][1] = "0";
    }
   
    txtNameNewReward.setText("");
    txtReward.setText("0");
    listExistedRew.select( -1);
    jTableParam.repaint();
    jTableParam.validate();

  }

  /**
   * Creates the reward configuration named in the text field,
   * or replaces it in hRewardMain if it already exists.
   */
  void butValidateConfRew_actionPerformed(ActionEvent e) {

    String nameConfig = txtNameNewReward.getText();
    if (nameConfig.equals("")) {
      regal.RegalMain.displayMessage(
          "Enter a name for the REWARD configuration", 2);
      return;
    }
  
    Hashtable hReward = new Hashtable();
    // A cell still being edited is committed first so its typed text reaches dataParam; without
    // this the last edit would not be saved.
    if (jTableParam.isEditing()) jTableParam.getCellEditor().stopCellEditing();
    for (int i = 0; i < vStatesMarkov.size(); i++) {
      String state = (String) jTableParam.getModel().getValueAt(i, 0);
      String val = (String) jTableParam.getModel().getValueAt(i, 1);
      // Null rates, such as those for states missing from a loaded configuration, are skipped
      // because a Hashtable does not accept null values.
      if (val != null) {
        hReward.put(state, val);
      }
    }
    
    // Both branches store the freshly built Hashtable, so later table edits do not touch the saved
    // entry. Only a new name is added to the list and selected as its last item. For example, list
    // [A] plus "B" gives [A,B] with index 1 selected, while saving under "A" replaces only the map
    // value.
    boolean check = hRewardMain.containsKey(nameConfig);
    if (check == false) {
      hRewardMain.put(nameConfig, hReward);
      listExistedRew.add(nameConfig);
      int indice = listExistedRew.getItemCount();
      listExistedRew.select(indice - 1);
    }
    else {
      hRewardMain.put(nameConfig, hReward);
    }

  }

  /**
   * Pour supprimer une configuration
   */
  void butDeleteRew_actionPerformed(ActionEvent e) {
    int indice = listExistedRew.getSelectedIndex();
    if (indice == -1) {
      return;
    }
    // The map entry is removed by the list item's text, so list items and map keys must match
    // exactly. With no selection, the method returns without change.
    hRewardMain.remove(listExistedRew.getItem(indice));
    listExistedRew.remove(indice);
    listExistedRew.select( -1);
    NewRew();

  }

  /**
   * TO CREATE TABLE REWARD
   */
  public JScrollPane createTableParam() {

    // The model is a live view of dataParam and namesParam. Its row count is the number of states
    // fixed in the constructor.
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
        // With the rows filled this is String for both columns, so the table uses its default text
        // editor.
        return getValueAt(0, col).getClass();
      }

      public boolean isCellEditable(int row, int col) {
        // Only the Reward column is editable; the state names in column 0 cannot be changed.
        return (col > 0) ? true : false;
      }

      public void setValueAt(Object aValue, int row, int column) {
        dataParam[row][column] = aValue;
      }
    };

    jTableParam = new JTable(dataModel);
    jTableParam.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    // getColumn looks up columns by their header value, so these names must match namesParam.
    TableColumn descColumn = jTableParam.getColumn("State");
    DefaultTableCellRenderer descColumnRenderer = new DefaultTableCellRenderer();
    descColumnRenderer.setBackground(Color.lightGray);
    descColumn.setCellRenderer(descColumnRenderer);
    descColumn.setPreferredWidth(110);
    descColumn.setMinWidth(100);
    descColumn.setMaxWidth(150);

    // Custom renderer to display the cell with conditional background color
    DefaultTableCellRenderer ColumnRenderer = new DefaultTableCellRenderer() {
      public void setValue(Object value) {
        // Null, empty or single tab, CR or LF values render as an empty white cell. Any other
        // value, "0" included, shows blue on orange.
        if (value == null || value.equals("") || value.equals("\t") || value.equals("\r") ||
            value.equals("\n")) {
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
    TableColumn col = jTableParam.getColumn("Reward");
    ColumnRenderer.setToolTipText("Enter a value");
    ColumnRenderer.setHorizontalAlignment(JLabel.RIGHT);
    col.setCellRenderer(ColumnRenderer);
    // TableColumn.getHeaderRenderer returns null unless a renderer was set, and in that case the
    // instanceof test skips setting the tooltip.
    TableCellRenderer headerRenderer = col.getHeaderRenderer();
    if (headerRenderer instanceof DefaultTableCellRenderer) {
      ( (DefaultTableCellRenderer) headerRenderer).setToolTipText(
          "You should enter a value for each variable not defined.");
    }
    col.setPreferredWidth(80);
    col.setMinWidth(60);
    col.setMaxWidth(200);
    jTableParam.setCellSelectionEnabled(true);
    jTableParam.getTableHeader().setVisible(true);
    jTableParam.getTableHeader().setReorderingAllowed(true);
    jTableParam.repaint();
    JScrollPane scrollpane = new JScrollPane(jTableParam);

    return scrollpane;
  }
}
