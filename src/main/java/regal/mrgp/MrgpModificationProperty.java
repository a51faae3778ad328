/*
 * A dialog that edits the arcs of the model held by an MrgpPane. Each arc is either exponential
 * (Competitive or Concurrent) with a rate text, or general, in which case it is attached to a
 * named MrgpComponent that holds a distribution number and up to three parameter texts. The
 * constructor builds the widgets, fills the arc, component and distribution lists, and then loads
 * the arc passed in. After that, combo-box item listeners drive the form: each selection change
 * relabels the fields, enables or greys them, and reloads values from the pane. Modify validates
 * the form and writes it back, creating components on demand and dropping a component once its
 * last arc leaves it. Several steps select a dummy item before the real one, so that a selection
 * event fires even when the value would not change.
 */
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
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import regal.RegalMain;

public class MrgpModificationProperty extends Dialog 
{
	/**
	 * The pane whose model.vArcs list and hComponent table this dialog reads and edits. Positions
	 * in chNameArcs match vArcs indices one to one, which is how a selected index is turned back
	 * into an arc.
	 */
	MrgpPane panel;     
	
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
	/**
	 * Rate of an exponential arc. It sits in the same screen area as gpDistPanel and is visible
	 * only while chTypeArc holds one of the EXP entries.
	 */
	JTextField txtRateArc = new JTextField();
	/**
	 * txtVal0 to txtVal2 hold the parameters of the chosen distribution. Their labels and enabled
	 * state are set by AttributeStateChanged, so the meaning of a field changes with
	 * chDistribution: txtVal1 is the shape for Weibull but the repair rate for the unavailability
	 * entries.
	 */
	JTextField txtVal0 = new JTextField();
	JTextField txtVal1 = new JTextField();
	JTextField txtVal2 = new JTextField();	
	JComboBox chNameArcs = new JComboBox();
	JComboBox chTypeArc = new JComboBox();
	/**
	 * Editable, so the user may type a component name that the pane does not hold yet; Modify then
	 * creates that component.
	 */
	JComboBox chTypeCompo = new JComboBox();
	/**
	 * Lists the distribution names in a different order from the Distribution vector. Items are
	 * matched by their text, never by their position here.
	 */
	JComboBox chDistribution = new JComboBox();
	ButtonControl butValidate = new ButtonControl();
	ButtonControl butDismiss= new ButtonControl();
	/**
	 * Static, so it is shared by every dialog; entry i is the name for stored distribution number
	 * i (compo.Distribution). fillDistribution inserts at positions 0 to 16 on each construction,
	 * so earlier copies are pushed past index 16 and indices 0 to 16 keep their meaning.
	 */
	static Vector Distribution = new Vector();
 	
	/**
	 * fillUpCurrentArc runs last because the steps before it already change the form: adding the
	 * first chTypeArc and chTypeCompo items auto-selects them and fires their handlers, and
	 * fillArcs loads arc 0. The current arc's values must overwrite all of that. An exception
	 * while building is only printed, and the constructor still completes with a partly built
	 * dialog.
	 */
	public MrgpModificationProperty(Frame frame, String title, boolean modal, MrgpPane panel, MrgpArc CurrentArc) 
	{
		super(frame, title, modal);
		this.panel = panel;
		// Enables window events so that processWindowEvent receives WINDOW_CLOSING without any
		// registered WindowListener.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try 
		{
			jbInit();
			fillUpComponents();
			fillUpCurrentArc(CurrentArc);
			add(panel1);
			pack();
		} catch (Exception ex) 
			{ ex.printStackTrace();	}
	}
     	
	void jbInit() throws Exception 
	{
		panel1.setLayout(xYLayout1);		
		panel1.setBackground(Color.lightGray);
		lbDistribution.setText("Distribution:");
		lbVal0.setText("Probability of Failure:");
		lbVal1.setText("label1");
		lbVal2.setText("label2");
		butValidate.setLabel("Modify");
		butValidate.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 	{ butValidate_actionPerformed(e); }   
		});
		butDismiss.setLabel("Done");
		butDismiss.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) { butDismiss_actionPerformed(e); }
		});
		// Runs before the chDistribution listener is registered, so neither these items nor the
		// chDistribution.setSelectedItem call inside fillArcs triggers
		// chDistribution_itemStateChanged.
		fillDistribution();
		// Runs before the chNameArcs listener exists, so auto-selecting the first arc calls no
		// handler. vArcs must not be empty, because fillArcs reads element 0 unconditionally.
		fillArcs();		
		gpDistPanel.setLabel("Property of the arcs:");
		gpDistPanel.setLayout(xYLayout2);
		lbNameArc.setText("Arc chosen to be edited:");
		chDistribution.addItemListener(new ItemListener() 
		{
			public void itemStateChanged(ItemEvent e) { chDistribution_itemStateChanged(e); }
		});
		chNameArcs.addItemListener(new ItemListener() 
		{
			public void itemStateChanged(ItemEvent e) { chNameArcs_itemStateChanged(e); }
		});
		lbTypeComponent.setText("Name of a distribution:");
		chTypeCompo.addItemListener(new ItemListener() 
		{
			public void itemStateChanged(ItemEvent e) { chTypeCompo_itemStateChanged(e); }
		});
		chTypeCompo.setEditable(true);
		lbTypeArc.setText("Type of arc:");
		lbRateArc.setText("Rate:");
		xYLayout1.setWidth(525);
		xYLayout1.setHeight(417);
		// Registered before the three addItem calls. Adding "EXP(Competitive)" to the empty list
		// selects it and fires this handler, so setVisibility hides gpDistPanel at start-up.
		chTypeArc.addItemListener(new ItemListener() 
		{
			public void itemStateChanged(ItemEvent e) { chTypeArc_itemStateChanged(e); }
		});
		// These three texts are also compared in butValidate_actionPerformed, setVisibility and
		// fillUpArc; a change must be made in all four places.
		chTypeArc.addItem("EXP(Competitive)");
		chTypeArc.addItem("EXP(Concurrent)");
		chTypeArc.addItem("GEN");
		
		panel1.add(chNameArcs, new XYConstraints(177, 15, 330, 24));
		panel1.add(lbNameArc, new XYConstraints(20, 19, -1, -1));
		panel1.add(lbTypeArc, new XYConstraints(20, 58, -1, -1));
		panel1.add(chTypeArc, new XYConstraints(177, 56, 330, -1));
		panel1.add(txtRateArc, new XYConstraints(177, 94, 330, -1));
		panel1.add(lbRateArc, new XYConstraints(20, 96, -1, -1));
		// gpDistPanel spans y 90 to 361 and covers the rate row at y 94 to 96. setVisibility
		// therefore shows one of the two and hides the other.
		panel1.add(gpDistPanel, new XYConstraints(7, 90, 506, 271));
		gpDistPanel.add(chTypeCompo, new XYConstraints(225, 22, 223, -1));
		gpDistPanel.add(chDistribution, new XYConstraints(152, 62, 296, 23));
		gpDistPanel.add(txtVal0, new XYConstraints(262, 109, 186, -1));
		gpDistPanel.add(txtVal1, new XYConstraints(262, 155, 186, -1));
		gpDistPanel.add(txtVal2, new XYConstraints(262, 201, 186, -1));
		gpDistPanel.add(lbVal0, new XYConstraints(31, 111, 186, -1));
		gpDistPanel.add(lbDistribution, new XYConstraints(31, 65, -1, -1));
		gpDistPanel.add(lbTypeComponent, new XYConstraints(31, 24, -1, -1));
		gpDistPanel.add(lbVal2, new XYConstraints(32, 201, 181, -1));
		gpDistPanel.add(lbVal1, new XYConstraints(31, 155, 189, -1));
		panel1.add(butDismiss, new XYConstraints(440, 370, 67, -1));
		panel1.add(butValidate, new XYConstraints(315, 369, 74, -1));		
	}

	/**
	 * Closing the window goes through cancel, which only disposes; it does not perform the
	 * panel.repaint() that Done does.
	 */
	protected void processWindowEvent(WindowEvent e) 
	{
		if (e.getID() == WindowEvent.WINDOW_CLOSING)  cancel();	
		super.processWindowEvent(e);
	}

	/**
	 * Done repaints the owning pane and then disposes the dialog. Edits were already written to
	 * the arcs by Modify, so nothing is saved here.
	 */
	void butDismiss_actionPerformed(ActionEvent e) 
	{
		panel.repaint();
		dispose();
	}

	/**
	 * For either EXP entry, checks the rate with checkValidityParam, stores the type and rate on
	 * the arc picked in chNameArcs, and detaches the arc from any component. A component left with
	 * no arcs is removed from the pane and from chTypeCompo. Any other type, meaning GEN, is
	 * handled by butValidateGeneral.
	 */
	void butValidate_actionPerformed(ActionEvent e) 
	{
		String choice = (String)chTypeArc.getSelectedItem();
		if (choice.equals("EXP(Competitive)") || choice.equals("EXP(Concurrent)"))
		{		
		if( ! checkValidityParam(txtRateArc.getText(),0) ) return;
		// Valid as a vArcs index because fillArcs adds exactly one entry per element, in vector
		// order.
		int i = chNameArcs.getSelectedIndex();
		MrgpArc arc = (MrgpArc) panel.model.vArcs.elementAt(i);
		if( choice.equals("EXP(Competitive)") ) arc.typeArc = "Competitive";
		else  arc.typeArc = "Concurrent";
		arc.setRate(txtRateArc.getText());
		// The empty string marks an arc with no component; every nameCompo test in this class
		// compares against it.
		if (arc.nameCompo  != "")
		{
			MrgpComponent compoOLD = panel.ComponentFromName(arc.nameCompo);			
			compoOLD.removeArc(arc);
			// Dropping an emptied component here means no component without arcs is left behind by
			// detaching.
			if( compoOLD.vArc.size() == 0)
			{
				panel.removeComponent(arc.nameCompo);				
				// If the removed name is the one selected in chTypeCompo, the selection moves and
				// chTypeCompo_itemStateChanged runs for the newly selected item.
				chTypeCompo.removeItem(arc.nameCompo);
			}			
			arc.nameCompo = "";
		}
		}
		else butValidateGeneral();				
	}
	
	/**
	 * Saves a general arc once validateCheck passes. Example: the arc is on component A and the
	 * user types B, which the pane lacks. The arc leaves A (A is removed if now empty), B is
	 * created and added to the pane and the list, the arc joins B, and nameCompo becomes B. The
	 * distribution and the three texts are then stored on B. In every case the arc ends marked
	 * General with an empty rate.
	 */
	void butValidateGeneral()
	{
		if( validateCheck() == false ) return;		
		int i = chNameArcs.getSelectedIndex();
		MrgpArc arc = (MrgpArc) panel.model.vArcs.elementAt(i);
		
		if ( arc.nameCompo  == "")
		{
					String compoName = (String)chTypeCompo.getSelectedItem();
					String Dist = (String)chDistribution.getSelectedItem();
					String val0 = txtVal0.getText();
					String val1 = txtVal1.getText();
					String val2 = txtVal2.getText();
					arc.nameCompo = compoName;
					MrgpComponent compo = null;			
					if( panel.hComponent.containsKey(compoName)  == false)
					{		
						compo = new MrgpComponent(compoName);
						panel.addComponent(compo);
						chTypeCompo.addItem(compoName);
					} else compo = panel.ComponentFromName(compoName);									
					compo.addArc(arc);
					compo.CompleteValuesDistribution(Dist,val0, val1, val2);	
		}
		else
		{
			// All inputs are read into locals before chTypeCompo is changed, so item events fired
			// by removeItem or addItem cannot alter what gets stored.
			String nameCompo = (String)chTypeCompo.getSelectedItem();
			String Dist = (String)chDistribution.getSelectedItem();
			String val0 = txtVal0.getText();
			String val1 = txtVal1.getText();
			String val2 = txtVal2.getText();
			MrgpComponent compo = null;
			// The reference test is only a shortcut; the equals test decides whether the arc moves
			// to another component.
			if( arc.nameCompo != nameCompo && arc.nameCompo.equals(nameCompo) == false)
			{
				MrgpComponent compoOLD = panel.ComponentFromName(arc.nameCompo);			
				compoOLD.removeArc(arc);
				if( compoOLD.vArc.size() == 0)
				{
					panel.removeComponent(arc.nameCompo);				
					chTypeCompo.removeItem(arc.nameCompo);
				}				
				if( panel.hComponent.containsKey(nameCompo)  == false)		
				{
					compo = new MrgpComponent(nameCompo);
					panel.addComponent(compo);
					chTypeCompo.addItem(nameCompo);
				} else  compo = panel.ComponentFromName(nameCompo);			
				
				compo.addArc(arc);	
				arc.nameCompo = nameCompo;
			}
			else compo = panel.ComponentFromName(arc.nameCompo);
			// A component can be shared, so these values change the distribution shown for every
			// arc whose nameCompo names it.
			compo.CompleteValuesDistribution(Dist,val0, val1, val2);			
		}
		// Runs on both branches, so a general arc never keeps a previous exponential rate.
		arc.typeArc = "General";
		arc.setRate("");
	}
	
	void cancel() { dispose(); }

	/**
	 * Adds one entry per arc, in the form "From <src> To <dest>   (<type>)", in vArcs order. It
	 * then preloads the distribution fields from arc 0. The entries are built once, so their type
	 * suffix shows the state at construction.
	 */
	void fillArcs()
	{
		int i = panel.model.vArcs.size();
		int j;
		for( j = 0; j < i ; j++)
		{			
			MrgpArc arc = (MrgpArc) panel.model.vArcs.elementAt(j);
			chNameArcs.addItem
			(	String.valueOf
				(
					String.valueOf
					(
						(new StringBuffer("From ")). 
						append(arc.Src.name).append(" To ").append(arc.Dest.name)
						.append("   (").append(arc.typeArc).append(")")
					)
				)				
			);			
		}

		MrgpArc arc = (MrgpArc) panel.model.vArcs.elementAt(0);
		// Arc 0 has no component: the form gets the Distribution index 0 labels and empty values,
		// with fields 1 and 2 disabled and greyed.
		if( arc.nameCompo  == "")
		{
			
			AttributeChanged(0);
			txtVal0.setText("");
			txtVal1.setText("");
			txtVal2.setText("");
			lbVal1.setText("");
			lbVal1.setEnabled(false);
			txtVal1.setBackground(Color.gray);
			txtVal1.setEnabled(false);
			txtVal2.setBackground(Color.gray);
			lbVal2.setEnabled(false);
			lbVal2.setText("");
			txtVal2.setEnabled(false);	
		}
		else
		{
			String compoName = arc.nameCompo;
			MrgpComponent compo = panel.ComponentFromName(compoName);
			// Arc 0 has a component: its stored distribution number picks the labels, and its
			// three stored texts fill the fields unfiltered.
			AttributeChanged(compo.Distribution);
			txtVal0.setText(compo.Val0);
			txtVal1.setText(compo.Val1);
			txtVal2.setText(compo.Val2);
		}		
	}

	/**
	 * CurrentArc must be an element of vArcs. Selecting index 0 first makes the second call a real
	 * change whenever indice is not 0, so chNameArcs_itemStateChanged runs. fillUpArc is then
	 * called directly to cover indice 0, where neither call changes the selection.
	 */
	void fillUpCurrentArc(MrgpArc CurrentArc)
	{
		int indice = panel.model.vArcs.indexOf(CurrentArc);	
		chNameArcs.setSelectedIndex(0);
		chNameArcs.setSelectedIndex(indice);
		fillUpArc(CurrentArc);		
	}
	
	/**
	 * Runs for both the deselect and the select event. It reads getSelectedIndex rather than the
	 * event item, so both runs load the newly selected arc.
	 */
	void chNameArcs_itemStateChanged(ItemEvent e) 
	{		
		String input = (String)e.getItem();		
		int i = chNameArcs.getSelectedIndex();
		MrgpArc arc = (MrgpArc) panel.model.vArcs.elementAt(i);
		fillUpArc(arc);
	}
	
	/**
	 * Resets the form for a general arc. Selecting index 1 and then 0 guarantees a change to the
	 * first item, "Probability of Failure", so chDistribution_itemStateChanged relabels the fields
	 * even if that item was already chosen.
	 */
	void defaultConfig()
	{
				chTypeCompo.setSelectedItem("");
				chDistribution.setSelectedIndex(1);
				chDistribution.setSelectedIndex(0);
				txtVal0.setText("");
				txtVal1.setText("");
				txtVal2.setText("");
				repositionFrame();
	}
	
	/**
	 * Shows one arc. The type is selected first because a change to GEN makes setVisibility call
	 * defaultConfig, which empties the component and parameter fields; the component values
	 * written afterwards therefore survive. Competitive and Concurrent map to their EXP entries,
	 * and any other stored type, such as General, maps to GEN.
	 */
	void fillUpArc(MrgpArc arc)
	{
			if ( arc.typeArc.equals("Competitive") ) chTypeArc.setSelectedItem("EXP(Competitive)");
			else if ( arc.typeArc.equals("Concurrent") )  chTypeArc.setSelectedItem("EXP(Concurrent)");
			else chTypeArc.setSelectedItem("GEN");
			
			if( arc.nameCompo  == "")
			{				
				// A null Rate leaves txtRateArc as it was, so it keeps the text of the previously
				// shown arc.
				if (arc.Rate != null) txtRateArc.setText(arc.Rate);
				chTypeCompo.setSelectedItem("");				
			}
			else
			{
				String compoName = arc.nameCompo;
				MrgpComponent compo = panel.ComponentFromName(compoName);	
				// Selecting "" first turns the next call into a selection change, so
				// chTypeCompo_itemStateChanged fires even if this component was already selected.
				// The explicit calls below then set the same labels and values.
				chTypeCompo.setSelectedItem("");
				chTypeCompo.setSelectedItem(arc.nameCompo);
				AttributeChanged(compo.Distribution);
				txtVal0.setText(compo.Val0);
				txtVal1.setText(compo.Val1);
				txtVal2.setText(compo.Val2);
			}			
	}

	
	/**
	 * Lists every component in the pane's table, in the order its key enumeration yields. The
	 * chTypeCompo listener is already registered, so adding the first name to the empty list
	 * selects it and runs chTypeCompo_itemStateChanged for that component. With no components, the
	 * list stays empty.
	 */
	void fillUpComponents()
	 {  Enumeration keys = panel.hComponent.keys();
	    int i = 0;
	    while( keys.hasMoreElements() ) 
		{  
			 MrgpComponent cmp = ( MrgpComponent )panel.hComponent.get( keys.nextElement() );
			 String nameComponent = cmp.name;			
			 chTypeCompo.addItem(nameComponent);
			 if( i==0) chTypeCompo.setSelectedItem(nameComponent);
			 i++;
		}	
	}

	/**
	 * Builds two views of the names: the static vector, indexed by stored distribution number, and
	 * the chDistribution items in display order. The orders differ: "Instantaneous component
	 * unavailability" is index 8 in the vector but the third list item, and "Failure Rate" appears
	 * only in the vector. The texts here must stay identical to the literals in
	 * AttributeStateChanged and checkValuesDistribution.
	 */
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

	/**
	 * Relabels the fields for the chosen distribution. Then, if the component named in chTypeCompo
	 * exists, reloads its stored values. It runs first for the deselected item and then for the
	 * selected one, so the selected item's labels are the ones left. With no component selection
	 * it only recentres.
	 */
	void chDistribution_itemStateChanged(ItemEvent e) 
	{
		String input = (String)e.getItem();
		AttributeStateChanged(input);			
		String nameCompo = (String)chTypeCompo.getSelectedItem();
		if ( nameCompo  == null)
		{
			repositionFrame();
			return;
		}
		// A typed name with no component yet gives null here, and the fields keep what the user
		// entered.
		MrgpComponent compo = panel.ComponentFromName(nameCompo);		
		if( compo == null) return;		
		fillUpwithCurrentCompo(compo);
		repositionFrame();				
} 

	/**
	 * Starts from a base state: field 1 enabled and white, field 2 disabled, grey and unlabelled.
	 * Each case then adjusts that state and returns. One-parameter entries (indices 0, 1, 10, 11
	 * and 16) also disable field 1, and three-parameter entries (5, 6, 14 and 15) enable field 2.
	 * A name that matches no entry keeps the base state with the previous labels.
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
	
		
		if (input.equals( Distribution.elementAt(0) ) ) 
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
		
		if (input.equals( Distribution.elementAt(1) ) )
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
		// Indices 2 to 15 are matched by reference, so input must be the String object held in
		// Distribution or the same interned literal. chDistribution items, AttributeChanged and
		// setVisibility all pass such strings; an equal string built at runtime matches none of
		// these cases.
		if (input == Distribution.elementAt(2)  )
		{
			lbVal0.setText("b - Scale:");
			lbVal1.setText("c - Shape:");
			txtVal2.setText("");			
			return;
		}
		if (input ==   Distribution.elementAt(3) )
		{
			lbVal0.setText("n - Stage:");
			lbVal1.setText("u - Rate:");
			txtVal2.setText("");				
			return;
		}
		if (input ==   Distribution.elementAt(4) )
		{
			lbVal0.setText("u1 - Rate 1:");
			lbVal1.setText("u2 - Rate 2:");
			txtVal2.setText("");			
			return;
		}
		if (input ==   Distribution.elementAt(5) )
		{
			lbVal0.setText("u1 - Rate 1:");
			lbVal1.setText("u2 - Rate 2:");
			lbVal2.setEnabled(true);
			txtVal2.setEnabled(true);			
			txtVal2.setBackground(Color.white);
			lbVal2.setText("p - Coefficient:");
			return;
		}
		if (input ==   Distribution.elementAt(6) )
		{
			lbVal0.setText("p1 - Mass at point 0 :");
			lbVal1.setText("p2 - Mass at point ~ :");
			lbVal2.setEnabled(true);
			txtVal2.setEnabled(true);			
			txtVal2.setBackground(Color.white);
			lbVal2.setText("u - Rate:");
			return;
		}
		if (input ==   Distribution.elementAt(7) )
		{
			lbVal0.setText("p :");
			lbVal1.setText("u - Rate:");
			txtVal2.setText("");			
		return;
		}
		if (input == Distribution.elementAt(8)  )
		{
			lbVal0.setText("m - Failure rate:");
			lbVal1.setText("u - Repair rate:");
			txtVal2.setText("");			
			return;
		}
		if (input == Distribution.elementAt(9) )
		{
			lbVal0.setText("m - Failure rate:");
			lbVal1.setText("u - Repair rate:");
			txtVal2.setText("");			
			return;
		}	
		if (input == Distribution.elementAt(10) )
		{
			lbVal0.setText("p - Success probability:");
			lbVal1.setEnabled(false);
			lbVal1.setText("");
			txtVal1.setEnabled(false);
			txtVal1.setBackground(Color.gray);
			txtVal2.setText("");					
		return;
		}
		if (input == Distribution.elementAt(11) )
		{
			lbVal0.setText("u - Failure rate:");
			lbVal1.setEnabled(false);
			lbVal1.setText("");
			txtVal1.setEnabled(false);
			txtVal1.setBackground(Color.gray);
			txtVal2.setText("");					
		return;
		}
		if (input == Distribution.elementAt(12) )
		{
			lbVal0.setText("u - Failure rate 1:");
			lbVal1.setText("m - Failure rate 2:");
			txtVal2.setText("");					
		return;
		}
		if (input == Distribution.elementAt(13) )
		{
			lbVal0.setText("u - Failure rate component:");
			lbVal1.setText("s - Failure rate of sensor:");
			txtVal2.setText("");			
			return;
		}
		if (input == Distribution.elementAt(14) )
		{
			lbVal0.setText("u - Failure rate component:");
			lbVal1.setText("s - Failure rate of sensor:");
			lbVal2.setEnabled(true);
			txtVal2.setEnabled(true);			
			txtVal2.setBackground(Color.white);
			lbVal2.setText("m - Failure rate:");
			return;
		}
		if ( input == Distribution.elementAt(15) )
		{
			lbVal0.setText("lambda - Equal failure rate:");
			lbVal1.setText("k :");
			lbVal2.setEnabled(true);
			txtVal2.setEnabled(true);			
			txtVal2.setBackground(Color.white);
			lbVal2.setText("n :");
			return;
		}
		
		if (input.equals( Distribution.elementAt(16) ) )
		{		
			lbVal0.setText("Value:");
			lbVal1.setEnabled(false);
			lbVal1.setText("");
			txtVal1.setEnabled(false);
			txtVal1.setBackground(Color.gray);
			txtVal1.setText("");
			txtVal2.setText("");					
			return;
		}
			
		}	
		
	/**
	 * Turns a stored distribution number into its name, selects that name in chDistribution and
	 * relabels the fields. Example: 8 gives "Instantaneous component unavailability", the third
	 * list item, with the fields labelled as failure and repair rates. After construction the
	 * chDistribution listener exists, so a changed selection also runs
	 * chDistribution_itemStateChanged.
	 */
	void AttributeChanged(int choice)
	{
		String input = (String)Distribution.elementAt(choice);
		chDistribution.setSelectedItem(input);
		AttributeStateChanged(input);
		return;
		
	}
		
	/**
	 * setVisibility runs for the deselected type and then for the selected one, so the selected
	 * type decides the final layout.
	 */
	void chTypeArc_itemStateChanged(ItemEvent e) 
	{
		String choice = (String)e.getItem();		
		setVisibility(choice);
	}

	/**
	 * Picking or typing a known component selects its distribution and shows its values. An
	 * unknown name, including one just typed, leaves the form unchanged. The deselected item is
	 * processed first, so the new component's values are the ones left.
	 */
	void chTypeCompo_itemStateChanged(ItemEvent e) 
	{
		String nameCompo = (String)e.getItem();
		MrgpComponent compo = panel.ComponentFromName(nameCompo);		
		if( compo == null) return;	
		AttributeChanged(compo.Distribution);
		fillUpwithCurrentCompo(compo);	
		repositionFrame();	
	}

	/**
	 * Val1 and Val2 stored as the text "null" appear as empty fields, while Val0 is copied as is.
	 * Val1 and Val2 must not be null references, because equals is called on them.
	 */
	void fillUpwithCurrentCompo(MrgpComponent compo)
	{
			txtVal0.setText(compo.Val0);
			if( compo.Val1.equals("null") )  txtVal1.setText("");
			else txtVal1.setText(compo.Val1);
			if( compo.Val2.equals("null") )  txtVal2.setText("");
			else txtVal2.setText(compo.Val2);			
	}

	/**
	 * Checks the component name in order: longer than 9 characters, empty, then
	 * RegalMain.checkNameWithoutSpace, and finally the parameter fields. Each failure shows one
	 * warning and returns false. Example: a 10-character name fails the first test, while ""
	 * passes the length test and fails the second.
	 */
	boolean validateCheck()
	{
		
		String nameTypeCompo = (String)chTypeCompo.getSelectedItem();
		if( nameTypeCompo.length() > 9 )
		{
			RegalMain.displayMessage("The name given for the component type is longer than 9 characters.",
				JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if( nameTypeCompo.equals("") )
		{
			RegalMain.displayMessage("Enter a name for the component type.",
				JOptionPane.WARNING_MESSAGE);
			return false;
		}
		boolean correct = RegalMain.checkNameWithoutSpace(nameTypeCompo);
		if( correct == false )
		{
			RegalMain.displayMessage
			("The name for the component type contains space(s), change the name.",
				JOptionPane.WARNING_MESSAGE);
			return false;
		}				
		int resul = checkValuesDistribution();
		if( resul == 1 ) return false;
		return true;
	}

	/**
	 * Returns 1 at the first failure and 0 otherwise. For the selected distribution, each required
	 * field, in the order 0, 1, 2, must be non-empty and pass checkCorrectnessString. The number
	 * of fields checked equals the number AttributeStateChanged enables: Oneshot one, Weibull two,
	 * Binomial three. Names are compared by reference against the same literals added to
	 * chDistribution. A name that matches none shows an error with empty text and returns 0.
	 */
	int checkValuesDistribution()
	{
		String Dist = (String)chDistribution.getSelectedItem();
		if( Dist == "Failure Rate")
		{
			if( txtVal0.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for the Rate",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			boolean resul = checkCorrectnessString("Rate",txtVal0.getText());
			if( resul == false ) return 1;
			return 0;
		}
		if( Dist == "Probability of Failure")
		{
			if( txtVal0.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for the Probability",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			boolean resul = checkCorrectnessString("Probability",txtVal0.getText());
			if( resul == false ) return 1;
			return 0;
		}
		
		if( Dist == "Weibull Failure Distribution")
		{
			if( txtVal0.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for the Scale",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			boolean resul = checkCorrectnessString("Scale",txtVal0.getText());
			if( resul == false ) return 1;
			if( txtVal1.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for the Shape",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			resul = checkCorrectnessString("Shape",txtVal1.getText());
			if( resul == false ) return 1;
			return 0;
		}
		if( Dist == "Erlang distribution")
		{
			if( txtVal0.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for the Stage",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			boolean resul = checkCorrectnessString("Stage",txtVal0.getText());
			if( resul == false ) return 1;
			if( txtVal1.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for the Rate",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			resul = checkCorrectnessString("Rate",txtVal1.getText());
			if( resul == false ) return 1;
			return 0;
		}
		if( Dist == "Hypoexponential distribution")
		{
			if( txtVal0.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for the Rate 1",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			boolean resul = checkCorrectnessString("Rate 1",txtVal0.getText());
			if( resul == false ) return 1;
			if( txtVal1.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for the Rate 2",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			resul = checkCorrectnessString("Rate 2",txtVal1.getText());
			if( resul == false ) return 1;			
			return 0;
		}
		if( Dist == "Hyperexponential distribution")
		{
			if( txtVal0.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for the Rate 1",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			boolean resul = checkCorrectnessString("Rate 1",txtVal0.getText());
			if( resul == false ) return 1;
			if( txtVal1.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for the Rate 2",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			resul = checkCorrectnessString("Rate 2",txtVal1.getText());
			if( resul == false ) return 1;
			if( txtVal2.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for the Coefficient",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			resul = checkCorrectnessString("Coefficient",txtVal2.getText());
			if( resul == false ) return 1;
			return 0;
		}
		if( Dist == "Mixture distribution")
		{
			if( txtVal0.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for the Mass at point 0",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			boolean resul = checkCorrectnessString("Mass at point 0",txtVal0.getText());
			if( resul == false ) return 1;
			if( txtVal1.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for the Mass at point ~",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			resul = checkCorrectnessString("Mass at point ~",txtVal1.getText());
			if( resul == false ) return 1;
			if( txtVal2.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for the Rate",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			resul = checkCorrectnessString("Rate",txtVal2.getText());
			if( resul == false ) return 1;			
			return 0;
		}
		if( Dist == "Instantaneous component unavailability")
		{
			if( txtVal0.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for the Failure Rate",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			boolean resul = checkCorrectnessString("Failure Rate",txtVal0.getText());
			if( resul == false ) return 1;
			if( txtVal1.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for the Repair Rate",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			resul = checkCorrectnessString("Repair Rate",txtVal1.getText());
			if( resul == false ) return 1;			
			return 0;
		}
		if( Dist == "Steady-state component unavailability")
		{
			if( txtVal0.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for the Failure Rate",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			boolean resul = checkCorrectnessString("Failure Rate",txtVal0.getText());
			if( resul == false ) return 1;
			if( txtVal1.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for the Repair Rate",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			resul = checkCorrectnessString("Repair Rate",txtVal1.getText());
			if( resul == false ) return 1;			
			return 0;
		}
		if( Dist == "Defective distribution")
		{
			if( txtVal0.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for p",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			boolean resul = checkCorrectnessString("p",txtVal0.getText());
			if( resul == false ) return 1;
			if( txtVal1.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for u",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			resul = checkCorrectnessString("u",txtVal1.getText());
			if( resul == false ) return 1;
			return 0;
		}
		if( Dist == "Oneshot distribution")
		{
			if( txtVal0.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for p",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			boolean resul = checkCorrectnessString("p",txtVal0.getText());
			if( resul == false ) return 1;
			return 0;
		}				
		if( Dist == "ActiveE (2 components in parallel, both active)")
		{
			if( txtVal0.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for u",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			boolean resul = checkCorrectnessString("u",txtVal0.getText());
			if( resul == false ) return 1;			
			return 0;
		}
		if( Dist == "ActiveU (2 components in parallel, both active)")
		{
			if( txtVal0.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for u",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			boolean resul = checkCorrectnessString("u",txtVal0.getText());
			if( resul == false ) return 1;
			if( txtVal1.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for m",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			resul = checkCorrectnessString("m",txtVal1.getText());
			if( resul == false ) return 1;
			return 0;
		}
		if( Dist == "StandyE (one in standby, sensing switch)")
		{
			if( txtVal0.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for u",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			boolean resul = checkCorrectnessString("u",txtVal0.getText());
			if( resul == false ) return 1;
			if( txtVal1.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for s",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			resul = checkCorrectnessString("s",txtVal1.getText());
			if( resul == false ) return 1;
			return 0;
		}
		 if( Dist == "StandyU (one in standby, sensing switch)")
		{
			if( txtVal0.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for u",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			boolean resul = checkCorrectnessString("u",txtVal0.getText());
			if( resul == false ) return 1;
			if( txtVal1.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for m",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			resul = checkCorrectnessString("m",txtVal1.getText());
			if( resul == false ) return 1;
			if( txtVal2.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for s",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			resul = checkCorrectnessString("s",txtVal2.getText());
			if( resul == false ) return 1;
			return 0;
		} 		
		if( Dist == "Binomial distribution")
		{
			if( txtVal0.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for lambda",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			boolean resul = checkCorrectnessString("Lambda",txtVal0.getText());
			if( resul == false ) return 1;
			if( txtVal1.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for k",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			resul = checkCorrectnessString("k",txtVal1.getText());
			if( resul == false ) return 1;
			if( txtVal2.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for n",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			resul = checkCorrectnessString("n",txtVal2.getText());
			if( resul == false ) return 1;
			return 0;
		}
		if( Dist == "Deterministic distribution")
		{
			if( txtVal0.getText().length() == 0 )
			{
				RegalMain.displayMessage("Give a value for the deterministic distribution",
					JOptionPane.WARNING_MESSAGE);
				return 1;
			}			
			boolean resul = checkCorrectnessString("",txtVal0.getText());
			if( resul == false ) return 1;
			return 0;
		}
		RegalMain.displayMessage("",
			JOptionPane.ERROR_MESSAGE);
		return 0;
	}

	/**
	 * Returns the result of RegalMain.checkNameWithoutSpace for str, and when that is false warns
	 * using expr. Example: expr "Scale" gives "The Scale value contains space(s), change the
	 * value."
	 */
	boolean checkCorrectnessString(String expr, String str)
	{		 
		boolean correct = RegalMain.checkNameWithoutSpace(str);
		if( correct == false )
		{
			RegalMain.displayMessage(String.valueOf ((new StringBuffer("The ")). 
			append(expr).append(" value contains space(s), change the value.")),
				JOptionPane.WARNING_MESSAGE);
		}
		return correct;
	}	

	/**
	 * The EXP entries hide the distribution group and show the rate row. GEN resets the form
	 * through defaultConfig, shows the group, hides the rate and labels the fields for
	 * "Probability of Failure", the item defaultConfig selects. Any other text changes no
	 * visibility, but the dialog is still recentred and laid out again.
	 */
	void setVisibility(String choice)
	{
		if( choice.equals("EXP(Competitive)") )
		{
			gpDistPanel.setVisible(false);
			appearRate(true);			
		}
		if( choice.equals("EXP(Concurrent)") )
		{
			gpDistPanel.setVisible(false);
			appearRate(true);
		}
		if( choice.equals("GEN") )
		{							
			defaultConfig();
			gpDistPanel.setVisible(true);
			appearRate(false);			
			AttributeStateChanged("Probability of Failure");
		}
		repositionFrame();		
		repaint();
		validate();
	}

	void appearRate(boolean select)
	{	
		// The label and the field are always shown or hidden together.
		lbRateArc.setVisible(select);
		txtRateArc.setVisible(select);
		
	}

	// Centers the dialog on the screen, clamped to the screen size
	void repositionFrame()
	{
		// The current size is applied again, so showing or hiding rows never resizes the dialog
		// here; only the layout and the position are refreshed.
		Dimension dim = this.getSize();
		this.setSize(dim.width, dim.height);
		validate();		
		 Dimension screenSize =
		                     Toolkit.getDefaultToolkit().getScreenSize();
		 Dimension frameSize = getSize();
		 // The clamp changes only the local size copy used for the location, not the dialog
		 // itself. Example: a 1280×1024 screen and a 540×450 dialog give location (370, 287). A
		 // dialog wider than the screen gets x = 0.
		 if (frameSize.height > screenSize.height)
		 {
		    frameSize.height = screenSize.height;
		 }
		 if (frameSize.width > screenSize.width)
		 {
			 frameSize.width = screenSize.width;
		 }
		 this.setLocation((screenSize.width - frameSize.width)/2,
                     (screenSize.height - frameSize.height)/2);		 		 
		doLayout();
	}

	/**
	 * Used for the exponential rate, with ind 0. The space test runs before the empty test, and
	 * its warning quotes the value itself: if "1 0" is rejected, the message reads "The 1 0 value
	 * contains space(s), change the value." An empty value reports "Enter a value for the rate"
	 * when ind is 0 and the component message otherwise.
	 */
	boolean checkValidityParam(String str, int ind)
	{  
		boolean correct = RegalMain.checkNameWithoutSpace(str);
		if( correct == false )
		{
			RegalMain.displayMessage(String.valueOf ((new StringBuffer("The ")). 
			append(str).append(" value contains space(s), change the value.")),
				JOptionPane.WARNING_MESSAGE);
			return false;
		}	
		if( str.length() == 0 )
		{
			if( ind==0) RegalMain.displayMessage("Enter a value for the rate",
				JOptionPane.WARNING_MESSAGE);
			else RegalMain.displayMessage("Enter a value for the component",
				JOptionPane.WARNING_MESSAGE);
			return false;				
		}
		return true;        
    }
	
}
