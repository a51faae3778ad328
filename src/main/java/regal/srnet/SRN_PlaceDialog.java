package regal.srnet;

import com.borland.jbcl.control.GroupBox;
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
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;

import javax.swing.JComboBox;

import regal.RegalMain;

/**
 * Dialog to rename a place or change its token count. A rename builds a new place, moves the arcs
 * to it and removes the old one.
 */
public class SRN_PlaceDialog extends Dialog
{

	/**
	The panel that will be updated if new information are validated in the frame
	*/
	SRN_Panel panel;

	//-- Basic elements
	Panel panel1					= new Panel();
	Button butDismiss				= new Button();
	Button butValidate				= new Button();
	GroupBox gpPlace				= new GroupBox();
	Button butHelp					= new Button();
	Label lbNamePlace				= new Label();
	Label lbToken					= new Label();
	Button butDelete				= new Button();



	Label lbInputTrans	= new Label();
	Label lbOutputTrans = new Label();
	Choice chInputTrans	= new Choice();
	Choice chOutputTrans = new Choice();



	//-- Basic elements of the data one

	JComboBox chNamePlace1			= new JComboBox();
	String oldValuePlace			="";





	//-- Number of token
	TextFieldControl txtToken1				= new TextFieldControl();

	XYLayout xYLayout1 = new XYLayout();
	XYLayout xYLayout2 = new XYLayout();





	/**
	 * When panel is non-null panel.model.currentObject must be an SRN_Place, because
	 * FillUpPlace runs at the end.
	 */
	public SRN_PlaceDialog(Frame frame, String title, boolean modal, SRN_Panel panel)
	{
	    super(frame, title, modal);
		
		this.panel = panel;
		try
		{
			jbInit();
	        add(panel1);
	        pack();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		
	
			
		if (panel != null)
			FillUpPlace();
	}




	public SRN_PlaceDialog(Frame frame)
	{
	    this(frame, "", false,null);
	}
	public SRN_PlaceDialog(Frame frame, boolean modal)
	{
	    this(frame, "", modal,null);
	}
	public SRN_PlaceDialog(Frame frame, String title)
	{
	    this(frame, title, false,null);
	}
	
	public void jbInit() throws Exception
	{
												
		butDismiss.setLabel("Close");
		butDismiss.addActionListener(new SRN_PlaceDialog_butDismiss_actionAdapter(this));
		butValidate.setSize( new Dimension(60, 28));
		butValidate.setLabel("Validate");
		butValidate.addActionListener(new SRN_PlaceDialog_butValidate_actionAdapter(this));
		gpPlace.setLayout(xYLayout2);
		gpPlace.setLabel("Place properties:");
		lbInputTrans.setText("Transitions (Input arcs) :");
		lbOutputTrans.setText("Transitions (output arcs) :");
		
		
		
		
		chNamePlace1.addItemListener(new SRN_PlaceDialog_chNamePlace1_itemAdapter(this));
		butHelp.setEnabled(false);
		butHelp.setLabel("Help");
		lbNamePlace.setText("Name of the place:");
		lbToken.setText("Number of Tokens:");
		butDelete.setEnabled(false);
		butDelete.setLabel("Delete");
		panel1.setLayout(xYLayout1);
		panel1.setBackground(new Color(212, 208, 200));				
		xYLayout1.setHeight(322);
		xYLayout1.setWidth(430);
		
		// Editable so a new name can be typed for renaming.
		chNamePlace1.setEditable(true);
		
		
	    
		
	    panel1.add(gpPlace		, new XYConstraints(3, 10, 418, 264));				//   --- place properties ---
	    
	    gpPlace.add(chOutputTrans			, new XYConstraints(170, 163, 198, -1));
	    gpPlace.add(lbNamePlace				, new XYConstraints(15, 13, 142, -1));
	    gpPlace.add(chNamePlace1			, new XYConstraints(170, 13, 198, 19));
	    gpPlace.add(lbToken					, new XYConstraints(15, 57, 142, -1));
	    gpPlace.add(txtToken1				, new XYConstraints(170, 57, 198, -1));
	    gpPlace.add(lbInputTrans			,new XYConstraints(15, 110, 144, -1));
	    gpPlace.add(chInputTrans			,new XYConstraints(170, 111, 198, -1));
	    gpPlace.add(lbOutputTrans			, new XYConstraints(15, 161, 144, -1));
	    gpPlace.add(butDelete				, new XYConstraints(316, 198, 51, -1));
	    gpPlace.add(butValidate				, new XYConstraints(225, 198, 66, -1));
	    
	    
	    
	    panel1.add(butHelp		, new XYConstraints(351, 280, 64, 28));       // --- help button
	    panel1.add(butDismiss	, new XYConstraints(256, 280, 64, 28));       // --- Close button
	    
	    // Without this mask processWindowEvent would not receive the closing event.
	    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	}
	
	
	
	
	protected void processWindowEvent(WindowEvent e)
	{
		if(e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			dispose();
			RegalMain.FocusInterface();
		}
    }



	void FillUpPlace()
	{
			// ----> Start by selecting all the place
			
					final int i = panel.vPlace.size();
					for(int j = 0 ; j < i ; j++)
					{
										SRN_Place pl = (SRN_Place)panel.vPlace.elementAt(j);
					 					chNamePlace1.addItem(pl.name);
					}

			// (OK fin de la selection de toutes les place du reseau)   ---------
			
			
			
			// ----> selection du current object
			chNamePlace1.setSelectedItem(panel.model.currentObject.name);
			
			// ---> mise a jour
			completePLACE((SRN_Place)panel.model.currentObject);
			
			
			
			
			
			
			
			// --> affichage des informations particulieres
				SRN_Place pl = (SRN_Place)panel.model.currentObject;
				txtToken1.setText(pl.numToken);
	}
	
	
	
	
	void completePLACE(SRN_Place place)
	{
		chInputTrans.setEnabled(true);
		chOutputTrans.setEnabled(true);
		
		
		// Cleared first so choosing another place does not pile up entries.
		chInputTrans.removeAll();
		chOutputTrans.removeAll();
		
		if(place.vInputArc.isEmpty())	chInputTrans.setEnabled(false);
		else
		{
						final int i = place.vInputArc.size();
						for(int j = 0 ; j < i ; j++)
						{
									String arcName = (String)place.vInputArc.elementAt(j);
									SRN_Arc arc = panel.ArcFromName(arcName);
									
									// For an input arc the transition is Begin; for an output arc
									// it is End.
									chInputTrans.add(arc.Begin.name);
						}
		}



		if(place.vOutputArc.isEmpty())	chOutputTrans.setEnabled(false);
		else
		{
						final int i = place.vOutputArc.size();
						for(int j = 0 ; j < i ; j++)
						{
									String arcName = (String)place.vOutputArc.elementAt(j);
									SRN_Arc arc = panel.ArcFromName(arcName);
									
									chOutputTrans.add(arc.End.name);
						}
		}
		
	}
	
	
	
	

	void butDismiss_actionPerformed(ActionEvent e)
  	{
		dispose();
		RegalMain.FocusInterface();
  	}





	void butValidate_actionPerformed(ActionEvent e)
	{
		// oldValuePlace is the last existing place picked in the box; newName may be newly typed.
		String oldName = oldValuePlace;
		String newName = (String)chNamePlace1.getSelectedItem();
				if(!checkValidityParam(newName,0))		return;

		// The token text is only checked for spaces and emptiness, not for being a number.
		if(!checkValidityParam(txtToken1.getText(),1))	return;


		// --- we must check if the user want to change the name of the place ....
		if(!oldName.equals(newName))
		{
				// --- validity test 1: check for the values ...

					// -- Value already present
					boolean test = panel.hPlace.containsKey(newName);
					// Only a changed name reaches this check, so keeping the same name is allowed.
					if(test)
					{
									RegalMain.displayMessage("This name is already used for another place",2);
									RegalMain.FocusInterface();
									requestFocus();
									return;
					}

				// ------ end of the checking  -----------




				// --- now we have a good place name =>  changing is OK 
				SRN_Place pl = panel.PlaceFromName(oldName);
				String			newToken		= txtToken1.getText();
				
				
				
				
				// ---- all the field are validated, 1. we create a new place
				SRN_Place place = new SRN_Place(panel,newName,newToken,pl.x,pl.y);
				
				
				
				// ---- Change the name in the popup menu
				chNamePlace1.removeItem(pl.name);
				chNamePlace1.addItem(newName);
				chNamePlace1.setSelectedItem(newName);
				
				
				
				// ---- update the place's Arc
				place.vInputArc		= pl.vInputArc;
				
				final int i = place.vInputArc.size();
				for(int j = 0 ; j < i ; j++)
				{
							String arcName = (String)place.vInputArc.elementAt(j);
							SRN_Arc arc = panel.ArcFromName(arcName);
							
							arc.End = place;
				}
				
				
				
				
				place.vOutputArc	=pl.vOutputArc;
				place.hObjConnected	=pl.hObjConnected;
				final int i2 = place.vOutputArc.size();
				for(int k = 0 ; k < i2 ; k++)
				{
							String arcName = (String)place.vOutputArc.elementAt(k);
							SRN_Arc arc = panel.ArcFromName(arcName);
							
							arc.Begin = place;
				}
				
				panel.model.changePlaceConnection(oldName, newName);
						
				
				
				
				// ---- Delete the old place
				
				
						//we need to change the value of place name in all the guard attached to the transitions connected to this place
						panel.placeDependentChanged(oldName,newName);	
						
						
						
						// we changed the name of the place in the transformation data (if needed)
						panel.outputsChanged(oldName,newName);




						// update the lastPlace with the new value
						oldValuePlace = newName;



				// The old place is removed only after every reference to it has moved.
				panel.removePlace(pl);
				panel.validate();
				repositionFrame();
				
				
				return;
		}


		// -----> to end with we can now modify the value of the token (if needed)
		SRN_Place pl = panel.PlaceFromName(newName);
		
		
				String result = txtToken1.getText();
				// Any text other than "0" is stored as typed.
				if(!result.equals("0"))
				{
						pl.setForeground(pl.colorTokens);
						pl.numToken = txtToken1.getText();
				}
				else
				{
						if(pl.numToken != "0")
						{
									pl.setForeground(pl.colorNoToken);
									pl.numToken = "0";
						}
				}

		// checkDisplay repositions the label for the new text and hides it for "0".
		pl.tokenLabel.setLabelText(pl.numToken);
		pl.checkDisplay();
		
		repositionFrame();
	}


	
	
	void chNamePlace1_itemStateChanged(ItemEvent e)
  	{
									// ===== getting the place to modify ...
									SRN_Place pl = panel.PlaceFromName((String)e.getItem());
									// A typed name that matches no place, and the old name's
									// deselection, are ignored, so oldValuePlace still names an
									// existing place and the typed values stay.
									if(pl != null && e.getStateChange() == ItemEvent.SELECTED)
									{
												oldValuePlace = (String)e.getItem();
												
												// ---- initialisation of the token field
												txtToken1.setText(pl.numToken);
												
												
												// ---- complete other information
												completePLACE(pl);
									}
									
	}
	
	
	
	
	
	
	/**
	 *
	 *		fonction de verification de la validite des parametres
	 */
	boolean checkValidityParam(String str, int ind)
	{
			// The space check runs before the empty check.
			boolean correct = RegalMain.checkNameWithoutSpace(str);
			if(!correct)
			{
					RegalMain.displayMessage("The "+str+" value contains space(s), change the value.",2);
					return false;
			}

			if(str.length() == 0)
			{
						if(ind == 0)	RegalMain.displayMessage("Give a name for the Place",2);
						else			RegalMain.displayMessage("Enter a value for the number of tokens",2);
						return false;
			}


			return true;
	}
	
	
	
	
	
	/**
	 *
	 *		reposition the frame window at the right place ...
	 */
	void  repositionFrame()
	{
		Dimension dim = getSize();
		// Setting the same size and laying out again refreshes the dialog after changes.
		setSize(dim.width, dim.height);
		doLayout();
	}

}
