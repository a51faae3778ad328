/*
 * Lets the user build named sets of DOWN states from the Markov state names. The left list holds
 * the states still free and the right list holds the DOWN states, and Add and Remove move the
 * selected names between them. Validate stores the right list under the typed name in
 * hRewardDownValues and the remaining states in hRewardUpValues. Picking a stored name in
 * listExisted refills both lists through fillExistedDown. Close rebuilds the name list from
 * listExisted and writes the selection and tables into fr, so fr must be assigned before Close is
 * pressed.
 */
package regal.markov;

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
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

import regal.RegalAnalysisFrame;
import regal.RegalMain;
import regal.RegalSubModel;

public class MarkovDownStates extends DecoratedFrame  {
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
  Vector vRewardsDown = new Vector();
  /**
   * Maps a configuration name to the Vector of its DOWN state names; Validate replaces the entry
   * each time.
   */
  Hashtable hRewardDownValues = new Hashtable();
  /**
   * Configuration names that have an entry in hRewardUpValues; Validate appends a name only if it
   * is not already present.
   */
  Vector vRewardsUp = new Vector();
  /**
   * Maps a configuration name to the Vector of states not in its DOWN set.
   */
  Hashtable hRewardUpValues = new Hashtable();
  public List listExisted = new List();
  ButtonControl butDelete = new ButtonControl();
  /**
   * Every state name, in the order used to refill the two lists after New, Delete or a selection.
   */
  Vector vStatesMarkov = new Vector();
  /**
   * Close reads and writes this frame on every path, so it must be set before that button is used.
   */
  public RegalAnalysisFrame fr;

  //Construct the frame
  public MarkovDownStates(Vector vNodes,Vector vDown,Hashtable hRewardDownValues,
                          Vector vRewardsUp,Hashtable hRewardUpValues) {
    // If jbInit throws, the trace is printed and the lists are still filled below.
    try  {
      jbInit();
    }

    catch(Exception e) {
      e.printStackTrace();
    }
    // The caller's vectors and tables are kept by reference, so puts and appends made here show up
    // in the caller's objects.
    vStatesMarkov=vNodes;
    vRewardsDown=vDown;
    this.hRewardDownValues=hRewardDownValues;
    this.vRewardsUp=vRewardsUp;
    this.hRewardUpValues=hRewardUpValues;

    int i=vRewardsDown.size();
    for (int j=0;j<i;j++) {
      String outStr= (String)vRewardsDown.elementAt(j);
      listExisted.add(outStr);

    }

    i=vStatesMarkov.size();

    for (int j=0;j<i;j++) {
      String outStr= (String)vStatesMarkov.elementAt(j);
      list.add(outStr);
    }

  }

  //Component initialization
  private void jbInit() throws Exception  {
    Toolkit.getDefaultToolkit().getScreenSize();

    xYLayout1.setHeight(398);
    xYLayout1.setWidth(625);
    lbNameSTATE.setText("Names of the states:");
    // Multiple selection lets Add and Remove move several names in one click.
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
      public void actionPerformed(ActionEvent e) {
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
    this.add(gpCreation,  new XYConstraints(191, 13, 415, 321));
    gpCreation.add(lbNameSTATE, new XYConstraints(24, 16, -1, -1));
    gpCreation.add(lbNameDown, new XYConstraints(241, 14, -1, -1));
    gpCreation.add(list, new XYConstraints(20, 40, 120, 165));
    gpCreation.add(butAdd, new XYConstraints(161, 61, 60, -1));
    gpCreation.add(butRemove, new XYConstraints(162, 95, -1, -1));
    gpCreation.add(listDown, new XYConstraints(241, 42, -1, 165));
    gpCreation.add(lbNameDownNew,new XYConstraints(20, 228, -1, -1));
    gpCreation.add(txtNameNewDown, new XYConstraints(219, 226, 152, -1));
    gpCreation.add(butValidateDown,   new XYConstraints(308, 262, -1, -1));
    gpCreation.add(butNew,  new XYConstraints(220, 262, 65, -1));
    this.add(txtDownChosen,  new XYConstraints(18, 30, -1, -1));
    this.add(listExisted,  new XYConstraints(18, 56, 157, 216));
    this.add( butDelete,  new XYConstraints(70, 290, -1, -1));

    // Without this mask processWindowEvent would not receive the closing event.
    this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }

  //Overridden so the frame is disposed when the window is closed

  protected void processWindowEvent(WindowEvent e) {
    // Closing from the title bar only disposes; unlike Close it writes nothing to fr and leaves
    // fr.frDown as it is.
    if (e.getID()==WindowEvent.WINDOW_CLOSING) this.dispose();
  }




   void butAdd_actionPerformed(ActionEvent e)
   {
     int[] indiceSelected=list.getSelectedIndexes();
     if (indiceSelected.length > 0)
     {
       // Names are read before any removal so strSelected[i] matches indiceSelected[i].
       String[] strSelected=list.getSelectedItems();
       for (int i=0; i<indiceSelected.length; i++)
       {
         listDown.add(strSelected[i]);
         butRemove.setEnabled(true);
         // Each earlier removal shifts later items up by one, so i is subtracted; with ascending
         // selection {1,3}, item 1 goes first and old item 3 then sits at 2 = 3-1.
         list.remove(indiceSelected[i]-i);
       }
     }
   }

   void butRemove_actionPerformed(ActionEvent e)
   {
     int[] indiceSelected=listDown.getSelectedIndexes();
     if (indiceSelected.length > 0)
     {
       String[] strSelected=listDown.getSelectedItems();
       for (int i=0; i<indiceSelected.length; i++)
       {
         // Returned names go to the end of the left list, not back to their earlier position.
         list.add(strSelected[i]);
         listDown.remove(indiceSelected[i]-i);
       }
       butAdd.setEnabled(true);
       // Remove is disabled once the right list is empty; otherwise any selection left there is
       // cleared.
       if (listDown.getItemCount()==0)
         butRemove.setEnabled(false);
       else
       {
         int indiceSel=listDown.getSelectedIndex();
         listDown.deselect(indiceSel);
       }
     }
   }

  void butNew_actionPerformed(ActionEvent e) {
   // Starts a blank configuration: both lists and the name are cleared and every state goes back
   // to the left list.
   list.removeAll();
    listDown.removeAll();
    txtNameNewDown.setText("");
    int i=vStatesMarkov.size();

    for (int j=0;j<i;j++) {
      String outStr= (String)vStatesMarkov.elementAt(j);
      list.add(outStr);
    }

    listExisted.select(-1);
  }

  /**
   * An empty name or an empty listDown stops here with a message, and nothing is stored.
   */
  void butValidateDown_actionPerformed(ActionEvent e) {

     String nameDownConfig= txtNameNewDown.getText();
    if (nameDownConfig.equals(""))
     {
      RegalMain.displayMessage("Enter a name for the DOWN configuration",2);
      return;
     }

    Vector vectorStatesDown = new Vector();
     String[]  itemsDown = listDown.getItems();
     if (itemsDown.length==0) {
      RegalMain.displayMessage(
       "Select the states down then click on the button \"Add\"",2);
      return;
     }
     else {
        for (int i = 0; i < itemsDown.length; i++) {
            // Reads the same item as itemsDown[i], keeping the right list's order in the stored
            // vector.
            String newElem = listDown.getItem(i);
            vectorStatesDown.addElement(newElem);
        }

         // The name is checked against the names shown in listExisted. A
         // name not found there is appended to listExisted and selected, and a known name only has
         // its state vector replaced.
         if (Arrays.asList(listExisted.getItems()).indexOf(nameDownConfig)==-1) {
           hRewardDownValues.put(nameDownConfig,vectorStatesDown);
           listExisted.add(nameDownConfig);
           int indice=listExisted.getItemCount();
           listExisted.select(indice-1);
         }
         else  {
           hRewardDownValues.put(nameDownConfig,vectorStatesDown);
         }
     }

    // The UP set is every state not in the DOWN vector, in vStatesMarkov order; states A, B, C
    // with DOWN {B} give UP {A, C}.
    int i=vStatesMarkov.size();
    Vector vectorStatesUp = new Vector();

    for (int j=0;j<i;j++) {
      String outStr= (String)vStatesMarkov.elementAt(j);
      int index=vectorStatesDown.indexOf(outStr);
      if (index==-1) {
        vectorStatesUp.addElement(outStr);
      }
    }

    // vRewardsUp gains the name only once, while the UP vector is replaced on every Validate.
    if (vRewardsUp.indexOf(nameDownConfig)==-1) vRewardsUp.addElement(nameDownConfig);
    hRewardUpValues.put(nameDownConfig,vectorStatesUp);
  }

  void listExisted_itemStateChanged(ItemEvent e)
  {
    fillExistedDown();
  }

  public void fillExistedDown() {
    list.removeAll();
    listDown.removeAll();
    txtNameNewDown.setText("");
    // The selected name is both shown in the name field and used as the key into
    // hRewardDownValues.
    String downConfig=listExisted.getSelectedItem();
    txtNameNewDown.setText(listExisted.getSelectedItem());
    Vector vConf=(Vector)hRewardDownValues.get(downConfig);
    int i=vStatesMarkov.size();

    // Each state goes to the right list if the stored vector contains it and to the left list
    // otherwise, so both keep vStatesMarkov order.
    for (int j=0;j<i;j++) {
      String outStr= (String)vStatesMarkov.elementAt(j);
      if (vConf.indexOf(outStr)!=-1) {
        listDown.add(outStr);
      }
      else {
        list.add(outStr);
      }
    }
  }

  void butDelete_actionPerformed(ActionEvent e)
  {
    // Only the name in listExisted is removed; its vectors stay in both tables, and the name drops
    // out of vRewardsDown when Close rebuilds it.
    list.removeAll();
    listDown.removeAll();
    txtNameNewDown.setText("");
    int indice=listExisted.getSelectedIndex();
    if (indice!=-1) listExisted.remove(indice);
    listExisted.select(-1);

    int i=vStatesMarkov.size();

    for (int j=0;j<i;j++) {
      String outStr= (String)vStatesMarkov.elementAt(j);
      list.add(outStr);
    }
  }

  void putNameDownDefined()
  {
   // A new Vector replaces the one passed to the constructor, so the caller's original vector no
   // longer receives the names; fr gets this one at Close.
   vRewardsDown = new Vector();
   String[] itemsDown = listExisted.getItems();
   for (int i = 0; i < itemsDown.length; i++) {
               String newElem = listExisted.getItem(i);
               vRewardsDown.addElement(newElem);
   }
  }

  void butDismiss_actionPerformed(ActionEvent e)
  {
   // The first branch runs only when getSelectedTab returns the same "Graph" string instance.
   String choice=((TabsetView)fr.tabsetPanel1).getSelectedTab();

   if (choice=="Graph") {
    int indiceSel=listExisted.getSelectedIndex();
    // With no configuration selected the user must confirm; Yes clears fr's output choice,
    // disposes frInit, hides the state and time views and closes without writing anything back.
    if (indiceSel==-1)
    {
     Frame frame=this;
     int val=JOptionPane.showConfirmDialog(frame, "No DOWN configuration was selected, do you want to deselect the current output?", "Information missing!", JOptionPane.YES_NO_OPTION);
     // Dismissing the dialog without Yes or No keeps this window open, like No.
     if (val!=JOptionPane.YES_OPTION) return;
     else if (val==JOptionPane.YES_OPTION)
     {
      fr.listOutputsAvailable.select(-1);
      fr.txtChoiceOutputClear();
      if (fr.frInit!=null)
       fr.frInit.dispose();
      fr.frDown=null;
      fr.setVisibleState(false);
      fr.setVisibleTime(false);
      dispose();
      return;
     }
    }
    if (fr!=null)
    {
     // currentDown becomes the selected name and currentUp, currentReward and currentInitProb are
     // reset to empty, then fr receives the rebuilt name list and the DOWN table.
     putNameDownDefined();
     fr.currentUp="";
     fr.currentDown=listExisted.getSelectedItem();
     fr.currentReward="";
     fr.currentInitProb="";
     fr.vRewardsDown=vRewardsDown;
     fr.hRewardDownValues=hRewardDownValues;
    }
    // fr.frDown is cleared on every path that disposes this window from Close.
    fr.frDown=null;
    dispose();
    return;
   }

   // For other tabs the confirm only appears when an output is selected, with listOutputsAvailable
   // checked before listOutputsChosen; if neither has a selection, the code falls through and
   // currentDown is set from an empty selection.
   int indiceSel=listExisted.getSelectedIndex();
   if (indiceSel==-1)
   {
     if (fr.listOutputsAvailable.getSelectedIndex( )>-1 )
     {  Frame frame=this;
       int val=JOptionPane.showConfirmDialog(frame, "No DOWN configuration was selected, do you want to deselect the current output?", "Information missing!", JOptionPane.YES_NO_OPTION);
       if (val!=JOptionPane.YES_OPTION) return;
       else if (val==JOptionPane.YES_OPTION)
       {
         fr.listOutputsAvailable.select(-1);
         if (fr.frInit!=null)
          fr.frInit.dispose();
         fr.setVisibleState(false);
         fr.setVisibleTime(false);
         fr.frDown=null;
         dispose();
         return;
       }
     }
    else if (fr.listOutputsChosen.getSelectedIndex( )>-1 )
     {
      Frame frame=this;
      int val=JOptionPane.showConfirmDialog(frame, "No DOWN configuration was selected, do you want to deselect the current output?", "Information missing!", JOptionPane.YES_NO_OPTION);
       if (val!=JOptionPane.YES_OPTION ) return;
       else if (val==JOptionPane.YES_OPTION)
       {
         fr.listOutputsChosen.select(-1);
         fr.setVisibleState(false);
         fr.setVisibleTime(false);
         if (fr.frInit!=null)
          fr.frInit.dispose();
         fr.frDown=null;
         dispose();
         return;
        }
      }
   }

   // Same write-back as the Graph branch.
   if (fr!=null) {
    putNameDownDefined();
    fr.currentUp="";
    fr.currentDown=listExisted.getSelectedItem();
    fr.currentReward="";
    fr.currentInitProb="";
    fr.vRewardsDown=vRewardsDown;
    fr.hRewardDownValues=hRewardDownValues;
   }
   fr.frDown=null;
   dispose();
  }
}
