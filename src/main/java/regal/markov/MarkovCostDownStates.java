/*
 * Edits named DOWN configurations, each a set of Markov state names, in a frame that holds the
 * caller's vectors and hashtables by reference. The left list holds the states not yet chosen,
 * listDown holds the chosen ones, and vCost keeps a cost and threshold string pair for each
 * listDown row. Validate configuration stores the chosen states under the typed name in
 * hRewardDownValues and the remaining states in hRewardUpValues, and selecting a name in
 * listExisted reloads both lists from that table. Close copies the validated names and the down
 * table into the frame fr, so fr must be assigned before Close is pressed.
 */
package regal.markov;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.control.FieldControl;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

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

/**
 * Creation of the cost affected to the DOWN component.
 */
public class MarkovCostDownStates extends DecoratedFrame {

    RegalSubModel submodel;
    /**
     * Names of the DOWN configurations; at Close it is replaced by a new vector built from
     * listExisted, and that new vector reaches the caller only through fr.
     */
    Vector vRewardsDown = new Vector();
    /**
     * Maps a configuration name to the Vector of state names marked DOWN; validate and delete
     * change the caller's table in place.
     */
    Hashtable hRewardDownValues = new Hashtable();
    /**
     * Configuration names that have an UP entry; validate appends a name once and delete removes
     * it, both acting on the caller's vector.
     */
    Vector vRewardsUp = new Vector();
    /**
     * Maps a configuration name to the Vector of states that are not in its DOWN set.
     */
    Hashtable hRewardUpValues = new Hashtable();
    /**
     * Configuration names shown to the user; at Close their order becomes the order of
     * vRewardsDown.
     */
    public List listExisted = new List();
    /**
     * Every state name of the model, in the order used whenever list and listDown are refilled.
     */
    Vector vStatesMarkov = new Vector();
    /**
     * One [cost, threshold] pair of strings per listDown item, looked up by listDown's selected
     * index; entries are added in butAdd_actionPerformed and fillExistedDown.
     */
    Vector vCost = new Vector();
    XYLayout xYLayout1 = new XYLayout();
    TextControl lbNameSTATE = new TextControl();
    /**
     * States not yet in the DOWN set; jbInit enables multiple selection on it.
     */
    List list = new List();
    ButtonControl butRemove = new ButtonControl();
    ButtonControl butAdd = new ButtonControl();
    /**
     * States chosen as DOWN; a row's index here is also its index into vCost.
     */
    List listDown = new List();
    ButtonControl butDismiss = new ButtonControl();
    TextControl lbNameDown = new TextControl();
    GroupBox gpCreation = new GroupBox();
    XYLayout xYLayout2 = new XYLayout();
    TextControl lbNameDownNew = new TextControl();
    FieldControl txtNameNewDown = new FieldControl();
    ButtonControl butValidateDown = new ButtonControl();
    TextControl txtDownChosen = new TextControl();
    ButtonControl butNew = new ButtonControl();
    ButtonControl butDelete = new ButtonControl();
    /**
     * Owning analysis frame; the constructor does not set it, but Close reads it.
     */
    public RegalAnalysisFrame fr;
    TextControl lbCostValue = new TextControl();
    TextFieldControl txtCostValue = new TextFieldControl();
    TextControl lbThresholdValue = new TextControl();
    TextFieldControl txtThresholdValue = new TextFieldControl();
    ButtonControl butValidateVal = new ButtonControl();

    /**
     * Constructor
     * @param vNodes vector of all the nodes
     * @param vDown Vectors of names of the configuration expected
     * @param hRewardDownValues Hashtable of configuration and the states associated to
     * @param vRewardsUp vector of the names of the configuration. Already called DOWN in the methods of markov.
     * @param hRewardUpValues Hashtable of configuration (called already DOWN) and the states associated to
     */
    public MarkovCostDownStates(Vector vNodes, Vector vDown, Hashtable hRewardDownValues, Vector vRewardsUp, Hashtable hRewardUpValues) {
        // Components and listeners are built before the data are stored; a failure is only
        // printed, and construction goes on.
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // References are kept rather than copies, so validate and delete change the caller's
        // tables directly.
        vStatesMarkov = vNodes;
        this.vRewardsDown = vDown;
        this.hRewardDownValues = hRewardDownValues;
        this.vRewardsUp = vRewardsUp;
        this.hRewardUpValues = hRewardUpValues;

        int i = vRewardsDown.size();

        for (int j = 0; j < i; j++) {
            String outStr = (String) vRewardsDown.elementAt(j);
            listExisted.add(outStr);
        }

        // The left list starts with every state, even those already used in a configuration, and
        // listDown starts empty.
        i = vStatesMarkov.size();

        for (int j = 0; j < i; j++) {
            String outStr = (String) vStatesMarkov.elementAt(j);
            list.add(outStr);
        }

    }

    private void jbInit() throws Exception {
        Toolkit.getDefaultToolkit().getScreenSize();

        xYLayout1.setHeight(398);
        xYLayout1.setWidth(764);
        lbNameSTATE.setText("Names of the states:");
        list.setMultipleMode(true);
        butRemove.setLabel("Remove");
        butRemove.addActionListener(new MarkovCostDownStates_removeActionListener(this));
        listDown.addItemListener(new MarkovCostDownStates_listDownItemListener(this));
        butDismiss.setLabel("Close");
        butDismiss.addActionListener(new MarkovCostDownStates_dismissActionListener(this));
        lbNameDown.setText("DOWN states:");
        gpCreation.setLayout(xYLayout2);
        gpCreation.setLabel("Configuration:");
        butNew.setLabel("New configuration");
        listExisted.addItemListener(new MarkovCostDownStates_listExistedItemListener(this));
        butDelete.setLabel("Delete");
        butDelete.addActionListener(new MarkovCostDownStates_deleteActionListener(this));
        butNew.addActionListener(new MarkovCostDownStates_newActionListener(this));
        lbNameDownNew.setText("Name of this configuration");
        butValidateDown.setLabel("Validate configuration");
        butValidateDown.addActionListener(new MarkovCostDownStates_validateDownActionListener(this));
        txtDownChosen.setText("Configuration chosen:");
        this.setTitle("Cost for Downtime:");
        butAdd.setLabel("Add");
        butAdd.addActionListener(new MarkovCostDownStates_addActionListener(this));
        this.setLayout(xYLayout1);
        lbCostValue.setText("Cost per minute:");
        lbThresholdValue.setText("Threshold:");
        butValidateVal.setLabel("Validate");
        butValidateVal.addActionListener(new MarkovCostDownStates_validateValActionListener(this));
        this.add(gpCreation, new XYConstraints(191, 13, 560, -1));
        gpCreation.add(lbNameSTATE, new XYConstraints(24, 16, -1, -1));
        gpCreation.add(lbNameDown, new XYConstraints(241, 14, -1, -1));
        gpCreation.add(list, new XYConstraints(20, 40, 120, 165));
        gpCreation.add(butAdd, new XYConstraints(161, 61, 60, -1));
        gpCreation.add(butRemove, new XYConstraints(162, 95, -1, -1));
        gpCreation.add(listDown, new XYConstraints(241, 42, -1, 165));
        gpCreation.add(lbNameDownNew, new XYConstraints(20, 228, -1, -1));
        gpCreation.add(txtNameNewDown, new XYConstraints(219, 226, 152, -1));
        gpCreation.add(butValidateDown, new XYConstraints(236, 262, 135, -1));
        gpCreation.add(txtCostValue, new XYConstraints(399, 67, 116, -1));
        gpCreation.add(butValidateVal, new XYConstraints(447, 184, 68, -1));
        gpCreation.add(txtThresholdValue, new XYConstraints(399, 138, 116, -1));
        gpCreation.add(lbCostValue, new XYConstraints(399, 44, -1, -1));
        gpCreation.add(lbThresholdValue, new XYConstraints(399, 116, -1, -1));
        gpCreation.add(butNew, new XYConstraints(20, 262, 160, -1));
        this.add(txtDownChosen, new XYConstraints(18, 30, -1, -1));
        this.add(listExisted, new XYConstraints(18, 56, 157, 216));
        this.add(butDelete, new XYConstraints(70, 290, -1, -1));
        this.add(butDismiss, new XYConstraints(700, 336, -1, -1));
        // Without this mask, processWindowEvent would not receive the window's closing event.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    }

    /**
     * Only closing is handled, by disposing the frame; because super.processWindowEvent is not
     * called, registered window listeners receive no events.
     */
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            this.dispose();
        }
    }

    /**
     * Moves the selected states from list to the end of listDown and appends a "0","0" cost pair
     * for each one, so the vCost rows line up with the listDown rows.
     */
    void butAdd_actionPerformed(ActionEvent e) {
        int[] indiceSelected = list.getSelectedIndexes();

        if (indiceSelected.length > 0) {
            String[] strSelected = list.getSelectedItems();

            for (int i = 0; i < indiceSelected.length; i++) {
                listDown.add(strSelected[i]);

                Vector val = new Vector();
                val.add("0");
                val.add("0");
                vCost.add(val);
                butRemove.setEnabled(true);
                // Each earlier removal shifts later rows up by one, so the i-th selected index,
                // taken in ascending order, is reduced by i: with rows 1 and 3 selected, row 1 is
                // removed first, and the former row 3 is then removed at index 2.
                list.remove(indiceSelected[i] - i);
            }
        }

    }

    /**
     * Moves the selected DOWN states back to the end of list, not to their earlier positions.
     */
    void butRemove_actionPerformed(ActionEvent e) {
        int[] indiceSelected = listDown.getSelectedIndexes();

        if (indiceSelected.length > 0) {
            String[] strSelected = listDown.getSelectedItems();

            for (int i = 0; i < indiceSelected.length; i++) {
                list.add(strSelected[i]);
                listDown.remove(indiceSelected[i] - i);
                // The same shifted index removes the matching cost pair, keeping vCost rows in
                // step with listDown rows.
                vCost.remove(indiceSelected[i] - i);
            }

            butAdd.setEnabled(true);

            // When no rows remain, Remove is disabled until the next Add; otherwise the selection
            // is cleared through getSelectedIndex.
            if (listDown.getItemCount() == 0) {
                butRemove.setEnabled(false);
            } else {
                int indiceSel = listDown.getSelectedIndex();
                listDown.deselect(indiceSel);
            }
        }

    }

    /**
     * Starts a blank configuration: both lists are reset so every state is unchosen, vCost is
     * emptied and listExisted is deselected, while the stored tables stay unchanged until Validate
     * configuration.
     */
    void butNew_actionPerformed(ActionEvent e) {
        list.removeAll();
        listDown.removeAll();
        vCost.clear();

        txtNameNewDown.setText("");

        int i = vStatesMarkov.size();

        for (int j = 0; j < i; j++) {
            String outStr = (String) vStatesMarkov.elementAt(j);
            list.add(outStr);
        }

        listExisted.select(-1);
    }

    /**
     * To validate the modification of a configuration in the DOWN.
     */
    void butValidateDown_actionPerformed(ActionEvent e) {
        String nameDownConfig = txtNameNewDown.getText();

        if (nameDownConfig.equals("")) {
            RegalMain.displayMessage("Enter a name for the DOWN configuration", 2);
            return;
        }
        Vector vectorStatesDown = new Vector();
        String[] itemsDown = listDown.getItems();

        // With no down states a message is shown and nothing is recorded.
        if (itemsDown.length == 0) {
            RegalMain.displayMessage("Select the states down then click on the button \"Add\"", 2);
            return;
        } else {
            for (int i = 0; i < itemsDown.length; i++) {
                String newElem = listDown.getItem(i);
                vectorStatesDown.addElement(newElem);
            }

            // listExisted holds the names validated earlier in this session; vRewardsDown is
            // rebuilt only at Close.
            if (Arrays.asList(listExisted.getItems()).indexOf(nameDownConfig) == -1) {
                hRewardDownValues.put(nameDownConfig, vectorStatesDown);
                listExisted.add(nameDownConfig);
                int indice = listExisted.getItemCount();
                // The new name is the last row, so selecting the count minus one highlights it.
                listExisted.select(indice - 1);
            } else {
                // An existing name keeps its listExisted row, and only its state set is replaced.
                hRewardDownValues.put(nameDownConfig, vectorStatesDown);
            }
        }

        // UP states are the complement of the DOWN set, in vStatesMarkov order: with states A, B
        // and C and DOWN set {B}, the UP set is {A, C}.
        int i = vStatesMarkov.size();
        Vector vectorStatesUp = new Vector();

        for (int j = 0; j < i; j++) {
            String outStr = (String) vStatesMarkov.elementAt(j);
            int index = vectorStatesDown.indexOf(outStr);
            if (index == -1) {
                vectorStatesUp.addElement(outStr);
            }
        }

        // Added once per name; the hashtable put replaces the earlier value.
        if (vRewardsUp.indexOf(nameDownConfig) == -1) {
            vRewardsUp.addElement(nameDownConfig);
        }
        hRewardUpValues.put(nameDownConfig, vectorStatesUp);
    }

    /**
     * Any selection change in listExisted reloads the editor from the stored tables.
     */
    void listExisted_itemStateChanged(ItemEvent e) {
        fillExistedDown();
    }

    /**
     * Rebuilds both lists from the configuration selected in listExisted, walking vStatesMarkov so
     * each list keeps model order; the DOWN rows get fresh "0","0" cost pairs, so values entered
     * earlier are not restored.
     */
    public void fillExistedDown() {
        list.removeAll();
        listDown.removeAll();
        txtNameNewDown.setText("");

        vCost.clear();
        String downConfig = listExisted.getSelectedItem();
        txtNameNewDown.setText(listExisted.getSelectedItem());
        // vConf must not be null, so every name in listExisted needs an entry in
        // hRewardDownValues, including the names passed to the constructor in vDown.
        Vector vConf = (Vector) hRewardDownValues.get(downConfig);

        int i = vStatesMarkov.size();

        for (int j = 0; j < i; j++) {
            String outStr = (String) vStatesMarkov.elementAt(j);

            if (vConf.indexOf(outStr) != -1) {
                listDown.add(outStr);
                Vector val = new Vector();
                val.add("0");
                val.add("0");
                vCost.add(val);
            } else {
                list.add(outStr);
            }
        }

    }

    /**
     * Removes the name from listExisted and from the down and up tables; vRewardsDown drops the
     * name when it is rebuilt at Close.
     */
    void butDelete_actionPerformed(ActionEvent e) {
        // Nothing is removed when no configuration is selected.
        if (listExisted.getSelectedIndex() == -1) {
            return;
        }
        list.removeAll();
        listDown.removeAll();

        txtNameNewDown.setText("");
        int indice = listExisted.getSelectedIndex();
        String name = listExisted.getItem(indice);
        hRewardDownValues.remove(name);
        hRewardUpValues.remove(name);
        vRewardsUp.remove(name);
        listExisted.remove(indice);
        listExisted.select(-1);

        // After deletion the editor shows every state as unchosen, the same as New configuration.
        int i = vStatesMarkov.size();

        for (int j = 0; j < i; j++) {
            String outStr = (String) vStatesMarkov.elementAt(j);
            list.add(outStr);
        }

    }

    /**
     * to put the names of the configuration DOWN defined into the atribute vRewardsDown
     */
    void putNameDownDefined() {
        // A new vector is built instead of clearing the caller's one, so the caller's vDown object
        // keeps its old contents.
        vRewardsDown = new Vector();
        String[] itemsDown = listExisted.getItems();
        for (int i = 0; i < itemsDown.length; i++) {
            String newElem = listExisted.getItem(i);
            vRewardsDown.addElement(newElem);
        }

    }

    /**
     * Closes the editor and hands the result to fr. When a configuration is selected, the names
     * from listExisted, the down table and currentDown are copied to fr, and the other current
     * choices are cleared. When none is selected, confirmation is asked first on the Graph tab, or
     * on another tab when an output is selected; Yes clears that output and closes without
     * copying, and No keeps the editor open.
     */
    void butDismiss_actionPerformed(ActionEvent e) {

        String choice = fr.tabsetPanel1.getSelectedTab();
        if ("Graph".equals(choice)) {
            int indiceSel = listExisted.getSelectedIndex();
            if (indiceSel == -1) {
                // A temporary Frame serves as the dialog's parent and is disposed once the answer
                // has been read.
                Frame frame = new Frame();
                int val = JOptionPane.showConfirmDialog(frame, "No DOWN configuration was selected, do you want to deselect the current output?", "Information missing!", JOptionPane.YES_NO_OPTION);
                frame.dispose();
                if (val != JOptionPane.YES_OPTION) {
                    return;
                }
                // Closing the dialog without answering cancels, like No.
                if (val == JOptionPane.YES_OPTION) {
                    fr.listOutputsAvailable.select(-1);
                    fr.txtChoiceOutputClear();
                    if (fr.frInit != null) {
                        fr.frInit.dispose();
                    }
                    // Every Close path that disposes this frame also sets fr.frDown to null;
                    // closing through the window's close box does not.
                    fr.frDown = null;
                    fr.setVisibleState(false);
                    fr.setVisibleTime(false);
                    this.dispose();
                    return;
                }
            }

            if (fr != null) {
                putNameDownDefined();
                fr.currentUp = "";
                // A name is always selected at this point on the Graph tab, because the unselected
                // case returned above.
                fr.currentDown = listExisted.getSelectedItem();
                fr.currentReward = "";
                fr.currentInitProb = "";

                fr.vRewardsDown = vRewardsDown;
                fr.hRewardDownValues = hRewardDownValues;
            }
            fr.frDown = null;
            this.dispose();
            return;
        }

        // Outside the Graph tab, confirmation is needed only when an output is selected in fr;
        // otherwise an editor with nothing selected still copies its data, and currentDown becomes
        // null.
        int indiceSel = listExisted.getSelectedIndex();
        if (indiceSel == -1) {
            if (fr.listOutputsAvailable.getSelectedIndex() > -1) {
                Frame frame = new Frame();
                int val = JOptionPane.showConfirmDialog(frame, "No DOWN configuration was selected, do you want to deselect the current output?", "Information missing!", JOptionPane.YES_NO_OPTION);
                frame.dispose();
                if (val != JOptionPane.YES_OPTION) {
                    return;
                }
                if (val == JOptionPane.YES_OPTION) {
                    fr.listOutputsAvailable.select(-1);
                    if (fr.frInit != null) {
                        fr.frInit.dispose();
                    }
                    fr.setVisibleState(false);
                    fr.setVisibleTime(false);
                    fr.frDown = null;
                    this.dispose();
                    return;
                }
            } else if (fr.listOutputsChosen.getSelectedIndex() > -1) {
                Frame frame = new Frame();
                int val = JOptionPane.showConfirmDialog(frame, "No DOWN configuration was selected, do you want to deselect the current output?", "Information missing!", JOptionPane.YES_NO_OPTION);
                frame.dispose();
                if (val != JOptionPane.YES_OPTION) {
                    return;
                }
                if (val == JOptionPane.YES_OPTION) {
                    fr.listOutputsChosen.select(-1);
                    fr.setVisibleState(false);
                    fr.setVisibleTime(false);
                    if (fr.frInit != null) {
                        fr.frInit.dispose();
                    }
                    fr.frDown = null;
                    this.dispose();
                    return;
                }
            }
        }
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
        this.dispose();
    }

    /**
     * Shows the cost and threshold stored for the selected DOWN row, relying on vCost holding a
     * pair at the same index as listDown.
     */
    void listDown_itemStateChanged(ItemEvent e) {
        int indice = listDown.getSelectedIndex();
        Vector v = (Vector) vCost.elementAt(indice);
        txtCostValue.setText((String) v.elementAt(0));
        txtThresholdValue.setText((String) v.elementAt(1));
    }

    /**
     * Stores the two field texts as typed, without parsing, for the selected DOWN row;
     * fillExistedDown and New configuration later replace these pairs with "0","0".
     */
    void butValidateVal_actionPerformed(ActionEvent e) {
        int indice = listDown.getSelectedIndex();
        if (indice == -1) {
            return;
        }
        Vector v = new Vector();
        v.add(txtCostValue.getText());
        v.add(txtThresholdValue.getText());
        // Needs a selected listDown item; with none, nothing is stored.
        vCost.setElementAt(v, indice);
    }
}
