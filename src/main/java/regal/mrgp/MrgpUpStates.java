/*
 * Lets the user define named up configurations over a fixed list of state names. States are moved
 * between the all-states list and the up list, and Validate stores both the up states and their
 * complement, the down states, under the typed name in two shared hashtables. The vectors and
 * hashtables given to the constructor are kept as references, so the caller sees every put.
 * Picking a name in listExisted reloads its split. Close copies the names, the up table and the
 * chosen name to the frame fr, which must be set before Close is clicked, since that handler reads
 * fr's selected tab first.
 */
package regal.mrgp;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.control.FieldControl;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.view.TabsetView;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.List;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

import regal.RegalAnalysisFrame;
import regal.RegalMain;

public class MrgpUpStates extends DecoratedFrame {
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
  MrgpModel model;
  /**
   * Names of up configurations; at Close it is replaced by a new Vector built from listExisted's
   * items.
   */
  Vector vRewardsUp=new Vector();
  /**
   * Names that have a down set stored; Validate appends a name only when it is absent.
   */
  Vector vRewardsDown=new Vector();
  /**
   * Maps an up configuration name to the Vector of its up state names.
   */
  Hashtable hRewardUpValues=new Hashtable();
  /**
   * Maps the same name to the Vector of the states outside its up set.
   */
  Hashtable hRewardDownValues=new Hashtable();
  public List listExisted = new List();
  ButtonControl butDelete = new ButtonControl();
  /**
   * All state names, in the order every refill of the left list follows.
   */
  Vector vStatesMrgp=new Vector();
  public RegalAnalysisFrame fr;

  /**
   * Builds the widgets first, then keeps the given vectors and tables by reference. Every element
   * of vUp and vNodes must be a String, as each is cast. listExisted shows the non-empty names of
   * vUp, the left list starts with every state, and the up list starts empty.
   */
  public MrgpUpStates(Vector vNodes,Vector vUp,Hashtable hRewardUpValues,Vector vDown,Hashtable hRewardDownValues) {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    vStatesMrgp=vNodes;
    vRewardsUp=vUp;
    vRewardsDown=vDown;
    this.hRewardUpValues=hRewardUpValues;
    this.hRewardDownValues=hRewardDownValues;
    vRewardsUp.toString();
    int count =vRewardsUp.size();
    for (int i=0;i<count;i++)
      {
        String outStr=(String)vRewardsUp.elementAt(i);
        if(!outStr.equals(""))
           listExisted.add(outStr);
      }
    count =vStatesMrgp.size();
    for (int i=0;i<count;i++){
        String outStr=(String)vStatesMrgp.elementAt(i);
        list.add(outStr);
      }
  }

  private void jbInit() throws Exception {
    Toolkit.getDefaultToolkit().getScreenSize();

    xYLayout1.setHeight(398);
    xYLayout1.setWidth(625);
    lbNameSTATE.setText("Names of the states:");
    // Both state lists allow several selections, so Add and Remove can move several states in one
    // click.
    list.setMultipleMode(true);
    butRemove.setLabel("Remove");
    butRemove.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butRemove_actionPerformed(e);
      }
    });
    listUp.setMultipleMode(true);
    butDismiss.setLabel("Close");
    butDismiss.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butDismiss_actionPerformed(e);
      }
    });
    lbNameUp.setText("Up states:");
    gpCreation.setLayout(xYLayout2);
    gpCreation.setLabel("Configuration:");
    butNew.setLabel("New");
    // Any selection change in the configuration list reloads the two state lists from that name's
    // stored set.
    listExisted.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent ie) {
        listExisted_itemStateChanged(ie);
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
    lbNameUpNew.setText("Name of this configuration");
    butValidateUp.setLabel("Validate");
    butValidateUp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butValidateUp_actionPerformed(e);
      }
    });
    txtUpChosen.setText("Configuration chosen:");
    this.setTitle("Up states:");
    butAdd.setLabel("Add");
    butAdd.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butAdd_actionPerformed(e);
      }
    });
    // Absolute XY layout places each widget by pixel coordinates on a 625 by 398 area; the state
    // lists and their buttons sit inside the Configuration group box.
    this.setLayout(xYLayout1);
    this.add(butDismiss, new XYConstraints(539, 340, -1, -1));
    this.add(gpCreation, new XYConstraints(191, 13, 415, 321));
    gpCreation.add(lbNameSTATE, new XYConstraints(24, 16, -1, -1));
    gpCreation.add(lbNameUp, new XYConstraints(241, 14, -1, -1));
    gpCreation.add(list, new XYConstraints(20, 40, 120, 165));
    gpCreation.add(butAdd, new XYConstraints(161, 61, 60, -1));
    gpCreation.add(butRemove, new XYConstraints(162, 95, -1, -1));
    gpCreation.add(listUp, new XYConstraints(241, 42, -1, 165));
    gpCreation.add(lbNameUpNew, new XYConstraints(20, 228, -1, -1));
    gpCreation.add(txtNameNewUp, new XYConstraints(219, 226, 152, -1));
    gpCreation.add(butValidateUp, new XYConstraints(308, 262, -1, -1));
    gpCreation.add(butNew, new XYConstraints(220, 262, 65, -1));
    this.add(txtUpChosen, new XYConstraints(18, 30, -1, -1));
    this.add(listExisted, new XYConstraints(18, 56, 157, 216));
    this.add(butDelete, new XYConstraints(70, 290, -1, -1));
    // Needed so processWindowEvent below receives the closing event.
    this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
   }


  /**
   * Handles only WINDOW_CLOSING, which disposes the frame without passing anything to fr, unlike
   * Close.
   */
  protected void processWindowEvent(WindowEvent e) {
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
    }
  }



  /**
   * Moves each selected state from the left list to the end of the up list, keeping their order.
   * getSelectedItems runs parallel to getSelectedIndexes, so strSelected[i] is the item at
   * indexSelected[i]. With nothing selected, nothing changes.
   */
  void butAdd_actionPerformed(ActionEvent e) {
    int[] indexSelected=list.getSelectedIndexes();

    if(indexSelected.length>0)
    {
        String[] strSelected=list.getSelectedItems();
        // Selecting indexes 1 and 3 of A,B,C,D removes index 1 (B), then index 3-1=2, which holds
        // D once B is gone.
        for(int i=0;i<indexSelected.length;i++)
        {
          listUp.add(strSelected[i]);
          butRemove.setEnabled(true);
          // each removal shifts the remaining indexes down by one
          list.remove(indexSelected[i]-i);
        }
    }
  }

  /**
   * Inverse of Add: the selected up states go back to the end of the left list, not to their old
   * places, so the left list's order can drift from vStatesMrgp until New or a reload. Remove is
   * disabled once the up list is empty.
   */
  void butRemove_actionPerformed(ActionEvent e) {
   int[] indexSelected=listUp.getSelectedIndexes();
   if(indexSelected.length>0)
   {
      String[] strSelected=listUp.getSelectedItems();
      for(int i=0;i<indexSelected.length;i++)
      {
        list.add(strSelected[i]);
        listUp.remove(indexSelected[i]-i);
      }
      butAdd.setEnabled(true);
      if(listUp.getItemCount() ==0)
         butRemove.setEnabled(false);
      else
      {
         int indexSel=listUp.getSelectedIndex();
         listUp.deselect(indexSel);
      }
    }
  }

  /**
   * Starts a fresh configuration by clearing the name and the up list and refilling the left list
   * with every state in master order.
   */
  void butNew_actionPerformed(ActionEvent e) {
    list.removeAll();
    listUp.removeAll();
    txtNameNewUp.setText("");
    int count =vStatesMrgp.size();
    for (int i=0;i<count;i++){
        String outStr=(String)vStatesMrgp.elementAt(i);
        list.add(outStr);
      }
    listExisted.select(-1);

  }

  /**
   * Stores the up list under the typed name. When the name is empty or the up list has no items,
   * it shows a message and returns without storing anything. A name already present keeps its
   * place in listExisted, and only its sets are replaced. vRewardsUp is left alone here and is
   * rebuilt from listExisted at Close.
   */
  void butValidateUp_actionPerformed(ActionEvent e) {
    String nameUpConfig = txtNameNewUp.getText();
    if (nameUpConfig.equals("")) {
      RegalMain.displayMessage("Enter a name for the Up configuration", 2);
      return;
    }
    Vector vectorStatesUp=new Vector();
    String[] itemsUp=listUp.getItems();
    if(itemsUp.length==0){
       RegalMain.displayMessage("Select the states Up then click on the button \"Add\"", 2);
       return;
    }
    else{
      for(int i=0;i<itemsUp.length;i++){
         String newElem=listUp.getItem(i);
         vectorStatesUp.addElement(newElem);
      }
      // A name not yet in listExisted is appended to it and selected; otherwise only
      // its state set is replaced.
      int position=Arrays.asList(listExisted.getItems()).indexOf(nameUpConfig);
      if(position==-1){
        hRewardUpValues.put(nameUpConfig,vectorStatesUp);
        listExisted.add(nameUpConfig);
        int indice=listExisted.getItemCount();
        listExisted.select(indice-1);
      }
      else{
        hRewardUpValues.put(nameUpConfig,vectorStatesUp);
      }
    }
    // every state that is not up is down
    int count =vStatesMrgp.size();
    // With states S1,S2,S3 and up set S2, the down set is S1,S3, in master order.
    Vector vectorStatesDown=new Vector();
    for (int i=0;i<count;i++){
        String outStr=(String)vStatesMrgp.elementAt(i);
        int position=vectorStatesUp.indexOf(outStr);
        if(position==-1)
           vectorStatesDown.addElement(outStr);
    }
    // The name is added only once, so validating the same name again just replaces its down set.
    if(!vRewardsDown.contains(nameUpConfig))
       vRewardsDown.addElement(nameUpConfig);
    hRewardDownValues.put(nameUpConfig,vectorStatesDown);
  }

void listExisted_itemStateChanged(ItemEvent ie) {
fillExistedUp();
}
/**
 * Splits the master states by the selected configuration: each state, in vStatesMrgp order, goes
 * to the up list if the stored vector holds it and to the left list otherwise. The lookup needs a
 * stored Vector under the selected name.
 */
public void fillExistedUp(){
   list.removeAll();
   listUp.removeAll();
   txtNameNewUp.setText("");
   String UpConfig=listExisted.getSelectedItem();
   txtNameNewUp.setText(listExisted.getSelectedItem());
   Vector vConf=(Vector)hRewardUpValues.get(UpConfig);
   int count =vStatesMrgp.size();
   for (int i=0;i<count;i++){
      String outStr=(String)vStatesMrgp.elementAt(i);
      int position=vConf.indexOf(outStr);
      if(position!=-1)
          listUp.add(outStr);
      else
          list.add(outStr);
  }
}

/**
 * Takes the selected name out of listExisted and resets both lists to the all-states view. Only
 * the list changes here; the name leaves vRewardsUp when Close rebuilds that vector from
 * listExisted.
 */
void butDelete_actionPerformed(ActionEvent e) {
 list.removeAll();
 listUp.removeAll();
 txtNameNewUp.setText("");
 int indice=listExisted.getSelectedIndex();
 if(indice!=-1)
    listExisted.remove(indice);
 listExisted.select(-1);
 int count =vStatesMrgp.size();
      for (int i=0;i<count;i++){
          String outStr=(String)vStatesMrgp.elementAt(i);
          list.add(outStr);
      }

}
/**
 * Rebuilds vRewardsUp as a new Vector of listExisted's names in display order, so the vector
 * passed to the constructor is no longer the one held afterward.
 */
void putNameUpDefined(){
 vRewardsUp=new Vector();
 String[] itemsUp=listExisted.getItems();
 for(int i=0;i<itemsUp.length;i++){
    String newElem=listExisted.getItem(i);
    vRewardsUp.addElement(newElem);
 }
}

/**
 * Behavior depends on fr's selected tab. On the Graph tab with no configuration selected, the user
 * is always asked. On other tabs the question comes only when an output is selected in
 * listOutputsAvailable or, failing that, in listOutputsChosen. Yes clears that output and closes.
 * Otherwise the names, the up table and the selected name pass to fr, with currentDown,
 * currentReward and currentInitProb reset to empty strings.
 */
void butDismiss_actionPerformed(ActionEvent e) {
  //test graph ou normal;
   String choice = ((TabsetView)fr.tabsetPanel1).getSelectedTab();
   int val;
   if("Graph".equals(choice)){
    int indexSel=listExisted.getSelectedIndex();
    if(indexSel==-1){
        Frame f=new Frame();
        val = JOptionPane.showConfirmDialog(f,"No UP configuration was selected, do you want to deselect the current output?", "Information missing!", JOptionPane.YES_NO_OPTION);
        f.dispose();
        // No, or closing the dialog, keeps the window open. OK_OPTION has the same value as
        // YES_OPTION, so Yes clears the output.
        if(val==JOptionPane.NO_OPTION || val==JOptionPane.CLOSED_OPTION)
           return;
        if(val==JOptionPane.OK_OPTION){
          fr.listOutputsAvailable.select(-1);
          fr.setVisibleState(false);
          fr.setVisibleTime(false);
          fr.frUp=null;
          dispose();
          // Clearing fr's output choice text happens in this Graph branch only.
          fr.txtChoiceOutputClear();
          if(fr.frInit!=null){
             fr.frInit.dispose();
          }
       return;
     }
    }
    if(fr!=null)
    {
        putNameUpDefined();
        fr.vRewardsUp=vRewardsUp;
        fr.hRewardUpValues=hRewardUpValues;
        fr.currentUp=listExisted.getSelectedItem();
        fr.currentDown="";
        fr.currentReward="";
        fr.currentInitProb="";
    }
    fr.frUp=null;
    dispose();
 return;
   }

  // Only tabs other than Graph reach here.
  int indexSel=listExisted.getSelectedIndex();
  if(indexSel==-1){
      if(fr.listOutputsAvailable.getSelectedIndex()>-1){
         Frame f=new Frame();
           val = JOptionPane.showConfirmDialog(f,"No UP configuration was selected, do you want to deselect the current output?", "Information missing!", JOptionPane.YES_NO_OPTION);
           f.dispose();
            // Same answers as above: No or a closed dialog stays open, Yes clears the selected
            // output.
            if(val==JOptionPane.NO_OPTION || val==JOptionPane.CLOSED_OPTION)
          return;
         if(val==JOptionPane.OK_OPTION){
            fr.listOutputsAvailable.select(-1);
            fr.setVisibleState(false);
            fr.setVisibleTime(false);
            if(fr.frInit!=null)
               fr.frInit.dispose();
            fr.frUp=null;
          dispose();
          return;
          }
      }
      else if(fr.listOutputsChosen.getSelectedIndex()>-1){
            Frame f=new Frame();
           val = JOptionPane.showConfirmDialog(f,"No UP configuration was selected, do you want to deselect the current output?", "Information missing!", JOptionPane.YES_NO_OPTION);
           f.dispose();
            if(val==JOptionPane.NO_OPTION || val==JOptionPane.CLOSED_OPTION)
          return;
         if(val==JOptionPane.OK_OPTION){
            fr.listOutputsChosen.select(-1);
            fr.setVisibleState(false);
            fr.setVisibleTime(false);
            if(fr.frInit!=null)
               fr.frInit.dispose();
            fr.frUp=null;
          dispose();
          return;
          }
      }
  }
  if(fr!=null)
  {
      putNameUpDefined();
      fr.vRewardsUp=vRewardsUp;
      fr.hRewardUpValues=hRewardUpValues;
      // With no name selected and no output selected in either list, getSelectedItem gives null,
      // and that becomes fr's current up name.
      fr.currentUp=listExisted.getSelectedItem();
      fr.currentDown="";
      fr.currentReward="";
      fr.currentInitProb="";

  }
  fr.frUp=null;
  dispose();
}
}
