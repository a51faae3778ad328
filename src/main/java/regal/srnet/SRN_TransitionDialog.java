/*
 * Edits one immediate transition of an SRN_Panel in a dialog: the editable name list is filled
 * with the panel's immediate transitions and the place list with its places, and picking a name
 * loads that transition's priority, guard, probability kind and value into the form. Validate runs
 * checkValidityParam over name, value, guard and priority. It then either writes the fields back
 * to the same object or, when the name differs from oldValueTrans, builds a replacement under the
 * new name, moves arcs, connections and rate label to it, and removes the old one. oldValueTrans
 * ties the two paths: the name list's listener records it and Validate reads it. Closing by button
 * or window disposes the dialog and hands focus back to RegalMain.
 */
package regal.srnet;

import com.borland.jbcl.control.BevelPanel;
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

public class SRN_TransitionDialog extends Dialog
{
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
  /**
   * Holds the value shown under the lbWeight label; updateValues copies it into the transition's
   * weight.
   */
  TextFieldControl txtWeight = new TextFieldControl();
  /**
   * Hidden type selector with two entries; completeValue always selects "Immediate", and its
   * listener only relabels lbWeight.
   */
  Choice chTypeTrans = new Choice();
  /**
   * Editable, so a typed name that is not in the list becomes the selected item and Validate
   * treats it as a rename.
   */
  JComboBox chNameTrans = new JComboBox();
  /**
   * Name of the transition currently loaded in the form, written by the name list's listener and
   * after a rename; Validate compares it with the selected name to choose between updating and
   * renaming.
   */
  String oldValueTrans = "";
  JComboBox chPlaceDependent = new JComboBox();
  /**
   * Written only by the place list's listener; nothing in this class reads it back.
   */
  String oldValuePlaceDep = "";
  /**
   * Source of the transition and place vectors, the name tables used for duplicate checks and the
   * model's current object.
   */
  SRN_Panel panel;
  XYLayout xYLayout1 = new XYLayout();
  XYLayout xYLayout2 = new XYLayout();
  /**
   * Three grouped options whose labels are stored verbatim in a transition's choiceInput and
   * compared by text elsewhere in this class.
   */
  CheckboxPanel chTypeProb = new CheckboxPanel();
  TextControl lbValue = new TextControl();
  TextFieldControl txtValue = new TextFieldControl();
  TextControl lbPropability = new TextControl();
  TextControl lbGuard = new TextControl();
  TextFieldControl txtGuard = new TextFieldControl();
  BevelPanel bevelPanel1 = new BevelPanel();
  XYLayout xYLayout3 = new XYLayout();

  /**
   * FillUpTransition runs only when panel is non-null, because it reads its transition and place
   * vectors and its current object. A layout failure is only printed, and the lists are still filled.
   */
  public SRN_TransitionDialog(Frame frame, String title, boolean modal, SRN_Panel panel)
  {
    super(frame, title, modal);
    this.panel=panel;
    try
    {
      jbInit();
      add(panel1);
      pack();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    if (panel != null)
      FillUpTransition();
  }

  public SRN_TransitionDialog(Frame frame)
  {
    this(frame, "", false, null);
  }

  public SRN_TransitionDialog(Frame frame, boolean modal)
  {
    this(frame, "", modal ,null);
  }

  public SRN_TransitionDialog(Frame frame, String title)
  {
    this(frame,title,false ,null);
  }

  /**
   * Builds the form with absolute XYLayout positions inside groupBox1 and bevelPanel1, and wires
   * each control to its handler; it does not read panel, so it works for the null-panel
   * constructors too.
   */
  public void jbInit() throws Exception
  {
    butDismiss.setLabel("Close");
    butDismiss.addActionListener(new TransitionDialog_butDismiss_actionAdapter(this));
    butHelp.setEnabled(false);
    butHelp.setLabel("Help");
    butHelp.addActionListener(new TransitionDialog_butHelp_actionAdapter(this));
    groupBox1.setLayout(xYLayout2);
    groupBox1.setLabel("Immediate Transition properties:");
    butValidate.setLabel("Validate");
    butValidate.addActionListener(new TransitionDialog_butValidate_actionAdapter(this));
    butDelete.setEnabled(false);
    butDelete.setLabel("Delete");
    lbNameTrans.setText("Name of the transition:");
    lbTypeTrans.setBackground(Color.lightGray);
    lbTypeTrans.setVisible(false);
    lbTypeTrans.setText("Type:");
    lbPlace.setEnabled(false);
    lbPlace.setText("Place dependent:");
    lbWeight.setText("Priority:");
    chTypeTrans.addItem("Immediate");
    chTypeTrans.addItem("Timed");
    chNameTrans.addItemListener(new TransitionDialog_chNameTrans_itemAdapter(this));
    chTypeTrans.addItemListener(new TransitionDialog_chTypeTrans_itemAdapter(this));
    panel1.setLayout(xYLayout1);
    xYLayout1.setHeight(468);
    xYLayout1.setWidth(449);
    chTypeProb.setGrouped(true);
    chTypeProb.setLabels(new String[] {"Constant value","Place dependent","Function"});
    chTypeProb.setMargins(new Insets(6, 4, 6, 0));
    chTypeProb.setOrientation(0);
    chTypeProb.setSelectedIndex(0);
    chTypeProb.addItemListener(new java.awt.event.ItemListener()
      {
        public void itemStateChanged(ItemEvent e)
        {
          chTypeProb_itemStateChanged(e);
        }
      });
    lbValue.setText("Value:");
    lbPropability.setText("Probability:");
    chTypeTrans.setVisible(false);
    chPlaceDependent.setEnabled(false);
    // Starts disabled; only the "Place dependent" probability kind or a stored placeDependent name
    // enables it.
    chPlaceDependent.addItemListener(new ItemListener()
      {
        public void itemStateChanged(ItemEvent e)
        {
            chPlaceDependent_itemStateChanged(e);
        }
      });
    lbGuard.setText("Guard:");
	  bevelPanel1.setLayout(xYLayout3);
	  panel1.setBackground(new Color(212, 208, 200));
    chNameTrans.setEditable(true);
	  panel1.add(groupBox1,   new XYConstraints(4, 9, 440, 415));
    groupBox1.add(lbNameTrans,  new XYConstraints(21, 18, 128, -1));
    groupBox1.add(chTypeTrans,  new XYConstraints(167, 66, 217, -1));
    groupBox1.add(lbTypeTrans,  new XYConstraints(21, 65, 128, -1));
    groupBox1.add(lbWeight,   new XYConstraints(21, 68, 129, -1));
    groupBox1.add(txtWeight,   new XYConstraints(168, 67, 217, -1));
    groupBox1.add(chNameTrans, new XYConstraints(167, 18, 217, 22));
    groupBox1.add(txtGuard,   new XYConstraints(168, 116, 217, -1));
	  groupBox1.add(lbGuard, new XYConstraints(21, 119, -1, -1));
	  groupBox1.add(butDelete,   new XYConstraints(349, 348, 55, 26));
	  groupBox1.add(butValidate,   new XYConstraints(273, 348, 60, 26));
	  groupBox1.add(bevelPanel1,   new XYConstraints(9, 159, 395, 172));
	  bevelPanel1.add(lbPlace,  new XYConstraints(13, 127, 129, -1));
	  bevelPanel1.add(chPlaceDependent,  new XYConstraints(143, 126, 217, 24));
	  bevelPanel1.add(txtValue,   new XYConstraints(144, 85, 216, -1));
	  bevelPanel1.add(lbPropability, new XYConstraints(13, 4, 96, 28));
	  bevelPanel1.add(chTypeProb, new XYConstraints(13, 32, 363, 36));
	  bevelPanel1.add(lbValue,     new XYConstraints(13, 88, -1, -1));
	  panel1.add(butHelp,   new XYConstraints(377, 428, 62, 27));
	  panel1.add(butDismiss,   new XYConstraints(297, 428, 62, 27));
    // Makes AWT deliver window events to processWindowEvent even though no WindowListener is
    // registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }

  /**
   * A window close does the same as the Close button: dispose, then return focus to the main
   * interface.
   */
  protected void processWindowEvent(WindowEvent e)
  {
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      dispose();
      RegalMain.FocusInterface();
    }
  }


  /**
   * Lists only immediate transitions in the name list but every place in the place list, then
   * selects and loads the panel model's current object.
   */
  void FillUpTransition()
  {
    int i = panel.vImmTrans.size();
    for (int j = 0; j < i; j++)
    {
      SRN_Immediate imm = (SRN_Immediate) panel.vImmTrans.elementAt(j);
      chNameTrans.addItem(imm.name);
    }
    i = panel.vPlace.size();
    for(int j = 0; j < i; j++)
    {
      SRN_Place pl = (SRN_Place) panel.vPlace.elementAt(j);
      chPlaceDependent.addItem(pl.name);
    }
	// Selecting the name fires the name list's item listener, which records oldValueTrans;
	// completeValue is then called directly to fill the fields.
	chNameTrans.setSelectedItem(panel.model.currentObject.name);
    completeValue(panel.model.currentObject.name);
  }

  /**
   * Copies the named transition's stored values into the form, treating it as an SRN_Immediate.
   */
  void completeValue(String name)
  {
    SRN_Transition trans = panel.TransitionFromName(name);
    txtWeight.setText(((SRN_Immediate)trans).weight);
    chTypeTrans.select("Immediate");
    txtGuard.setText(((SRN_Immediate)trans).guard);
	chTypeProb.setSelectedLabel(((SRN_Immediate)trans).choiceInput);
	// Calls the string form of the handler directly so the place list and its label are enabled to
	// match the stored kind.
	chTypeProb_itemStateChanged(((SRN_Immediate)trans).choiceInput);
    txtValue.setText(((SRN_Immediate)trans).prob);
    // The place list is enabled and set only when a non-empty placeDependent is stored; for
    // example, a stored "P1" enables the list and selects P1, while "" leaves it as the kind
    // handler set it.
    if(!(trans.placeDependent == null || trans.placeDependent.equals("")))
    {
      chPlaceDependent.setEnabled(true);
      chPlaceDependent.setSelectedItem(trans.placeDependent);
    }

  }

  void butHelp_actionPerformed(ActionEvent e)
  {

  }

  /**
   * Relabels the priority field "Weight" for "Immediate" and "Rate" for any other entry.
   */
  void chTypeTrans_itemStateChanged(ItemEvent e)
  {
    String choice = (String) e.getItem();
	if (choice == "Immediate") lbWeight.setText("Weight");
	else lbWeight.setText("Rate");
  }

  void butDismiss_actionPerformed(ActionEvent e)
  {
    dispose();
    RegalMain.FocusInterface();
  }

  /**
   * Only SELECTED events for a name that resolves to a transition are acted on. If the lookup
   * yields null, as for a freshly typed name, oldValueTrans keeps the previous name, so Validate
   * sees a rename.
   */
  void chNameTrans_itemStateChanged(ItemEvent e)
  {
    SRN_Transition trans = panel.TransitionFromName((String)e.getItem());
    if(!(trans == null) && e.getStateChange() == ItemEvent.SELECTED)
    {
      oldValueTrans = (String)e.getItem();
      completeValue((String)e.getItem());
    }

  }

  /**
   * Checks run in order and each failure shows a message and stops: name (ind 0), probability
   * value (1), guard (2), priority (3), then the Function start character. With a changed name,
   * both immediate and timed name tables must lack the new name before anything is modified.
   */
  void butValidate_actionPerformed(ActionEvent e)
  {
    String oldName = oldValueTrans;
	String newName = (String)chNameTrans.getSelectedItem();
		boolean valid = checkValidityParam(newName,0);
	if(!valid)
		return;
	valid = checkValidityParam(txtValue.getText(),1);
	if(!valid)
		return;
	valid = checkValidityParam(txtGuard.getText(),2);
	if(!valid)
		return;
	valid = checkValidityParam(txtWeight.getText(),3);
	if(!valid)
		return;
	// The ind 1 check already rejected an empty value, so the first character exists here.
	if(chTypeProb.getSelectedLabel() == "Function" )
	  if(!RegalMain.isAlphaNumeric(txtValue.getText().substring(0,1)))
	  {
		  RegalMain.displayMessage("The function " + txtValue.getText() + " should start with a letter, change the value.",2);
		  return;
	  }

    // An unchanged name skips the duplicate checks, since the transition's own name would be found
    // in hImmTrans.
    if(!oldName.equals(newName))  // changment de nom
    {
      boolean test = panel.hImmTrans.containsKey(newName);
      if (test) // nom deja existant pour une transition immediate
      {
        RegalMain.displayMessage("This name is already used for another immediate transition",2);
        RegalMain.FocusInterface();
        requestFocus();
        return;
      }
      test = panel.hTimedTrans.containsKey(newName);
      if (test)
      {
        RegalMain.displayMessage("This name is already used for another timed transition",2);
        RegalMain.FocusInterface();
        requestFocus();
        return;
      }
      // The old transition supplies position, size, arcs and connections for its replacement; the
      // name list swaps the old entry for the new one before the object is rebuilt.
      SRN_Transition trans = panel.TransitionFromName(oldName);
      String newValue = txtWeight.getText();
      chNameTrans.removeItem(oldName);
      chNameTrans.addItem(newName);
	  chNameTrans.setSelectedItem(newName);
	  String choice = chTypeTrans.getSelectedItem();
      SRN_Transition obj;
      if(choice == "Immediate")
      {
        // An immediate replacement also copies width, height and the name label's position; a
        // timed one gets only x and y.
        obj = new SRN_Immediate(panel,newName,newValue,trans.x,trans.y);
        obj.width = trans.width;
        obj.height = trans.height;
        obj.setBounds(obj.x,obj.y,obj.width,obj.height);
        obj.transLabel.setLocation(trans.transLabel.x,trans.transLabel.y);
      }
      else
      {
        obj = new SRN_Timed(panel,newName,newValue,trans.x,trans.y);
      }
      // Arc vectors are moved only after the model's connections are renamed; each arc named in
      // vInputArc then gets the new object as End, and each in vOutputArc as Begin.
      panel.model.changeTransConnection(oldName,newName);
      obj.vInputArc = trans.vInputArc;
      int i = obj.vInputArc.size();
      for (int j=0 ; j<i ; j++)
      {
          //vector is shared between the two objects
          String arcName = (String)obj.vInputArc.elementAt(j);
          SRN_Arc arc = panel.ArcFromName(arcName);
          arc.End = obj;
      }
      obj.vOutputArc = trans.vOutputArc;
      obj.hObjConnected = trans.hObjConnected;
      // The rate label passes to the new transition too.
      obj.rateLabel = trans.rateLabel;
      trans.rateLabel = null;
      if (obj.rateLabel != null) obj.rateLabel.hostObj = obj;
      i = obj.vOutputArc.size();
      for (int j=0 ; j<i ; j++)
      {
          //vector is shared between the two objects
          String arcName = (String)obj.vOutputArc.elementAt(j);
          SRN_Arc arc = panel.ArcFromName(arcName);
          arc.Begin = obj;
      }
	  // The old transition is removed only after every arc and the rate label point at the
	  // replacement; then the form values are written to it and oldValueTrans becomes the new
	  // name.
	  panel.removeTransition(trans);
      updateValues((SRN_Immediate)obj);
      oldValueTrans = newName;
      repositionFrame();
    }
    else
    {
      // Same name: the existing object is updated in place with the form values.
      SRN_Transition trans = panel.TransitionFromName(oldName);
      String placeDepName = (String)chPlaceDependent.getSelectedItem();
      updateValues((SRN_Immediate)trans);
      repositionFrame();
    }
  }


  /**
   * Writes priority, guard, probability kind and value into the transition, and refreshes the rate
   * label text only while the popup's display-rate checkbox is on.
   */
  void updateValues(SRN_Immediate obj)
  {
    obj.weight = txtWeight.getText();
    boolean status = panel.model.SrnPOP.popPanelDisplayRate.getState();
    if(status)
      ((SRN_Transition)obj).rateLabel.setLabelText(obj.weight);
    panel.repaint();
    if (txtGuard.getText().equals(""))
      obj.guard = "";
    else
      obj.guard = txtGuard.getText();
	obj.choiceInput = chTypeProb.getSelectedLabel();
    if (txtValue.getText().equals(""))
      obj.prob = "";
    else
      obj.prob = txtValue.getText();
	// placeDependent is kept only for the "Place dependent" kind; any other kind clears it to "",
	// so completeValue will later leave the place list untouched.
	if(chTypeProb.getSelectedLabel().equals("Place dependent"))
      ((SRN_Transition)obj).placeDependent = (String)chPlaceDependent.getSelectedItem();
    else
      ((SRN_Transition)obj).placeDependent = "";
  }

  /**
   * ind selects the field: 0 name, 1 probability value, 2 guard, 3 priority. Every value is first
   * rejected if it contains a space; for example a priority "1 0" gives "The 1 0 value contains
   * space(s)". Empty is rejected only for 0 and 1, so an empty guard or priority passes.
   */
  boolean checkValidityParam(String value,int ind)
  {
	boolean correct = RegalMain.checkNameWithoutSpace(value);
	if(!correct)
	{
	  RegalMain.displayMessage("The " + value + " value contains space(s), change the value.",2);
	  return false;
	}
	if(!(value.length() != 0)) // the string is empty
	{
	  if(ind == 0)
	  {
		RegalMain.displayMessage("Give a name for the Immediate Transition",2);
		return false;
	  }
	  if(ind == 1)
	  {
		RegalMain.displayMessage("Enter a value for the probability",2);
		return false;
	  }
	}

	// A non-empty guard must also pass isAlphaNumeric on its first character; the text is read
	// from txtGuard, which is what Validate passes for ind 2.
	if((value.length() != 0) && (ind == 2 ))  // alphanumeric verification
	  if(!RegalMain.isAlphaNumeric(
		  txtGuard.getText().substring(0,1)))
	  {
		RegalMain.displayMessage("The guard function " +  txtGuard.getText() + " should start with a letter, change the value.",2);
		return false;
	  }
	return true;
  }

  /**
   * Re-applying the current size and laying out again refreshes the dialog after the name list or
   * field contents change.
   */
  void repositionFrame()
  {
    Dimension dim = getSize();
    setSize(dim.width,dim.height);
    doLayout();
  }

  void chTypeProb_itemStateChanged(ItemEvent e)
  {
    String Choice = (String) e.getItem();
    chTypeProb_itemStateChanged(Choice);
  }
  /**
   * "Constant value" and "Function" disable the place list and its label, "Place dependent"
   * enables both, and any other string leaves them as they are.
   */
  void chTypeProb_itemStateChanged(String Choice)
  {
    if("Constant value".equals(Choice) || "Function".equals(Choice) )
    {
      chPlaceDependent.setEnabled(false);
      lbPlace.setEnabled(false);
    }
    if("Place dependent".equals(Choice))
    {
      chPlaceDependent.setEnabled(true);
      lbPlace.setEnabled(true);
    }
  }

  void chPlaceDependent_itemStateChanged(ItemEvent e)
  {
    oldValuePlaceDep = (String) e.getItem();
  }
}
