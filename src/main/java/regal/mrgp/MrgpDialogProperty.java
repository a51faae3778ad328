package regal.mrgp;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import regal.RegalMain;

public class MrgpDialogProperty extends Dialog
 {

  /**
   * Shared by every dialog instance. fillDistribution inserts the 17 names at the front on each
   * construction, so indices 0-16 always hold them in this order and earlier copies move behind.
   * The integer stored as a component's Distribution indexes this order.
   */
  static Vector Distribution=new Vector();
  MrgpPane panel;
  MrgpArc CurrentArc;

  //Variables for the graphical components
  Panel panel1 = new Panel();
  GroupBox gpDistPanel = new GroupBox();
  XYLayout xYLayout1 = new XYLayout();
  XYLayout xYLayout2 = new XYLayout();
  JLabel lbNameArc = new JLabel();
  JLabel lbRateArc = new JLabel();
  JLabel lbTypeArc = new JLabel();
  JLabel lbTypeComponent = new JLabel();
  JLabel lbDistribution = new JLabel();
  JLabel lbVal0 = new JLabel();
  JLabel lbVal1 = new JLabel();
  JLabel lbVal2 = new JLabel();
  JTextField txtRateArc = new JTextField();
  JTextField txtVal0 = new JTextField();
  JTextField txtVal1 = new JTextField();
  JTextField txtVal2 = new JTextField();
  JComboBox chTypeArc = new JComboBox();
  JComboBox chTypeCompo = new JComboBox();
  JComboBox chDistribution = new JComboBox();
  ButtonControl butValidate = new ButtonControl();
  ButtonControl butDismiss = new ButtonControl();
  JTextField txtNameArc = new JTextField();


  public MrgpDialogProperty(Frame frame,String title,boolean modal,MrgpPane panel,MrgpArc CurrentArc)
   {
    super(frame, title, modal);
    this.panel=panel;
    this.CurrentArc=CurrentArc;
    // Needed so window events reach processWindowEvent, which turns a close request into cancel().
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

   //Listener to know if the user closed the window with the
   //system botton
   addWindowListener(new win2(this));

    //Initialize the components
    try
     {
      // jbInit must run before fillUpComponents so the chTypeCompo listener is in place. Any
      // exception during this setup is printed, and construction still goes on to
      // fillUpCurrentArc.
      jbInit();
      // Component names are loaded first so the arc's component name is already in the list when
      // fillUpCurrentArc selects it.
      fillUpComponents();
      add(panel1);
      pack();
    } catch(Exception e) { e.printStackTrace(); }

    //fills up the fields with the attributes of the selected arc
    fillUpCurrentArc(CurrentArc);
   }

 void jbInit() throws Exception
  {
   panel1.setLayout( xYLayout1 );
   panel1.setBackground( Color.lightGray );
   lbDistribution.setText( "Distribution:" );
   lbVal0.setText( "Probability of Failure:" );
   // Placeholder texts; AttributeStateChanged overwrites them whenever a distribution layout is
   // applied.
   lbVal1.setText( "label1" );
   lbVal2.setText( "label2" );
   butValidate.setLabel( "Validate" );
   butValidate.addActionListener(new java.awt.event.ActionListener(){
     public void actionPerformed(ActionEvent e){
       butValidate_actionPerformed( e );
     }
   });
   // Despite its label, this button deletes the current arc from both nodes and from the panel.
   // Closing the window is the way to leave without changes.
   butDismiss.setLabel( "Cancel" );
   butDismiss.addActionListener(new java.awt.event.ActionListener(){
     public void actionPerformed(ActionEvent e){
       butDismiss_actionPerformed( e );
     }
   });

   // Filled before the item listener below is attached, so the automatic selection of the first
   // added item does not run chDistribution_itemStateChanged during setup.
   fillDistribution();

   gpDistPanel.setLabel( "Property of the arcs:" );
   gpDistPanel.setLayout( xYLayout2 );
   lbNameArc.setText( "Arc chosen to be edited:" );
   chDistribution.addItemListener(new java.awt.event.ItemListener(){
     public void itemStateChanged(ItemEvent e){
       chDistribution_itemStateChanged( e );
     }
   });
   lbTypeComponent.setText( "Name of a distribution:" );
   // Attached here, before fillUpComponents adds names. The first name added becomes selected and
   // loads that component's values through chTypeCompo_itemStateChanged.
   chTypeCompo.addItemListener(new java.awt.event.ItemListener(){
     public void itemStateChanged(ItemEvent e){
       chTypeCompo_itemStateChanged( e );
     }
   });
   chTypeCompo.setEditable(true);
   lbTypeArc.setText( "Type of arc:" );
   lbRateArc.setText( "Rate:" );
   // These sizes give panel1 the size that pack() uses for the dialog.
   xYLayout1.setWidth( 525 );
   xYLayout1.setHeight( 417 );
   // This listener is attached before the items are added. Adding "EXP(Competitive)" as the first
   // item selects it, so setVisibility already runs while jbInit is still in progress.
   chTypeArc.addItemListener(new java.awt.event.ItemListener(){
     public void itemStateChanged(ItemEvent e){
       chTypeArc_itemStateChanged( e );
     }
   });
   chTypeArc.addItem("EXP(Competitive)");
   chTypeArc.addItem("EXP(Concurrent)");
   chTypeArc.addItem("GEN");

   this.addFocusListener(new java.awt.event.FocusAdapter() {
     public void focusGained(FocusEvent e) {
       this_focusGained(e);
     }
   });


   panel1.add( lbNameArc, new XYConstraints( 20, 19, -1, -1 ) );
   panel1.add( lbTypeArc, new XYConstraints( 20, 58, -1, -1 ) );
   panel1.add( chTypeArc, new XYConstraints( 177, 56, 330, -1 ) );
   panel1.add( txtRateArc, new XYConstraints( 177, 94, 330, -1 ) );
   panel1.add( lbRateArc, new XYConstraints( 20, 96, -1, -1 ) );
   // The group box starts at y=90 and covers the rate row at y=94. For the three arc types,
   // setVisibility shows either the group box or the rate label and field, never both.
   panel1.add( gpDistPanel, new XYConstraints( 7, 90, 506, 271 ) );
   gpDistPanel.add( chTypeCompo, new XYConstraints( 225, 22, 223, -1 ) );
   gpDistPanel.add( chDistribution, new XYConstraints( 152, 62, 296, 23 ) );
   gpDistPanel.add( txtVal0, new XYConstraints( 262, 109, 186, -1 ) );
   gpDistPanel.add( txtVal1, new XYConstraints( 262, 155, 186, -1 ) );
   gpDistPanel.add( txtVal2, new XYConstraints( 262, 201, 186, -1 ) );
   gpDistPanel.add( lbVal0, new XYConstraints( 31, 111, 186, -1 ) );
   gpDistPanel.add( lbDistribution, new XYConstraints( 31, 65, -1, -1 ) );
   gpDistPanel.add( lbTypeComponent, new XYConstraints( 31, 24, -1, -1 ) );
   gpDistPanel.add( lbVal2, new XYConstraints( 32, 201, 181, -1 ) );
   gpDistPanel.add( lbVal1, new XYConstraints( 31, 155, 189, -1 ) );
   panel1.add( butDismiss, new XYConstraints( 440, 370, 67, -1 ) );
   panel1.add( butValidate, new XYConstraints( 315, 369, 74, -1 ) );
   panel1.add( txtNameArc, new XYConstraints( 177, 17, 330, -1 ) );
  }


 /**
  * Closing from the window frame only disposes the dialog, and the arc keeps its previous
  * attributes. Only Validate writes to the arc.
  */
 protected void processWindowEvent(WindowEvent e)
  {
   if( e.getID() == WindowEvent.WINDOW_CLOSING)
    cancel();
   super.processWindowEvent(e);
  }


 void cancel()
  {
   dispose();
  }


 void fillDistribution()
  {
   Distribution.insertElementAt("Failure Rate",0);
   Distribution.insertElementAt("Probability of Failure",1);
   Distribution.insertElementAt("Weibull Failure Distribution",2);
   Distribution.insertElementAt("Erlang distribution",3);
   Distribution.insertElementAt("Hypoexponential distribution",4);
   Distribution.insertElementAt("Hyperexponential distribution",5);
   Distribution.insertElementAt("Mixture distribution",6);
   Distribution.insertElementAt("Defective distribution",7);
   Distribution.insertElementAt("Instantaneous component unavailability",8);
   Distribution.insertElementAt("Steady-state component unavailability",9);
   Distribution.insertElementAt("Oneshot distribution",10);
   Distribution.insertElementAt("ActiveE (2 components in parallel, both active)",11);
   Distribution.insertElementAt("ActiveU (2 components in parallel, both active)",12);
   Distribution.insertElementAt("StandyE (one in standby, sensing switch)",13);
   Distribution.insertElementAt("StandyU (one in standby, sensing switch)",14);
   Distribution.insertElementAt("Binomial distribution",15);
   Distribution.insertElementAt("Deterministic distribution",16);

   //Filling up the component
   chDistribution.addItem("Probability of Failure");
   chDistribution.addItem("Steady-state component unavailability");
   chDistribution.addItem("Instantaneous component unavailability");
   chDistribution.addItem("Weibull Failure Distribution");
   chDistribution.addItem("Erlang distribution");
   chDistribution.addItem("Hypoexponential distribution");
   chDistribution.addItem("Hyperexponential distribution");
   chDistribution.addItem("Mixture distribution");
   chDistribution.addItem("Defective distribution");
   chDistribution.addItem("Oneshot distribution");
   chDistribution.addItem("ActiveE (2 components in parallel, both active)");
   chDistribution.addItem("ActiveU (2 components in parallel, both active)");
   chDistribution.addItem("StandyE (one in standby, sensing switch)");
   chDistribution.addItem("StandyU (one in standby, sensing switch)");
   chDistribution.addItem("Binomial distribution");
   chDistribution.addItem("Deterministic distribution");
  }


void chDistribution_itemStateChanged(ItemEvent e)
 {
  // The combo fires this for the item being deselected and then for the one being selected, and
  // the state is not checked here. The second call decides the final layout.
  String input=(String)e.getItem();
  //call to the method which change the screen according to what the user has selected
  AttributeStateChanged(input);
  repositionFrame();
 }


/**
 * Sets the three value labels and fields for a distribution name. The first lines reset to two
 * enabled fields, with the third greyed and unlabelled. Branches then disable field 1 for
 * one-value distributions or enable field 2 for three-value ones. Field 2's text is cleared in
 * every branch that leaves it unused.
 */
void AttributeStateChanged(String input)
 {
  lbVal1.setEnabled(true);
  txtVal1.setEnabled(true);
  lbVal2.setEnabled(false);
  lbVal2.setText("");
  txtVal2.setEnabled(false);
  txtVal1.setBackground(Color.white);
  txtVal2.setBackground(Color.gray);

  // Matching is by reference (==), not by equals. It works because every caller passes the same
  // interned string literals that fillDistribution put into Distribution and into the combo. A
  // string built at run time with the same text matches no branch and gets only the reset above.
  if(input==Distribution.elementAt(0)) //"Failure Rate"
    {lbVal0.setText("Rate:");
     lbVal1.setEnabled(false);
     lbVal1.setText("");
     txtVal1.setEnabled(false);
     txtVal1.setBackground(Color.gray);
     txtVal1.setText("");
     txtVal2.setText("");
    }
  else if(input==Distribution.elementAt(1)) //Probability of Failure
    {lbVal0.setText("Probability at one point:");
     lbVal1.setEnabled(false);
     lbVal1.setText("");
     txtVal1.setEnabled(false);
     txtVal1.setBackground(Color.gray);
     txtVal1.setText("");
     txtVal2.setText("");
    }
   else if(input==Distribution.elementAt(2)) //Weibull
   {lbVal0.setText("b - Scale:");
    lbVal1.setText("c - Shape:");
    txtVal2.setText("");
   }
  else if(input==Distribution.elementAt(3)) //Erlang distribution
   {lbVal0.setText("n - Stage:");
    lbVal1.setText("u - Rate:");
    txtVal2.setText("");
   }
  else if(input==Distribution.elementAt(4)) //Hypoexponential distribution
   {lbVal0.setText("u1 - Rate 1:");
    lbVal1.setText("u2 - Rate 2:");
    txtVal2.setText("");
   }
  else if(input==Distribution.elementAt(5)) //Hyperexponential distribution
   {lbVal0.setText("u1 - Rate 1:");
    lbVal1.setText("u2 - Rate 2:");
    lbVal2.setEnabled(true);
    txtVal2.setEnabled(true);
    txtVal2.setBackground(Color.white);
    lbVal2.setText("p - Coefficient:");
   }
  else if(input==Distribution.elementAt(6)) //Mixture distribution
   {lbVal0.setText("p1 - Mass at point 0 :");
    lbVal1.setText("p2 - Mass at point ~ :");
    lbVal2.setEnabled(true);
    txtVal2.setEnabled(true);
    txtVal2.setBackground(Color.white);
    lbVal2.setText("u - Rate:");
   }
   else if(input==Distribution.elementAt(7)) //Defective
    {lbVal0.setText("p :");
     lbVal1.setText("u - Rate:");
     txtVal2.setText("");
    }
   else if(input==Distribution.elementAt(8)) //Instantaneous component
    {lbVal0.setText("m - Failure rate:");
     lbVal1.setText("u - Repair rate:");
     txtVal2.setText("");
    }
   else if(input==Distribution.elementAt(9)) //Steady-state component
    {lbVal0.setText("m - Failure rate:");
     lbVal1.setText("u - Repair rate:");
     txtVal2.setText("");
    }
   else if(input==Distribution.elementAt(10)) //Oneshot
    {lbVal0.setText("p - Success probability:");
     lbVal1.setEnabled(false);
     lbVal1.setText("");
     txtVal1.setEnabled(false);
     txtVal1.setBackground(Color.gray);
     txtVal2.setText("");
    }
   else if(input==Distribution.elementAt(11)) //ActiveE
    {lbVal0.setText("u - Failure rate:");
     lbVal1.setEnabled(false);
     lbVal1.setText("");
     txtVal1.setEnabled(false);
     txtVal1.setBackground(Color.gray);
     txtVal2.setText("");
    }
   else if(input==Distribution.elementAt(12)) //ActiveU
    {lbVal0.setText("u - Failure rate 1:");
     lbVal1.setText("m - Failure rate 2:");
     txtVal2.setText("");
    }
   else if(input==Distribution.elementAt(13)) //StandyE
    {lbVal0.setText("u - Failure rate component:");
     lbVal1.setText("s - Failure rate of sensor:");
     txtVal2.setText("");
    }
   else if(input==Distribution.elementAt(14)) //StandyU
    {lbVal0.setText("u - Failure rate component:");
     lbVal1.setText("s - Failure rate of sensor:");
     lbVal2.setEnabled(true);
     txtVal2.setEnabled(true);
     txtVal2.setBackground(Color.white);
     lbVal2.setText("m - Failure rate:");
    }
   else if(input==Distribution.elementAt(15)) //Binomial distribution
    {lbVal0.setText("lambda - Equal failure rate:");
     lbVal1.setText("k :");
     lbVal2.setEnabled(true);
     txtVal2.setEnabled(true);
     txtVal2.setBackground(Color.white);
     lbVal2.setText("n :");
    }
   else if(input==Distribution.elementAt(16)) //Deterministic distribution
    {lbVal0.setText("Value:");
     lbVal1.setEnabled(false);
     lbVal1.setText("");
     txtVal1.setEnabled(false);
     txtVal1.setBackground(Color.gray);
     txtVal1.setText("");
     txtVal2.setText("");
    }
  }


/**
 * Takes an index into Distribution (0-16), not a combo position. For example, 9 selects
 * "Steady-state component unavailability", which is the combo's second item. The field layout is
 * applied inside changeComboDistribution and again by the matching branch below. Any other value
 * runs no branch here.
 */
void AttributeChanged(int input)
 {
  //Depending on the value of the Distribution in the selected component
  changeComboDistribution(input);

  if(input==0) //"Failure Rate"
    { AttributeStateChanged((String)Distribution.elementAt(0));
    }
  else if(input==1) //Probability of Failure
    { AttributeStateChanged((String)Distribution.elementAt(1));
    }
   else if(input==2) //Weibull
   { AttributeStateChanged((String)Distribution.elementAt(2));
   }
  else if(input==3) //Erlang distribution
   {AttributeStateChanged((String)Distribution.elementAt(3));
   }
  else if(input==4) //Hypoexponential distribution
   {AttributeStateChanged((String)Distribution.elementAt(4));
   }
  else if(input==5) //Hyperexponential distribution
   {AttributeStateChanged((String)Distribution.elementAt(5));
   }
  else if(input==6) //Mixture distribution
   {AttributeStateChanged((String)Distribution.elementAt(6));
   }
   else if(input==7) //Defective
    {AttributeStateChanged((String)Distribution.elementAt(7));
    }
   else if(input==8) //Instantaneous component unavailability
    {AttributeStateChanged((String)Distribution.elementAt(8));
    }
   else if(input==9) //Steady-state component unavailability
    {AttributeStateChanged((String)Distribution.elementAt(9));
    }
   else if(input==10) //Oneshot
    {AttributeStateChanged((String)Distribution.elementAt(10));
    }
   else if(input==11) //ActiveE
    {AttributeStateChanged((String)Distribution.elementAt(11));
    }
   else if(input==12) //ActiveU
    {AttributeStateChanged((String)Distribution.elementAt(12));
    }
   else if(input==13) //StandyE
    {AttributeStateChanged((String)Distribution.elementAt(13));
    }
   else if(input==14) //StandyU
    {AttributeStateChanged((String)Distribution.elementAt(14));
    }
   else if(input==15) //Binomial distribution
    {AttributeStateChanged((String)Distribution.elementAt(15));
    }
   else if(input==16) //Deterministic distribution
    {AttributeStateChanged((String)Distribution.elementAt(16));
    }
  }


/**
 * Maps a Distribution index to its name. Outside 0-16 the name stays "", which selects nothing in
 * the non-editable combo and gives AttributeStateChanged only its default reset.
 */
void changeComboDistribution(int Dist)
 {
  String input="";
  switch(Dist)
   {
    case 0:
      input="Failure Rate";
      break;
    case 1:
      input="Probability of Failure";
      break;
    case 2:
      input="Weibull Failure Distribution";
      break;
    case 3:
      input="Erlang distribution";
      break;
    case 4:
      input="Hypoexponential distribution";
      break;
    case 5:
      input="Hyperexponential distribution";
      break;
    case 6:
      input="Mixture distribution";
      break;
    case 7:
      input="Defective distribution";
      break;
    case 8:
      input="Instantaneous component unavailability";
      break;
    case 9:
      input="Steady-state component unavailability";
      break;
    case 10:
      input="Oneshot distribution";
      break;
    case 11:
      input="ActiveE (2 components in parallel, both active)";
      break;
    case 12:
      input="ActiveU (2 components in parallel, both active)";
      break;
    case 13:
      input="StandyE (one in standby, sensing switch)";
      break;
    case 14:
      input="StandyU (one in standby, sensing switch)";
      break;
    case 15:
      input="Binomial distribution";
      break;
    case 16:
      input="Deterministic distribution";
      break;
   }
  //Change the component DISTRIBUTION
  chDistribution.setSelectedItem(input);
  //Change the corresponding textfield
  AttributeStateChanged(input);
 }


////
//Called from the "Validate" button
void butValidate_actionPerformed(ActionEvent e)
 {
  //Could be Competitive, Concurrent or General
  String choice=(String)chTypeArc.getSelectedItem();

  //if there is validate for COMPETITVE
  if( choice.equals("EXP(Competitive)")|| choice.equals("EXP(Concurrent)") )
    {
     //the validation is done only if the the check of the field is OK
     if(checkValidityParam(txtRateArc.getText(),0)==false)
      return;

     // The stored type is "Competitive" or "Concurrent", without the "EXP(...)" of the combo
     // label.
     MrgpArc arc=CurrentArc;
     if( choice.equals("EXP(Competitive)") )
      arc.typeArc="Competitive";
     else
      arc.typeArc="Concurrent";
     arc.setRate(txtRateArc.getText());

     //for competitive and concurrent, we do not use the distribution
     //this have to be removed from the previous node to which it was connected
     if(arc.nameCompo!="")
      {
       // Competitive and concurrent arcs use no distribution, so the arc leaves its component. A
       // component left with no arcs is removed from the panel and the combo.
       MrgpComponent compoOLD=panel.ComponentFromName(arc.nameCompo);
       compoOLD.removeArc(arc);
       if(compoOLD.vArc.size()==0)
        {
         panel.removeComponent(arc.nameCompo);
         chTypeCompo.removeItem(arc.nameCompo);
        }
       arc.nameCompo="";
      }
     panel.repaint();
     dispose();
    }
   else
    butValidateGeneral();
  }


////
//made the validation for GENERAL with distribution
void butValidateGeneral()
 {
  // Nothing on the arc or the panel changes unless the component name and the selected
  // distribution's values pass validateCheck.
  if (validateCheck()==false )
    return;

  //corresponding arc
  MrgpArc arc = CurrentArc;
  //selected component
  String nameCompo=(String)chTypeCompo.getSelectedItem();
  //if the nodes were not connected....
  if(arc.nameCompo=="")
   {
    //distribution selected
    String Dist = (String)chDistribution.getSelectedItem();
    //values given
    String val0 = txtVal0.getText();
    String val1 = txtVal1.getText();
    String val2 = txtVal2.getText();

    //put the name of the component type selected in the arc.nameCompo field
    arc.nameCompo=nameCompo;
    MrgpComponent compo;
    //if the componet does not exists...
    if(panel.hComponent.containsKey(nameCompo)==false)
     //Create a new component
     {
      compo=new MrgpComponent(nameCompo);
      // The component is registered with the panel before its name goes into the combo. An item
      // event raised by addItem (the first item added to an empty combo is selected) can then find
      // it through ComponentFromName. The values to store were already read above.
      panel.addComponent(compo);
      //the component added in the combo
      chTypeCompo.addItem(nameCompo);
     }
    else //if the component already exists...
     {
      //extract the object from the hashtable
      compo=panel.ComponentFromName(nameCompo);
     }
    //add the arc in the vector of the component
    compo.addArc(arc);
    //complete values for the distribution
    compo.CompleteValuesDistribution(Dist,val0,val1,val2);
  }
 else //if the arc is lined with an already existing component...
 {
  // The distribution and the three values are read before any combo items are added or removed
  // below. Those changes can fire item events that rewrite the text fields.
  String Dist = (String)chDistribution.getSelectedItem();
  String val0 = txtVal0.getText();
  String val1 = txtVal1.getText();
  String val2 = txtVal2.getText();
  MrgpComponent compo;
  //if there is a change between the original selected variable arc.nameCompo
  //and that associated to the field of the combo ==> the removal of the current
  //variable arc.nameCompo from its component
  //and the setting in the new component which has the name in the combo field
  if(arc.nameCompo!=nameCompo && arc.nameCompo.equals(nameCompo)==false)
    {
     //extress the component associated with the previous name
     MrgpComponent compoOLD=panel.ComponentFromName(arc.nameCompo);
     //remove the arc from the components
     compoOLD.removeArc(arc);
     //if the old component has no more links ==> remove the component
     if(compoOLD.vArc.size()==0)
      {
       // The old component is dropped from the panel and the combo only once its last arc has left
       // it.
       panel.removeComponent(arc.nameCompo);
       chTypeCompo.removeItem(arc.nameCompo);
      }
     //check if the new component exists or not
     //case 1 : the component does not exists ==> create a new one
     if(panel.hComponent.containsKey(nameCompo)==false)
      {
       compo=new MrgpComponent(nameCompo);
       panel.addComponent(compo);
       //the componet is added in the combo
       chTypeCompo.addItem(nameCompo);
      }
     else//case 2 : the component already exists
      {
       //reference to the object extracted from the hastable
       compo=panel.ComponentFromName(nameCompo);
      }
     //associate the arc to the new component
     compo.addArc(arc);
     //change the name also in the arc
     arc.nameCompo=nameCompo;
    }
  else
    compo=panel.ComponentFromName(arc.nameCompo);

  //completing the values associated with the distribution
    compo.CompleteValuesDistribution(Dist,val0,val1,val2);
 }
  //associate the GENERAL attribute also in the arc
  arc.typeArc="General";
  //write no rate into the arc
  arc.setRate("");

  panel.repaint();
  //removed the dialog
  dispose();
 }

////
//if the user would like to remove the selected arc
//called by the button of dismissal
void butDismiss_actionPerformed(ActionEvent e)
 {
  // removes the arc on the two nodes
  CurrentArc.Src.removeOutArc(CurrentArc);
  //remove the peer nodes
  CurrentArc.Src.PeerNodes.remove(CurrentArc.Dest);
  CurrentArc.Dest.removeInArc(CurrentArc);

  //removes the graphical arc object
  panel.remove(CurrentArc.arcLabel);

  //removes the arc from the vector of all arcs
  panel.removeArc(CurrentArc);
  //repaints the screen for the changes
  panel.repaint();
  //removes the dialox
  dispose();
 }

////
//fills up the fields with the value corrisponding to the selected arc passed in input
 void fillUpCurrentArc(MrgpArc CurrentArc)
  {
   panel.model.vArcs.indexOf(CurrentArc);

   txtNameArc.setText("From "+CurrentArc.Src.name+" To "+CurrentArc.Dest.name);
   txtNameArc.setEditable(false);

   fillUpArc(CurrentArc);

   // The arc stores "Competitive", "Concurrent" or "General"; the combo and setVisibility use
   // the "EXP(...)" and "GEN" labels.
   String choice=CurrentArc.typeArc.equals("General") ? "GEN" : "EXP("+CurrentArc.typeArc+")";
   chTypeArc.setSelectedItem(choice);
   setVisibility(choice);
  }


////
//used by fillUpCurrentArc function
 void fillUpArc(MrgpArc arc)
  {
   //if the component does not exists (the two nodes are not connected)
   if(arc.nameCompo == "")
    {
     // Index 0 is "Failure Rate", which chDistribution does not list. A non-editable JComboBox
     // ignores setSelectedItem for an unlisted item, so only the fields switch to the single-rate
     // layout.
     AttributeChanged(0);
     txtVal0.setText("");
     txtVal1.setText("");
     txtVal2.setText("");
     lbVal0.setText("Rate:");
     lbVal1.setText("");
     lbVal1.setEnabled(false);
     txtVal1.setBackground(Color.gray);
     txtVal1.setEnabled(false);
     txtVal2.setBackground(Color.gray);
     lbVal2.setEnabled(false);
     lbVal2.setText("");
     txtVal2.setEnabled(false);
     // The editable combo accepts "" as its selection, so Validate reports a missing component
     // type name until one is entered or chosen.
     chTypeCompo.setSelectedItem("");
    }
   else //if the nodes are already connected with an arc
    {
     //extract the name of the component from the arc
     String compoName=arc.nameCompo;
     //extract the corrisponding component from the hastable
     MrgpComponent compo=panel.ComponentFromName(compoName);
     //assign the name of the distribution to the class variable againts which it is compared
     AttributeChanged(compo.Distribution);
     //set the corrisponding text fields to the values stored in the component
     txtVal0.setText(compo.Val0);
     txtVal1.setText(compo.Val1);
     txtVal2.setText(compo.Val2);
     //set the name of tha component in the combo
     chTypeCompo.setSelectedItem(arc.nameCompo);
    }
  }


////
//fills up the component combo box
 void fillUpComponents()
  {
   // Names come in Hashtable key order, which is unspecified, and the first name enumerated
   // becomes the selection.
   int i=0;
   //cycle for all the components in the hastable
   for(Enumeration e=panel.hComponent.keys();e.hasMoreElements();)
    {
     //extract the name of each component
     MrgpComponent cmp=(MrgpComponent)panel.hComponent.get(e.nextElement());
     String nameComponent=cmp.name;
     chTypeCompo.addItem(nameComponent);
     if(i==0)
      chTypeCompo.setSelectedItem(nameComponent);
     i++;
    }
   }


  /**
   * Acts only on the three chTypeArc labels. Any other string changes neither panel and only
   * repositions and lays out again, so fillUpCurrentArc maps the "Competitive", "Concurrent" or
   * "General" values that Validate stores in typeArc to these labels.
   */
  void setVisibility(String choice)
   {
    if( choice.equals("EXP(Competitive)") )
     {
      gpDistPanel.setVisible(false);
      appearRate(true);
      txtRateArc.requestFocus();
     }
    if( choice.equals("EXP(Concurrent)") )
     {
      gpDistPanel.setVisible(false);
      appearRate(true);
      txtRateArc.requestFocus();
     }
    if( choice.equals("GEN") )
     {
      gpDistPanel.setVisible(true);
      appearRate(false);
      // The field layout follows chDistribution's current selection, which is not changed here.
      AttributeStateChanged((String)chDistribution.getSelectedItem());
      chTypeCompo.requestFocus();
     }
    repositionFrame();
    repaint();
    validate();
   }


  void appearRate(boolean select)
   {
    lbRateArc.setVisible(select);
    txtRateArc.setVisible(select);
   }


//===============================================================================
//check correctness of the values for the distributions


  boolean validateCheck()
   {
    //check of the name of the component type
    String nameTypeCompo=(String)chTypeCompo.getSelectedItem();
    // Component type names must be 1 to 9 characters with no spaces. The checks run in this order,
    // so an over-long name is reported before any space in it.
    if(nameTypeCompo.length()>9)
      {
       RegalMain.displayMessage("The name given for the component type is longer than 9 characters.",2);
       return(false);
      }
    else if(nameTypeCompo.equals(""))
     {
       RegalMain.displayMessage("Enter a name for the component type.",2);
       return(false);
     }
   else
    {
     boolean correct=RegalMain.checkNameWithoutSpace(nameTypeCompo);
     if(correct==false)
      {
       RegalMain.displayMessage("The name for the component type contains space(s), change the name.",2);
       return(false);
      }
    }

   int resul;
   //check correctness for the distribution values
   resul=checkValuesDistribution();
   // checkValuesDistribution reports the first problem itself and returns 1; 0 means accepted.
   if(resul==1) //some errors
   return(false);

   //all the check is ok !
   else
    return(true);
   }


 /**
  * Checks only the fields the selected distribution uses, in field order. It stops at the first
  * empty or rejected field with one message and returns 1, else 0. Each value only goes through
  * RegalMain.checkNameWithoutSpace, so its numeric form is not tested here.
  */
 int checkValuesDistribution()
  {
   boolean resul;
  //distribution selected by the user
  String Dist=(String)chDistribution.getSelectedItem();
  // Dist is compared by reference, which matches because the combo items are these same literals.
  // A value that matches no branch, including null, shows an empty message and returns 0, so it
  // passes validation.
  if(Dist=="Failure Rate")
   {
    if(txtVal0.getText().length()==0)
     {
       RegalMain.displayMessage("Give a value for the Rate",2);
       return(1);
     }
   else //check correctness
    {
     resul=checkCorrectnessString("Rate",txtVal0.getText());
     if(resul==false) //there is space
      return(1);
     //there not kind of other errors
     else
      return(0);
    }
  }
 else if(Dist=="Probability of Failure")
  {
   if(txtVal0.getText().length()==0)
    {
     RegalMain.displayMessage("Give a value for the Probability",2);
     return(1);
    }
   else //check correctness
    {
     resul=checkCorrectnessString("Probability",txtVal0.getText());
     if(resul==false)
      return(1);
     else //there not kind of other errors
      return(0);
    }
  }
 else if(Dist=="Weibull Failure Distribution")
  {
  if(txtVal0.getText().length()==0)
    {
     RegalMain.displayMessage("Give a value for the Scale",2);
     return(1);
    }
  else //check correctness
    {
     resul=checkCorrectnessString("Scale",txtVal0.getText());
     if(resul==false)
      return(1);
     else //check correctness
      {
       if(txtVal1.getText().length()==0)
        {
         RegalMain.displayMessage("Give a value for the Shape",2);
         return(1);
        }
       else //check correctness
        {
         resul=checkCorrectnessString("Shape",txtVal1.getText());
         if(resul==false)
          return(1);
         //there not kind of other errors
         else
          return(0);
        }
      }
    }
  }
 else if(Dist=="Erlang distribution")
  {
   if(txtVal0.getText().length()==0)
    {
     RegalMain.displayMessage("Give a value for the Stage",2);
     return(1);
    }
   else //check correctness
    {
     resul=checkCorrectnessString("Stage",txtVal0.getText());
     if(resul==false)
      return(1);
     else
      {
       if(txtVal1.getText().length()==0)
        {
         RegalMain.displayMessage("Give a value for the Rate",2);
         return(1);
        }
       else //check correctness
        {
         resul=checkCorrectnessString("Rate",txtVal1.getText());
         if(resul==false)
          return(1);
         //there not kind of other errors
         else
          return(0);
        }
      }
     }
    }
   else if(Dist=="Hypoexponential distribution")
    {
     if(txtVal0.getText().length()==0)
      {
       RegalMain.displayMessage("Give a value for the Rate 1",2);
       return(1);
      }
     else //check correctness
      {
       resul=checkCorrectnessString("Rate 1",txtVal0.getText());
       if(resul==false)
        return(1);
       else //check correctness
        {
         if(txtVal1.getText().length()==0)
          {
           RegalMain.displayMessage("Give a value for the Rate 2",2);
           return(1);
          }
         else //check correctness
          {
           resul=checkCorrectnessString("Rate 2",txtVal1.getText());
           if(resul==false)
            return(1);
           //there not kind of other errors
           else
            return(0);
          }
       }
      }
   }
  else if(Dist=="Hyperexponential distribution")
   {
    if(txtVal0.getText().length()==0)
     {
      RegalMain.displayMessage("Give a value for the Rate 1",2);
      return(1);
     }
    else //check correctness
     {
      resul=checkCorrectnessString("Rate 1",txtVal0.getText());
      if(resul==false)
       return(1);
      else //check correctness
       {
        if(txtVal1.getText().length()==0)
         {
          RegalMain.displayMessage("Give a value for the Rate 2",2);
          return(1);
         }
        else //check correctness
         {
          resul=checkCorrectnessString("Rate 2",txtVal1.getText());
          if(resul==false)
           return(1);
          else //check correctness
           {
            if(txtVal2.getText().length()==0)
             {
              RegalMain.displayMessage("Give a value for the Coefficient",2);
              return(1);
             }
            else
             {
              resul=checkCorrectnessString("Coefficient",txtVal2.getText());
              if(resul==false)
               return(1);
              //there not kind of other errors
              else
               return(0);
             }
           }
        }
       }
      }
     }
   else if(Dist=="Mixture distribution")
    {
     if(txtVal0.getText().length()==0)
      {
       RegalMain.displayMessage("Give a value for the Mass at point 0",2);
       return(1);
      }
     else //check correctness
      {
       resul=checkCorrectnessString("Mass at point 0",txtVal0.getText());
       if(resul==false)
        return(1);
       else
        if(txtVal1.getText().length()==0)
         {
          RegalMain.displayMessage("Give a value for the Mass at point ~",2);
          return(1);
         }
        else //check correctness
         {
          resul=checkCorrectnessString("Mass at point ~",txtVal1.getText());
          if(resul==false)
           return(1);
          else
           if(txtVal2.getText().length()==0)
            {
             RegalMain.displayMessage("Give a value for the Rate",2);
             return(1);
            }
           else //check correctness
            {
             resul=checkCorrectnessString("Rate",txtVal2.getText());
             if(resul==false)
              return(1);
             //there not kind of other errors
             else
              return(0);
            }
         }
       }
      }
   else if(Dist=="Instantaneous component unavailability")
    {
     if(txtVal0.getText().length()==0)
      {
       RegalMain.displayMessage("Give a value for the Failure Rate",2);
       return(1);
      }
     else //check correctness
      {
       resul=checkCorrectnessString("Failure Rate",txtVal0.getText());
       if(resul==false)
        return(1);
       else
        if(txtVal1.getText().length()==0)
         {
          RegalMain.displayMessage("Give a value for the Repair Rate",2);
          return(1);
         }
        else
         {
          resul=checkCorrectnessString("Repair Rate",txtVal1.getText());
          if(resul==false)
           return(1);
          //there not kind of other errors
          else
           return(0);
         }
       }
      }
   else if(Dist=="Steady-state component unavailability")
    {
     if(txtVal0.getText().length()==0)
      {
       RegalMain.displayMessage("Give a value for the Failure Rate",2);
       return(1);
      }
     else //check correctness
      {
       resul=checkCorrectnessString("Failure Rate",txtVal0.getText());
       if(resul==false)
        return(1);
       else
        if(txtVal1.getText().length()==0)
         {
          RegalMain.displayMessage("Give a value for the Repair Rate",2);
          return(1);
         }
        else
         {
          resul=checkCorrectnessString("Repair Rate",txtVal1.getText());
          if(resul==false)
           return(1);
          //there not kind of other errors
          else
           return(0);
         }
       }
      }
    else if(Dist=="Defective distribution")
     {
      if(txtVal0.getText().length()==0)
       {
        RegalMain.displayMessage("Give a value for p",2);
        return(1);
       }
      else //check correctness
       {
        resul=checkCorrectnessString("p",txtVal0.getText());
        if(resul==false)
         return(1);
        else
         if(txtVal1.getText().length()==0)
          {
           RegalMain.displayMessage("Give a value for u",2);
           return(1);
          }
         else
          {
           resul=checkCorrectnessString("u",txtVal1.getText());
           if(resul==false)
            return(1);
           //there not kind of other errors
           else
            return(0);
          }
        }
      }
    else if(Dist=="Oneshot distribution")
     {
      if(txtVal0.getText().length()==0)
       {
        RegalMain.displayMessage("Give a value for p",2);
        return(1);
       }
      else //check correctness
       {
        resul=checkCorrectnessString("p",txtVal0.getText());
        if(resul==false)
         return(1);
        //there not kind of other errors
        else
         return(0);
        }
      }
    else if(Dist=="ActiveE (2 components in parallel, both active)")
     {
      if(txtVal0.getText().length()==0)
       {
        RegalMain.displayMessage("Give a value for u",2);
        return(1);
       }
      else //check correctness
       {
        resul=checkCorrectnessString("u",txtVal0.getText());
        if(resul==false)
         return(1);
        //there not kind of other errors
        else
         return(0);
       }
      }
    else if(Dist=="ActiveU (2 components in parallel, both active)")
     {
      if(txtVal0.getText().length()==0)
       {
        RegalMain.displayMessage("Give a value for u",2);
        return(1);
       }
      else //check correctness
       {
        resul=checkCorrectnessString("u",txtVal0.getText());
        if(resul==false)
         return(1);
        //check correctness
        else
         if(txtVal1.getText().length()==0)
          {
           RegalMain.displayMessage("Give a value for m",2);
           return(1);
          }
         else //check correctness
          {
           resul=checkCorrectnessString("m",txtVal1.getText());
           if(resul==false)
            return(1);
           //there not kind of other errors
           else
            return(0);
          }
        }
      }
    else if(Dist=="StandyE (one in standby, sensing switch)")
     {
      if(txtVal0.getText().length()==0)
       {
        RegalMain.displayMessage("Give a value for u",2);
        return(1);
       }
      else //check correctness
       {
        resul=checkCorrectnessString("u",txtVal0.getText());
        if(resul==false)
         return(1);
        else
         if(txtVal1.getText().length()==0)
          {
           RegalMain.displayMessage("Give a value for s",2);
           return(1);
          }
         else //check correctness
          {
           resul=checkCorrectnessString("s",txtVal1.getText());
           if(resul==false)
            return(1);
           //there not kind of other errors
           else
            return(0);
          }
        }
      }
    else if(Dist=="StandyU (one in standby, sensing switch)")
     {
      if(txtVal0.getText().length()==0)
       {
        RegalMain.displayMessage("Give a value for u",2);
        return(1);
       }
      else //check correctness
       {
        resul=checkCorrectnessString("u",txtVal0.getText());
        if(resul==false)
         return(1);
        else
        if(txtVal1.getText().length()==0)
         {
          RegalMain.displayMessage("Give a value for m",2);
          return(1);
         }
        else //check correctness
         {
          resul=checkCorrectnessString("m",txtVal1.getText());
          if(resul==false)
           return(1);
          else
           if(txtVal2.getText().length()==0)
            {
             RegalMain.displayMessage("Give a value for s",2);
             return(1);
            }
           else //check correctness
            {
             resul=checkCorrectnessString("s",txtVal2.getText());
             if(resul==false)
              return(1);
            //there not kind of other errors
             else
              return(0);
            }
          }
       }
     }
    else if(Dist=="Binomial distribution")
     {
      if(txtVal0.getText().length()==0)
       {
        RegalMain.displayMessage("Give a value for lambda",2);
        return(1);
       }
      else
       {
        resul=checkCorrectnessString("Lambda",txtVal0.getText());
        if(resul==false)
         return(1);
        else
         if(txtVal1.getText().length()==0)
          {
           RegalMain.displayMessage("Give a value for k",2);
           return(1);
          }
         else //check correctness
          {
           resul=checkCorrectnessString("k",txtVal1.getText());
           if(resul==false)
            return(1);
           else
            if(txtVal2.getText().length()==0)
             {
              RegalMain.displayMessage("Give a value for n",2);
              return(1);
             }
            else //check correctness
             {
              resul=checkCorrectnessString("n",txtVal2.getText());
              if(resul==false)
               return(1);
              //there not kind of other errors
              else
               return(0);
             }
          }
        }
      }
      else if(Dist=="Deterministic distribution")
       {
        if(txtVal0.getText().length()==0)
         {
          RegalMain.displayMessage("Give a value for the deterministic distribution",2);
          return(1);
         }
        else //check correctness
         {
          resul=checkCorrectnessString("",txtVal0.getText());
          if(resul==false)
           return(1);
           //there not kind of other errors
           else
           return(0);
          }
        }
     else
      {
       RegalMain.displayMessage("",0);
       return(0);
      }
   }


 /**
  * Returns the space check of str; on failure the message names the field by expr.
  */
 boolean checkCorrectnessString(String expr,String str)
  {
   boolean correct=RegalMain.checkNameWithoutSpace(str);
   if(correct==false)
    {
     RegalMain.displayMessage("The "+expr+" value contains space(s), change the value.",2);
    }
   return correct;
  }


 void chTypeCompo_itemStateChanged(ItemEvent e)
  {
   //get the combo selection
   String nameCompo=(String)e.getItem();
   //extract the component from the hastable
   MrgpComponent compo=panel.ComponentFromName(nameCompo);
   // A name typed into the editable combo that no component has yet gives null here, and the
   // fields stay as they are.
   if(compo==null)
    return;
   //change the value corrisponding to the kind of distribution
   AttributeChanged(compo.Distribution);
   //change the fields corrisponding to the input value fields
   txtVal0.setText(compo.Val0);
   // A stored value of the text "null" is shown as an empty field.
   if(compo.Val1.equals("null"))
    txtVal1.setText("");
   else
    txtVal1.setText(compo.Val1);
   if(compo.Val2.equals("null"))
    txtVal2.setText("");
   else
    txtVal2.setText(compo.Val2);
   //reposition the frame according to the graphical change
   repositionFrame();
  }


void chTypeArc_itemStateChanged(ItemEvent e)
  {
   // Runs for the deselected choice and then for the selected one, so setVisibility is applied
   // twice and the new choice wins.
   String choice=(String)e.getItem();

   //check input
   setVisibility(choice);
  }

/**
 * Keeps the current size and centres the dialog on the screen. For example, a 525x460 dialog on a
 * 1024x768 screen is placed at (249, 154). Clamping to the screen size only affects the position,
 * so a larger dialog sits at 0,0 rather than off the top or left edge; the dialog itself is not
 * shrunk.
 */
void repositionFrame()
{
 Dimension dim = getSize();
 setSize(dim.width, dim.height);
 panel1.validate();
 Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
 Dimension frameSize = this.getSize();
 if (frameSize.height > screenSize.height) {
   frameSize.height = screenSize.height;
 }

 if (frameSize.width > screenSize.width) {
   frameSize.width = screenSize.width;
 }

 setLocation((screenSize.width - frameSize.width) / 2,
           (screenSize.height - frameSize.height) / 2);
  doLayout();
}

  /**
   * Whenever the dialog gains focus the rate field receives it, whichever arc type is shown,
   * including GEN where that field is hidden.
   */
  void this_focusGained(FocusEvent e)
  {
   txtRateArc.requestFocus();
 }


  /**
   * Used for the competitive and concurrent rate. The space test runs before the empty test, and
   * its message quotes the value itself. Only ind 0 shows a message for an empty value; other ind
   * values return false silently.
   */
  boolean checkValidityParam(String str,int ind)
   {
    boolean correct=RegalMain.checkNameWithoutSpace(str);
    if(correct==false)
     {
     RegalMain.displayMessage("The "+str+" value contains space(s), change the value.",2);
     return false;
    }
    if(str.length()==0)
     {
      if(ind==0)
       RegalMain.displayMessage("Enter a value for the rate",2);
      return false;
     }
    return true;
   }
 }
