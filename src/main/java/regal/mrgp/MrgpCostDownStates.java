/*
 * Lets the user define named DOWN configurations, each a subset of the model's states. Each one is
 * stored in a table that maps the name to its DOWN states, with the remaining states stored under
 * the same name in a parallel UP table. The constructor takes the state names, the existing
 * configuration names and both tables from the caller, then fills the configuration list and the
 * state list. Add and Remove move states between the state list and listDown, with vCost kept
 * index-aligned to listDown. Validate configuration writes the DOWN and UP vectors under the typed
 * name, and picking an existing name reloads the lists from the table. Close copies the names and
 * the DOWN table to fr, which must be assigned before Close is pressed because the Close handler
 * dereferences it without a check.
 */
package regal.mrgp;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.control.FieldControl;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.view.BeanPanel;
import com.borland.jbcl.view.ButtonView;
import com.borland.jbcl.view.TabsetView;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.List;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

import regal.RegalAnalysisFrame;
import regal.RegalMain;
import regal.RegalSubModel;

public class MrgpCostDownStates extends DecoratedFrame {

    RegalSubModel submodel;

    Vector vRewardsDown = new Vector(); // nom des configurations Down
    /**
     * Maps a configuration name to the Vector of its DOWN state names; the constructor replaces
     * this empty table with the caller's.
     */
    Hashtable hRewardDownValues = new Hashtable();
    /**
     * Holds the names whose UP-state vector is stored in hRewardUpValues; Validate appends a name
     * only if it is absent.
     */
    Vector vRewardsUp = new Vector(); // nom des configurations Down
    /**
     * Maps a configuration name to the states of vStatesMrgp that are not in its DOWN vector.
     */
    Hashtable hRewardUpValues = new Hashtable();
    // etat 'Up'associe

    public List listExisted = new List(); //Liste des configurations DOWN
    /**
     * All state names of the model; every rebuild of the state lists walks this vector, so the
     * rebuilt lists follow its order.
     */
    Vector vStatesMrgp = new Vector();
    /**
     * The i-th entry belongs to the i-th item of listDown, so every add or remove on listDown does
     * the same on vCost at the same index.
     */
    Vector vCost = new Vector(); // cout associe a chaque etat DOWN
    // un element du vecteur est un Vector : "valeur du cout",
    // "seuil de reference"

    XYLayout xYLayout1 = new XYLayout();
    TextControl lbNameSTATE = new TextControl();
    //Liste des etats
    List list = new List();
    ButtonControl butRemove = new ButtonControl();
    ButtonControl butAdd = new ButtonControl();
    /**
     * States chosen as DOWN for the configuration being edited; single selection, so
     * getSelectedIndex gives the one picked state.
     */
    List listDown = new List();
    ButtonControl butDismiss = new ButtonControl();
    TextControl lbNameDown = new TextControl();
    GroupBox gpCreation = new GroupBox();
    XYLayout xYLayout2 = new XYLayout();
    TextControl lbNameDownNew = new TextControl();
    FieldControl txtNameNewDown = new FieldControl(); // nom de la configuration
    ButtonControl butValidateDown = new ButtonControl();
    TextControl txtDownChosen = new TextControl();
    ButtonControl butNew = new ButtonControl();
    ButtonControl butDelete = new ButtonControl();

    /**
     * Frame that receives the results on Close; this class only reads and writes it and never
     * assigns it.
     */
    public RegalAnalysisFrame fr;
    TextControl lbCostValue = new TextControl();
    TextFieldControl txtCostValue = new TextFieldControl();
    TextControl lbThresholdValue = new TextControl();
    TextFieldControl txtThresholdValue = new TextFieldControl();
    ButtonControl butValidateVal = new ButtonControl();

    //Constructor
    public MrgpCostDownStates (Vector vNodes, Vector vDown, Hashtable hRewardDownValues,
                          Vector vRewardsUp, Hashtable hRewardUpValues) {

        // jbInit attaches listeners to the list objects created at field initialization, and the
        // constructor then fills those same objects; an exception is only printed, and the frame
        // is still built.
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }


        // These fields now refer to the caller's vectors and tables, so every put or remove made
        // later in this frame changes the caller's objects directly.
        vStatesMrgp = vNodes;
        this.vRewardsDown = vDown;
        this.hRewardDownValues = hRewardDownValues;
        this.vRewardsUp = vRewardsUp;
        this.hRewardUpValues = hRewardUpValues;

        // Each element must be a String, or the cast throws ClassCastException.
        int i = vRewardsDown.size();

        for (int j = 0; j < i; j++) {
            String outStr = (String) vRewardsDown.elementAt(j);
            listExisted.add(outStr);
        }


        // The state list starts with every state and listDown starts empty, so the empty vCost is
        // already aligned.
        i = vStatesMrgp.size();

        for (int j = 0; j < i; j++) {
            String outStr = (String) vStatesMrgp.elementAt(j);
            list.add(outStr);
        }



    }
    private void jbInit() throws Exception {
        Toolkit.getDefaultToolkit().getScreenSize();


        xYLayout1.setHeight(398);
        xYLayout1.setWidth(764);
        lbNameSTATE.setText("Names of the states:");
        // Multiple mode lets Add move several states at once.
        list.setMultipleMode(true);
        butRemove.setLabel("Remove");
        ((BeanPanel)butRemove).addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                butRemove_actionPerformed(e);
            }
        });
        listDown.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                listDown_itemStateChanged(e);
            }
        });
        butDismiss.setLabel("Close");
        ((BeanPanel)butDismiss).addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                butDismiss_actionPerformed(e);
            }
        });
        lbNameDown.setText("DOWN states:");
        (this.gpCreation).setLayout(xYLayout2);
        this.gpCreation.setLabel("Configuration:");
        this.butNew.setLabel("New configuration");
        listExisted.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                listExisted_itemStateChanged(e);
            }
        });
        this.butDelete.setLabel("Delete");
        ((BeanPanel)this.butDelete).addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                butDelete_actionPerformed(e);
            }
        });
        ((BeanPanel)this.butNew).addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                butNew_actionPerformed(e);
            }
        });
        this.lbNameDownNew.setText("Name of this configuration");
        this.butValidateDown.setLabel("Validate configuration");
        ((BeanPanel)this.butValidateDown).addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                butValidateDown_actionPerformed(e);
            }
        });
        this.txtDownChosen.setText("Configuration chosen:");
        this.setTitle("Cost for Downtime:");
        this.butAdd.setLabel("Add");
        ((BeanPanel)this.butAdd).addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                butAdd_actionPerformed(e);
            }
        });
        this.setLayout(xYLayout1);
        this.lbCostValue.setText("Cost per minute:");
        this.lbThresholdValue.setText("Threshold:");
        this.butValidateVal.setLabel("Validate");
        ((BeanPanel)this.butValidateVal).addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                butValidateVal_actionPerformed(e);
            }
        });
        // A width or height of -1 leaves that dimension at the component's preferred size.
        this.add(this.gpCreation, new XYConstraints(191, 13, 560, -1));
        this.gpCreation.add(this.lbNameSTATE, new XYConstraints(24, 16, -1, -1));
        this.gpCreation.add(this.lbNameDown, new XYConstraints(241, 14, -1, -1));
        this.gpCreation.add(this.list, new XYConstraints(20, 40, 120, 165));
        this.gpCreation.add(this.butAdd, new XYConstraints(161, 61, 60, -1));
        this.gpCreation.add(this.butRemove, new XYConstraints(162, 95, -1, -1));
        this.gpCreation.add(this.listDown, new XYConstraints(241, 42, -1, 165));
        this.gpCreation.add(this.lbNameDownNew,
			   new XYConstraints(20, 228, -1, -1));
        this.gpCreation.add(this.txtNameNewDown,
			   new XYConstraints(219, 226, 152, -1));
        this.gpCreation.add(this.butValidateDown,
			   new XYConstraints(236, 262, 135, -1));
        this.gpCreation.add(this.txtCostValue, new XYConstraints(399, 67, 116, -1));
        this.gpCreation.add(this.butValidateVal, new XYConstraints(447, 184, 68, -1));
        this.gpCreation.add(this.txtThresholdValue,
			   new XYConstraints(399, 138, 116, -1));
        this.gpCreation.add(this.lbCostValue, new XYConstraints(399, 44, -1, -1));
        this.gpCreation.add(this.lbThresholdValue,
			   new XYConstraints(399, 116, -1, -1));
        this.gpCreation.add(this.butNew, new XYConstraints(20, 262, 160, -1));
        this.add(this.txtDownChosen, new XYConstraints(18, 30, -1, -1));
        this.add(this.listExisted, new XYConstraints(18, 56, 157, 216));
        this.add(this.butDelete, new XYConstraints(70, 290, -1, -1));
        this.add(this.butDismiss, new XYConstraints(700, 336, -1, -1));
        // Needed so processWindowEvent receives window events without a registered WindowListener.
        this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    }

    /**
     * Closing from the window border only disposes, so fr.currentDown and fr.frDown are left as
     * they were, although edits already made to the shared tables remain; other window events are
     * not passed to the superclass.
     */
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            dispose();
        }
    }

    void butAdd_actionPerformed(ActionEvent e) {

        // The removal below subtracts i because each earlier removal shifts later items up; with
        // selected indexes 2 and 5, item 2 is removed first and the former item 5 is then at
        // 5-1=4.
        int[] indiceSelected = list.getSelectedIndexes();

        if (indiceSelected.length>0) {
            String[] strSelected = list.getSelectedItems();
            for (int i=0; i<indiceSelected.length; i++) {
                listDown.add(strSelected[i]);
                // The new state gets a cost pair "0","0", appended at the end as the state is in
                // listDown, which keeps the two aligned.
                Vector val = new Vector();
                val.add("0");
                val.add("0");
                vCost.add(val);
                ((ButtonView)this.butRemove).setEnabled(true);
                list.remove(indiceSelected[i]-i);
            }
        }

    }

    void butRemove_actionPerformed(ActionEvent e) {

        // Indexes shift as in Add; with 1 and 3 selected, 1 is removed, then 3-1=2, and vCost
        // loses the same shifted index. Returned states are appended to the end of list, so its
        // order can differ from vStatesMrgp.
        int[] indiceSelected = listDown.getSelectedIndexes();

        if (indiceSelected.length>0) {
            String[] strSelected = listDown.getSelectedItems();
            for (int i=0; i<indiceSelected.length; i++) {
                list.add(strSelected[i]);
                listDown.remove(indiceSelected[i]-i);
                vCost.removeElementAt(indiceSelected[i]-i);
            }
            ((ButtonView)this.butAdd).setEnabled(true);
            if (listDown.getItemCount() == 0) {
                ((ButtonView)this.butRemove).setEnabled(false);
            } else {
                int indiceSel = listDown.getSelectedIndex();
                listDown.deselect(indiceSel);
            }
        }
    }





    /**
     * Resets the editor to all states available, none DOWN and an empty name; no table is touched
     * until Validate configuration is pressed.
     */
    void butNew_actionPerformed(ActionEvent e) {
        list.removeAll();
        listDown.removeAll();
        txtNameNewDown.setText("");
        int i = vStatesMrgp.size();

        for (int j = 0; j < i; j++) {
            String outStr = (String) vStatesMrgp.elementAt(j);
            list.add(outStr);
        }
        vCost.removeAllElements();
        listExisted.select(-1);
    }


    /**
     * Requires a non-empty name and at least one DOWN state, and shows a warning and stops
     * otherwise. An existing name is overwritten with the new state set.
     */
    void butValidateDown_actionPerformed(ActionEvent e) {
        String nameDownConfig = txtNameNewDown.getText();
	if (nameDownConfig.equals("")) {
	   RegalMain.displayMessage
                 ("Enter a name for the DOWN configuration", JOptionPane.WARNING_MESSAGE);
	   return;
        }

	Vector vectorStatesDown = new Vector();
	String[] itemsDown = listDown.getItems();

        if (itemsDown.length == 0) {
	   RegalMain.displayMessage
                 ("Select the states down then click on the button \"Add\"",
                  JOptionPane.WARNING_MESSAGE);
	   return;
	}
	else {
 	   // Copies the DOWN states in the order shown in listDown.
 	   for (int i = 0; i < itemsDown.length; i++) {
   	       String newElem = listDown.getItem(i);
   	       vectorStatesDown.addElement(newElem);
            }

            // indexOf uses equals, so the name match is exact and case-sensitive.
            if(Arrays.asList(listExisted.getItems()).indexOf(nameDownConfig) == -1) {
                hRewardDownValues.put(nameDownConfig,vectorStatesDown);
                listExisted.add(nameDownConfig);
                // Selects the last item, which is the name just added, so Close reports it as
                // fr.currentDown.
                int indice = listExisted.getItemCount();
                listExisted.select(indice-1);
            }
	    else {
 	        hRewardDownValues.put(nameDownConfig,vectorStatesDown);
            }
	}
        // The UP set is every state of vStatesMrgp absent from the DOWN vector, in vStatesMrgp
        // order; with states A, B, C and DOWN {B}, UP is {A, C}.
        int i = vStatesMrgp.size();
        Vector vectorStatesUp = new Vector();
        for (int j = 0; j < i; j++) {
            String outStr = (String) vStatesMrgp.elementAt(j);
	    int index = vectorStatesDown.indexOf(outStr);
	    if (index == -1) { // le j-eme element de vStatesMrgp est un etat Up
                vectorStatesUp.addElement(outStr);
            }
        }
        if (vRewardsUp.indexOf(nameDownConfig) == -1) {
            vRewardsUp.addElement(nameDownConfig);
        }
        hRewardUpValues.put(nameDownConfig, vectorStatesUp);
    }


    /**
     * Any selection change in the configuration list reloads the editor from the stored DOWN
     * vector.
     */
    void listExisted_itemStateChanged(ItemEvent e) {
	fillExistedDown();
    }


    /**
     * Requires a selected name with a vector in hRewardDownValues. Each state of vStatesMrgp goes
     * to listDown if it is in that vector and to list otherwise. Cost pairs restart at "0","0"
     * because vCost is never stored in the tables.
     */
    public void fillExistedDown() {

        list.removeAll();
        listDown.removeAll();
        vCost.removeAllElements();
	txtNameNewDown.setText("");

        String downConfig = listExisted.getSelectedItem();

        txtNameNewDown.setText(listExisted.getSelectedItem());

        Vector vConf = (Vector) hRewardDownValues.get(downConfig);

        int i = vStatesMrgp.size();

        for (int j = 0; j < i; j++) {
            String outStr = (String) vStatesMrgp.elementAt(j);
            if (vConf.indexOf(outStr) != -1) {
	        listDown.add(outStr);
	        Vector val = new Vector();
	        val.add("0");
	        val.add("0");
	        vCost.add(val);
            }
            else {
	       list.add(outStr);
	    }
        }

    }


    void butDelete_actionPerformed(ActionEvent e) {
        list.removeAll();
        listDown.removeAll();
	txtNameNewDown.setText("");
        vCost.removeAllElements();
        // With nothing selected, the tables and list are left unchanged and only the editor is
        // reset.
        int indice = listExisted.getSelectedIndex();
	// The name leaves listExisted and the down and up tables. Because putNameDownDefined rebuilds
	// vRewardsDown from listExisted on Close, the deleted name is not passed back to fr.
	if (indice != -1) {
	    hRewardDownValues.remove(listExisted.getItem(indice));
	    hRewardUpValues.remove(listExisted.getItem(indice));
	    vRewardsUp.remove(listExisted.getItem(indice));
	    listExisted.remove(indice);
	}
        listExisted.select(-1);

        // After deletion, list shows every state while listDown and vCost are empty, so they stay
        // aligned.
        int i = vStatesMrgp.size();

        for (int j = 0; j < i; j++) {
            String outStr = (String) vStatesMrgp.elementAt(j);
	    list.add(outStr);
        }

    }


    /**
     * Builds a fresh vector in display order, so fr receives the names as now listed: names added
     * by Validate are included and deleted ones are gone. The caller's original name vector is not
     * modified.
     */
    void putNameDownDefined() {
        vRewardsDown = new Vector();
	String[] itemsDown = listExisted.getItems();
 	for (int i = 0; i < itemsDown.length; i++) {
   	   String newElem = listExisted.getItem(i);
  	   vRewardsDown.addElement(newElem);
        }
    }


    /**
     * Reads fr's selected tab to choose between two flows; each either copies the results to fr
     * and closes, or, after a Yes, clears fr's output selection and closes without copying.
     */
    void butDismiss_actionPerformed(ActionEvent e) {
        String choice = ((TabsetView)fr.tabsetPanel1).getSelectedTab();

        if (choice == "Graph") {
            int indiceSel = listExisted.getSelectedIndex();
            if (indiceSel==-1) {
               Frame frame = new Frame();
               // Closing the dialog without answering cancels, like No.
               int val = JOptionPane.showConfirmDialog(frame,
               "No DOWN configuration was selected, do you want to deselect the current output?",
               "Information missing!", JOptionPane.YES_NO_OPTION);
               frame.dispose();
               if (val != JOptionPane.YES_OPTION) {
                   return;
               }
               else {
                   // Yes clears fr's output choice, disposes fr.frInit if present, hides the state
                   // and time views and closes without copying the configuration back.
                   if (val == JOptionPane.YES_OPTION) {
                       fr.listOutputsAvailable.select(-1);
                       fr.txtChoiceOutputClear();
                       if (fr.frInit != null) {
                           fr.frInit.dispose();
                       }
                       fr.frDown = null;
                       fr.setVisibleState(false);
                       fr.setVisibleTime(false);
                       dispose();
                       return;
                   }
               }
            }
            // currentDown takes the selected name, and the other current values are reset to empty
            // strings; fr then shares this frame's DOWN table object.
            if (fr != null) {
              putNameDownDefined();
              fr.currentUp = "";
              fr.currentDown = listExisted.getSelectedItem();
              fr.currentReward = "";
              fr.currentInitProb = "";
              fr.vRewardsDown = vRewardsDown;
              fr.hRewardDownValues = hRewardDownValues;
            }
            fr.frDown = null;
            dispose();
        }
        else
        {
            // Definition de la configuration DOWN
            int indiceSel = listExisted.getSelectedIndex();
            // Here the question is asked only if an output is selected in listOutputsAvailable, or
            // failing that in listOutputsChosen; with neither selected, the frame closes and
            // copies back with currentDown set to null.
            if (indiceSel==-1) {
                if (fr.listOutputsAvailable.getSelectedIndex()>-1) {
                    Frame frame = new Frame();
                    int val = JOptionPane.showConfirmDialog(frame,
                    "No DOWN configuration was selected, do you want to deselect the current output?",
                    "Information missing!", JOptionPane.YES_NO_OPTION);
                    frame.dispose();
                    // Closing the dialog returns CLOSED_OPTION, which matches neither test, so
                    // control falls through to the copy-back below and the frame closes without
                    // deselecting anything.
                    if (val == JOptionPane.NO_OPTION) {
                        return;
                    }
                    else {
                        if (val == JOptionPane.YES_OPTION) {
                            fr.listOutputsAvailable.select(-1);
                            if (fr.frInit != null) {
                                fr.frInit.dispose();
                            }
                            fr.setVisibleState(false);
                            fr.setVisibleTime(false);
                            fr.frDown = null;
                            dispose();
                            return;
                        }
                    }
                }  // end if
                else {
                    // Same confirmation as above, but a Yes clears the selection in
                    // listOutputsChosen instead.
                    if (fr.listOutputsChosen.getSelectedIndex()>-1) {
                        Frame frame = new Frame();
                        int val = JOptionPane.showConfirmDialog(frame,
                        "No DOWN configuration was selected, do you want to deselect the current output?",
                        "Information missing!", JOptionPane.YES_NO_OPTION);
                        frame.dispose();
                        if (val == JOptionPane.NO_OPTION) {
                            return;
                        }
                        else {
                            if (val == JOptionPane.YES_OPTION) {
                                fr.listOutputsChosen.select(-1);
                                fr.setVisibleState(false);
                                fr.setVisibleTime(false);
                                if (fr.frInit != null) {
                                    fr.frInit.dispose();
                                }
                                fr.frDown = null;
                                dispose();
                                return;
                            }
                        }
                    }  // end if
                }
            }  // end if

            // Same copy-back as in the Graph flow.
            if (fr != null) {
              putNameDownDefined();
              fr.currentUp = "";
              fr.currentDown = listExisted.getSelectedItem();
              fr.currentReward = "";
              fr.currentInitProb = "";
              fr.vRewardsDown = vRewardsDown;
              fr.hRewardDownValues = hRewardDownValues;
            }
            fr.frDown = null;
            dispose();
        }
    }


    /**
     * Shows the stored cost and threshold of the selected DOWN state, looked up by the same index
     * in vCost.
     */
    void listDown_itemStateChanged(ItemEvent e) {


        int indice = listDown.getSelectedIndex();
        Vector v = (Vector) vCost.elementAt(indice);
        txtCostValue.setText((String)v.elementAt(0));
        txtThresholdValue.setText((String)v.elementAt(1));
    }

    /**
     * The new pair replaces the whole vector at that index, so a later selection of the same state
     * shows these strings.
     */
    void butValidateVal_actionPerformed(ActionEvent e) {
        int indice = listDown.getSelectedIndex();
        if (indice == -1) {
            return;
        }
        Vector v = new Vector();
        v.add(txtCostValue.getText());
        v.add(txtThresholdValue.getText());
        // A DOWN state must be selected: with none, nothing is stored. The text is stored unparsed,
        // so any input is accepted here.
        vCost.setElementAt(v,indice);
    }

}
