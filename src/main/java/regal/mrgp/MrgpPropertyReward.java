/*
 * Lets the user build named reward-rate and initial-probability configurations for the states of a
 * model. Each configuration is a Hashtable from state name to value string, stored under its name
 * in hRewardMain or hInitProbMain. On both tabs a Choice picks a state, a text field edits that
 * state's row in a working array shown by a JTable, and "Validate configuration" copies the whole
 * table into the main table under the typed name. Picking a name in the left-hand lists loads that
 * configuration back into the working array, and the order of vStatesMrgp fixes the row order of
 * every array, table and lookup. The Close button hands both main tables and the selected names
 * back to the parent frame fr.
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
import com.borland.jbcl.view.TabsetView;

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

public class MrgpPropertyReward extends DecoratedFrame {
    MrgpModel model;

    Vector vNodeOrder = new Vector();
    /**
     * State names. Index j here is row j of dataReward, dataInitProb and both JTables, and every
     * lookup from a name to a row goes through indexOf on this vector. The constructor replaces it
     * with the caller's vector.
     */
    Vector vStatesMrgp = new Vector();
    /**
     * Maps a configuration name to a Hashtable of state name to initial probability string. After
     * construction it is the caller's own Hashtable, so saves and deletes made here change it
     * directly.
     */
    Hashtable hInitProbMain = new Hashtable();
    /**
     * Maps a configuration name to a Hashtable of state name to reward rate string, shared with
     * the caller in the same way as hInitProbMain.
     */
    Hashtable hRewardMain = new Hashtable();

    /**
     * Parent analysis frame, public and assigned from outside. butDismiss_actionPerformed reads
     * its tabs and output lists and writes results into it, so it must be set before Close is
     * pressed.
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
    /**
     * Names of saved reward configurations, kept in step with the keys of hRewardMain by the
     * constructor, the validate handler and the delete handler.
     */
    public List listExistedRew = new List();
    ButtonControl butDeleteRew = new ButtonControl();
    ButtonControl butNewRew = new ButtonControl();
    TextControl lbNameNewReward = new TextControl();
    TextFieldControl txtNameNewReward = new TextFieldControl();
    /**
     * Names of saved initial-probability configurations, kept in step with the keys of
     * hInitProbMain the same way.
     */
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
     * Column headers and cell data of the reward table. The table model reads these arrays
     * directly, so writing a cell and repainting is enough to update the view.
     */
    String[] namesReward;
    Object[][] dataReward;
    JScrollPane TableReward;
    /**
     * This first instance is replaced during jbInit by createTableReward, which binds the table to
     * dataReward.
     */
    JTable jTableReward = new JTable();
    BevelPanel bevelPanelReward1 = new BevelPanel();
    /**
     * Headers and cells of the initial-probability table, read directly by its model just like
     * namesReward and dataReward.
     */
    String[] namesInitProb;
    Object[][] dataInitProb;
    JScrollPane TableInitProb;
    /**
     * Replaced during jbInit by createTableInitProb, which binds it to dataInitProb.
     */
    JTable jTableInitProb = new JTable();
    BevelPanel bevelPanelInitProb = new BevelPanel();

    /**
     * Sizes both data arrays to one row per state but leaves their cells null until
     * insertNameStates fills them. It then builds the window and copies the names of existing
     * configurations into the two lists, in Hashtable key order.
     */
    public MrgpPropertyReward(Vector vNames, Hashtable hInitProbMain,
			      Hashtable hRewardMain) {

	vStatesMrgp = vNames;
	int i = vStatesMrgp.size();

	// Two columns, state name and value: n states give n rows. The arrays are String[][] at
	// runtime, so only strings can be stored in them.
	dataReward = new String[i][2];
 	dataInitProb = new String[i][2];

	namesInitProb = new String[2];
	namesInitProb[0] = "State";
	namesInitProb[1] = "Initial Prob";

	namesReward = new String[2];
	namesReward[0] = "State";
	namesReward[1] = "Reward";

	// jbInit builds the tables from the arrays above, so those arrays must be allocated before
	// this call.
	try {
	    jbInit();
	    add(panel1);
	    pack();
	} catch (Exception e) {
	    e.printStackTrace();
	}

	// The parameters shadow the fields, hence the explicit this. The Hashtables are kept by
	// reference, not copied.
	this.hInitProbMain = hInitProbMain;
	this.hRewardMain = hRewardMain;

	// List remplie avec les noms des configurations d'etats initiaux
	for (Enumeration keys = hInitProbMain.keys() ;
	     keys.hasMoreElements() ;) {
	    String key = (String)keys.nextElement();
	    listExistedProb.add(key);
	}
	// List remplie avec les noms des configurations de Reward
	for (Enumeration keys = hRewardMain.keys() ;
	     keys.hasMoreElements() ;) {
	    String key = (String)keys.nextElement();
	    listExistedRew.add(key);
	}

    }

    /**
     * Places components by absolute XY positions; the state-input box of the probability tab uses
     * GridBag instead. It wires each button, Choice and List to its handler and creates both
     * JTables through createTableReward and createTableInitProb, which read the name and data
     * arrays.
     */
    public void jbInit() throws Exception {
	xYLayout1.setWidth(780);
	xYLayout1.setHeight(514);
	this.setTitle("Reward configurations and Initial Probabilities:");
	lbNameState.setText("Name of the state:");
	chCtrlNameState.addItemListener(new MrgpPropertyReward_chCtrlNameState_itemAdapter(this));
	butDismiss.setLabel("Close");
	butDismiss.addActionListener(new MrgpPropertyReward_butDismiss_actionAdapter(this));
	lbReward.setText("Reward rate:");
	bvPanelInitProb.setBevelInner(0);
	butHelp.setEnabled(false);
	butHelp.setLabel("Help");
	butValidateRew.setLabel("Validate");
	butValidateRew.addActionListener(new MrgpPropertyReward_butValidateRew_actionAdapter(this));
	gpParamState.setLayout(xYLayout4);
	gpParamState.setLabel("State input:");
	lbInitProbConfs.setText("Initial probabilities configurations:");
	tabsetPanel2.setLabels(new String[] {"Reward", "Initial Probability"});
	// Index 1 opens the frame on the Initial Probability tab.
	tabsetPanel2.setSelectedIndex( 1 );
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
	gpCreationReward.add(gpParamState, new XYConstraints(-1, 13, 225, 262));
	gpParamState.add(lbNameState, new XYConstraints(10, 23, 104, -1));
	gpParamState.add(chCtrlNameState, new XYConstraints(10, 55, 179, -1));
	gpParamState.add(lbReward, new XYConstraints(10, 105, 86, -1));
	gpParamState.add(txtReward, new XYConstraints(10, 128, 176, -1));
	gpParamState.add(butValidateRew, new XYConstraints(114, 180, 71, 26));
	gpCreationReward.add(butNewRew, new XYConstraints(298, 326, 57, -1));
	gpCreationReward.add(lbNameNewReward, new XYConstraints(10, 297, -1, -1));
	gpCreationReward.add(txtNameNewReward, new XYConstraints(9, 324, 257, -1));
	TableReward = createTableReward();
	bevelPanelReward1.add(TableReward, new XYConstraints(5, 5, 220, 110));
	gpCreationReward.add(bevelPanelReward1, new XYConstraints(240, 22, 264, 247));
	tabsetPanel2.add(bevelPanel1, "Initial Probability");
	bevelPanel1.add(gpCreationReward1, new XYConstraints(2, 6, 540, 387));
	gpCreationReward1.add(butValidateConfProb, new XYConstraints(370, 325, -1, -1));
	gpCreationReward1.add(gpParamState1, new XYConstraints(-1, 13, 225, 262));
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
	gpCreationReward1.add(butNewProb, new XYConstraints(301, 325, 57, -1));
	gpCreationReward1.add(lbNameNewReward1, new XYConstraints(10, 297, -1, -1));
	gpCreationReward1.add(txtNameNewReward1, new XYConstraints(9, 324, 257, -1));
	TableInitProb = createTableInitProb();
	bevelPanelInitProb.add(TableInitProb, new XYConstraints(5, 5, 220, 110));
	gpCreationReward1.add(bevelPanelInitProb, new XYConstraints(240, 22, 264, 247));

	listExistedProb.addItemListener(new java.awt.event.ItemListener() {
	    public void itemStateChanged(ItemEvent e) {
		listExistedProb_itemStateChanged(e);
	    }
	});

	// evenement "clicked" sur les objets ButtonControl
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

	chCtrlNameState1.addItemListener(new MrgpPropertyReward_chCtrlNameState1_itemAdapter(this));

	// evenement "clicked" sur une item de la liste "listExistedRew"
	listExistedRew.addItemListener(new java.awt.event.ItemListener() {
	    public void itemStateChanged(ItemEvent e) {
		listExistedRew_itemStateChanged(e);
	    }
	});

	lbNameNewReward.setText("Name of the new configuration:");
	butNewRew.setLabel("New");
	butNewRew.addActionListener(new MrgpPropertyReward_butNewRew_actionAdapter(this));
	butDeleteRew.setLabel("Delete");
	// evenement "clicked" sur le bouton "delete"
	butDeleteRew.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		butDeleteRew_actionPerformed(e);
	    }
	});
	lbRewardConfs.setText("Reward configurations:");
	gpCreationReward.setLabel("Reward configuration:");
	butValidateConfRew.setLabel("Validate configuration");
	butValidateConfRew.addActionListener(new MrgpPropertyReward_butValidateConfRew_actionAdapter(this));
	// Needed so processWindowEvent receives the window-closing event.
	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    }
    //Overridden so the window is disposed when it is closed
    protected void processWindowEvent(WindowEvent e) {
	// Closing the window disposes it directly, without the checks in butDismiss_actionPerformed,
	// so nothing is handed back to fr.
	if (e.getID() == WindowEvent.WINDOW_CLOSING) {
	    dispose();
	}
    }

    /**
     * Fills both Choices and the first column of both tables from vStatesMrgp, sets every value to
     * "0" and selects the first state. With states [S0, S1], both tables become rows (S0, 0) and
     * (S1, 0) and both Choices show S0. Items are appended, so a second call would list every
     * state twice in the Choices.
     */
    public void insertNameStates() {
	int i = vStatesMrgp.size();
	for (int j=0; j<i; j++) {
	    String nod = (String) vStatesMrgp.elementAt(j);
	    chCtrlNameState.addItem(nod);
	    chCtrlNameState1.addItem(nod);
	    dataReward[j][0] = nod;
	    dataReward[j][1] = "0";
	    dataInitProb[j][0] = nod;
	    dataInitProb[j][1] = "0";
	    vNodeOrder.addElement(nod);

	    // Only the first state is selected, and both text fields show its starting value "0".
	    if (j==0) {
		chCtrlNameState.select(nod);
		chCtrlNameState1.select(nod);
		txtInitProb.setText("0");
		txtReward.setText("0");
	    }
	}
        // The models read the arrays directly, so a repaint is enough to show the new cells.
        jTableReward.repaint();
        jTableReward.validate();
        jTableInitProb.repaint();
        jTableInitProb.validate();
    }

    /**
     * Shows the stored initial probability of the picked state. indexOf gives its row because the
     * rows follow vStatesMrgp order.
     */
    void chCtrlNameState1_itemStateChanged(ItemEvent e) {
	String choice = (String)e.getItem();
	int indiceName = vStatesMrgp.indexOf(choice);
        String prob = (String) jTableInitProb.getModel().getValueAt(indiceName,1);
	txtInitProb.setText(prob);
    }

    /**
     * Writes the text field into the working table only; the saved configuration changes only when
     * Validate configuration is pressed. Empty text leaves the cell as it was, and any other text
     * is stored as typed, with no numeric check.
     */
    void butValidateProb_actionPerformed(ActionEvent e) {
        String nameState = chCtrlNameState1.getSelectedItem();
        int indiceRow = vStatesMrgp.indexOf(nameState);
	String initProb = txtInitProb.getText();
	if (!(initProb.equals(""))) {
	    dataInitProb[indiceRow][1] = initProb;
	}
        jTableInitProb.repaint();
        jTableInitProb.validate();
    }

    /**
     * Shows the current reward of the picked state, read from the row that indexOf finds.
     */
    void chCtrlNameState_itemStateChanged(ItemEvent e) {
        String choice = (String)e.getItem();
	int indiceName = vStatesMrgp.indexOf(choice);
	String rew = (String) jTableReward.getModel().getValueAt(indiceName,1);
	txtReward.setText(rew);
    }

   /**
    * Same rule as butValidateProb_actionPerformed: a non-empty rate goes into the working reward
    * table only, and empty text changes nothing.
    */
   void butValidateRew_actionPerformed(ActionEvent e) {
       String nameState = chCtrlNameState.getSelectedItem();
       int indiceRow = vStatesMrgp.indexOf(nameState);
       String newRate = txtReward.getText();
       if (!(newRate.equals(""))) {
	   dataReward[indiceRow][1] = newRate;
       }
       jTableReward.repaint();
       jTableReward.validate();
   }

    /**
     * Before closing, a reward configuration and an initial-probability configuration should both
     * be selected. The dialog uses option type 0 (YES_NO_OPTION): 1 (No) keeps the frame open, and
     * 0 (Yes) deselects the current output and closes without copying anything. Any other result,
     * such as -1 when the dialog is closed, falls through to copying the tables and selections
     * into fr.
     */
    void butDismiss_actionPerformed(ActionEvent e) {
	String choice = ((TabsetView)fr.tabsetPanel1).getSelectedTab();
	// On fr's Graph tab the output is cleared through txtChoiceOutputClear. On other tabs the
	// selected entry of one of fr's output lists is deselected and the state and time controls are
	// hidden.
	if ("Graph".equals(choice)) {
	    int indiceSelRew = listExistedRew.getSelectedIndex();
	    int indiceSelProb = listExistedProb.getSelectedIndex();
	    if ((indiceSelRew==-1) || (indiceSelProb==-1)) {
		Frame frame = new Frame();
		int val = JOptionPane.showConfirmDialog(frame,"No Reward configuration or/and Initial probabilities was selected, do you want to deselect the current output?","Information missing!",0);
		frame.dispose();
		if (val == 1) {
		    return;
		} else if (val == 0) {
		    fr.txtChoiceOutputClear();
		    dispose();
		    return;
		}
	    }
	    // If one list has no selection, getSelectedItem returns null, so the matching current name
	    // in fr becomes null.
	    fr.hInitProbMain = hInitProbMain;
	    fr.hRewardMain = hRewardMain;
	    fr.currentReward = listExistedRew.getSelectedItem();
	    fr.currentInitProb = listExistedProb.getSelectedItem();
	    dispose();
	} else {
	    int indiceSelRew = listExistedRew.getSelectedIndex();
	    int indiceSelProb = listExistedProb.getSelectedIndex();
	    if ((indiceSelRew==-1) || (indiceSelProb==-1)) {
		// listOutputsAvailable is checked first, and listOutputsChosen only when that list has no
		// selection. If neither has a selection, no dialog appears and the copy below runs.
		if (fr.listOutputsAvailable.getSelectedIndex() > -1) {
		    Frame frame = new Frame();
		    int val = JOptionPane.showConfirmDialog(frame,"No Reward configuration or/and Initial probabilities was selected, do you want to deselect the current output?","Information missing!",0);
		    frame.dispose();
		    if (val == 1) {
			return;
		    } else if (val == 0) {
			fr.listOutputsAvailable.select(-1);
			fr.setVisibleState(false);
			fr.setVisibleTime(false);
			dispose();
			return;
		    }
		} else {
		    if (fr.listOutputsChosen.getSelectedIndex() > -1) {
			Frame frame = new Frame();
			int val = JOptionPane.showConfirmDialog(frame,"No Reward configuration or/and Initial probabilities was selected, do you want to deselect the current output?","Information missing!",0);
			frame.dispose();
			if (val == 1) {
			    return;
			} else if (val == 0) {
			    fr.listOutputsChosen.select(-1);
			    fr.setVisibleState(false);
			    fr.setVisibleTime(false);
			    dispose();
			    return;
			}
		    }
		}
	    }
	    fr.hInitProbMain = hInitProbMain;
	    fr.hRewardMain = hRewardMain;
	    fr.currentReward = listExistedRew.getSelectedItem();
	    fr.currentInitProb = listExistedProb.getSelectedItem();
	    dispose();
	}
    }

    void listExistedRew_itemStateChanged(ItemEvent e) {
       fillExistedReward();
    }

  /**
   * Loads the selected saved reward configuration into the working table and puts its name in the
   * name field, so Validate configuration saves back under the same name unless the name is
   * edited. Row j takes the value stored for state j of vStatesMrgp, and a state absent from the
   * configuration yields null. Example: states [S0, S1], configuration {S0=2, S1=5}, S1 shown in
   * the Choice: the rows become 2 and 5 and txtReward shows 5.
   */
  public void fillExistedReward()
  {
    txtNameNewReward.setText("");
    String rewardConfig;
    rewardConfig =  listExistedRew.getSelectedItem();
    txtNameNewReward.setText(listExistedRew.getSelectedItem());
    Hashtable hConf = (Hashtable)hRewardMain.get(rewardConfig);
    int i = vStatesMrgp.size();

    for (int j=0; j<i; j++) {// j prend la valeur de l'ordre de l'etat : String outStr = "State"
      String outStr =  (String) vStatesMrgp.elementAt(j);
      String val = (String)hConf.get(outStr);
      dataReward[j][1] = val;
    }
    // The text field follows the state currently chosen, not the first row.
    String currentState = chCtrlNameState.getSelectedItem();
    txtReward.setText((String)hConf.get(currentState));
    jTableReward.repaint();
    jTableReward.validate();
  }

    void butNewRew_actionPerformed(ActionEvent e) {
	NewRew();
    }

  /**
   * Starts a blank configuration: every reward cell and the text field go back to "0", the name is
   * cleared and the list is deselected, so the next save needs a new name typed. Saved
   * configurations in hRewardMain are untouched.
   */
  void NewRew(){
    for (int i=0; i<vStatesMrgp.size(); i++) {
      String str = "0";
      dataReward[i][1]= str;
    }
    txtNameNewReward.setText("");
    txtReward.setText("0");
    listExistedRew.select(-1);
    jTableReward.repaint();
    jTableReward.validate();
  }

    /**
     * Copies the whole reward table into a fresh Hashtable and stores it under the typed name. A
     * new name is appended to the list and selected. An existing name has its entry replaced and
     * the list is left alone, so names stay unique.
     */
    void butValidateConfRew_actionPerformed(ActionEvent e) {
	String nameConfig = txtNameNewReward.getText();

	if (nameConfig.equals("")) {
	    RegalMain.displayMessage("Enter a name for the REWARD configuration",2);
	    return;
	}

	Hashtable hReward = new Hashtable();
	// Commits a cell still being edited so its value is in dataReward before the copy; without
	// this, the last typed cell would be lost.
	if (jTableReward.isEditing()) jTableReward.getCellEditor().stopCellEditing();
	for (int i=0; i<vStatesMrgp.size(); i++) {
	    String state = (String)jTableReward.getModel().getValueAt(i,0);
	    String val = (String)jTableReward.getModel().getValueAt(i,1);
	    // Each saved configuration is its own Hashtable, so later edits to the working table do
	    // not change it.
	    hReward.put(state, val);
	}
	boolean check = hRewardMain.containsKey(nameConfig);
	if(check == false) {
	    hRewardMain.put(nameConfig, hReward);
	    listExistedRew.add(nameConfig);
	    // The new name is last in the list, so it is selected at count minus one; a count of 3
	    // selects index 2.
	    int indice = listExistedRew.getItemCount();
	    listExistedRew.select(indice-1);
	} else {
	    hRewardMain.put(nameConfig, hReward);
	}
    }

     /**
      * Removes the selected configuration from both hRewardMain and the list, then resets the
      * working table. With nothing selected, only the reset happens.
      */
     void butDeleteRew_actionPerformed(ActionEvent e) {
    int indice = listExistedRew.getSelectedIndex();
    if (indice >= 0) {
      hRewardMain.remove(listExistedRew.getItem(indice));
      listExistedRew.remove(indice);
    }
    listExistedRew.select(-1);
    NewRew();
  }

    void butNewProb_actionPerformed(ActionEvent e) {
	NewProb();
    }

  /**
   * Initial-probability counterpart of NewRew: zeroes every cell and the text field, clears the
   * name and deselects the list, leaving hInitProbMain unchanged.
   */
  void NewProb(){

    for (int i=0; i<vStatesMrgp.size(); i++) {
      String str = "0";
      dataInitProb[i][1]= str;
    }
    txtNameNewReward1.setText("");
    txtInitProb.setText("0");
    listExistedProb.select(-1);
    jTableInitProb.repaint();
    jTableInitProb.validate();
  }

    /**
     * Same save rule as butValidateConfRew_actionPerformed, applied to the initial-probability
     * table and hInitProbMain: a new name is added and selected, and an existing one is
     * overwritten in place.
     */
    void butValidateConfProb_actionPerformed(ActionEvent e) {
	String nameConfig = txtNameNewReward1.getText();
	if (nameConfig.equals("")) {
	    RegalMain.displayMessage("Enter a name for the INITIAL PROBABILITY configuration",2);
	    return;
	}

	Hashtable hInitProb = new Hashtable();
	// Commits any pending cell edit into dataInitProb before the copy.
	if (jTableInitProb.isEditing()) jTableInitProb.getCellEditor().stopCellEditing();
	for (int i=0; i<vStatesMrgp.size(); i++) {
	    String state = (String)jTableInitProb.getModel().getValueAt(i,0);
	    String val = (String)jTableInitProb.getModel().getValueAt(i,1);
	    hInitProb.put(state, val);
	}
	boolean check = hInitProbMain.containsKey(nameConfig);
	if(check == false) {
	    hInitProbMain.put(nameConfig, hInitProb);
	    listExistedProb.add(nameConfig);
	    int indice = listExistedProb.getItemCount();
	    listExistedProb.select(indice-1);
	} else {
	    hInitProbMain.put(nameConfig, hInitProb);
	}
    }

     /**
      * Deletes the selected initial-probability configuration from hInitProbMain and the list,
      * then starts a blank one.
      */
     void butDeleteProb_actionPerformed(ActionEvent e) {
    int indice = listExistedProb.getSelectedIndex();
    if (indice >= 0) {
      hInitProbMain.remove(listExistedProb.getItem(indice));
      listExistedProb.remove(indice);
    }
    listExistedProb.select(-1);
    NewProb();
  }

    void listExistedProb_itemStateChanged(ItemEvent e) {
       fillExistedProb();
    }

  /**
   * Loads the selected initial-probability configuration into dataInitProb row by row in
   * vStatesMrgp order, fills the name field with its name and shows the value of the state chosen
   * in chCtrlNameState1. A state missing from the configuration gets a null cell.
   */
  public void fillExistedProb()
  {
    txtNameNewReward1.setText("");
    String probConfig;
    probConfig =  listExistedProb.getSelectedItem();
    txtNameNewReward1.setText(listExistedProb.getSelectedItem());
    Hashtable hConf = (Hashtable)hInitProbMain.get(probConfig);
    int i = vStatesMrgp.size();

    for (int j=0; j<i; j++) {// j prend la valeur de l'ordre de l'etat : String outStr = "State"
      String outStr =  (String) vStatesMrgp.elementAt(j);
      String val = (String)hConf.get(outStr);
      dataInitProb[j][1] = val;
    }
    String currentState = chCtrlNameState1.getSelectedItem();
    txtInitProb.setText((String)hConf.get(currentState));
    jTableInitProb.repaint();
    jTableInitProb.validate();
  }

  /**
   * Builds a two-column JTable whose model reads and writes dataInitProb in place. Handlers that
   * change the array only need a repaint, and edits typed in the table land in the array. With
   * auto-resize off the columns keep fixed widths: State 100 to 150 (preferred 110), Initial Prob
   * 60 to 200 (preferred 80).
   */
  public JScrollPane createTableInitProb()
  {
    final TableModel dataModel = new AbstractTableModel() {
      public int getColumnCount() {
	return namesInitProb.length;
      }

      public int getRowCount() {
	return dataInitProb.length;
      }

      public Object getValueAt(int row, int col) {
	return dataInitProb[row][col];
      }

      public String getColumnName(int column)
      {
        return namesInitProb[column];
      }

      // The column class comes from row 0, which holds Strings once insertNameStates has run.
      public Class getColumnClass(int col)
      {
        return getValueAt(0, col).getClass();
      }

      // Only the value column is editable; state names stay fixed.
      public boolean isCellEditable(int row, int col)
      {
        return col>0;
      }

      // dataInitProb is a String array at runtime, so the JVM rejects any value here that is not a
      // String.
      public void setValueAt(Object aValue, int row, int column) {
        dataInitProb[row][column] = aValue;
      }
    };

    this.jTableInitProb = new JTable(dataModel);
    // ne pas autoriser le changement automatique de largeur des colonnes
    jTableInitProb.setAutoResizeMode(jTableInitProb.AUTO_RESIZE_OFF);
    // getColumn finds the column by its header value, so this name must match namesInitProb[0].
    TableColumn descColumn = jTableInitProb.getColumn("State");

    DefaultTableCellRenderer descColumnRenderer = new DefaultTableCellRenderer();
    descColumnRenderer.setBackground(Color.lightGray);
    descColumn.setCellRenderer(descColumnRenderer);
    descColumn.setPreferredWidth(110);
    descColumn.setMinWidth(100);
    descColumn.setMaxWidth(150);

    // Value cells that are empty or hold a single tab, CR or LF are drawn blank on white; any
    // other value is drawn blue on orange to mark it as filled in.
    DefaultTableCellRenderer ColumnRenderer = new DefaultTableCellRenderer() {// met en couleur les cellules renseignees
      public void setValue(Object value) {
	if (value.equals("") || value.equals("\t") || value.equals("\r") || value.equals("\n") ) {
	  setForeground(Color.black);
	  setBackground(Color.white);
	  setText("");
	} else {
	  Color c = Color.blue;
	  setForeground(c);
	  setBackground(Color.orange);
	  setText((String)value);
	}
      }
    };

    TableColumn col = jTableInitProb.getColumn("Initial Prob");
    ColumnRenderer.setToolTipText("Enter a value");
    ColumnRenderer.setHorizontalAlignment(SwingConstants.RIGHT);   // Alignement a droite
    col.setCellRenderer(ColumnRenderer);

    // The tooltip is set only when the column carries its own DefaultTableCellRenderer as header
    // renderer.
    TableCellRenderer headerRenderer = col.getHeaderRenderer();
    if (headerRenderer instanceof DefaultTableCellRenderer)
      ((DefaultTableCellRenderer)headerRenderer).setToolTipText("You should enter a value for each variable not defined.");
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
   * Same construction as createTableInitProb, bound to namesReward and dataReward, with the value
   * column titled Reward.
   */
  public JScrollPane createTableReward()
  {
    final TableModel dataModel = new AbstractTableModel() {
      public int getColumnCount() {
	return namesReward.length;
      }

      public int getRowCount() {
	return dataReward.length;
      }

      public Object getValueAt(int row, int col) {
	return dataReward[row][col];
      }

      public String getColumnName(int column)
      {
        return namesReward[column];
      }

      public Class getColumnClass(int col)
      {
        return getValueAt(0, col).getClass();
      }

      public boolean isCellEditable(int row, int col)
      {
        return col>0;
      }

      // dataReward holds Strings at runtime, so only String values can be stored through this
      // method.
      public void setValueAt(Object aValue, int row, int column) {
        dataReward[row][column] = aValue;
      }
    };


    this.jTableReward = new JTable(dataModel);

    // ne pas autoriser le changement automatique de largeur des colonnes
    jTableReward.setAutoResizeMode(jTableReward.AUTO_RESIZE_OFF);
    // Looked up by header value, so this name must match namesReward[0].
    TableColumn descColumn = jTableReward.getColumn("State");

    DefaultTableCellRenderer descColumnRenderer = new DefaultTableCellRenderer();
    descColumnRenderer.setBackground(Color.lightGray);
    descColumn.setCellRenderer(descColumnRenderer);
    descColumn.setPreferredWidth(110);
    descColumn.setMinWidth(100);
    descColumn.setMaxWidth(150);

    // Same colouring rule as the initial-probability table: blank or whitespace-only cells are
    // drawn on white, filled cells blue on orange.
    DefaultTableCellRenderer ColumnRenderer = new DefaultTableCellRenderer() {  // met en couleur les cellules renseignees

      public void setValue(Object value) {
	if (value.equals("") || value.equals("\t") || value.equals("\r") || value.equals("\n") ) {
	  setForeground(Color.black);
	  setBackground(Color.white);
	  setText("");
	} else {
	  Color c = Color.blue;
	  setForeground(c);
	  setBackground(Color.orange);
	  setText((String)value);
	}
      }
    };

    // Must match namesReward[1] for the lookup by header to succeed.
    TableColumn col = jTableReward.getColumn("Reward");
    ColumnRenderer.setToolTipText("Enter a value");
    ColumnRenderer.setHorizontalAlignment(SwingConstants.RIGHT);   // Alignement a droite
    col.setCellRenderer(ColumnRenderer);

    TableCellRenderer headerRenderer = col.getHeaderRenderer();
    if (headerRenderer instanceof DefaultTableCellRenderer)
      ((DefaultTableCellRenderer)headerRenderer).setToolTipText("You should enter" + " a value for each variable not defined.");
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
