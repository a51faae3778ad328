/*
 * Dialog for defining named Up configurations over the states of a Markov model: each
 * configuration marks a subset of state names as up, and the rest of the states are stored as its
 * down set under the same name. State names move between the left list and the up list with Add
 * and Remove. Validate stores the up vector in hRewardUpValues and the down vector in
 * hRewardDownValues, keyed by the typed name. Selecting a stored name in listExisted reloads its
 * split, while New and Delete reset the lists. Close copies the name list and the current choice
 * into the RegalAnalysisFrame held in fr.
 */
package regal.markov;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.control.FieldControl;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.List;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

import regal.RegalAnalysisFrame;
import regal.RegalMain;

public class MarkovUpStates extends DecoratedFrame {
  XYLayout xYLayout1 = new XYLayout();
  TextControl lbNameSTATE = new TextControl();
  List list = new List();
  ButtonControl butRemove = new ButtonControl();
  ButtonControl butAdd = new ButtonControl();
  List listUp = new List();
  ButtonControl butDismiss = new ButtonControl();
  TextControl lbNameUp = new TextControl();
  GroupBox gpCreation = new GroupBox();
  XYLayout xYLayout2 = new XYLayout();
  TextControl lbNameUpNew = new TextControl();
  FieldControl txtNameNewUp = new FieldControl();
  ButtonControl butValidateUp = new ButtonControl();
  TextControl txtUpChosen = new TextControl();

  ButtonControl butNew = new ButtonControl();
  MarkovModel model;
  /**
   * Names of the up configurations as given by the caller; replaced by a fresh vector built from
   * listExisted when Close saves.
   */
  Vector vRewardsUp = new Vector();
  Vector vRewardsDown = new Vector();
  /**
   * Maps a configuration name to the Vector of its up state names; the constructor keeps the
   * caller's table itself, so puts made here are seen by anyone holding that table.
   */
  Hashtable hRewardUpValues = new Hashtable();
  /**
   * Maps the same configuration name to the Vector of states that are not in its up set.
   */
  Hashtable hRewardDownValues = new Hashtable();
  public List listExisted = new List();   //Liste contenant les configurations creees
  ButtonControl butDelete = new ButtonControl();
  /**
   * All state names, in the order used to refill the lists and to build each down set.
   */
  Vector vStatesMarkov = new Vector();
  /**
   * Must be set before Close is pressed, since butDismiss_actionPerformed reads fr.tabsetPanel1
   * before any null check.
   */
  public RegalAnalysisFrame fr;

  public MarkovUpStates(Vector vNodes,
              Vector vUp, Hashtable hRewardUpValues,
              Vector vDown, Hashtable hRewardDownValues) {
  try {
    jbInit();
  }
  catch (Exception e) {
    e.printStackTrace();
  }
  vStatesMarkov = vNodes;
  vRewardsUp = vUp;
  vRewardsDown = vDown;
  this.hRewardUpValues = hRewardUpValues;
  this.hRewardDownValues = hRewardDownValues;
  vRewardsUp.toString();
  int i = vRewardsUp.size();
  // Empty names in the caller's up vector are skipped, so they never appear as selectable
  // configurations.
  for (int j = 0; j < i; j++) {
    String outStr = (String) vRewardsUp.elementAt(j);
    if(!outStr.equals("")) listExisted.add(outStr);
  }
  i = vStatesMarkov.size();
  for (int j = 0; j < i; j++) {
    String outStr = (String) vStatesMarkov.elementAt(j);
    list.add(outStr);
  }
}

  private void jbInit() throws Exception {
  Toolkit.getDefaultToolkit().getScreenSize();
  xYLayout1.setHeight(398);
  xYLayout1.setWidth(625);
  lbNameSTATE.setText("Names of the states:");
  // Multiple mode lets Add and Remove move several states in one click.
  list.setMultipleMode(true);
  butRemove.setLabel("Remove");
  butRemove.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      butRemove_actionPerformed(e);
    }
  });
  listUp.setMultipleMode(true);
  butDismiss.setLabel("Close");
  butDismiss.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      butDismiss_actionPerformed(e);
    }
  });
  lbNameUp.setText("Up states:");
  gpCreation.setLayout(xYLayout2);
  gpCreation.setLabel("Configuration:");
  butNew.setLabel("New");
  listExisted.addItemListener(new ItemListener() {
    public void itemStateChanged(ItemEvent e) {
      listExisted_itemStateChanged(e);
    }
  });
  butDelete.setLabel("Delete");
  butDelete.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      butDelete_actionPerformed(e);
    }
  });
  butNew.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      butNew_actionPerformed(e);
    }
  });
  lbNameUpNew.setText("Name of this configuration");
  butValidateUp.setLabel("Validate");
  butValidateUp.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      butValidateUp_actionPerformed(e);
    }
  });
  txtUpChosen.setText("Configuration chosen:");
  this.setTitle("Up states:");
  butAdd.setLabel("Add");
  butAdd.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      butAdd_actionPerformed(e);
    }
  });
  this.setLayout(xYLayout1);
  this.add(butDismiss, new XYConstraints(539, 340, - 1, - 1));
  this.add(gpCreation, new XYConstraints(191, 13, 415, 321));
  gpCreation.add(lbNameSTATE, new XYConstraints(24, 16, - 1, - 1));
  gpCreation.add(lbNameUp, new XYConstraints(241, 14, - 1, - 1));
  gpCreation.add(list, new XYConstraints(20, 40, 120, 165));
  gpCreation.add(butAdd, new XYConstraints(161, 61, 60, -1));
  gpCreation.add(butRemove, new XYConstraints(162, 95, - 1, - 1));
  gpCreation.add(listUp, new XYConstraints(241, 42, - 1, 165));
  gpCreation.add(lbNameUpNew, new XYConstraints(20, 228, - 1, - 1));
  gpCreation.add(txtNameNewUp, new XYConstraints(219, 226, 152, - 1));
  gpCreation.add(butValidateUp, new XYConstraints(308, 262, - 1, - 1));
  gpCreation.add(butNew, new XYConstraints(220, 262, 65, - 1));
  this.add(txtUpChosen, new XYConstraints(18, 30, - 1, - 1));
  this.add(listExisted, new XYConstraints(18, 56, 157, 216));
  this.add(butDelete, new XYConstraints(70, 290, - 1, - 1));
  // Without this mask, processWindowEvent would not receive the window's closing event.
  enableEvents(AWTEvent.WINDOW_EVENT_MASK);
}


/**
 * Only closing is handled: the window is disposed directly, which skips the checks and the copy to
 * fr that Close performs.
 */
protected void processWindowEvent(WindowEvent e) {
  switch (e.getID()) {
         case WindowEvent.WINDOW_CLOSING:
          this.dispose();
          break;
        }
}

  void butAdd_actionPerformed(ActionEvent e) {
    int[] indiceSelected = list.getSelectedIndexes();
    if(indiceSelected.length > 0){
      String[] strSelected = list.getSelectedItems();
      for(int i = 0; i < indiceSelected.length; i++){
        listUp.add(strSelected[i]);
        butRemove.setEnabled(true);
        // Each earlier removal shifts later items down by one, so the i-th selected index is
        // reduced by i. With items 1 and 3 selected, item 1 is removed first, and the old item 3
        // then sits at 3 - 1 = 2. This relies on the indexes being in ascending order.
        list.remove(indiceSelected[i] - i);
      }
    }
  }
  void butRemove_actionPerformed(ActionEvent e) {
    int[] indiceSelected = listUp.getSelectedIndexes();
    if(indiceSelected.length > 0){
      String[] strSelected = listUp.getSelectedItems();
      for(int i = 0; i < indiceSelected.length; i++){
        list.add(strSelected[i]);
        listUp.remove(indiceSelected[i] - i);
      }
      butAdd.setEnabled(true);
      // Remove is disabled once the up list is empty; otherwise any remaining single selection in
      // the up list is cleared.
      if(listUp.getItemCount() == 0) butRemove.setEnabled(false);
      else {
        int indiceSel = listUp.getSelectedIndex();
        listUp.deselect(indiceSel);
      }
    }
  }
  void butNew_actionPerformed(ActionEvent e) {
    list.removeAll();
    listUp.removeAll();
    txtNameNewUp.setText("");
    int i = vStatesMarkov.size();
    for (int j = 0; j < i; j++) {
      String outStr = (String) vStatesMarkov.elementAt(j);
      list.add(outStr);
    }
    // The cleared selection in listExisted means the lists no longer show a stored configuration.
    listExisted.select(-1);
  }

  void butValidateUp_actionPerformed(ActionEvent e) {
    String nameUpConfig = txtNameNewUp.getText();
    if(nameUpConfig.equals(""))  {
      RegalMain.displayMessage("Enter a name for the Up configuration",2);
      return;
    }
    Vector vectorStatesUp = new Vector();        //fabrication de vUp
    String[] itemsUp = listUp.getItems();
    // With no up states the message is shown and nothing is stored.
    if(itemsUp.length == 0){RegalMain.displayMessage("Select the states Up then click on the button \"Add\"",2); return;}
    else{
      for (int i = 0; i < itemsUp.length; i++) {
        String newElem = listUp.getItem(i);
        vectorStatesUp.addElement(newElem);
      }
      // Existing names are looked up in listExisted. For a known name, only its state vector is
      // replaced.
      if(Arrays.asList(listExisted.getItems()).indexOf(nameUpConfig) == -1){
       hRewardUpValues.put(nameUpConfig, vectorStatesUp);
       listExisted.add(nameUpConfig);
       int indice = listExisted.getItemCount();
       // The new name is the last item, so count - 1 selects it.
       listExisted.select(indice - 1);
      }
      else  hRewardUpValues.put(nameUpConfig, vectorStatesUp);

    }
    // vRewardsUp is not updated here; Close rebuilds the name list from listExisted. The down set
    // is every state in vStatesMarkov that is missing from the up vector, kept in model order.
    // With states A, B, C and up set [B], the down set is [A, C].
    int i = vStatesMarkov.size();
    Vector vectorStatesDown = new Vector();        //fabrication de vDown
    for (int j = 0; j < i; j++) {
      String outStr = (String) vStatesMarkov.elementAt(j);
      int index = vectorStatesUp.indexOf(outStr);
      if(index == -1) vectorStatesDown.addElement(outStr);
    }
    // The name is appended only when it is not already in the vector.
    if(vRewardsDown.indexOf(nameUpConfig) == -1) vRewardsDown.addElement(nameUpConfig);
    // Put replaces any earlier down set stored under this name, so it matches the up set just
    // stored.
    hRewardDownValues.put(nameUpConfig, vectorStatesDown);
  }

  void listExisted_itemStateChanged(ItemEvent e) {
    fillExistedUp();
  }
  /**
   * Rebuilds both lists from the configuration selected in listExisted. States in its stored up
   * vector go to listUp and the rest go to list, both in model order. Its name goes into the name
   * field, so Validate overwrites this same entry.
   */
  public void fillExistedUp(){
    list.removeAll();
    listUp.removeAll();
    txtNameNewUp.setText("");
    String UpConfig = listExisted.getSelectedItem();
    txtNameNewUp.setText(listExisted.getSelectedItem());
    Vector vConf = (Vector) hRewardUpValues.get(UpConfig);
    int i = vStatesMarkov.size();
    for (int j = 0; j < i; j++) {
      String outStr = (String) vStatesMarkov.elementAt(j);
      if(vConf.indexOf(outStr) != -1)listUp.add(outStr);
      else list.add(outStr);
    }
  }

  /**
   * Only the name in listExisted is removed. Its entries in both tables and in vRewardsDown stay,
   * but the name drops out of vRewardsUp when Close rebuilds that vector.
   */
  void butDelete_actionPerformed(ActionEvent e) {
    list.removeAll();
    listUp.removeAll();
    txtNameNewUp.setText("");
    int indice = listExisted.getSelectedIndex();
    if(indice != -1) listExisted.remove(indice);
    listExisted.select(-1);
    int i = vStatesMarkov.size();
    for (int j = 0; j < i; j++) {
      String outStr = (String) vStatesMarkov.elementAt(j);
      list.add(outStr);
    }
  }

  /**
   * Replaces vRewardsUp with a new vector holding the names now in listExisted, in list order, so
   * fr receives the names as they stand after any Delete.
   */
  void putNameUpDefined(){
    vRewardsUp = new Vector();        //fabrication de vUp
    String[] itemsUp = listExisted.getItems();
    for (int i = 0; i < itemsUp.length; i++) {
      String newElem = listExisted.getItem(i);
      vRewardsUp.addElement(newElem);
    }
  }
  /**
   * With no configuration selected, the user may be asked whether to drop the current output.
   * Otherwise the names, the up table and the selected name are handed to fr.
   */
  void butDismiss_actionPerformed(ActionEvent e) {
    String choice = fr.tabsetPanel1.getSelectedTab();
    // The Graph branch asks only when nothing is selected in listExisted, regardless of the output
    // lists.
    if (choice == "Graph") {
      int indiceSel = listExisted.getSelectedIndex();
      // If the dialog is closed without Yes or No, nothing is saved.
      if (indiceSel == -1) {
        Frame frame = new Frame();
        int val = JOptionPane.showConfirmDialog(frame,"No UP configuration was selected, do you want to deselect the current output?","Information missing!",JOptionPane.YES_NO_OPTION);
        frame.dispose();
          if (val == JOptionPane.NO_OPTION || val == JOptionPane.CLOSED_OPTION) return;
          else if (val == JOptionPane.YES_OPTION) {
            // Yes clears the output choice in fr and closes this window and fr.frInit without
            // saving any configuration.
            fr.listOutputsAvailable.select(-1);
            fr.setVisibleState(false);
            fr.setVisibleTime(false);
            fr.frUp = null;
            this.dispose();
            fr.txtChoiceOutputClear();
            if(fr.frInit != null)
              fr.frInit.dispose();
            return;
          }
        }
       if (fr != null) {
          putNameUpDefined();
          // Only the up names and the up table are handed over. The down vector and table are not
          // reassigned, so fr sees their changes only through the objects passed to the
          // constructor.
          fr.vRewardsUp = vRewardsUp;
          fr.hRewardUpValues = hRewardUpValues;
          fr.currentUp = listExisted.getSelectedItem();
          // The down, reward and initial probability choices are reset to empty strings after a
          // new up choice.
          fr.currentDown = "";
          fr.currentReward = "";
          fr.currentInitProb = "";
        }
        fr.frUp = null;
        this.dispose();
        return;
    }

      // Outside the Graph tab, the question is asked only when an output is selected in
      // listOutputsAvailable, or failing that in listOutputsChosen. Any answer other than Yes
      // keeps the window open.
      int indiceSel = listExisted.getSelectedIndex();
      if (indiceSel == -1) {
        if(fr.listOutputsAvailable.getSelectedIndex() > -1){
          Frame frame = new Frame();
          int val = JOptionPane.showConfirmDialog(frame,"No UP configuration was selected, do you want to deselect the current output?","Information missing!",JOptionPane.YES_NO_OPTION);
          frame.dispose();
          if (val != JOptionPane.YES_OPTION) return;
          else if (val == JOptionPane.YES_OPTION) {
            fr.listOutputsAvailable.select(-1);
            fr.setVisibleState(false);
            fr.setVisibleTime(false);
            if(fr.frInit != null)  fr.frInit.dispose();
            fr.frUp = null;
            this.dispose();
            return;
          }
        }
        else if(fr.listOutputsChosen.getSelectedIndex() > -1){
          Frame frame = new Frame();
          int val = JOptionPane.showConfirmDialog(frame,"No UP configuration was selected, do you want to deselect the current output?","Information missing!",JOptionPane.YES_NO_OPTION);
          frame.dispose();
          if (val != JOptionPane.YES_OPTION) return;
          else if (val == JOptionPane.YES_OPTION) {
            fr.listOutputsChosen.select(-1);
            fr.setVisibleState(false);
            fr.setVisibleTime(false);
            if(fr.frInit != null)  fr.frInit.dispose();
            fr.frUp = null;
            this.dispose();
            return;
          }
        }
      }
    // This is also reached with nothing selected in listExisted when no output is selected either.
    // In that case getSelectedItem returns null, and that null becomes fr.currentUp.
    if (fr != null) {
      putNameUpDefined();
      fr.vRewardsUp = vRewardsUp;
      fr.hRewardUpValues = hRewardUpValues;
      fr.currentUp = listExisted.getSelectedItem();
      fr.currentDown = "";
      fr.currentReward = "";
      fr.currentInitProb = "";
    }
    fr.frUp = null;
    this.dispose();
  }
}
