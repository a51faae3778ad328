/*
 * Provides a window for building named per-state reward configurations and initial-probability
 * configurations for a Markov model. Each configuration is saved as a Hashtable from state name to
 * a value string, inside one of two outer Hashtables keyed by configuration name. Two JTables read
 * and write the dataReward and dataInitProb arrays directly, one row per state in vStatesMarkov
 * order, so a state's row index is its index in that vector. Values flow from a state choice and
 * text field, or a table cell, into the array; Validate configuration then copies the column into
 * a new Hashtable, and selecting a saved name copies it back. The constructor sizes the arrays,
 * insertNameStates must then fill their rows, and fr must be set before Close hands the outer
 * tables and selected names to that frame.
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
import java.awt.event.ActionListener;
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

/* This class is used for dealing with Reward rates and initial state probabilities (and to create them). */
public class MarkovPropertyReward extends DecoratedFrame {
  MarkovModel model;
  /**
   * Receives each state name as insertNameStates fills the tables, in the same order as
   * vStatesMarkov.
   */
  Vector vNodeOrder = new Vector();
  /**
   * State names whose order fixes the row order of both tables; indexOf on this vector turns a
   * chosen name into a row index.
   */
  Vector vStatesMarkov = new Vector();
  /**
   * Configuration name mapped to a Hashtable of state name to initial-probability string; the
   * constructor replaces it with the caller's table, and the validate and delete handlers edit it
   * in place.
   */
  Hashtable hInitProbMain = new Hashtable();
  /**
   * Configuration name mapped to a Hashtable of state name to reward string, kept and edited the
   * same way as hInitProbMain.
   */
  Hashtable hRewardMain = new Hashtable();
  // analysis frame that receives the selected configurations on close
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
  public List listExistedProb = new List();
  TextControl lbInitProbConfs = new TextControl();
  ButtonControl butDeleteProb = new ButtonControl();
  public TabsetPanel tabsetPanel2 = new TabsetPanel();
  BevelPanel bevelPanelReward = new BevelPanel();
  XYLayout xYLayout3 = new XYLayout();
  BevelPanel bevelPanel1 = new BevelPanel();
  XYLayout xYLayout6 = new XYLayout();
  GroupBox gpParamState1 = new GroupBox();
  TextControl lbNameNewReward1 = new TextControl();
  GroupBox gpCreationReward1 = new GroupBox();
  Choice chCtrlNameState1 = new Choice();
  ButtonControl butValidateConfProb = new ButtonControl();
  LabelControl lbNameState1 = new LabelControl();
  XYLayout xYLayout8 = new XYLayout();
  ButtonControl butNewProb = new ButtonControl();
  ButtonControl butValidateProb = new ButtonControl();
  TextFieldControl txtNameNewReward1 = new TextFieldControl();
  TextFieldControl txtInitProb = new TextFieldControl();
  LabelControl lbInitProb = new LabelControl();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  XYLayout xYLayout4 = new XYLayout();
  /**
   * Column headers for the reward table; getColumn in createTableReward looks columns up by these
   * exact texts.
   */
  String[] namesReward;
  /**
   * One row per state: column 0 holds the state name and column 1 holds the reward as an unparsed
   * string, read directly by the reward table model.
   */
  Object[][] dataReward;
  JScrollPane TableReward;
  /**
   * Replaced in createTableReward by the table bound to dataReward, so every handler works on the
   * table that is shown.
   */
  JTable jTableReward = new JTable();
  BevelPanel bevelPanelReward1 = new BevelPanel();
  /**
   * Column headers for the initial-probability table, matched by text in createTableInitProb.
   */
  String[] namesInitProb;
  /**
   * Same row layout as dataReward, holding initial probabilities as strings.
   */
  Object[][] dataInitProb;
  JScrollPane TableInitProb;
  /**
   * Replaced in createTableInitProb by the table bound to dataInitProb.
   */
  JTable jTableInitProb = new JTable();
  BevelPanel bevelPanelInitProb = new BevelPanel();

  /**
   * Constructor, given the set of state names and the two hashtables containing
   * (possible) initial probabilities and reward configurations.
   *
   * @param  vNames     Vector   list of state names of the model.
   * @param  hInitProbMain Hashtable   hashtable of existing initial probabilities configurations.
   * @param  hRewardMain Hashtable   hashtable of existing reward configurations.
   */
  public MarkovPropertyReward(Vector vNames, Hashtable hInitProbMain,
			      Hashtable hRewardMain) {
    // Rows are allocated here but stay null until insertNameStates fills them; a model with three
    // states gives two 3x2 arrays.
    vStatesMarkov = vNames;
    int i = vStatesMarkov.size();
    dataReward = new String[i][2];
    dataInitProb = new String[i][2];
    namesInitProb = new String[2];
    namesInitProb[0] = "State";
    namesInitProb[1] = "Initial Prob";
    namesReward = new String[2];
    namesReward[0] = "State";
    namesReward[1] = "Reward";
    // jbInit needs the arrays and column names set above, because it builds both tables whose
    // models read these fields.
    try {
      jbInit();
      add(panel1);
      pack();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // The caller's tables are kept by reference, so configurations validated or deleted here
    // change the caller's Hashtables directly.
    this.hInitProbMain = hInitProbMain;
    this.hRewardMain = hRewardMain;

    // fill names of reward and initial prob configurations
    String key;
    // The lists show existing names in the Hashtable's enumeration order, which need not be the
    // order in which they were added.
    Enumeration keysInitProb = hInitProbMain.keys();
    while (keysInitProb.hasMoreElements()) {
      key = (String) keysInitProb.nextElement();
      listExistedProb.add(key);
    }
    Enumeration keysReward = hRewardMain.keys();
    while (keysReward.hasMoreElements()) {
      key = (String) keysReward.nextElement();
      listExistedRew.add(key);
    }
  }


  /**
   * Builds the window with absolute XY positions: two configuration lists on the left, a tabset
   * holding a reward tab and an initial-probability tab, and the Close and disabled Help buttons
   * along the bottom. It also wires every listener to its handler.
   */
  public void jbInit() throws Exception {
    xYLayout1.setWidth(780);
    xYLayout1.setHeight(514);
    setTitle("Reward configurations and Initial Probabilities:");
    lbNameState.setText("Name of the state:");
    chCtrlNameState.addItemListener( new MarkovPropertyReward_chCtrlNameState_itemAdapter(this));
    butDismiss.setLabel("Close");
    butDismiss.addActionListener(new MarkovPropertyReward_butDismiss_actionAdapter(this));
    lbReward.setText("Reward rate:");
    bvPanelInitProb.setBevelInner(0);
    butHelp.setEnabled(false);
    butHelp.setLabel("Help");
    butValidateRew.setLabel("Validate");
    butValidateRew.addActionListener(new MarkovPropertyReward_butValidateRew_actionAdapter(this));
    gpParamState.setLayout(xYLayout4);
    gpParamState.setLabel("State input:");
    lbInitProbConfs.setText("Initial probabilities configurations:");
    tabsetPanel2.setLabels(new String [] {"Reward", "Initial Probability"});
    // Index 1 opens the window on the Initial Probability tab.
    tabsetPanel2.setSelectedIndex(1);
    bevelPanelReward.setBevelInner(0);
    bevelPanel1.setBevelInner(0);
    gpParamState1.setLayout(gridBagLayout1);
    lbNameNewReward1.setText("Name of the new configuration:");
    gpCreationReward1.setLayout(xYLayout8);
    butValidateConfProb.setLabel("Validate configuration");
    lbNameState1.setText("Name of the state:");
    butNewProb.setLabel("New");
    butValidateProb.setLabel("Validate");
    lbInitProb.setText("Initial Probability:");
    gpCreationReward1.setLabel("Initial states probabilities:");
    gpParamState1.setLabel("State input:");
    bevelPanel1.setLayout(xYLayout6);
    bevelPanelReward.setLayout(xYLayout3);
    butDeleteProb.setLabel("Delete");
    bvPanelInitProb.setLayout(xYLayout2);
    panel1.setLayout(xYLayout1);
    gpCreationReward.setLayout(xYLayout5);
    panel1.add(butDismiss, new XYConstraints(617, 475, 71, 26));
    panel1.add(butHelp, new XYConstraints(695, 475, 71, 26));
    panel1.add(lbRewardConfs, new XYConstraints(15, 23, -1, -1));
    panel1.add(listExistedRew, new XYConstraints(14, 46, 172, 140));
    panel1.add(butDeleteRew, new XYConstraints(111, 195, 76, -1));
    panel1.add(listExistedProb, new XYConstraints(18, 272, 172, 149));
    panel1.add(lbInitProbConfs, new XYConstraints(18, 242, -1, -1));
    panel1.add(butDeleteProb, new XYConstraints(115, 432, 76, -1));
    panel1.add(tabsetPanel2, new XYConstraints(209, 18, 556, 439));
    tabsetPanel2.add(bevelPanelReward, "Reward");
    bevelPanelReward.add(gpCreationReward, new XYConstraints(1, 10, 540, 383));
    gpCreationReward.add(butValidateConfRew, new XYConstraints(373, 326, -1, -1));
    gpCreationReward.add(gpParamState, new XYConstraints( -1, 13, 225, 262));
    gpParamState.add(lbNameState, new XYConstraints(10, 23, 104, -1));
    gpParamState.add(chCtrlNameState, new XYConstraints(10, 55, 179, -1));
    gpParamState.add(lbReward, new XYConstraints(10, 105, 86, -1));
    gpParamState.add(txtReward, new XYConstraints(10, 128, 176, -1));
    gpParamState.add(butValidateRew, new XYConstraints(114, 180, 71, 26));
    gpCreationReward.add(butNewRew, new XYConstraints(298, 326, 57, -1));
    gpCreationReward.add(lbNameNewReward, new XYConstraints(10, 297, -1, -1));
    gpCreationReward.add(txtNameNewReward, new XYConstraints(9, 324, 257, -1));
    // createTableReward replaces jTableReward with a table bound to dataReward, so this must run
    // after the constructor has allocated that array.
    TableReward = createTableReward();
    bevelPanelReward1.add(TableReward, new XYConstraints(5, 5, 220, 110));
    gpCreationReward.add(bevelPanelReward1, new XYConstraints(240, 22, 264, 247));
    tabsetPanel2.add(bevelPanel1, "Initial Probability");
    bevelPanel1.add(gpCreationReward1, new XYConstraints(2, 6, 540, 387));
    gpCreationReward1.add(butValidateConfProb, new XYConstraints(370, 325, -1, -1));
    gpCreationReward1.add(gpParamState1, new XYConstraints( -1, 13, 225, 262));
    gpParamState1.add(lbNameState1, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
	, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(23, 10, 0, 0), -10, 0));
    gpParamState1.add(chCtrlNameState1, new GridBagConstraints2(0, 1, 3, 1, 1.0, 0.0
	, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(9, 10, 0, 6), 149, 0));
    gpParamState1.add(lbInitProb, new GridBagConstraints2(0, 2, 2, 1, 0.0, 0.0
	, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(25, 10, 0, 0), 11, 0));
    gpParamState1.add(txtInitProb, new GridBagConstraints2(0, 3, 3, 1, 1.0, 0.0
	, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 9), 150, 0));
    gpParamState1.add(butValidateProb, new GridBagConstraints2(1, 4, 2, 1, 0.0, 0.0
	, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(29, 0, 25, 9), 13, 3));
    gpCreationReward1.add(butNewProb, new XYConstraints(301, 325, 57, -1));
    gpCreationReward1.add(lbNameNewReward1, new XYConstraints(10, 297, -1, -1));
    gpCreationReward1.add(txtNameNewReward1, new XYConstraints(9, 324, 257, -1));
    // Same as for the reward table: the table shown on the second tab is the one bound to
    // dataInitProb.
    TableInitProb = createTableInitProb();
    bevelPanelInitProb.add(TableInitProb, new XYConstraints(5, 5, 220, 110));
    gpCreationReward1.add(bevelPanelInitProb, new XYConstraints(240, 22, 264, 247));

    butNewProb.addActionListener(new MarkovPropertyReward_butNewProb_actionAdapter(this));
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
    butNewProb.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
          butNewProb_actionPerformed(e);
      }
    });
    butValidateProb.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butValidateProb_actionPerformed(e);
      }
    });
    chCtrlNameState1.addItemListener(new MarkovPropertyReward_chCtrlNameState1_itemAdapter(this));
    listExistedProb.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        listExistedProb_itemStateChanged(e);
      }
    });
    listExistedRew.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        listExistedRew_itemStateChanged(e);
      }
    });
    lbNameNewReward.setText("Name of the new configuration:");
    butNewRew.setLabel("New");
    butNewRew.addActionListener(new MarkovPropertyReward_butNewRew_actionAdapter(this));
    butDeleteRew.setLabel("Delete");
    butDeleteRew.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butDeleteRew_actionPerformed(e);
      }
    });
    lbRewardConfs.setText("Reward configurations:");
    gpCreationReward.setLabel("Reward configuration:");
    butValidateConfRew.setLabel("Validate configuration");
    butValidateConfRew.addActionListener(new MarkovPropertyReward_butValidateConfRew_actionAdapter(this));
    // Needed so processWindowEvent receives window events even though no WindowListener is
    // registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }

  /**
   * Standard Java method for closing the window.
   *
   * @param  e  WindowEvent
   */
  protected void processWindowEvent(WindowEvent e) {
    // Only the closing event is handled. The window is disposed without writing the selections
    // into fr, which only the Close button does.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
    }
  }

  /**
   * Inserts the name of state in the choice controls.
   */
  public void insertNameStates() {
    String nod;
    // Call once after construction; each call appends the states again to both choices and to
    // vNodeOrder.
    int i = vStatesMarkov.size();
    for (int j = 0; j < i; j++) {
      nod = (String) vStatesMarkov.elementAt(j);
      chCtrlNameState.addItem(nod);
      chCtrlNameState1.addItem(nod);
      // fill the columns of the reward table
      dataReward[j][0] = nod;
      // Every value starts as the string 0, the same text the fields get for the first state
      // below.
      dataReward[j][1] = "0";
      // and the initial probabilities table
      dataInitProb[j][0] = nod;
      dataInitProb[j][1] = "0";
      vNodeOrder.addElement(nod);
      // The first state is selected in both choices, so the text fields and the choices agree from
      // the start.
      if (j == 0) {
	chCtrlNameState.select(nod);
	chCtrlNameState1.select(nod);
	txtInitProb.setText("0");
	txtReward.setText("0");
      }
    }
    // The arrays were written directly without notifying the models, so repaint is what makes the
    // new values appear.
    jTableReward.repaint();
    jTableReward.validate();
    jTableInitProb.repaint();
    jTableInitProb.validate();
  }

  /**
   * Shows the chosen state's current initial probability. The row is the name's index in
   * vStatesMarkov, so choosing the third state reads row 2, column 1.
   */
  void chCtrlNameState1_itemStateChanged(ItemEvent e) {
    String choice = (String)e.getItem();
    int indiceName = vStatesMarkov.indexOf(choice);
    String prob = (String)jTableInitProb.getModel().getValueAt(indiceName, 1);
    txtInitProb.setText(prob);
  }

  /**
   * Writes the text field into the chosen state's row only. An empty field keeps the old value,
   * and nothing reaches hInitProbMain until Validate configuration is pressed.
   */
  void butValidateProb_actionPerformed(ActionEvent e) {
    String nameState = chCtrlNameState1.getSelectedItem();
    int indiceRow = vStatesMarkov.indexOf(nameState);
    String initProb = txtInitProb.getText();
    if (!initProb.equals(""))
      dataInitProb[indiceRow][1] = initProb;
    jTableInitProb.repaint();
    jTableInitProb.validate();
  }


  /**
   * Shows the chosen state's reward from the same row index that insertNameStates used for it.
   */
  void chCtrlNameState_itemStateChanged(ItemEvent e) {
    String choice = (String)e.getItem();
    int indiceName = vStatesMarkov.indexOf(choice);
    String rew = (String)jTableReward.getModel().getValueAt(indiceName, 1);
    txtReward.setText(rew);
  }


  /**
   * Stores the typed reward for the chosen state in dataReward; an empty field leaves the previous
   * value, and saving still needs Validate configuration.
   */
  void butValidateRew_actionPerformed(ActionEvent e) {
    String nameState = chCtrlNameState.getSelectedItem();
    int indiceRow = vStatesMarkov.indexOf(nameState);
    String newRate = txtReward.getText();
    if (!newRate.equals(""))
      dataReward[indiceRow][1] = newRate;
    jTableReward.repaint();
    jTableReward.validate();
  }



  /* This method dismisses the frame and, if needed, also verifies that the required 
     entries have been correctly entered. */
  void butDismiss_actionPerformed(ActionEvent e) {
    // The branch depends on the tab selected in fr, so fr must be set before Close is pressed.
    String choice = fr.tabsetPanel1.getSelectedTab();
    if (choice == "Graph") {
      // first control
      int indiceSelRew = listExistedRew.getSelectedIndex();
      int indiceSelProb = listExistedProb.getSelectedIndex();
      // If either list has no selection, the user must choose: No keeps this window open, while
      // Yes clears fr's chosen output and closes without handing anything over.
      if (indiceSelRew == -1 ||indiceSelProb == -1) {
	Frame frame = new Frame();
	int val = JOptionPane.showConfirmDialog(frame, "No Reward configuration or/and Initial probabilities was selected, do you want to deselect the current output?", "Information missing!", JOptionPane.YES_NO_OPTION);
	frame.dispose();
	if (val != JOptionPane.YES_OPTION) {
	  return;
	}
	if (val == JOptionPane.YES_OPTION) {
	  fr.txtChoiceOutputClear();
	  this.dispose();
	  return;
	}
      }
      // Reached only when both lists have a selection, so fr receives two names that are keys in
      // the Hashtables passed along with them.
      fr.hInitProbMain = hInitProbMain;
      fr.hRewardMain = hRewardMain;
      fr.currentReward = listExistedRew.getSelectedItem();
      fr.currentInitProb = listExistedProb.getSelectedItem();
      this.dispose();
    }
    else {
      int indiceSelRew = listExistedRew.getSelectedIndex();
      int indiceSelProb = listExistedProb.getSelectedIndex();
      // Outside the Graph branch, the prompt appears only when an output is selected in fr's
      // available or chosen list. With neither selected, execution falls through and
      // getSelectedItem yields null names.
      if (indiceSelRew == -1 ||indiceSelProb == -1) {
	if (fr.listOutputsAvailable.getSelectedIndex() > -1) {
	  Frame frame = new Frame();
	  int val = JOptionPane.showConfirmDialog(frame, "No Reward configuration or/and Initial probabilities was selected, do you want to deselect the current output?", "Information missing!", JOptionPane.YES_NO_OPTION);
	  frame.dispose();
	  if (val != JOptionPane.YES_OPTION) {
	    return;
	  }
	  if (val == JOptionPane.YES_OPTION) {
	    // Yes clears the selection in that list and calls setVisibleState and setVisibleTime with
	    // false before closing.
	    fr.listOutputsAvailable.select(-1);
	    fr.setVisibleState(false);
	    fr.setVisibleTime(false);
	    this.dispose();
	    return;
	  }
	}
	else if (fr.listOutputsChosen.getSelectedIndex() > -1) {
	  Frame frame = new Frame();
	  int val = JOptionPane.showConfirmDialog(frame, "No Reward configuration or/and Initial probabilities was selected, do you want to deselect the current output?", "Information missing!", JOptionPane.YES_NO_OPTION);
	  frame.dispose();
	  if (val != JOptionPane.YES_OPTION) {
	    return;
	  }
	  if (val == JOptionPane.YES_OPTION) {
	    fr.listOutputsChosen.select(-1);
	    fr.setVisibleState(false);
	    fr.setVisibleTime(false);
	    this.dispose();
	    return;
	  }
	}
      }
      // Hands both outer tables and the selected configuration names to fr, then closes.
      fr.hInitProbMain = hInitProbMain;
      fr.hRewardMain = hRewardMain;
      fr.currentReward = listExistedRew.getSelectedItem();
      fr.currentInitProb = listExistedProb.getSelectedItem();
      this.dispose();
    }
  }

  void listExistedRew_itemStateChanged(ItemEvent e) {
    // Any selection change in the reward list reloads the table from the selected configuration.
    fillExistedReward();
  }

  /**
   * Utility method for filling the window with the data of the selected
   * reward configuration.
   */
  public void fillExistedReward() {
    txtNameNewReward.setText("");
    // The configuration's name goes into the name field, so pressing Validate configuration
    // afterwards overwrites that same entry.
    String rewardConfig = listExistedRew.getSelectedItem();
    txtNameNewReward.setText(listExistedRew.getSelectedItem());
    Hashtable hConf = (Hashtable)hRewardMain.get(rewardConfig);
    String outStr, val, currentState;
    int i = vStatesMarkov.size();
    // Each value is looked up by state name so rows keep vStatesMarkov order. For states A and B
    // and a saved {B=2, A=1}, dataReward becomes [[A,1],[B,2]].
    for (int j = 0; j < i; j++) {
      outStr = (String) vStatesMarkov.elementAt(j);
      val = (String)hConf.get(outStr);
      dataReward[j][1] = val;
    }
    // The text field follows whichever state the reward choice currently shows, not the first row.
    currentState = chCtrlNameState.getSelectedItem();
    txtReward.setText((String)hConf.get(currentState));
    jTableReward.repaint();
    jTableReward.validate();
  }


  void butNewRew_actionPerformed(ActionEvent e) {
    NewRew();
  }
  /**
   * Creating a NEW reward configuration.
   */
  void NewRew() {
    // Resets every reward to 0 and clears the name and list selection, so the next save needs a
    // fresh name; stored configurations are untouched.
    for (int i = 0; i < vStatesMarkov.size(); i++) {
      dataReward[i][1] = "0";
    }
    txtNameNewReward.setText("");
    txtReward.setText("0");
    listExistedRew.select(-1);
    jTableReward.repaint();
    jTableReward.validate();
  }


  void butValidateConfRew_actionPerformed(ActionEvent e) {
    String nameConfig = txtNameNewReward.getText();
    // An empty name aborts with a message and nothing is stored.
    if (nameConfig.equals("")) {
      RegalMain.displayMessage("Enter a name for the REWARD configuration", 2);
      return;
    }
    // store the reward of each state in a Hashtable
    Hashtable hReward = new Hashtable();
    // Commits a cell still being edited into dataReward first; otherwise the value being typed
    // would be left out of the snapshot.
    if (jTableReward.isEditing()) jTableReward.getCellEditor().stopCellEditing();
    String state, val;
    // A new Hashtable is built on each save, so a stored configuration does not share its map with
    // the editable table.
    for (int i = 0; i < vStatesMarkov.size(); i++) {
      state = (String) jTableReward.getModel().getValueAt(i, 0);
      val = (String) jTableReward.getModel().getValueAt(i, 1);
      hReward.put(state, val);
    }
    // A new name is appended to the list and selected. An existing name has its Hashtable replaced
    // while the list stays as it is, so the name is not listed twice.
    boolean check = hRewardMain.containsKey(nameConfig);
    if (!check) {
      hRewardMain.put(nameConfig, hReward);
      listExistedRew.add(nameConfig);
      int indice = listExistedRew.getItemCount();
      listExistedRew.select(indice - 1);
    }
    else {
      hRewardMain.put(nameConfig, hReward);
    }
  }

  void butDeleteRew_actionPerformed(ActionEvent e) {
    // Nothing happens unless a reward configuration is selected.
    // Afterwards the table is reset to zeros.
    int indice = listExistedRew.getSelectedIndex();
    // The selected list text is the Hashtable key, so the configuration is removed from
    // hRewardMain and from the list together.
    if (indice == -1)
      return;
    hRewardMain.remove(listExistedRew.getItem(indice));
    listExistedRew.remove(indice);
    listExistedRew.select( -1);
    NewRew();
  }


  void butNewProb_actionPerformed(ActionEvent e) {
    NewProb();
  }
  /**
   * Same reset as NewRew for the initial-probability tab: all rows go to 0, and the name and list
   * selection are cleared, while stored configurations are untouched.
   */
  void NewProb() {
    for (int i = 0; i < vStatesMarkov.size(); i++) {
      dataInitProb[i][1] = "0";
    }
    txtNameNewReward1.setText("");
    txtInitProb.setText("0");
    listExistedProb.select(-1);
    jTableInitProb.repaint();
    jTableInitProb.validate();
  }

  void butValidateConfProb_actionPerformed(ActionEvent e) {
    // Mirrors the reward save: an empty name aborts, any open cell edit is committed, and the
    // column is snapshotted per state into a new Hashtable.
    String nameConfig = txtNameNewReward1.getText();
    if (nameConfig.equals("")) {
      RegalMain.displayMessage("Enter a name for the INITIAL PROBABILITY configuration", 2);
      return;
    }
    // store the initial probability of each state in a Hashtable
    Hashtable hInitProb = new Hashtable();
    if (jTableInitProb.isEditing()) jTableInitProb.getCellEditor().stopCellEditing();
    String  state, val;
    for (int i = 0; i < vStatesMarkov.size(); i++) {
      state = (String) jTableInitProb.getModel().getValueAt(i, 0);
      val = (String) jTableInitProb.getModel().getValueAt(i, 1);
      hInitProb.put(state, val);
    }
    // Saving under the name of an existing configuration twice leaves one list entry whose
    // Hashtable holds the latest values.
    boolean check = hInitProbMain.containsKey(nameConfig);
    if (!check) {
      hInitProbMain.put(nameConfig, hInitProb);
      listExistedProb.add(nameConfig);
      int indice = listExistedProb.getItemCount();
      listExistedProb.select(indice - 1);
    }
    else {
      hInitProbMain.put(nameConfig, hInitProb);
    }
  }

  void butDeleteProb_actionPerformed(ActionEvent e) {
    // With nothing selected this does nothing; otherwise the configuration leaves hInitProbMain
    // and the list, and NewProb zeroes the table.
    int indice = listExistedProb.getSelectedIndex();
    if (indice == -1)
      return;
    hInitProbMain.remove(listExistedProb.getItem(indice));
    listExistedProb.remove(indice);
    listExistedProb.select( -1);
    NewProb();
  }


  /**
   * Utility method to fill the window with the data of an initial probability configuration.
   *
   * @param  evt  ItemEvent
   */
  void listExistedProb_itemStateChanged(ItemEvent evt) {
    // Any selection change in the initial-probability list reloads the table through
    // fillExistedProb.
    fillExistedProb();
  }

  /**
   * Utility method for filling the window with the data of the selected
   * initial probability configuration.
   */
  public void fillExistedProb() {
    txtNameNewReward1.setText("");
    // Loads the selected configuration into dataInitProb by state name and puts its name in the
    // name field, the same way fillExistedReward does for rewards.
    String probConfig = listExistedProb.getSelectedItem();
    txtNameNewReward1.setText(listExistedProb.getSelectedItem());
    Hashtable hConf = (Hashtable)hInitProbMain.get(probConfig);
    String outStr, val, currentState;
    int i = vStatesMarkov.size();
    for (int j = 0; j < i; j++) {
      outStr = (String) vStatesMarkov.elementAt(j);
      val = (String)hConf.get(outStr);
      dataInitProb[j][1] = val;
    }
    // The probability field shows the value for the state currently chosen on this tab.
    currentState = chCtrlNameState1.getSelectedItem();
    txtInitProb.setText((String)hConf.get(currentState));
    jTableInitProb.repaint();
    jTableInitProb.validate();
  }

  /**
   * Creates the table containing the initial probability of each state.
   *
   * @return  JScrollPane
   */
  public JScrollPane createTableInitProb() {

    // The model reads dataInitProb through the field on every call, so writes to the array show
    // after a repaint without notifying the model.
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

      // The class is taken from row 0, which holds Strings once insertNameStates has run, so the
      // table uses its String editor for this column.
      public Class getColumnClass(int col) {
        return getValueAt(0, col).getClass();
      }

      // Only column 1 is editable; state names cannot be changed from the table.
      public boolean isCellEditable(int row, int col) {
        return col > 0 ? true : false;
      }

      // Cell edits land directly in dataInitProb, the same array that butValidateProb writes and
      // the save loop reads.
      public void setValueAt(Object aValue, int row, int column) {
        dataInitProb[row][column] = aValue;
      }
    };

    jTableInitProb = new JTable(dataModel);
    // Auto-resize is off, so the fixed column widths below are kept and the scroll pane scrolls
    // horizontally when needed.
    jTableInitProb.setAutoResizeMode(jTableInitProb.AUTO_RESIZE_OFF);

    TableColumn col;
    // getColumn matches the header text, so this string must equal namesInitProb[0].
    TableColumn descColumn = jTableInitProb.getColumn("State");
    DefaultTableCellRenderer descColumnRenderer = new DefaultTableCellRenderer();
    descColumnRenderer.setBackground(Color.lightGray);
    descColumn.setCellRenderer(descColumnRenderer);
    descColumn.setPreferredWidth(110);
    descColumn.setMinWidth(100);
    descColumn.setMaxWidth(150);

    DefaultTableCellRenderer ColumnRenderer = new DefaultTableCellRenderer() {
      public void setValue(Object value) {
        // Empty or single-whitespace-character values render blank on white; any other value is
        // shown blue on orange, right-aligned.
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
    col = jTableInitProb.getColumn("Initial Prob");
    ColumnRenderer.setToolTipText("Enter a value");
    ColumnRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
    col.setCellRenderer(ColumnRenderer);
    // The header tooltip is set only when the column carries its own DefaultTableCellRenderer as
    // header renderer.
    TableCellRenderer headerRenderer = col.getHeaderRenderer();
    if (headerRenderer instanceof DefaultTableCellRenderer) {
      ((DefaultTableCellRenderer) headerRenderer).setToolTipText("You should enter a value for each variable not defined.");
    }
    col.setPreferredWidth(80);
    col.setMinWidth(60);
    col.setMaxWidth(200);


    jTableInitProb.setCellSelectionEnabled(true);
    jTableInitProb.getTableHeader().setVisible(true);
    // Columns can be dragged. JTable.getValueAt takes view column indices, so the
    // validate-configuration loops read through the model instead.
    jTableInitProb.getTableHeader().setReorderingAllowed(true);
    jTableInitProb.repaint();
    JScrollPane scrollpane = new JScrollPane(jTableInitProb);
    return scrollpane;
  }


  /**
   * Creates the table containing the Reward of each state.
   *
   * @return  JScrollPane
   */
  public JScrollPane createTableReward() {
    // Same construction as createTableInitProb, but bound to dataReward and namesReward, with
    // edits going straight into dataReward.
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
        // Row 0 decides the column class here too, so the table needs its rows filled before
        // editing.
        return getValueAt(0, col).getClass();
      }

      public boolean isCellEditable(int row, int col) {
        return col > 0 ? true : false;
      }

      public void setValueAt(Object aValue, int row, int column) {
        dataReward[row][column] = aValue;
      }
    };

    jTableReward = new JTable(dataModel);
    jTableReward.setAutoResizeMode(jTableReward.AUTO_RESIZE_OFF);

    TableColumn col;
    TableColumn descColumn = jTableReward.getColumn("State");
    DefaultTableCellRenderer descColumnRenderer = new DefaultTableCellRenderer();
    descColumnRenderer.setBackground(Color.lightGray);
    descColumn.setCellRenderer(descColumnRenderer);
    descColumn.setPreferredWidth(110);
    descColumn.setMinWidth(100);
    descColumn.setMaxWidth(150);

    DefaultTableCellRenderer ColumnRenderer = new DefaultTableCellRenderer() {
      public void setValue(Object value) {
        // Same blank-or-highlighted rendering rule as the initial-probability column.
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

    // getColumn finds the column by its header text, so renaming namesReward[1] in the constructor
    // also requires changing this string.
    col = jTableReward.getColumn("Reward");
    ColumnRenderer.setToolTipText("Enter a value");
    ColumnRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
    col.setCellRenderer(ColumnRenderer);
    TableCellRenderer headerRenderer = col.getHeaderRenderer();
    if (headerRenderer instanceof DefaultTableCellRenderer) {
      ((DefaultTableCellRenderer) headerRenderer).setToolTipText("You should enter a value for each variable not defined.");
    }
    col.setPreferredWidth(80);
    col.setMinWidth(60);
    col.setMaxWidth(200);


    jTableReward.setCellSelectionEnabled(true);
    jTableReward.getTableHeader().setVisible(true);
    // Columns can be dragged, and the reward validate loop reads model columns.
    jTableReward.getTableHeader().setReorderingAllowed(true);
    jTableReward.repaint();
    JScrollPane scrollpane = new JScrollPane(jTableReward);
    return scrollpane;
  }


}

/**
 * Forwards Close clicks to butDismiss_actionPerformed on the frame it was built with; the adapter
 * classes below follow the same pattern, each forwarding to a single handler.
 */
class MarkovPropertyReward_butDismiss_actionAdapter implements ActionListener {
  private MarkovPropertyReward adaptee;
  MarkovPropertyReward_butDismiss_actionAdapter(MarkovPropertyReward adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butDismiss_actionPerformed(e);
  }
}

/**
 * Forwards reward-tab state choices so the reward field tracks the selected state.
 */
class MarkovPropertyReward_chCtrlNameState_itemAdapter implements ItemListener {
  private MarkovPropertyReward adaptee;
  MarkovPropertyReward_chCtrlNameState_itemAdapter(MarkovPropertyReward adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chCtrlNameState_itemStateChanged(e);
  }
}

/**
 * Forwards reward Validate clicks, which store the field into the chosen state's row.
 */
class MarkovPropertyReward_butValidateRew_actionAdapter implements ActionListener {
  private MarkovPropertyReward adaptee;
  MarkovPropertyReward_butValidateRew_actionAdapter(MarkovPropertyReward adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butValidateRew_actionPerformed(e);
  }
}

/**
 * Forwards reward New clicks to the handler that calls NewRew.
 */
class MarkovPropertyReward_butNewRew_actionAdapter implements ActionListener {
  private MarkovPropertyReward adaptee;
  MarkovPropertyReward_butNewRew_actionAdapter(MarkovPropertyReward adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butNewRew_actionPerformed(e);
  }
}

/**
 * Forwards initial-probability New clicks to the handler that calls NewProb.
 */
class MarkovPropertyReward_butNewProb_actionAdapter implements ActionListener {
  private MarkovPropertyReward adaptee;
  MarkovPropertyReward_butNewProb_actionAdapter(MarkovPropertyReward adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butNewProb_actionPerformed(e);
  }
}

/**
 * Forwards Validate configuration on the reward tab, which saves the table under the typed name.
 */
class MarkovPropertyReward_butValidateConfRew_actionAdapter implements ActionListener {
  private MarkovPropertyReward adaptee;
  MarkovPropertyReward_butValidateConfRew_actionAdapter(MarkovPropertyReward adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butValidateConfRew_actionPerformed(e);
  }
}

/**
 * Forwards state choices on the initial-probability tab so the probability field tracks the
 * selected state.
 */
class MarkovPropertyReward_chCtrlNameState1_itemAdapter implements ItemListener {
  private MarkovPropertyReward adaptee;
  MarkovPropertyReward_chCtrlNameState1_itemAdapter(MarkovPropertyReward adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chCtrlNameState1_itemStateChanged(e);
  }
}
