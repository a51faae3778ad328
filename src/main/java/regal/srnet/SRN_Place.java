package regal.srnet;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import regal.RegalMain;

/**
 * A place component on the panel. Its two labels are added to the panel, not to the place, so
 * setLocation has to move them too.
 */
public class SRN_Place extends SRN_Object{
	
	
	/**
	Contains the number of tokens present on the place
	*/
	String	numToken = "0";
	
	/**
		The label that show the name of the place
		*/
	SRN_ObjectLabel placeLabel;
	
	
	/**
		The label that show the number of token (only visible while token display is enabled)
		*/
	SRN_ObjectLabel	tokenLabel;
	
	
	/**
		Color of the place when it contains one or more token
		*/
	Color			colorTokens = new Color(255,0,0);
	
	
	/**
		Color of the place when it does not contain a token
		*/
	Color			colorNoToken = Color.white;


	
	
	
	/**
		Class constructor
		Creates a place with its labels and registers it in the panel
	*/
	public SRN_Place(SRN_Panel panel, String theName, int X, int Y)
	{
		super(panel, 5, theName);
		
		
		this.name = theName;
		this.type = "Place";
		
		
		this.x = X;
		this.y = Y;
		this.width = 2*r;
		this.height = 2*r;
		// PlaceInit places the labels from getBounds(), so the bounds must be set before it runs.
		setBounds(X, Y, width, height);
		
		
		PlaceInit();
		
		
		panel.addPlace(this);
		setVisible(true);
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
		Class constructor
		Neither positions the component nor creates the labels nor registers the place in the panel
	*/
	public SRN_Place(SRN_Panel panel, String theName, int X, int Y, String s)
	{
		// Labels and model stay unset here; PlaceInit, or equivalent setup, must run before
		// setLocation, checkDisplay or the token methods.
		super(panel, 5, theName);
												
		this.type = "Place";
		this.name = theName;
		
		this.x = X;
		this.y = Y;
		this.width = 2*r;
		this.height = 2*r;
		
		setVisible(true);
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
		Class constructor with an initial number of tokens
	*/
	public SRN_Place(SRN_Panel panel, String name, String nbToken, int X, int Y)
	{
		super(panel, 5,  name);
												
		
		this.name = name;
		this.numToken = nbToken;
		
		this.panel = panel;
		this.type = "Place";
		
		this.x = X;
		this.y = Y;
		this.width = 2*r;
		this.height = 2*r;
		setBounds(X, Y, width, height);
		
		
		PlaceInit();
		
		
		panel.addPlace(this);
		
		// Only the exact string "0" gets the no-token colour; "00" or " 0" gets the token colour.
		// nbToken must be non-null.
		if(nbToken.equals("0"))
			super.setForeground(colorNoToken);
		else
			super.setForeground(colorTokens);
		
		setVisible(true);
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		
	}
	
	
	/**
		Class constructor with tokens, the connected arcs and the geometry of the title label
	*/
	public SRN_Place(SRN_Panel panel, String name, String nbToken, int X, int Y, Vector vInputArc, Vector vOutputArc, int xTitleLabel, int yTitleLabel, int wTitleLabel, int hTitleLabel, int textWidthTitleLabel)
	{
		super(panel, 5,  name);
												
		
		this.panel = panel;
		this.name = name;
		this.numToken = nbToken;
		this.type = "Place";
		
		this.x = X;
		this.y = Y;
		this.width = 2*r;
		this.height = 2*r;
		setBounds(X, Y, width, height);
		
		
		// These vectors hold arc names, not arcs, and are stored as given, not copied.
		this.vInputArc = vInputArc;
		this.vOutputArc =vOutputArc;
		
		PlaceInit();
		
		
		panel.addPlace(this);
		
		if(nbToken.equals("0"))
			super.setForeground(colorNoToken);
		else
			super.setForeground(colorTokens);
		
		setVisible(true);
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		
		// This runs after PlaceInit, so the saved title geometry overrides the default position
		// under the place.
		placeLabel.width = wTitleLabel;
		placeLabel.height = hTitleLabel;
		placeLabel.textWidth = textWidthTitleLabel;
		placeLabel.setLocation(xTitleLabel, yTitleLabel);
		
		
	}
	
	
	
	
	/**
		Place initialization (called by the constructors)
	*/
	void PlaceInit()
	{
			// checkDisplay reads model.isTokenDisplayed, so model must be set before it runs
			// below.
			this.model = panel.model;
			
			
			placeLabel = new SRN_ObjectLabel(panel, this, name);
			panel.add(placeLabel);
			placeLabel.setVisible(true);
			
			Rectangle labelBounds = placeLabel.getBounds();
			Rectangle myBounds = getBounds();
			// Centres the title under the place, shifted 3 px right. Example: x=100, width=20,
			// label width 30 gives 100+10-15+3 = 98.
			int labelX = (myBounds.x + (myBounds.width/2) - labelBounds.width/2)+3;
			int labelY = myBounds.y + myBounds.height;
			placeLabel.setLocation(labelX, labelY);
			
			
			
			// isToken lets Place_mouseReleased treat a drop on this label as a drop on a place.
			tokenLabel = new SRN_ObjectLabel(panel, this, this.numToken);
			tokenLabel.isToken = true;
			panel.add(tokenLabel);
			
			checkDisplay();
	}
	
	
	
	
	
	
	
	/**
		Defines if the token of the place has to be displayed on the screen
	*/
	public void checkDisplay()
	{
		tokenLabel.setVisible(true);
		
		
		Rectangle myBounds = getBounds();
		Rectangle tokenBounds = tokenLabel.getBounds();
		
		
		// Centres the token label, shifted 1 px right and 12 px above the middle. Example: x=100,
		// width=20, label width 10 gives 106.
		int labelX = (myBounds.x + (myBounds.width/2) - tokenBounds.width/2)+1;
		int labelY = myBounds.y + myBounds.height/2 - 12;
		tokenLabel.setLocation(labelX, labelY);
		
		
		// The count is shown only while display is on and the count is not "0".
		if(model.isTokenDisplayed)
		{
					if(!"0".equals(numToken))	tokenLabel.setVisible(true);
					else 				tokenLabel.setVisible(false);
		}	
		else
		{					
					tokenLabel.setVisible(false);
		}
		
		
		// Only the place's own area is repainted.
		panel.repaint(x, y, width, height);
		
	}
	
	
	
	/**
		Component initialization
	*/
	public void jbInit() throws Exception{
																									
		this.addMouseListener(new Place_mouseAdapter(this));
		this.addMouseMotionListener(new Place_mouseMotionAdapter(this));
		
	}
	
	
	/**
		Do set the place at the specified location moving also its labels
	*/
	public void setLocation(int newX,int newY)
	{
		super.setLocation(newX, newY);
		
		Rectangle labelBounds = placeLabel.getBounds();
		// The offset uses the old x and y, which is why x and y are updated last. Updating them
		// first would make the offset zero and leave the labels behind.
		int labelX = labelBounds.x + (newX-x);
		int labelY = labelBounds.y + (newY-y);
		placeLabel.setLocation(labelX,labelY);
		
		
		Rectangle tokenBounds = tokenLabel.getBounds();
		labelX = tokenBounds.x + (newX-x);
		labelY = tokenBounds.y + (newY-y);
		tokenLabel.setLocation(labelX,labelY);
		
		
		x = newX;
		y = newY;
	}
	
	
	
	
	/**
		Display the token number label ...
	*/
	public void tokenVisible()
	{
		// A count of "0" never shows the label.
		if(numToken.equals("0"))	return;

		tokenLabel.setVisible(true);
	}
	
	
	
	/**
		Hidden the token number label ...
	*/
	public void tokenNotVisible()
	{
		tokenLabel.setVisible(false);
	}
	
	
	
	public void paint(Graphics g)
	{
		super.paint(g);
	}
	
	
	
	//
	//		== Click on a place
	//
	void Place_mouseClicked(MouseEvent e)
	{
			int X = e.getX();
			int Y = e.getY();

			
			if(e.isMetaDown() == false)
			{
						// In Delete mode a non-meta click passes this place to the popup's delete
						// routine through model.currentObject.
						if(RegalMain.currentAction == "Delete")
						{
									/* this place is going to be deleted*/
									panel.model.currentObject = this;
									
									
									// then call this procedure that manage the place deletion
									model.SrnPOP.placeDelete();
									return;
									
						}
			}
			
			
			
			// A left click selects the place. Any other button opens the place popup at a fixed
			// spot relative to the place's origin, not at the click point.
			if((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
			{	// == we clicked with the left mouse button
						
						model.currentObject = this;

						requestFocus();
			}
			else
			{
					// == we clicked with the right mouse button
					
					// get the point where to display the pop up
					X = r + x;
					Y = r + y;
					
			
					// -- initialisation of the course object
					model.currentObject = this;

			
			
					// -- creation of the pop up menu
					PopupMenu pop = panel.model.SrnPOP.getNamePopUpPlace();
					// The popup is added to the panel before show, which AWT needs when the popup
					// is shown on that panel.
					panel.add(pop);
					pop.show(panel,X,Y);
			}
			
			
	}// end of the function
	
	
	
	

	
	/**
	 *
	 *		 User is pushing down a button on the mouse
	 */
	void Place_mousePressed(MouseEvent e){
		
			
			if((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
			{
					// == we clicked with the left mouse button

				requestFocus();
			}


	}
	


	/**
	 *
	 *		Mouse Dragged action => Draw a temporary line ....
	 */
	void Place_mouseDragged(MouseEvent e){
								if(RegalMain.currentAction == "Move")
								{
										// Keeps the grab offset from the first drag event only.
										// The release uses it so the place does not jump to the
										// cursor.
										if(!Dragging)
										{
												StartingDragX = e.getX();
												StartingDragY = e.getY();
										}
									
										Dragging = true;
								}
								else
								{
										if((RegalMain.currentAction == "Arc") || (RegalMain.currentAction == "Inhibitor Arc"))
										{
													// Arc drawing needs a non-meta press first, recorded
													// by this_mousePressed.
													if(pressedMouse == false)	return;
										
													if(e.getModifiers() != InputEvent.META_MASK)
													{
																Graphics g = panel.getGraphics();
																
																
																int X = e.getX();
																int Y = e.getY();
																
																
																// Compute the center offset and the end point of the line
																int EPx = r;
																int EPy = r;
																// Event coordinates are relative to the place;
																// adding x and y turns them into panel coordinates.
																int SPx = x + X;
																int SPy = y + Y;
																
																// Compute the real start point wrt to the angle
																Point SP = this.CalcOutlet(X-EPx,Y-EPy);
																
																
																// Show the line that will be used ....
																g.setXORMode(panel.getBackground());
																// In XOR mode, drawing the previous line again
																// erases it. LastSP and LastEP hold the line
																// currently shown.
																if(Dragging)	g.drawLine(LastSP.x, LastSP.y, LastEP.x, LastEP.y);
																g.drawLine(SP.x, SP.y, SPx, SPy);
																
																
																// stocke the temporary line
																LastSP.setLocation(SP.x, SP.y);
																LastEP.setLocation(SPx, SPy);
																
																
																
																SP = null;
																g.dispose();
																
													}
												
													Dragging = true;
										}
								}
	}
	
	
	void Place_mouseMoved(MouseEvent e){ 	}
	
				
	void this_mousePressed(MouseEvent e){
		
					
					if(e.isMetaDown() == false)		pressedMouse = true;
					
	}
	
	
	
	/**
	 *
	 *		User is releasing the mouse button
	 */
	void Place_mouseReleased(MouseEvent e){
		
			
		
				// Dragging is cleared first, so the early returns below still end the drag.
				if(Dragging)
				{
						Dragging = false;
						if(e.getModifiers() != InputEvent.META_MASK)
						{
									
									
									boolean mustProcess = false;
									if((RegalMain.currentAction == "Arc") || (RegalMain.currentAction == "Inhibitor Arc"))
									{
													mustProcess = true;
									}
									
									
									
									if(mustProcess)
									{
												int X = e.getX();
												int Y = e.getY();
												
												
												
												int  EPx =  x + X;
												int  EPy =  y + Y;
												Graphics g = panel.getGraphics();
												g.setXORMode(panel.getBackground());
												// Erases the rubber-band line before the drop target
												// is checked.
												g.drawLine(LastSP.x, LastSP.y, LastEP.x, LastEP.y);
												g.dispose();
												
												
												
												//  ==== Check if the user clicked on a component that is a place => ERROR MESSAGE
												Component c = panel.getComponentAt(EPx, EPy);
												if(c instanceof SRN_Place)
												{
															RegalMain.displayAction("Cannot create an Arc from a Place to a Place",2);
															RegalMain.FocusInterface();
															return;
												}

                                                //...> END OF CHECKING ....
												
												
												
												// ==== Check if the user clicked on a component tat is a token label => ERROR MESSAGE
												if((c instanceof SRN_ObjectLabel) && ((SRN_ObjectLabel)c).isToken)
												{
															RegalMain.displayAction("Cannot create an Arc from a Place to a Place",2);
															RegalMain.FocusInterface();
															return;
												}

												// ..> END OF CHECKING  ===
												
												
												
														
												
												// ======================= CHECK FOR CREATING =================
												if(c instanceof SRN_Transition)
												{
													//the component is ok, we can continue
														
													
														SRN_Transition Dest = (SRN_Transition)c;
														
														
														SRN_Arc arc;
														
														// MODELISATION
														if(hObjConnected.containsKey(Dest.name))
														{
																RegalMain.displayAction("Arc already created beetween "+name+" To "+Dest.name, 2);
																return;
														}
														
														// "Arc" gives a regular arc; any other action
														// reaching here gives an inhibitor arc.
														if(RegalMain.currentAction == "Arc")	arc = new SRN_ArcRegular	(panel, this, Dest,true);
														else						arc = new SRN_ArcInhibtor	(panel, this, Dest,true);
														
														

															// -- filing the hashtable used to keep information that an Arc is already constructed (in input or output)
														addOutArc(arc);
														// The arc is registered on both ends.
														Dest.addInArc(arc);
															// -- filing the hashtable used to keep in memory the names of places and transition that are connected
														hObjConnected.put(Dest.name, arc.name);
														
														
														// -- process the repaint of the panel
														panel.repaint();
										
										
										
										
											}
											
								}
								
				
								if(RegalMain.currentAction == "Move")
								{
									// New origin = old origin + release point - grab offset.
									// Example: x=100, grabbed at 5, released at 25 gives 120
									// before grid snapping.
									int  EPx =  x + e.getX() - StartingDragX;
									int  EPy =  y + e.getY() - StartingDragY;
									
									// computes a new position for the place according to the grid
									Point p = panel.finalizeLocationPlace(EPx,EPy);
									
									movePlace(p.x, p.y);
									
								}
				
				
			}
			
		}
		
		// Reached by every release except the early returns on a place target.
		pressedMouse = false;

	}
	
	
	
	
	/**
	 *
	 *		Move the place at the x,y position
	 */
	void movePlace(int  x, int y)
	{
		// Moves the labels first, then every connected arc is updated to the new position.
		this.setLocation(x,y);
		
		
		Graphics g = panel.getGraphics();
		
		
		// List the input Arc and update
		final int i = vInputArc.size();
		for(int j = 0 ; j < i ; j++)
		{
									String ArcName		= (String)vInputArc.elementAt(j);
									SRN_Arc  arc		= panel.ArcFromName(ArcName);
									
									arc.UpdatePosition();	
		}
		
		
		
		
		
		// List the output Arc ...
		final int i2 = vOutputArc.size();
		for(int j = 0 ; j < i2 ; j++)
		{
											String ArcName = (String)vOutputArc.elementAt(j);
											SRN_Arc arc	= panel.ArcFromName(ArcName);
											
											
											//update of the position of the arc according to the final position of the current place
											arc.UpdatePosition();										
		}
		
		
		
										
		
		
		//==== From here => we update the whole screen
		panel.repaint();
		g.dispose();
	}
	
	
	
	
	
	
	
	
	void this_mouseEntered(MouseEvent e)
	{
		// The status text depends on which arc lists are empty; with both empty the place is shown
		// as isolated.
		if((!vOutputArc.isEmpty()) && (!vInputArc.isEmpty()))
		{
				// ==== Display in the statusBar Information about the PLACE
				RegalMain.mainBar.statusBar.setText(" Place: "+ name+"   Number of token: "+numToken+"   Number of arcs: " + vInputArc.size() +" (Input) & " + vOutputArc.size()+" (Output)");

		}
		else
		{ 
					if(!vOutputArc.isEmpty())
					{
						  RegalMain.mainBar.statusBar.setText(" Place: "+ name+"   Number of token: "+numToken+ "   Number of arcs: " + vOutputArc.size()+" (Output)");
					}
					else
					{
							if(!vInputArc.isEmpty()) 
							{
								
									RegalMain.mainBar.statusBar.setText(" Place: "+ name+"   Number of token: "+numToken+ "   Number of arcs: " + vInputArc.size()+" (Input)");
							}
							else
							{
											RegalMain.mainBar.statusBar.setText(" Place ISOLATED: "+ name+"   Number of token: "+numToken); 
							}
	
					}
		}

	}
	
	
	
	
	void this_mouseExited(MouseEvent e)
	{
		RegalMain.mainBar.statusBar.setText("SRN Model"); 

	}
	
	
	
	
	
	
}// end of the Place class
