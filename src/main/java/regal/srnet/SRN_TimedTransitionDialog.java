/*
 * Edits the properties of one timed transition in an AWT dialog. FillUpTransition lists every
 * timed transition and every place of the panel, then completeValue loads the selected
 * transition's priority, guard, rate and parameter kind into the fields. oldValueTrans holds the
 * name last loaded, and Validate compares it with the combo's text. A changed name rebuilds the
 * transition under the new name and moves its arcs, connections and rate label over. An unchanged
 * name only has updateValue copy the fields onto the existing object.
 */
package regal.srnet;

import com.borland.jbcl.control.CheckboxPanel;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;

import javax.swing.JComboBox;

import regal.RegalMain;

public class SRN_TimedTransitionDialog extends Dialog {
  Panel panel1 = new Panel();
  Button butDismiss = new Button();
  Button butHelp = new Button();
  GroupBox groupBox1 = new GroupBox();
  Button butValidate = new Button();
  Button butDelete = new Button();
  Label lbNameTrans = new Label();
  Label lbTypeTrans = new Label();
  Label lbPlace = new Label();
  Label lbRate = new Label();
  TextFieldControl txtRate = new TextFieldControl();
  Choice chTypeTrans = new Choice();
  JComboBox chNameTrans = new JComboBox();
  /**
   * Name of the transition whose values are loaded. It stays unchanged when a typed name matches
   * no transition, which is how Validate detects a rename.
   */
  String oldValueTrans = "";
  JComboBox chPlaceDependent = new JComboBox();
  String oldValuePlaceDep = "";
  SRN_Panel panel;
  XYLayout xYLayout1 = new XYLayout();
  XYLayout xYLayout2 = new XYLayout();
  CheckboxPanel chChoiceParam = new CheckboxPanel();
  TextControl lbGuard = new TextControl();
  TextFieldControl txtGuard = new TextFieldControl();
  GroupBox gpDistribution = new GroupBox();
  XYLayout xYLayout3 = new XYLayout();
  TextControl lbPriority = new TextControl();
  TextFieldControl txtPriority = new TextFieldControl();

  /**
   * FillUpTransition reads the panel and its model's current object, so it runs only when p is not
   * null, and the current object must be a timed transition.
   */
  public SRN_TimedTransitionDialog(Frame frame, String title, boolean modal, SRN_Panel p) {
  super(frame, title, modal);
  panel = p;
  try {
   // Builds the layout before pack and before FillUpTransition fills the combos.
   jbInit();
   add(panel1);
   pack();
  }catch (Exception e) {
   e.printStackTrace();
  }
  if (panel != null)
   FillUpTransition();
  }

  public SRN_TimedTransitionDialog(Frame frame) {
  this(frame, "",false,null);
  }

  public SRN_TimedTransitionDialog(Frame frame, boolean modal) {
  this(frame, "",modal,null);
  }

  public SRN_TimedTransitionDialog(Frame frame, String title) {
  this(frame, title,false,null);
  }

  public void jbInit() throws Exception {
   butDismiss.setLabel("Close");
   butDismiss.addActionListener(new SRN_TimedTransitionDialog_butDismiss_actionAdapter(this));
   // Help and Delete are created disabled, and the type label and type choice are hidden further
   // down.
   butHelp.setEnabled(false);
   butHelp.setLabel("Help");
   butHelp.addActionListener(new SRN_TimedTransitionDialog_butHelp_actionAdapter(this));
   groupBox1.setLayout(xYLayout2);
   groupBox1.setLabel("Timed Transition properties:");
   butValidate.setLabel("Validate");
   butValidate.addActionListener(new SRN_TimedTransitionDialog_butValidate_actionAdapter(this));
   butDelete.setEnabled(false);
   butDelete.setLabel("Delete");
   lbNameTrans.setText("Name of the timed transition:");
   lbTypeTrans.setBackground(Color.lightGray);
   lbTypeTrans.setVisible(false);
   lbTypeTrans.setText("Type:");
   lbPlace.setEnabled(false);
   lbPlace.setText("Place dependent:");
   lbRate.setText("Rate:");
   chTypeTrans.addItem("Immediate");
   chTypeTrans.addItem("Timed");
   chNameTrans.addItemListener(new SRN_TimedTransitionDialog_chNameTrans_itemAdapter(this));
   chTypeTrans.addItemListener(new SRN_TimedTransitionDialog_chTypeTrans_itemAdapter(this));
   panel1.setLayout(xYLayout1);
   chChoiceParam.setGrouped(true);
   chChoiceParam.setLabels(new String[] {
"Constant","Place dependent","Function"
});
   chChoiceParam.setMargins(new Insets(6, 4, 6, 0));
   chChoiceParam.setOrientation(0);
   // Index 0, "Constant", is the default, which matches the place combo starting disabled.
   chChoiceParam.setSelectedIndex(0);
   chChoiceParam.addItemListener(new ItemListener() {
    public void itemStateChanged(ItemEvent e) {
      chChoiceParam_itemStateChanged(e);
    }
   });
   chTypeTrans.setVisible(false);
   chPlaceDependent.setEnabled(false);
   chPlaceDependent.addItemListener( new ItemListener() {
   public void itemStateChanged(ItemEvent e) {
    chPlaceDependent_itemStateChanged(e);
   }
  }
);
   lbGuard.setText("Guard:");
  gpDistribution.setLabel("Definition of the distribution:");
  gpDistribution.setLayout(xYLayout3);
  lbPriority.setText("Priority:");
  panel1.setBackground(new Color(212, 208, 200));
  // Editable so that a new name can be typed in for a rename.
  chNameTrans.setEditable(true);
  panel1.add(groupBox1, new XYConstraints(9, 9, 568, 371));
   groupBox1.add(lbTypeTrans, new XYConstraints(21, 67, 128, -1));
   groupBox1.add(chTypeTrans, new XYConstraints(167, 68, 217, -1));
   groupBox1.add(lbNameTrans, new XYConstraints(54, 15, 161, -1));
   groupBox1.add(chNameTrans, new XYConstraints(231, 15, 233, 22));
   groupBox1.add(lbGuard, new XYConstraints(52, 60, -1, -1));
   groupBox1.add(txtGuard, new XYConstraints(110, 57, 124, -1));
   groupBox1.add(lbPriority, new XYConstraints(256, 60, -1, -1));
   groupBox1.add(txtPriority, new XYConstraints(318, 57, 144, -1));
   groupBox1.add(gpDistribution, new XYConstraints(13, 100, 505, 198));
    gpDistribution.add(txtRate, new XYConstraints(122, 18, 319, -1));
    gpDistribution.add(lbRate, new XYConstraints(29, 18, 88, -1));
    gpDistribution.add(chChoiceParam, new XYConstraints(30, 81, 413, 35));
    gpDistribution.add(lbPlace, new XYConstraints(53, 133, 129, -1));
    gpDistribution.add(chPlaceDependent, new XYConstraints(198, 134, 217, -1));
   groupBox1.add(butDelete, new XYConstraints(430, 304, 81, 26));
   groupBox1.add(butValidate, new XYConstraints(331, 305, 90, 26));
  panel1.add(butHelp, new XYConstraints(508, 389, 62, -1));
  panel1.add(butDismiss, new XYConstraints(415, 390, 76, -1));
  // Needed so that processWindowEvent receives WINDOW_CLOSING.
  enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  xYLayout1.setHeight(432);
  xYLayout1.setWidth(588);
  }

  protected void processWindowEvent(WindowEvent e) {
    // Only closing is handled here, and it does the same as the Close button.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
    dispose();
      RegalMain.FocusInterface();
    }
  }

  void FillUpTransition() {
   int i = panel.vTimedTrans.size();
   for (int j = 0; j < i; j++) {
   SRN_Timed obj = (SRN_Timed)panel.vTimedTrans.elementAt(j);
   // Adding the first item selects it, and each selection change runs
   // chNameTrans_itemStateChanged, so oldValueTrans is set while the combo fills.
   this.chNameTrans.addItem(obj.name);
   }
   i = panel.vPlace.size();
   SRN_Place pl;
   for (int j = 0; j < i; j++) {
    pl = (SRN_Place)panel.vPlace.elementAt(j);
    this.chPlaceDependent.addItem(pl.name);
   }
   chNameTrans.setSelectedItem(panel.model.currentObject.name);
   // Called directly so the fields are filled even when setSelectedItem leaves the selection
   // unchanged and fires no event.
   completeValue(panel.model.currentObject.name);
  }

  void completeValue(String name) {
  // The name must resolve to a timed transition for this cast and the field reads below to work.
  SRN_Timed obj = (SRN_Timed)panel.TransitionFromName(name);
  txtPriority.setText(obj.priority);
  chChoiceParam.setSelectedLabel(obj.choiceInput);
  // The handler is called directly so that the place combo's enabled state matches the stored
  // kind. An empty placeDependent leaves the combo's selection untouched.
  chChoiceParam_itemStateChanged(obj.choiceInput);
  txtRate.setText(obj.Value0);
  txtGuard.setText(obj.guard);
  if (!obj.placeDependent.equals("")) {
   chPlaceDependent.setEnabled(true);
    chPlaceDependent.setSelectedItem(obj.placeDependent);
   }
  }

  void butHelp_actionPerformed(ActionEvent e) {
  }

  void chTypeTrans_itemStateChanged(ItemEvent e) {
    // Relabels the rate field as Weight for Immediate and as Rate for any other item.
    String Choice = (String)e.getItem();
    if(Choice == "Immediate") {
     lbRate.setText("Weight");
    }
    else {
     lbRate.setText("Rate");
    }
  }

  void butDismiss_actionPerformed(ActionEvent e) {
   dispose();
  RegalMain.FocusInterface();
  }

  void chNameTrans_itemStateChanged(ItemEvent e) {
    String ValEvent = (String)e.getItem();
    SRN_Timed obj = (SRN_Timed)panel.TransitionFromName(ValEvent);
    // A typed name that matches no transition is ignored, and DESELECTED events are skipped, so
    // oldValueTrans keeps the last real name.
    if(obj != null && e.getStateChange() == ItemEvent.SELECTED){
      oldValueTrans = (String)e.getItem();
      completeValue((String) e.getItem());
    }
  }

  void butValidate_actionPerformed(ActionEvent e) {
    String oldName = oldValueTrans;
    String newName = (String)chNameTrans.getSelectedItem();
    // Checks run in the order name, rate, guard, priority, using the index codes of
    // checkValidityParam. The first failure shows a message and stops validation.
    if(!checkValidityParam(newName, 0))
        return;
    if(!checkValidityParam(txtRate.getText(),1))
        return;
    if(!checkValidityParam(txtGuard.getText(),2))
        return;
    if(!checkValidityParam(txtPriority.getText(),3))
        return;
    else if(chChoiceParam.getSelectedLabel() == "Function" && !RegalMain.isAlphaNumeric(txtRate.getText().substring(0,1))){
      RegalMain.displayMessage("The function " + txtRate.getText() + " should start with a letter, change the value.",2);
        return;
    }
    // A different name means a rename: for example, loading T1 and typing T2 gives oldName T1 and
    // newName T2.
    if(!oldName.equals(newName)) {

      // The new name must be free among both immediate and timed transitions.
      boolean test = panel.hImmTrans.containsKey(newName);
      if(test){
        RegalMain.displayMessage("This name is already used for another immediate transition",2);
        RegalMain.FocusInterface();
        requestFocus();
        return;
      }

      test = panel.hTimedTrans.containsKey(newName);
      if(test){
        RegalMain.displayMessage("This name is already used for another timed transition",2);
        RegalMain.FocusInterface();
        requestFocus();
        return;
      }

     SRN_Transition checkName = panel.TransitionFromName(oldName);
     String newValue = txtRate.getText();
     chNameTrans.removeItem(oldName);
     chNameTrans.addItem(newName);
     chNameTrans.setSelectedItem(newName);
     chTypeTrans.getSelectedItem();
    // Builds the new transition at the old one's position through the constructor that creates its
    // label and registers it with the panel.
    SRN_Timed obj = new SRN_Timed(panel,newName,newValue,checkName.x,checkName.y);
    obj.width = checkName.width;
    obj.height = checkName.height;
    obj.setBounds(obj.x,obj.y,obj.width,obj.height);
    obj.transLabel.setLocation(checkName.transLabel.x,checkName.transLabel.y);
    // Arcs keep their names; only their end objects are repointed to the new transition below.
    panel.model.changeTransConnection(oldName,newName);
    obj.vInputArc = checkName.vInputArc;
    int i = obj.vInputArc.size();
    // Input arcs end at the transition, while output arcs begin at it.
    for(int j = 0; j < i; j++) {
     String arcName = (String)obj.vInputArc.elementAt(j);
     SRN_Arc arc = panel.ArcFromName(arcName);
     arc.End = obj;
    }
    obj.vOutputArc = checkName.vOutputArc;
    obj.hObjConnected = checkName.hObjConnected;
    // The rate label passes to the new transition too.
    obj.rateLabel = checkName.rateLabel;
    // The old transition drops its reference to the label before it is removed, and hostObj is
    // repointed so the label follows obj.
    checkName.rateLabel = null;
    if (obj.rateLabel != null) obj.rateLabel.hostObj = obj;
    i = obj.vOutputArc.size();
    for(int j = 0; j< i; j++) {
     String arcName = (String)obj.vOutputArc.elementAt(j);
     SRN_Arc arc = panel.ArcFromName(arcName);
     arc.Begin = obj;
    }
    // The old transition is removed only after its arcs, connections and label have been handed
    // over to obj.
    panel.removeTransition(checkName);
    updateValue(obj);
    repositionFrame();
    // Later validations treat the new name as unchanged and take the in-place update path.
    oldValueTrans = newName;
   return;
  }
  // The name is unchanged, so the existing transition is updated in place.
  SRN_Timed obj = (SRN_Timed)panel.TransitionFromName(oldName);
  // MANAGEMENT OF THE TYPE OF THE PARAMETER
  if(chChoiceParam.getSelectedLabel().equals("Place dependent")){
     (obj).placeDependent = (String) chPlaceDependent.getSelectedItem();
  }
  else{
     (obj).placeDependent = "";
  }
  updateValue(obj);
  repositionFrame();
  }


  void updateValue(SRN_Timed obj) {
    obj.priority = txtPriority.getText();
    if (txtGuard.getText().equals("")) obj.guard = "";
    else obj.guard = txtGuard.getText();

    if (txtRate.getText().equals("")) obj.Value0 = "";
    else {
      obj.Value0 = txtRate.getText();  //assign the new value

      // The rate label text is refreshed only when the popup's display-rate option is on. An empty
      // rate skips both the label update and the repaint.
      boolean status = panel.model.SrnPOP.popPanelDisplayRate.getState();
      if( status )((SRN_Transition)obj).rateLabel.setLabelText(obj.Value0);

      panel.repaint();
    }

    // Stored so that completeValue can reselect the same radio label later.
    obj.choiceInput = chChoiceParam.getSelectedLabel();
    // MANAGEMENT OF THE TYPE OF THE PARAMETER
    if(chChoiceParam.getSelectedLabel().equals("Place dependent"))
      ((SRN_Transition)obj).placeDependent = (String) chPlaceDependent.getSelectedItem();
    else
     ((SRN_Transition)obj).placeDependent = "";
  }

  void repositionFrame() {
  Dimension dim=this.getSize();
  // Setting the current size again and calling doLayout re-lays out the components after the
  // fields change.
  this.setSize(dim.width,dim.height);
  this.doLayout();
  }

   void chChoiceParam_itemStateChanged(ItemEvent e) {
  String Choice = (String)e.getItem();
  chChoiceParam_itemStateChanged(Choice);
  }

  void chChoiceParam_itemStateChanged(String Choice) {
  // Constant and Function both disable the place combo and its label.
  if("Constant".equals(Choice) || "Function".equals(Choice)) {
    chPlaceDependent.setEnabled(false);
    lbPlace.setEnabled(false);
  }
  if("Place dependent".equals(Choice)) {
    // Preselects the transition's current place when the name in the combo resolves to a
    // transition.
    String oldName = (String)chNameTrans.getSelectedItem();
    SRN_Timed obj = (SRN_Timed)panel.TransitionFromName(oldName);
    chPlaceDependent.setEnabled(true);
    if (obj != null) chPlaceDependent.setSelectedItem(obj.placeDependent);
    lbPlace.setEnabled(true);
  }
 }

  void chDistributions_itemStateChanged(ItemEvent e) {
   String Choice = (String)e.getItem();
   chDistributions_itemStateChanged(Choice);
  }

  void chDistributions_itemStateChanged(String Choice) {
   // Any other distribution leaves the label as it is, and the group box is revalidated in either
   // case.
   if(Choice == "Exponential") lbRate.setText("Rate:");
    gpDistribution.validate();
  }

  void chPlaceDependent_itemStateChanged(ItemEvent e) {
    // Only records the choice; Validate and updateValue read chPlaceDependent's selection
    // directly.
    oldValuePlaceDep = (String)e.getItem();
  }

  /**
   * ind selects the rule: 0 is the name, 1 the rate, 2 the guard and 3 the priority. Any kind
   * first fails if checkNameWithoutSpace rejects the text. After that, an empty name or rate
   * fails, while an empty guard or priority passes, so ("", 3) returns true.
   */
  boolean checkValidityParam(String text, int ind) {
    boolean correct =RegalMain.checkNameWithoutSpace(text);
    if(!correct) {
        RegalMain.displayMessage("The " + text + " value contains space(s), change the value.",2);
        return false;
    }
    else {
      if (text.length() == 0) {
        if (ind == 0) {
          RegalMain.displayMessage("Give a name for the Timed Transition",2);
          return false;
        }
        else {
          if (ind == 1) {
            RegalMain.displayMessage("Enter a value for the rate",2);
            return false;
          }
        }
      }

      if(text.length() != 0 && ind == 2){
          // A non-empty guard must start with a character accepted by RegalMain.isAlphaNumeric.
          // txtGuard is read directly, and it holds the same text that Validate passes with ind 2.
          if(!RegalMain.isAlphaNumeric(txtGuard.getText().substring(0,1))){
              RegalMain.displayMessage("The guard function " + txtGuard.getText() + " should start with a letter, change the value.",2);
              return false;
          }
      }
    }
    return true;
  }
}
