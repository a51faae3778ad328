/*
 * An AWT dialog for editing one transition of a GSPN panel: its name, its type (Immediate or
 * Timed), its weight or rate, and the place it depends on. When built with a panel, it fills an
 * editable name combo with every immediate name and then every timed name, fills a place choice
 * with every place name, and loads the fields from the model's current object. Selecting an
 * existing name reloads the fields and records that name in oldValueTrans. Validate compares
 * oldValueTrans with the combo's selection to choose between creating a renamed copy whose arcs
 * are rewired and updating the transition in place. Close and the window's close box both dispose
 * the dialog and give focus back to the main interface.
 */
package regal.gspn;

import com.borland.jbcl.control.ChoiceControl;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;

import javax.swing.JComboBox;

import regal.RegalMain;

public class TransitionDialog extends Dialog {
  Panel panel1 = new Panel();
  Button butDismiss = new Button();
  Button butHelp = new Button();
  GroupBox groupBox1 = new GroupBox();
  Button butValidate = new Button();
  Button butDelete = new Button();
  Label lbNameTrans = new Label();
  Label lbTypeTrans = new Label();
  Label lbPlace = new Label();
  Label lbWeight = new Label();
  TextFieldControl txtWeight = new TextFieldControl();
  TextFieldControl txtPlace = new TextFieldControl();
  Choice chTypeTrans = new Choice();
  /**
   * Editable, so a name typed here becomes the new name when Validate is pressed.
   */
  JComboBox chNameTrans = new JComboBox();
  /**
   * Name of the transition the fields were last loaded from. It stays empty until the name
   * listener sees a SELECTED event for an existing transition.
   */
  String oldValueTrans = "";
  /**
   * Supplies the transition and place lists, the name lookups and the model. It is null for the
   * three short constructors, so their lists stay empty.
   */
  GspnPanel panel;



  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  /**
   * Picking an entry copies that place name into txtPlace.
   */
  ChoiceControl chNamePlace = new ChoiceControl();

  /**
   * The fill-up calls below run only when panelOrigin is non-null, because they read its
   * transition and place lists and its model.currentObject.
   */
  public TransitionDialog(Frame frame, String title, boolean modal,GspnPanel panelOrigin) {
    super(frame, title, modal);
    panel=panelOrigin;
    // If jbInit throws, add and pack are skipped and the exception is only printed, so
    // construction still goes on to the fill-up step.
    try  {
      jbInit();
      add(panel1);
      pack();

    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    // jbInit has already registered the name listener, so selection changes made while filling
    // reach chNameTrans_itemStateChanged, which sets oldValueTrans.
    if (panel!=null) {
      FillUpTransition();
      FillUpPlace();
    }
  }

  /**
   * Like the two constructors after it, this passes a null panel, so no names or places are
   * loaded.
   */
  public TransitionDialog(Frame frame) {
    this(frame, "", false,null);
  }

  public TransitionDialog(Frame frame,boolean modal) {
    this(frame, "", modal,null);
  }

  public TransitionDialog(Frame frame, String title) {
    this(frame, title, false,null);
  }
  /**
   * Builds the controls and wires each one to its adapter. It lays out groupBox1 as a grid (name
   * in row 0, type in row 2, place in row 3, weight in row 4, buttons in row 5) inside panel1,
   * with Close and Help below it. Help and Delete are disabled.
   */
  public void jbInit() throws Exception {
    this.setBackground(Color.lightGray);
    butDismiss.setLabel("Close");
    butDismiss.addActionListener(new TransitionDialog_butDismiss_actionAdapter(this));
    butHelp.setEnabled(false);
    butHelp.setLabel("Help");
    butHelp.addActionListener(new TransitionDialog_butHelp_actionAdapter(this));
    groupBox1.setLayout(gridBagLayout1);
    groupBox1.setLabel("Transition properties:");
    butValidate.setLabel("Validate");
    butValidate.addActionListener(new TransitionDialog_butValidate_actionAdapter(this));
    butDelete.setEnabled(false);
    butDelete.setLabel("Delete");
    lbNameTrans.setText("Name of the transition:");
    lbTypeTrans.setText("Type:");
    lbPlace.setText("Place dependent:");
    lbWeight.setText("Weight or Rate:");
    chTypeTrans.addItem("Immediate");
    chTypeTrans.addItem("Timed");
    // Makes the name combo editable.
    chNameTrans.setEditable(true);
    chNameTrans.addItemListener(new TransitionDialog_chNameTrans_itemAdapter(this));
    chTypeTrans.addItemListener(new TransitionDialog_chTypeTrans_itemAdapter(this));
    panel1.setLayout(gridBagLayout2);
    chNamePlace.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        chNamePlace_itemStateChanged(e);
      }
    });
    panel1.add(groupBox1, new GridBagConstraints(0, 0, 3, 1, 1.0, 1.0
                                                 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 8, 0, 10), -4,-3));
    groupBox1.add(lbNameTrans, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0
                                                      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(24, 20, 0, 0), -10, 0));
    groupBox1.add(chNameTrans, new GridBagConstraints(3, 0, 4, 1, 1.0, 0.0
                                                      ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(24, 16, 0, 23), 212,1));
    groupBox1.add(lbTypeTrans, new GridBagConstraints(0, 2, 3, 1, 0.0, 0.0
                                                      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(24, 20, 0, 2), 85,0));
    groupBox1.add(chTypeTrans, new GridBagConstraints(3, 2, 4, 1, 1.0, 0.0
                                                      ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(24, 16, 0, 23), 212,0));
    groupBox1.add(lbPlace, new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0
                                                  ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(24, 20, 0, 0), 19,0));
    groupBox1.add(txtPlace, new GridBagConstraints(3, 3, 4, 1, 1.0, 0.0
                                                   ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(24, 16, 0, 39), 216,0));
    groupBox1.add(lbWeight, new GridBagConstraints(0, 4, 3, 1, 0.0, 0.0
                                                   ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(24, 20, 0, 0), 31,0));
    groupBox1.add(txtWeight, new GridBagConstraints(3, 4, 4, 1, 1.0, 0.0
                                                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(24, 16, 0, 23), 216,0));
    groupBox1.add(butValidate, new GridBagConstraints(3, 5, 2, 1, 0.0, 0.0
                                                      ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(25, 100, 17, 0), 2, 3));
    groupBox1.add(butDelete, new GridBagConstraints(5, 5, 2, 1, 0.0, 0.0
                                                    ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(25, 12, 17, 25), 10, 3));
    groupBox1.add(chNamePlace, new GridBagConstraints(3, 3, 4, 1, 1.0, 0.0
                                                      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(24, 16, 0, 23), 216,0));
    panel1.add(butDismiss, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
                                                   ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 316, 12, 0), 1,4));
    panel1.add(butHelp, new GridBagConstraints2(1, 1, 1, 1, 0.0, 0.0
                                                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 18, 13, 0), 22, 4));
    // Needed so processWindowEvent receives window events even though no WindowListener is
    // registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }
  protected void processWindowEvent(WindowEvent e) {
    // Event.WINDOW_DESTROY has the same id as WindowEvent.WINDOW_CLOSING, so this branch runs when
    // the user closes the window.
    if (e.getID()==Event.WINDOW_DESTROY) {
      dispose();
      RegalMain.FocusInterface();
    }
  }
  /**
   * Adds the place names in the order they appear in panel.vPlace.
   */
  void FillUpPlace() {
    int i=panel.vPlace.size();
    for(int j=0;j<i;j++) {
      Place pl=(Place)panel.vPlace.elementAt(j);
      chNamePlace.add(pl.name);
    }
  }
  /**
   * Lists immediate transitions first, then timed ones. It then selects the model's current object
   * and loads its values, so currentObject must be a transition whose name TransitionFromName
   * resolves.
   */
  void FillUpTransition() {
    int i=panel.vImmTrans.size();
    for(int j=0;j<i;j++) {
      Immediate imm=(Immediate) panel.vImmTrans.elementAt(j);
      chNameTrans.addItem(imm.name);
    }
    i=panel.vTimedTrans.size();
    for(int j=0;j<i;j++) {
      Timed timed=(Timed) panel.vTimedTrans.elementAt(j);
      chNameTrans.addItem(timed.name);
    }
    chNameTrans.setSelectedItem(panel.model.currentObject.name);
    completeValue(panel.model.currentObject.name);
  }

  /**
   * typeTrans decides whether the transition is cast to Immediate (weight) or Timed (rate) for
   * txtWeight, and the label and type choice follow it. A null placeDependent is shown as an empty
   * field.
   */
  void completeValue(String name) {
    Transition trans=panel.TransitionFromName(name);
    if (trans.typeTrans=="Immediate") {
        txtWeight.setText(((Immediate)trans).weight);
        chTypeTrans.select("Immediate");
        lbWeight.setText("Weight");
    } else {
      txtWeight.setText(((Timed)trans).rate);
      chTypeTrans.select("Timed");
      lbWeight.setText("Rate");
    }
    if (trans.placeDependent!=null)
       txtPlace.setText(trans.placeDependent);
    else
      txtPlace.setText("");
 }


 void butHelp_actionPerformed(ActionEvent e) {

 }

 /**
  * Only the label follows the type choice. The text in txtWeight is left unchanged until Validate.
  */
 void chTypeTrans_itemStateChanged(ItemEvent e) {
   String choice=(String)e.getItem();
   if (choice=="Immediate")
     lbWeight.setText("Weight");
   else
     lbWeight.setText("Rate");
 }

 void butDismiss_actionPerformed(ActionEvent e) {
   dispose();
   RegalMain.FocusInterface();
 }

 /**
  * DESELECTED events are ignored, and so are names TransitionFromName cannot resolve, such as a
  * newly typed name. A typed name therefore leaves oldValueTrans on the last existing transition,
  * and Validate treats the edit as a rename.
  */
 void chNameTrans_itemStateChanged(ItemEvent e) {
   Transition trans=panel.TransitionFromName((String)e.getItem());
   if (trans!=null && e.getStateChange()==ItemEvent.SELECTED) {
     oldValueTrans=(String) e.getItem();
     completeValue((String)e.getItem());
   }
 }

 /**
  * First checks the name and the value, using message indices 0 and 1 for Immediate and 2 and 3
  * for Timed. Any failure returns with nothing changed. It then takes the rename branch or the
  * in-place branch.
  */
 void butValidate_actionPerformed(ActionEvent e) {
   boolean rotation;
   boolean correct;
   String oldName=oldValueTrans;
   String newName=(String) chNameTrans.getSelectedItem();
   String choiceType=chTypeTrans.getSelectedItem();
   if (choiceType=="Immediate") {
      correct=checkValidityParam(newName,0);
      if (correct==false)
        return;
      correct=checkValidityParam(txtWeight.getText(),1);
      if (correct==false)
        return;
   }
   else
   {
      correct=checkValidityParam(newName,2);
        if (correct==false)
          return;
      correct=checkValidityParam(txtWeight.getText(),3);
        if (correct==false)
          return;
   }

   boolean test;
   // A new name is refused if either the immediate or the timed table already holds it. After a
   // refusal, focus goes back to this dialog so the user can correct the name.
   if (oldName.equals(newName)==false) {
     test=panel.hImmTrans.containsKey(newName);
     if (test) {
       RegalMain.displayMessage("This name is already used for another immediate transition",2);
       RegalMain.FocusInterface();
       requestFocus();
       return;
     }
     test=panel.hTimedTrans.containsKey(newName);
     if (test) {
       RegalMain.displayMessage("This name is already used for another timed transition",2);
       RegalMain.FocusInterface();
       requestFocus();
       return;
     }
     //the name changed
     Transition trans=panel.TransitionFromName(oldName);
     rotation=false;
     if (trans.width==2*GspnObject.r)
       rotation=true;
     String newValue=txtWeight.getText();
     // The combo swaps the old name for the new one. No transition has the new name yet, so the
     // listener leaves oldValueTrans alone, and it is set explicitly further down.
     chNameTrans.removeItem(oldName);
     chNameTrans.addItem(newName);
     chNameTrans.setSelectedItem(newName);
     String choice=chTypeTrans.getSelectedItem();
     Transition newTrans;
     // The replacement takes the chosen type and the old position, and the old width and height
     // are copied onto it, so its size and orientation are kept.
     if (choice=="Immediate")
       newTrans=new Immediate(panel,newName,newValue,trans.x,trans.y);
     else
       newTrans=new Timed(panel,newName,newValue,trans.x,trans.y);
     newTrans.width=trans.width;
     newTrans.height=trans.height;
     newTrans.setBounds(newTrans.x,newTrans.y,newTrans.width,newTrans.height);
     newTrans.transLabel.setLocation(trans.transLabel.x,trans.transLabel.y);
     // The model's connections are renamed first. After that, the arcs are repointed: input arcs
     // end at the transition (Dest) and output arcs start from it (Src).
     panel.model.changeTransConnection(oldName,newName);
     // The new object shares the old arc-name vectors rather than copying them.
     newTrans.vInputArc=trans.vInputArc;
     int i=newTrans.vInputArc.size();
     for(int j=0;j<i;j++) {
       String arcName=(String)newTrans.vInputArc.elementAt(j);
       Arc arc=panel.ArcFromName(arcName);
       arc.Dest=newTrans;
     }
     newTrans.vOutputArc=trans.vOutputArc;
     newTrans.hObjConnected=trans.hObjConnected;
     i=newTrans.vOutputArc.size();
     for(int j=0;j<i;j++) {
       String arcName=(String)newTrans.vOutputArc.elementAt(j);
       Arc arc=panel.ArcFromName(arcName);
       arc.Src=newTrans;
     }
     if (txtPlace.getText().equals(""))
           newTrans.placeDependent="";
     else
        newTrans.placeDependent=txtPlace.getText();
     // The old transition is removed only after every arc refers to the new object.
     panel.removeTransition(trans);
     // Lets a second Validate treat newName as the existing transition.
     oldValueTrans=newName;
     repositionFrame();
     return;
   }


   // only the values of the transition changed
   Transition trans=panel.TransitionFromName(oldName);
   // In this branch newName equals oldName.
   rotation=false;
    // rotation is true when the width equals 2*GspnObject.r. In a type change it makes the
    // replacement pass through rotateImm or rotateTimed before the old size is copied onto it.
    if (trans.width==2*GspnObject.r)
      rotation=true;
    if (txtPlace.getText().equals(""))
       trans.placeDependent="";
    else
       trans.placeDependent=txtPlace.getText();
    String choice=chTypeTrans.getSelectedItem();
    // With the type unchanged, only the weight or the rate of the existing object is updated.
    if (choice==trans.typeTrans) {
      String value;
      value=txtWeight.getText();
      if (choice=="Immediate")
        ((Immediate)trans).weight=txtWeight.getText();
      else
        ((Timed)trans).rate=txtWeight.getText();
    } else {
        //conversion and replacement of the transition
        String newValue=txtWeight.getText();

        if (choice=="Immediate") {
          Immediate imm=new Immediate(panel,newName,newValue,trans.x,trans.y);
          if (rotation)
            panel.model.rotateImm(imm);
          imm.width=trans.width;
          imm.height=trans.height;
          imm.setBounds(imm.x,imm.y,imm.width,imm.height);
          imm.transLabel.setLocation(trans.transLabel.x,trans.transLabel.y);
        } else
        {
          Timed timed=new Timed(panel,newName,newValue,trans.x,trans.y);
          if (rotation)
            panel.model.rotateTimed(timed);
          timed.width=trans.width;
          timed.height=trans.height;
          timed.setBounds(timed.x,timed.y,timed.width,timed.height);
          timed.transLabel.setLocation(trans.transLabel.x,trans.transLabel.y);
        }
        // Since newName equals oldName, it is the lookup after this removal that reaches the
        // replacement.
        panel.removeTransition(trans);
        // The replacement takes over the old transition's arcs, connections and place dependency.
        Transition newTrans=panel.TransitionFromName(newName);
        newTrans.vInputArc=trans.vInputArc;
        newTrans.vOutputArc=trans.vOutputArc;
        newTrans.hObjConnected=trans.hObjConnected;
        // The replacement takes over the placeDependent value that was set on trans just above.
        newTrans.placeDependent=trans.placeDependent;
        for(int j=0;j<newTrans.vInputArc.size();j++)
          panel.ArcFromName((String)newTrans.vInputArc.elementAt(j)).Dest=newTrans;
        for(int j=0;j<newTrans.vOutputArc.size();j++)
          panel.ArcFromName((String)newTrans.vOutputArc.elementAt(j)).Src=newTrans;
      }
    repositionFrame();

 }

  /**
   * Resizing to a different size and back makes the dialog lay itself out again. Example: 400x300
   * becomes 405x295, then 400x305, so each call leaves it 5 pixels taller.
   */
  void repositionFrame() {
    Dimension dim=getSize();
    setSize(dim.width + 5,dim.height - 5);
    setSize(dim.width,dim.height + 5);
    doLayout();
 }



  void chNamePlace_itemStateChanged(ItemEvent e) {
    txtPlace.setText((String)e.getItem());
  }

  /**
   * The space check comes first, then the empty check. ind only chooses the message: 0 is the
   * immediate name, 1 the weight, 2 the timed name and 3 the rate. It returns false after showing
   * the message, and the caller then stops.
   */
  boolean checkValidityParam(String value,int ind) {
    boolean correct;
    correct=RegalMain.checkNameWithoutSpace(value);
    if (correct==false) {
      RegalMain.displayMessage(String.valueOf((new StringBuffer("The ")).append(value).append(" value contains space(s), change the value.")),2);
      return false;
    }
    if (value.length()==0) {
      if (ind==0)
        RegalMain.displayMessage("Give a name for the Immediate Transition",2);
      else if (ind==1)
        RegalMain.displayMessage("Enter a value for the weight",2);
      else if (ind==2)
        RegalMain.displayMessage("Give a name for the Timed Transition",2);
      else if (ind==3)
        RegalMain.displayMessage("Enter a value for the rate",2);
      return false;
    }
    return true;
  }


}
