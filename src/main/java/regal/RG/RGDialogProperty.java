package regal.RG;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.ChoiceControl;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;

// Description : This class creates a RG parameters Dialog box
public class RGDialogProperty extends Dialog
{
   /**
    * panel supplies the model, the component table and the current arc. Without it the dialog
    * shows no arcs and no components, and Validate can't be used.
    */
   RGPane panel;
   static Vector Distribution=new Vector();
   Panel panel1 = new Panel();
   TextControl lbDistribution = new TextControl();
   TextControl lbVal0 = new TextControl();
   TextControl lbVal1 = new TextControl();
   TextControl lbVal2 = new TextControl();
   ButtonControl butValidate = new ButtonControl();
   ButtonControl butDismiss = new ButtonControl();
   GroupBox groupBox1 = new GroupBox();
   XYLayout xYLayout2 = new XYLayout();
   TextFieldControl txtVal0 = new TextFieldControl();
   TextFieldControl txtVal1 = new TextFieldControl();
   TextFieldControl txtVal2 = new TextFieldControl();
   ChoiceControl chDistribution = new ChoiceControl();
   TextControl NameArc = new TextControl();
   ChoiceControl chNameArcs = new ChoiceControl();
   TextControl textControl1 = new TextControl();
   GridBagLayout gridBagLayout1 = new GridBagLayout();
   JComboBox chTypeCompo=new JComboBox();
	
  // initialize the Dialog Box
   public RGDialogProperty(Frame parent,String title,boolean modal,RGPane pane)
   {
      super(parent,title,modal);	
      // panel must be set before jbInit, because fillArcs reads the model through it.
      panel=pane;
     
      // No window listener is registered, so without this mask processWindowEvent would not
      // receive WINDOW_CLOSING.
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      try
      {
	jbInit(); //set the visual components
        if (panel != null) fillUpComponents();
	add(panel1);
	pack();
      }
      catch(Exception ex)
      {
         ex.printStackTrace();
      }
      if (pane != null) fillUpCurrentArc(pane.CurrentArc);
   }
   public RGDialogProperty(Frame parent, String title, boolean modal) { this(parent,title,modal,null);  }
   public RGDialogProperty(Frame parent) { this(parent,"",false);  }
   public RGDialogProperty(Frame parent, boolean modal) { this(parent,"",modal);  }
   public RGDialogProperty(Frame parent,String title) { this(parent,title,false); }
   
  // jbuilder initialization
   void jbInit() throws Exception
   {	
      panel1.setLayout(gridBagLayout1);
      panel1.setBackground(Color.lightGray);
      lbDistribution.setText("Distribution:");
      lbVal0.setText("Rate:");
      lbVal1.setText("");
      lbVal2.setText("");
      butValidate.setLabel("Validate");
      butValidate.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            butValidate_actionPerformed(e);
         }
      });
      butDismiss.setLabel("Close");
      butDismiss.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            butDismiss_actionPerformed(e);
         }
      });
      // Distribution must be filled before fillArcs. fillArcs shows the first arc through
      // AttributeChanged, which reads Distribution by index.
      fillDistribution();
      if (panel != null) fillArcs();
      groupBox1.setLabel("Property of the arcs:");
      groupBox1.setLayout(xYLayout2);
      NameArc.setText("Arc chosen to be edited:");
      chDistribution.addItemListener(new java.awt.event.ItemListener() {
         public void itemStateChanged(ItemEvent e) {
            chDistribution_itemStateChanged(e);
         }
      });
      chNameArcs.addItemListener(new java.awt.event.ItemListener() {
         public void itemStateChanged(ItemEvent e) {
            chNameArcs_itemStateChanged(e);
         }
      });
      textControl1.setText("Type component:");
      chTypeCompo.addItemListener(new java.awt.event.ItemListener() {
         public void itemStateChanged(ItemEvent e) {
            chTypeCompo_itemStateChanged(e);
         }
      });
      // The box is editable so a new component type name can be typed. Validate then creates that
      // component and adds the name to this list.
      chTypeCompo.setEditable(true);
      // The group box takes all the extra space in the panel. Inside it, XYLayout places each
      // control at fixed pixel positions, with -1 meaning the preferred size. Labels at x 11 line
      // up with fields at x 206 on rows near 147, 193 and 239.
      panel1.add(groupBox1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
      ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(13, 10, 0, 9), 12, 4));
      groupBox1.add(NameArc, new XYConstraints(11, 21, -1, -1));
      groupBox1.add(chNameArcs, new XYConstraints(168, 17, 224, 24));
      groupBox1.add(textControl1, new XYConstraints(11, 62, -1, -1));
      groupBox1.add(lbDistribution, new XYConstraints(11, 103, -1, -1));
      groupBox1.add(chDistribution, new XYConstraints(96, 100, 296, 23));
      groupBox1.add(lbVal0, new XYConstraints(11, 149, 186, -1));
      groupBox1.add(txtVal0, new XYConstraints(206, 147, 186, -1));
      groupBox1.add(lbVal1, new XYConstraints(11, 196, 189, -1));
      groupBox1.add(txtVal1, new XYConstraints(206, 193, 186, -1));
      groupBox1.add(txtVal2, new XYConstraints(206, 239, 186, -1));
      groupBox1.add(lbVal2, new XYConstraints(11, 242, 181, -1));
      groupBox1.add(butValidate, new XYConstraints(318, 281, 74, -1));
      groupBox1.add(chTypeCompo, new XYConstraints(169, 60, 223, -1));
      // The large left inset pushes the Close button to the right edge, under the Validate button.
      panel1.add(butDismiss, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(8, 362, 11, 9), 20, 0));
   }
   protected void processWindowEvent(WindowEvent e)
   {
      // Closing from the window frame goes through cancel, which disposes without the repaint that
      // the Close button does.
      if (e.getID()== WindowEvent.WINDOW_CLOSING)
         cancel();
      super.processWindowEvent(e);
   }
   void cancel()
   {
      dispose();
   }
	
   void fillArcs()
   {
      RGArc arc;	
      // Items are added in model.Arcs order. butValidate_actionPerformed and
      // chNameArcs_itemStateChanged rely on a position here matching the index in model.Arcs.
      int size= panel.model.Arcs.size();// get the number of arcs
   	
      for(int j=0;j<size;j++)
      {
         arc=(RGArc)panel.model.Arcs.elementAt(j); // get the arc
         chNameArcs.addItem("From "+arc.Src.name+" To "+arc.Dest.name); // add the Arc to the ChoiceBox
      }
      // This needs at least one arc in the model. The first arc is shown only as a starting state;
      // the constructor then loads the current arc over it.
      arc=(RGArc)panel.model.Arcs.elementAt(0); // get the first arc of the model
      if(arc.nameCompo=="") // if this arc has not been updated yet
      {
         // AttributeChanged(0) sets the "Rate" state. The lines below set the same state again and
         // clear all three fields.
         AttributeChanged(0);
         // if the arc's distrib has not yet been updated, we load up parameters correspondings to "Rate"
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
      }
      else // if this arc has have already been updated
      {
         String compoName=arc.nameCompo; // get name of its component
         RgComponent compo=panel.ComponentFromName(compoName); // get this component
         // compo.Distribution is a code from 0 to 15 that indexes the Distribution names.
         AttributeChanged(compo.Distribution); // change the different components attributes
         txtVal0.setText(compo.Val0); 
         txtVal1.setText(compo.Val1);
         txtVal2.setText(compo.Val2);
      }
   }
	
   void fillDistribution()
   {
      // Distribution is static and shared by every dialog, and each call inserts the sixteen names
      // again. Each insert lands at its own index ahead of the older entries, so indices 0 to 15
      // always hold these names in this order. Such an index is the distribution code kept in a
      // component.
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
      
      // This list order differs from the Distribution indices. The two unavailability entries sit
      // third and fourth here but are codes 8 and 9, so a position in this Choice is never a code.
      // Selection and the checks go by item text.
      chDistribution.addItem("Failure Rate");
      chDistribution.addItem("Probability of Failure");
      chDistribution.addItem("Instantaneous component unavailability");
      chDistribution.addItem("Steady-state component unavailability");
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
      
      chDistribution.select("Failure Rate"); // the selected item
      
   }

   void chDistribution_itemStateChanged(ItemEvent e)
   {
      String input=(String)e.getItem();
      AttributeStateChanged(input);
   }

  // this method tells if the current arc has been updated or not. it loads the distrib values this the components parameters
   void fillUpCurrentArc(RGArc CurrentArc)
   {
      int indice=panel.model.Arcs.indexOf(CurrentArc); // get the index of the current arc
      chNameArcs.select(indice); // select it from the choice box
      fillUpArc(CurrentArc); // load up its parameters
   }
  
  // change the label names of the distribution parameters, and also change their State
  // in function of the parameters (Rate, scale, stage,...) of the selected distribution
   void AttributeStateChanged(String input)
   {
    
      // Defaults come first: the second field is active and the third is inactive and grey. Each
      // branch then changes only what differs and returns. An input that matches no name keeps
      // these defaults, with every label as it was before.
      lbVal1.setEnabled(true);
      txtVal1.setEnabled(true);
      lbVal2.setEnabled(false);
      lbVal2.setText("");
      txtVal2.setEnabled(false);
      txtVal1.setBackground(Color.white);
      txtVal2.setBackground(Color.gray);
      // These checks compare references, not text. A branch runs only when input is the very
      // String object kept in Distribution. String literals with equal text are one shared object,
      // and that is what AttributeChanged and changeComboDistribution pass in.
      if(input==Distribution.elementAt(0)) //Failure Rate
      {
         lbVal0.setText("Rate:");  
         lbVal1.setEnabled(false);
         lbVal1.setText("");
         txtVal1.setEnabled(false);
         txtVal1.setBackground(Color.gray);
         txtVal1.setText("");
         txtVal2.setText("");	
         return;
      } 	
      if(input==Distribution.elementAt(1)) // Probability of Failure
      {
         lbVal0.setText("Probability at one point:");  
         lbVal1.setEnabled(false);
         lbVal1.setText("");
         txtVal1.setEnabled(false);
         txtVal1.setBackground(Color.gray);
         txtVal1.setText("");
         txtVal2.setText("");	
         return;
      }	
      if(input==Distribution.elementAt(2)) // Weibull Failure distribution
      {
         lbVal0.setText("b - Scale:");     
         lbVal1.setText("c - Shape:");
         txtVal2.setText("");	
         return;
      } 	
      if(input==Distribution.elementAt(3)) // Erlang distribution
      {
         lbVal0.setText("n - Stage:");  
         lbVal1.setText("u - Rate:");
         txtVal2.setText("");	
         return;
      } 	
      if(input==Distribution.elementAt(4)) // Hypoexponential
      {
         lbVal0.setText("u1 - Rate 1:");     
         lbVal1.setText("u2 - Rate 2:");
         txtVal2.setText("");	
         return;
      } 	
      if(input==Distribution.elementAt(5)) // Hyperexponential
      {
         lbVal0.setText("u1 - Rate 1:");     
         lbVal1.setText("u2 - Rate 2:");
         lbVal2.setEnabled(true);
         txtVal2.setEnabled(true);
         txtVal2.setBackground(Color.white);
         lbVal2.setText("p - Coefficient:");
         return;
      } 	
      if(input==Distribution.elementAt(6)) // Mixture
      {
         lbVal0.setText("p1 - Mass at point 0 :");     
         lbVal1.setText("p2 - Mass at point ~ :");
         lbVal2.setEnabled(true);
         txtVal2.setEnabled(true);
         txtVal2.setBackground(Color.white);
         lbVal2.setText("u - Rate:"); 
         return;
      } 	
      if(input==Distribution.elementAt(7)) // Defective
      {
         lbVal0.setText("p :");     
         lbVal1.setText("u - Rate:");
         txtVal2.setText("");	
         return;
      } 	
      if(input==Distribution.elementAt(8)) // Instantaneous component unavailability
      {
         lbVal0.setText("m - Failure rate:");     
         lbVal1.setText("u - Repair rate:");
         txtVal2.setText("");	
         return;
      } 	
      if(input==Distribution.elementAt(9)) //  Steady-state component unavailability
      {
         lbVal0.setText("m - Failure rate:");     
         lbVal1.setText("u - Repair rate:");
         txtVal2.setText("");	
         return;
      }
      if(input==Distribution.elementAt(10)) //  Oneshot distribution
      {
         lbVal0.setText("p - Success probability:");     
         lbVal1.setEnabled(false);
         lbVal1.setText("");
         txtVal1.setEnabled(false);
         txtVal1.setBackground(Color.gray);
         txtVal2.setText("");	
         return;
      } 
      if(input==Distribution.elementAt(11)) //  ActiveE (2 components in parallel, both active)
      {
         lbVal0.setText("u - Failure rate:");     
         lbVal1.setEnabled(false);
         lbVal1.setText("");
         txtVal1.setEnabled(false);
         txtVal1.setBackground(Color.gray);
         txtVal2.setText("");	
         return;
      } 
      if(input==Distribution.elementAt(12)) //  ActiveU (2 components in parallel, both active)
      {
         lbVal0.setText("u - Failure rate 1:");     
         lbVal1.setText("m - Failure rate 2:");
         txtVal2.setText("");	
         return;
      }  
      if(input==Distribution.elementAt(13)) //  StandyE (one in standby, sensing switch)
      {
         lbVal0.setText("u - Failure rate component:");     
         lbVal1.setText("s - Failure rate of sensor:");
         txtVal2.setText("");	
         return;
      }  
      if(input==Distribution.elementAt(14)) //  StandyU (one in standby, sensing switch)
      {
         lbVal0.setText("u - Failure rate component:");     
         lbVal1.setText("s - Failure rate of sensor:");
         lbVal2.setEnabled(true);
         txtVal2.setEnabled(true);
         txtVal2.setBackground(Color.white);
         lbVal2.setText("m - Failure rate:"); 
         return;
      } 
      if(input==Distribution.elementAt(15)) //  Binomial distribution
      {
         lbVal0.setText("lambda - Equal failure rate:");     
         lbVal1.setText("k :");
         lbVal2.setEnabled(true);
         txtVal2.setEnabled(true);
         txtVal2.setBackground(Color.white);
         lbVal2.setText("n :"); 
         return;
      } 
   } 
	
  // check which distrib is selected before updating the dialog box
   void AttributeChanged(int input)
   { 
      // changeComboDistribution already calls AttributeStateChanged with the matching literal, so
      // for codes 0 to 15 the labels are set twice. For any other code no branch below runs, and
      // the fields are left in the default states.
      changeComboDistribution(input);
      if(input==0)  //"Failure Rate"
      {	
         AttributeStateChanged((String)Distribution.elementAt(0));
         return;
      }  
      if(input==1) //"Probability of Failure"
      {	
         AttributeStateChanged((String)Distribution.elementAt(1));
         return;
      }  
      if(input==2) //"Weibull Failure Distribution"
      {	
         AttributeStateChanged((String)Distribution.elementAt(2));
         return;
      }  
      if(input==3) //"Erlang distribution"
      {	
         AttributeStateChanged((String)Distribution.elementAt(3));
         return;
      }  
      if(input==4) //"Hypoexponential distribution"
      {	
         AttributeStateChanged((String)Distribution.elementAt(4));
         return;
      }  
      if(input==5) //"Hyperexponential distribution"
      {	
         AttributeStateChanged((String)Distribution.elementAt(5));
         return;
      } 
      if(input==6) //"Mixture distribution"
      {	
         AttributeStateChanged((String)Distribution.elementAt(6));
         return;
      }  
      if(input==7) //"Defective distribution"
      {	
         AttributeStateChanged((String)Distribution.elementAt(7));
         return;
      }  
      if(input==8) //"Instantaneous component unavailability"
      {	
         AttributeStateChanged((String)Distribution.elementAt(8));
         return;
      }  
      if(input==9) //"Steady-state component unavailability"
      {	
         AttributeStateChanged((String)Distribution.elementAt(9));
         return;
      }  
      if(input==10) //"Oneshot distribution"
      {	
         AttributeStateChanged((String)Distribution.elementAt(10));
         return;
      } 
      if(input==11) //"ActiveE (2 components in parallel, both active)"
      {	
         AttributeStateChanged((String)Distribution.elementAt(11));
         return;
      } 
      if(input==12) //"ActiveU (2 components in parallel, both active)"
      {	
         AttributeStateChanged((String)Distribution.elementAt(12));
         return;
      }
      if(input==13) //"StandyE (one in standby, sensing switch)"
      {	
         AttributeStateChanged((String)Distribution.elementAt(13));
         return;
      }    
      if(input==14) //"StandyU (one in standby, sensing switch)"
      {	
         AttributeStateChanged((String)Distribution.elementAt(14));
         return;
      } 
      if(input==15) //"Binomial distribution"
      {	
         AttributeStateChanged((String)Distribution.elementAt(15));
         return;
      } 
   }
  // this method fills up the ComboBox Distribution with selected item
   void changeComboDistribution(int Dist)
   {
      String input="";
      
      // A code outside 0 to 15 leaves input empty, so no distribution name matches it.
      switch(Dist)
      {
         case 0: input="Failure Rate";
         break;
         case 1: input="Probability of Failure";
         break;     
         case 2: input="Weibull Failure Distribution";
         break;
         case 3: input="Erlang distribution";
         break;     
         case 4: input="Hypoexponential distribution";
         break;
         case 5: input="Hyperexponential distribution";
         break;  
         case 6: input="Mixture distribution";
         break;
         case 7: input="Defective distribution";
         break;    
         case 8: input="Instantaneous component unavailability";
         break;
         case 9: input="Steady-state component unavailability";
         break;  
         case 10: input="Oneshot distribution";
         break;
         case 11: input="ActiveE (2 components in parallel, both active)";
         break;    
         case 12: input="ActiveU (2 components in parallel, both active)";
         break;
         case 13: input="StandyE (one in standby, sensing switch)";
         break;  
         case 14: input="StandyU (one in standby, sensing switch)";
         break;
         case 15: input="Binomial distribution";
         break; 					
      }	
      chDistribution.select(input);
      AttributeStateChanged(input); 
   }
  // this method repaints the panel and closes the dialog
   void butDismiss_actionPerformed(ActionEvent e)
   {	
      // The pane is repainted only on this path.
      if (panel != null) panel.repaint();
      dispose();
   }
  // this method checks the arc parameters and stores them in the selected component
   void butValidate_actionPerformed(ActionEvent e)
   {	     		     	
      // Nothing on the arc or the components changes unless every check passes. A failed check has
      // already shown its own message.
      if(!validateCheck()) // call the validateCheck method
         return;
      
      RgComponent compo;
      String nameCompo ,Dist ,val0 ,val1 ,val2 ;
      // Items in chNameArcs were added in model.Arcs order, so the selected position is the arc's
      // index in model.Arcs.
      int i=chNameArcs.getSelectedIndex(); // get the index of the selected arc
      RGArc arc=(RGArc)panel.model.Arcs.elementAt(i);
   	
      if(arc.nameCompo=="") // if this arc is not attached to a component yet
      {
         nameCompo=(String)chTypeCompo.getSelectedItem();   // get the name of the selected component
         Dist=chDistribution.getSelectedItem();
         val0=txtVal0.getText();
         val1=txtVal1.getText();
         val2=txtVal2.getText();
         arc.nameCompo=nameCompo;// we attach the component object to the arc
         
         if(!panel.hComponent.containsKey(nameCompo)) // if this component is not in the hashtable (ie not yet used)
         {
            compo=new RgComponent(nameCompo); // creates a Rgcomponent instance
            panel.addComponent(compo); // we add this new componnet to the hashtable
            chTypeCompo.addItem(nameCompo); // we add this component to the choice box
         }
         else                          // if this component is allready in the hashtable (ie allready used)
            compo=panel.ComponentFromName(nameCompo); // we get this component from the hashtable
         compo.addArc(arc); // we add this arc to the compontent objet in the vArc vector
         // The distribution and its values live on the component, not on the arc. Every arc that
         // shares this component type takes the values entered here.
         compo.CompleteValuesDistribution(Dist,val0,val1,val2); // we complete the distirb attributes of the component instance
      }
      else                               // if this arc has allready be attached to a component
      {
         nameCompo=(String)chTypeCompo.getSelectedItem(); // get the name of the selected component
         Dist=chDistribution.getSelectedItem(); // get the name of selected distribution
         val0=txtVal0.getText();
         val1=txtVal1.getText();
         val2=txtVal2.getText();
         // With the same name, the arc stays on its component and only the distribution values are
         // rewritten.
         if(arc.nameCompo == nameCompo||arc.nameCompo.equals(nameCompo))
            compo= panel.ComponentFromName(arc.nameCompo); //get the apropriate component
         else
         {
            // The old component must be looked up and detached while arc.nameCompo still holds its
            // name. The name is replaced only after the arc has joined the new component.
            RgComponent compoOLD=panel.ComponentFromName(arc.nameCompo);
            compoOLD.removeArc(arc); // remove the arc from this component
            // A component is dropped from the table and from the choice box as soon as its last
            // arc leaves it. The table therefore holds only types that some arc uses.
            if(compoOLD.vArc.size()==0) // if this component is not attached to any arc in the modele
            {
               panel.removeComponent(arc.nameCompo); // remove the component from the  hastable,
               chTypeCompo.removeItem(arc.nameCompo); // and from the choice box
            }// if the new component is NOT already in use
            if(!panel.hComponent.containsKey(nameCompo))
            {
               compo=new RgComponent(nameCompo);
               panel.addComponent(compo);          // we add it to the hashtable of the model
               chTypeCompo.addItem(nameCompo);                  // add it to the choice box
            }
            else                          // if this new component  is already in use
               compo=panel.ComponentFromName(nameCompo); // we get it
            compo.addArc(arc); // we add this arc to the component
            arc.nameCompo=nameCompo;// we attach the new component object to the arc
         }  
         compo.CompleteValuesDistribution(Dist,val0,val1,val2); // change the component distrib attribut's
      }
   }
  // this method fills up the dialog when the selected arc changes ie : changes components, state, distributions,...
   void chNameArcs_itemStateChanged(ItemEvent e)
   {
      String input = (String)e.getItem();  
      int i=chNameArcs.getSelectedIndex();
      RGArc arc=(RGArc)panel.model.Arcs.elementAt(i);
      fillUpArc(arc);
   }
	
   /**
    * Loads every existing component type into the editable box before any arc is shown. The
    * constructor calls this after jbInit, so the type names are in the list by the time
    * fillUpCurrentArc selects one.
    */
   void fillUpComponents()
   {
      RgComponent cmp;
      int i=0;
      // Hashtable order is unspecified, so which type is preselected here is arbitrary.
      // fillUpCurrentArc sets the selection for the current arc afterwards.
      Enumeration keys=panel.hComponent.keys(); //get the keys of the hashtable
      while(keys.hasMoreElements())//while there's something to get in the hashtable
      {
         cmp=(RgComponent)panel.hComponent.get(keys.nextElement());
         String nameComponent =cmp.name;
         chTypeCompo.addItem(nameComponent);
         if(i==0)
            chTypeCompo.setSelectedItem(nameComponent);
         i++;
      }
   }
	
   /**
    * Shows either the "Rate" state with empty fields for an arc that has no component, or the
    * distribution and values of the arc's component. The values come from the component, not from
    * the arc.
    */
   void fillUpArc(RGArc arc)
   {
      RgComponent compo;
      String compoName;
      if(arc.nameCompo=="") // if the arc has not been updated yet, we load up the values corresponding to "Rate"
      {  //** then we set all the parameters states according this distribution **
         AttributeChanged(0);
         // when arc.distrub hasn't been updated yet, the dialog's box is loaded not with arc.distrib but with Rate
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
         // An editable JComboBox accepts an item that is not in its list, so this clears the shown
         // type name for an arc that has no component.
         chTypeCompo.setSelectedItem("");
      }
      else  //if the arc has allready been attached to a component, we get this component and load up it's values
      {   	
         compoName=arc.nameCompo;  // get the name of associated component
         compo=panel.ComponentFromName(compoName); // get the component
         AttributeChanged(compo.Distribution); // we the set the parameters states according this distribution
         txtVal0.setText(compo.Val0); // we set the fields with the values of the selected component ((not those of the arc)
         txtVal1.setText(compo.Val1);
         txtVal2.setText(compo.Val2);
         // Changing the selection fires chTypeCompo_itemStateChanged, which loads this component's
         // values into the fields again.
         chTypeCompo.setSelectedItem(arc.nameCompo); // we set this arc's component item on the box
      }
   }
	
   boolean validateCheck()
   {
   	boolean correct;
   	
      String nameTypeCompo=(String)chTypeCompo.getSelectedItem();
      // A type name must have 1 to 9 characters and no spaces. The length is tested before
      // emptiness.
      if(nameTypeCompo.length()> 9)
      {
         regal.RegalMain.displayMessage("The name given for the component type is longer than 9 characters.",2);
         return false;
      }
      else if(nameTypeCompo.equals(""))
      {
         regal.RegalMain.displayMessage("Enter a name for the component type.",2);
         return false;
      }
      correct=regal.RegalMain.checkNameWithoutSpace(nameTypeCompo); // if the name contaions spaces
      if(!correct)
      {
         regal.RegalMain.displayMessage("The name for the component type contains space(s), change the name.",2);
         return false;
      }
     
   // check the distribution values
      int resul=0;
      // checkValuesDistribution returns 1 at the first failed field and 0 otherwise.
      resul=checkValuesDistribution();
      if(resul==1)
         return false;
      else 
         return true;
   }
	
   int checkValuesDistribution()
   {
      // Each branch tests only the fields its distribution uses, in the order txtVal0, txtVal1,
      // txtVal2, and stops at the first empty value or the first value that checkNameWithoutSpace
      // rejects. Values are kept as text; nothing here checks that they are numbers.
      String Dist=chDistribution.getSelectedItem();
      boolean resul;
      // This is compared by reference, as in AttributeStateChanged. A branch runs only when the
      // Choice returns the same String object as the literal.
      if(Dist=="Failure Rate")
      {
         if(txtVal0.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for the Rate",2);
            return 1;
         }
         resul=checkCorrectnessString("Rate",txtVal0.getText());
         if(!resul)
            return 1;
         return 0;
      }     
      if(Dist=="Probability of Failure")
      {
         if(txtVal0.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for the Probability",2);
            return 1;
         }
         resul=checkCorrectnessString("Probability",txtVal0.getText());
         if(!resul)
            return 1;
         return 0;
      }    
      if(Dist=="Weibull Failure Distribution")
      {          
         if(txtVal0.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for the Scale",2);
            return 1;
         }
         resul=checkCorrectnessString("Scale",txtVal0.getText());
         if(!resul)
            return 1;
          
         if(txtVal1.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for the Shape",2);
            return 1;
         }
         resul=checkCorrectnessString("Shape",txtVal1.getText());
         if(!resul)
            return 1;
         return 0;
      } 
      if(Dist=="Erlang distribution")
      {
         if(txtVal0.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for the Stage",2);
            return 1;
         }
         resul=checkCorrectnessString("Stage",txtVal0.getText());
         if(!resul)
            return 1;     
              
         if(txtVal1.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for the Rate",2);
            return 1;
         }
         resul=checkCorrectnessString("Rate",txtVal1.getText());
         if(!resul)
            return 1;
         return 0;
      }     
      if(Dist=="Hypoexponential distribution")
      {
         if(txtVal0.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for the Rate 1",2);
            return 1;
         }
         resul=checkCorrectnessString("Rate 1",txtVal0.getText());
         if(!resul)
            return 1;
           
         if(txtVal1.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for the Rate 2",2);
            return 1;
         }
         resul=checkCorrectnessString("Rate 2",txtVal1.getText());
         if(!resul)
            return 1;
         return 0;
      }     
      if(Dist=="Hyperexponential distribution")
      {
         if(txtVal0.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for the Rate 1",2);
            return 1;
         }
         resul=checkCorrectnessString("Rate 1",txtVal0.getText());
         if(!resul)
            return 1;
           
         if(txtVal1.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for the Rate 2",2);
            return 1;
         }
         resul=checkCorrectnessString("Rate 2",txtVal1.getText());
         if(!resul)
            return 1;
        
         if(txtVal2.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for the Coefficient",2);
            return 1;
         }
         resul=checkCorrectnessString("Coefficient",txtVal2.getText());
         if(!resul)
            return 1;
         return 0;
      }     
      if(Dist=="Mixture distribution")
      {
         if(txtVal0.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for the Mass at point 0",2);
            return 1;
         }
         resul=checkCorrectnessString("Mass at point 0",txtVal0.getText());
         if(!resul)
            return 1;
               
         if(txtVal1.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for the Mass at point ~",2);
            return 1;
         }
         resul=checkCorrectnessString("Mass at point ~",txtVal1.getText());
         if(!resul)
            return 1;
        
         if(txtVal2.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for the Rate",2);
            return 1;
         }
         resul=checkCorrectnessString("Rate",txtVal2.getText());
         if(!resul)
            return 1;
         return 0;
      } 
      if(Dist=="Instantaneous component unavailability")
      {
         if(txtVal0.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for the Failure Rate",2);
            return 1;
         }
         resul=checkCorrectnessString("Failure Rate",txtVal0.getText());
         if(!resul)
            return 1;
              
         if(txtVal1.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for the Repair Rate",2);
            return 1;
         }
         resul=checkCorrectnessString("Repair Rate",txtVal1.getText());
         if(!resul)
            return 1;
         return 0;
      } 
      if(Dist=="Steady-state component unavailability")
      {
         if(txtVal0.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for the Failure Rate",2);
            return 1;
         }
         resul=checkCorrectnessString("Failure Rate",txtVal0.getText());
         if(!resul)
            return 1;
              
         if(txtVal1.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for the Repair Rate",2);
            return 1;
         }
         resul=checkCorrectnessString("Repair Rate",txtVal1.getText());
         if(!resul)
            return 1;
         return 0;
      } 
      if(Dist=="Defective distribution")
      {
         if(txtVal0.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for p",2);
            return 1;
         }
         resul=checkCorrectnessString("p",txtVal0.getText());
         if(!resul)
            return 1;
            
         if(txtVal1.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for u",2);
            return 1;
         }
         resul=checkCorrectnessString("u",txtVal1.getText());
         if(!resul)
            return 1;
         return 0;
      } 
      if(Dist=="Oneshot distribution")
      {
         if(txtVal0.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for p",2);
            return 1;
         }
         resul=checkCorrectnessString("p",txtVal0.getText());
         if(!resul)
            return 1;
         return 0;
      } 
      if(Dist=="ActiveE (2 components in parallel, both active)")
      {
         if(txtVal0.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for u",2);
            return 1;
         }
         resul=checkCorrectnessString("u",txtVal0.getText());
         if(!resul)
            return 1;        
         return 0;
      }    
      if(Dist=="ActiveU (2 components in parallel, both active)")
      {
         if(txtVal0.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for u",2);
            return 1;
         }
         resul=checkCorrectnessString("u",txtVal0.getText());
         if(!resul)
            return 1;    
            
         if(txtVal1.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for m",2);
            return 1;
         }
         resul=checkCorrectnessString("m",txtVal1.getText());
         if(!resul)
            return 1;
         return 0;
      } 
      if(Dist=="StandyE (one in standby, sensing switch)")
      {
         if(txtVal0.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for u",2);
            return 1;
         }
         resul=checkCorrectnessString("u",txtVal0.getText());
         if(!resul)
            return 1;
              
         if(txtVal1.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for s",2);
            return 1;
         }
         resul=checkCorrectnessString("s",txtVal1.getText());
         if(!resul)
            return 1;
         return 0;
      } 
      if(Dist=="StandyU (one in standby, sensing switch)")
      {
         if(txtVal0.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for u",2);
            return 1;
         }
         resul=checkCorrectnessString("u",txtVal0.getText());
         if(!resul)
            return 1;
              
         if(txtVal1.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for m",2);
            return 1;
         }
         resul=checkCorrectnessString("m",txtVal1.getText());
         if(!resul)
            return 1;          
         if(txtVal2.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for s",2);
            return 1;
         }
         resul=checkCorrectnessString("s",txtVal2.getText());
         if(!resul)
            return 1;
         return 0;
      }  
      if(Dist=="Binomial distribution")
      {
         if(txtVal0.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for lambda",2);
            return 1;
         }
         resul=checkCorrectnessString("Lambda",txtVal0.getText());
         if(!resul)
            return 1;
              
         if(txtVal1.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for k",2);
            return 1;
         }
         resul=checkCorrectnessString("k",txtVal1.getText());
         if(!resul)
            return 1;          
         if(txtVal2.getText().length()==0)
         {
            regal.RegalMain.displayMessage("Give a value for n",2);
            return 1;
         }
         resul=checkCorrectnessString("n",txtVal2.getText());
         if(!resul)
            return 1;
         return 0;
      }  		
      // A name that matches no branch passes with no field checked, and an empty message is shown
      // with code 0.
      regal.RegalMain.displayMessage("",0);
      return 0;
   }

   /**
    * This returns true when str passes checkNameWithoutSpace. Otherwise it shows a message naming
    * expr and returns false. An empty str is not rejected here; callers test the length first.
    */
   boolean checkCorrectnessString(String expr, String str)
   {
		boolean correct;
		
		correct=regal.RegalMain.checkNameWithoutSpace(str); // if the name contaions spaces
      if(!correct)
         regal.RegalMain.displayMessage("The "+expr+" value contains space(s), change the value.",2);
		return(correct);		
	}

   void chTypeCompo_itemStateChanged(ItemEvent e)
   {
      // JComboBox fires an event for the deselected item as well as for the selected one. Only the
      // newly selected item is handled here.
      if(e.getStateChange()==ItemEvent.DESELECTED)
         return;
      String nameCompo=(String)e.getItem();
      RgComponent compo=panel.ComponentFromName(nameCompo);
      // A typed name not yet in the table leaves the fields as they are, so values can be entered
      // for a new type.
      if(compo==null)
         return;
      else
      {
         AttributeChanged(compo.Distribution);
         txtVal0.setText(compo.Val0);
         // Val1 and Val2 may hold the text "null", which is shown as an empty field. Val0 is shown
         // unfiltered.
         if(compo.Val1.equals("null"))
            txtVal1.setText("");
         else
            txtVal1.setText(compo.Val1);
         if(compo.Val2.equals("null"))
            txtVal2.setText("");
         else
            txtVal2.setText(compo.Val2);
      }
   }
}
