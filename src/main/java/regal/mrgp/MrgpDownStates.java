/*
 * Presents a frame where the user builds named DOWN configurations by moving states between two
 * AWT lists, the remaining states forming the matching UP set. The vectors and hashtables passed
 * to the constructor are kept by reference, so validating a configuration updates the caller's own
 * hRewardDownValues, vRewardsUp and hRewardUpValues. Choosing a name in listExisted reloads its
 * split through fillExistedDown. The Close button rebuilds vRewardsDown from listExisted and hands
 * the chosen configuration and tables to fr. fr must be assigned before Close is pressed, since
 * that handler reads it straight away.
 */
package regal.mrgp;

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
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

import regal.RegalAnalysisFrame;
import regal.RegalMain;
import regal.RegalSubModel;

public class MrgpDownStates extends DecoratedFrame {
  XYLayout xYLayout1 = new XYLayout();
  TextControl lbNameSTATE = new TextControl();
  List list = new List();
  ButtonControl butRemove = new ButtonControl();
  ButtonControl butAdd = new ButtonControl();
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
  RegalSubModel submodel;
  /**
   * DOWN configuration names as given by the caller; putNameDownDefined later replaces this with a
   * new vector built from listExisted.
   */
  Vector vRewardsDown = new Vector();
  /**
   * Maps each DOWN configuration name to the Vector of state names marked DOWN for it.
   */
  Hashtable hRewardDownValues = new Hashtable();  

  Vector vRewardsUp = new Vector();  
  /**
   * Maps each configuration name to the Vector of states not in its DOWN set, written alongside
   * hRewardDownValues on validation.
   */
  Hashtable hRewardUpValues = new Hashtable();
  /**
   * Configuration names shown on the left; the selected entry is the configuration being edited
   * and the one reported on Close.
   */
  public List listExisted = new List();
  ButtonControl butDelete = new ButtonControl();
  /**
   * Every state name of the model, in the order used to refill the two state lists.
   */
  Vector vStatesMrgp = new Vector();
  /**
   * Owning analysis frame; read and updated on Close, including clearing its frDown reference to
   * this window.
   */
  public RegalAnalysisFrame fr;

  /**Construct the frame*/
  public MrgpDownStates(Vector vNodes, Vector vDown, Hashtable hRewardDownValues, Vector vRewardsUp, Hashtable hRewardUpValues) {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Plain assignments, so edits to these maps and vectors are seen by whoever passed them in.
    vStatesMrgp = vNodes;
    vRewardsDown = vDown;
    this.hRewardDownValues = hRewardDownValues;
    this.vRewardsUp = vRewardsUp;
    this.hRewardUpValues = hRewardUpValues;
    // Lists every known configuration name, then puts every state in the left list, so no state
    // starts out as DOWN.
    int i = vRewardsDown.size();
    for (int j=0; j<i; j++){
      String outStr = (String)vRewardsDown.elementAt(j);
      listExisted.add(outStr);
    }    
    i = vStatesMrgp.size();
    for (int j=0; j<i; j++){
      String outStr = (String)vStatesMrgp.elementAt(j);
      list.add(outStr);
    }
  }

  /**Component initialization*/
  private void jbInit() throws Exception  {
    Toolkit.getDefaultToolkit().getScreenSize();
    xYLayout1.setHeight(398);
    xYLayout1.setWidth(625);
    lbNameSTATE.setText("Names of the states:");
    list.setMultipleMode(true);
    butRemove.setLabel("Remove");
    butRemove.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butRemove_actionPerformed(e);
      }
    });
    listDown.setMultipleMode(true);
    butDismiss.setLabel("Close");
    butDismiss.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent 	e) {
        butDismiss_actionPerformed(e);
      }
    });
    lbNameDown.setText("DOWN states:");
    gpCreation.setLayout(xYLayout2);
    gpCreation.setLabel("Configuration:");
    butNew.setLabel("New");
    listExisted.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        listExisted_itemStateChanged(e);
      }
    });
    butDelete.setLabel("Delete");
    butDelete.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butDelete_actionPerformed(e);
      }
    });
    butNew.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butNew_actionPerformed(e);
      }
    });
    lbNameDownNew.setText("Name of this configuration");
    butValidateDown.setLabel("Validate");
    butValidateDown.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butValidateDown_actionPerformed(e);
      }
    });
    txtDownChosen.setText("Configuration chosen:");
    this.setTitle("DOWN configuration:");
    butAdd.setLabel("Add");
    butAdd.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butAdd_actionPerformed(e);
      }
    });
    this.setLayout(xYLayout1);
    this.add(butDismiss, new XYConstraints(539, 340, -1, -1));
    this.add(gpCreation, new XYConstraints(191, 13, 415, 321));
    gpCreation.add(lbNameSTATE, new XYConstraints(24, 16, -1, -1));
    gpCreation.add(lbNameDown, new XYConstraints(241, 14, -1, -1));
    gpCreation.add(list, new XYConstraints(20, 40, 120, 165));
    gpCreation.add(butAdd, new XYConstraints(161, 61, 60, -1));
    gpCreation.add(butRemove, new XYConstraints(162, 95, -1, -1));
    gpCreation.add(listDown, new XYConstraints(241, 42, -1, 165));
    gpCreation.add(lbNameDownNew, new XYConstraints(20, 228, -1, -1));
    gpCreation.add(txtNameNewDown, new XYConstraints(219, 226, 152, -1));
    gpCreation.add(butValidateDown, new XYConstraints(308, 262, -1, -1));
    gpCreation.add(butNew, new XYConstraints(220, 262, 65, -1));
    this.add(txtDownChosen, new XYConstraints(18, 30, -1, -1));
    this.add(listExisted, new XYConstraints(18, 56, 157, 216));
    this.add(butDelete, new XYConstraints(70, 290, -1, -1));
    // Enabling window events is what routes the close box through processWindowEvent.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }
  /**Overridden so the frame is disposed when the window is closed*/
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      this.dispose();
    }
  }

  void butAdd_actionPerformed(ActionEvent e) {
    // Moves the selected states into the DOWN list, keeping their relative order.
    int[] indiceSelected = list.getSelectedIndexes();
    if (indiceSelected.length>0){
      String [] strSelected = list.getSelectedItems();      
      for (int i=0; i<indiceSelected.length; i++){
        listDown.add(strSelected[i]);
        butRemove.setEnabled(true);
        // Each earlier removal shifts later items up by one, so the i-th selected index is reduced
        // by i; with indexes 1 and 3, index 1 goes first and the old index 3 item now sits at 2.
        list.remove(indiceSelected[i]-i);
      }
    }
  }

  /**
   * Mirror of butAdd_actionPerformed: selected DOWN states go back to the left list, using the
   * same index shift.
   */
  void butRemove_actionPerformed(ActionEvent e) {
    int[] indiceSelected = listDown.getSelectedIndexes();
    if (indiceSelected.length>0){
      String [] strSelected = listDown.getSelectedItems();
      for (int i=0; i<indiceSelected.length; i++){
        list.add(strSelected[i]);
        listDown.remove(indiceSelected[i]-i);
      }
      butAdd.setEnabled(true);
      // Remove is disabled once nothing is left to move back; otherwise a remaining selection is
      // cleared.
      if (listDown.getItemCount() == 0){
        butRemove.setEnabled(false);
      }
      else {
        int indiceSel = listDown.getSelectedIndex();
        listDown.deselect(indiceSel);
      }
    }
  }


  /**
   * Starts a blank configuration: all states back on the left, empty name, and no configuration
   * selected so Close treats none as chosen.
   */
  void butNew_actionPerformed(ActionEvent e) {
    list.removeAll();
    listDown.removeAll();
    txtNameNewDown.setText("");
    int i = vStatesMrgp.size();
    for (int j=0; j<i; j++){
      String outStr = (String)vStatesMrgp.elementAt(j);
      list.add(outStr);
    }
    listExisted.select(-1);
  }


  /**
   * The name must be non-empty and the DOWN list must hold at least one state; either check shows
   * a message and stores nothing.
   */
  void butValidateDown_actionPerformed(ActionEvent e) {
    String nameDownConfig = txtNameNewDown.getText();
    if (nameDownConfig.equals("")){
      RegalMain.displayMessage("Enter a name for the DOWN configuration",2);
      return;
    }
    Vector vectorStatesDown = new Vector();
    String[] itemsDown = listDown.getItems();
    if (itemsDown.length==0) {
      RegalMain.displayMessage("Select the states down then click on the button \"Add\"",2);
      return;
    }
    else{
      for(int i=0; i<itemsDown.length; i++) {
        String newElem = listDown.getItem(i);
        vectorStatesDown.addElement(newElem);
      }
      // A name already in listExisted has its state set replaced in place, so no second entry is
      // added to listExisted.
      int indice= Arrays.asList(listExisted.getItems()).indexOf(nameDownConfig);
      if (indice == -1){ //nouvelle configuration
        hRewardDownValues.put(nameDownConfig, vectorStatesDown);
        listExisted.add(nameDownConfig);
        int indice2= listExisted.getItemCount();
        listExisted.select(indice2-1);
      }
      else{
        hRewardDownValues.put(nameDownConfig, vectorStatesDown);
      }
    }    

    // The UP set is every state not chosen as DOWN, in vStatesMrgp order; with states A, B, C and
    // B marked DOWN, it becomes A, C.
    int i = vStatesMrgp.size();
    Vector vectorStatesUp = new Vector();
    for (int j=0; j<i; j++){
      String outStr = (String)vStatesMrgp.elementAt(j);
      int index= vectorStatesDown.indexOf(outStr);
      if (index == -1){
        vectorStatesUp.addElement(outStr);
      }
    }
    // The name is added to vRewardsUp only once, while its UP set is overwritten on every
    // validation.
    if (!vRewardsUp.contains(nameDownConfig)){
      vRewardsUp.addElement(nameDownConfig);
    }
    hRewardUpValues.put(nameDownConfig, vectorStatesUp);
  }

  void listExisted_itemStateChanged(ItemEvent e) {
    fillExistedDown();
  }
  /**
   * Rebuilds both state lists from the configuration selected in listExisted and shows its name in
   * the name field.
   */
  public void fillExistedDown(){
    list.removeAll();
    listDown.removeAll();
    txtNameNewDown.setText("");
    String downConfig = listExisted.getSelectedItem();
    txtNameNewDown.setText(listExisted.getSelectedItem());
    Vector vConf = (Vector) hRewardDownValues.get(downConfig);
    int i = vStatesMrgp.size();
    for (int j=0; j<i; j++){
      String outStr = (String)vStatesMrgp.elementAt(j);
      // States in the stored DOWN vector go to the right list and all others to the left, both in
      // vStatesMrgp order.
      if (vConf.indexOf(outStr) !=-1){
        listDown.add(outStr);
      }
      else{
        list.add(outStr);
      }
    }
  }

  /**
   * Takes the selected name out of listExisted only; hRewardDownValues, vRewardsUp and
   * hRewardUpValues keep their entries here, and the state lists are reset as for New.
   */
  void butDelete_actionPerformed(ActionEvent e) {
    list.removeAll();
    listDown.removeAll();
    txtNameNewDown.setText("");
    int indice = listExisted.getSelectedIndex();
    if (indice != -1){
      listExisted.remove(indice);
    }
    listExisted.select(-1);
    int i = vStatesMrgp.size();
    for (int j=0; j<i; j++){
      String outStr = (String)vStatesMrgp.elementAt(j);
      list.add(outStr);
    }
  }

  /**
   * Replaces vRewardsDown with a new vector holding the names now in listExisted, so deleted names
   * drop out while the caller's original vector is left as it was.
   */
  void putNameDownDefined(){
    vRewardsDown = new Vector();
    String[] itemsDown = listExisted.getItems();
    for(int i=0; i<itemsDown.length; i++) {
      String newElem = listExisted.getItem(i);
      vRewardsDown.addElement(newElem);
    }    
  }
  
  void butDismiss_actionPerformed(ActionEvent e) {
    // On the graph tab a missing selection always asks the user; on other tabs it asks only when
    // an output is selected in fr.
    String choice = fr.tabsetPanel1.getSelectedTab();
    if (choice == "Graph"){//si on est dans la vue graphique
      int indiceSel = listExisted.getSelectedIndex();
      if (indiceSel == -1){
        Frame frame = new Frame();
        int val = JOptionPane.showConfirmDialog(frame,"No DOWN configuration was selected, do you want to deselect the current output?","Information missing!", JOptionPane.YES_NO_OPTION);
        // showConfirmDialog returns 1 for No, which keeps this window open, and 0 for Yes; any
        // other result, such as closing the dialog, falls through to the commit below.
        if (val==1)
          return;
        // Yes clears the current output in fr, disposes its initial-state window if open, hides
        // the state and time controls and closes this frame without passing any configuration
        // back.
        if (val==0){
          fr.listOutputsAvailable.select(-1); 
          fr.txtChoiceOutputClear();
          if (fr.frInit != null){
            fr.frInit.dispose();
          }
          fr.frDown = null; 
          fr.setVisibleState(false);
          fr.setVisibleTime(false);
          this.dispose();  
          return;       
        }        
      }
      if (fr !=null){//on est dans la fenetre graphique
        // Passes the selected configuration as fr.currentDown and clears the UP, reward and
        // initial-probability choices, along with the rebuilt name list and the shared DOWN table.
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
      return;     
    }
    // Outside the graph tab, listOutputsAvailable is checked first and listOutputsChosen only when
    // nothing is selected there; if neither has a selection, the window commits with no DOWN
    // configuration.
    int indiceSel = listExisted.getSelectedIndex();
    if (indiceSel == -1){
      if (fr.listOutputsAvailable.getSelectedIndex() >-1){
        Frame frame = new Frame();
        int val = JOptionPane.showConfirmDialog(frame,"No DOWN configuration was selected, do you want to deselect the current output?","Information missing!", JOptionPane.YES_NO_OPTION);
        if (val==1)
          return;
        if (val==0){
          fr.listOutputsAvailable.select(-1); 
          if (fr.frInit != null){
            fr.frInit.dispose();
          }              
          fr.setVisibleState(false);
          fr.setVisibleTime(false);
          fr.frDown = null; 
          this.dispose();  
          return;       
        }
      }  
      else if (fr.listOutputsChosen.getSelectedIndex() >-1){
        Frame frame = new Frame();
        int val = JOptionPane.showConfirmDialog(frame,"No DOWN configuration was selected, do you want to deselect the current output?","Information missing!", JOptionPane.YES_NO_OPTION);
        if (val==1)
          return;
        if (val==0){
          fr.listOutputsChosen.select(-1); 
          fr.setVisibleState(false);
          fr.setVisibleTime(false);
          if (fr.frInit != null){
            fr.frInit.dispose();
          }              
          fr.frDown = null; 
          this.dispose();  
          return;       
        }
      }   
    }
    // Same hand-off to fr as on the graph tab.
    if (fr != null){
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
}
