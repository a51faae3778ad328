/*
 * A Transition of a GSPN model drawn as a component on a GspnPanel, with its label kept beside it
 * and its mouse events driving editing. Clicks delete, select or open a popup, depending on the
 * current action and the button. A press sets pressedMouse, drags either record the move start or
 * draw a rubber-band arc line, and the release either creates an output arc to a Place or
 * finalizes the move and refreshes the connected arcs. Drag state (Dragging, StartingDragX/Y,
 * LastSP/LastEP, pressedMouse) lives in the superclass and is shared across these handlers.
 */
package regal.gspn;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import regal.RegalMain;

public class Transition extends GspnObject {
	
	String typeTrans; // tipo di transizione Immediate / Timed
	String placeDependent = ""; // nome del place dipendente
	ObjectLabel transLabel; // etichetta del testo relativo alla transizione
		
	Color colorTransDefined   = Color.yellow;
	Color colorTransUndefined = Color.green;
		
	public Transition(GspnPanel gp, int indice, String tipo)
	{		
		super(gp, indice, tipo);
		// The type is set after the super constructor runs, so any value that constructor stored
		// in it is replaced by "Transition".
		super.type = "Transition";
	}
	
	public void setLocation(int a, int b)
	{
		super.setLocation(a, b);
		
		// The label is moved by the same offset as the transition. For example, with old x 100,
		// new a 130 and the label at 120, the label goes to 150.
		Rectangle rExt = transLabel.getBounds();
		
		int x = rExt.x + (a - super.x);
		int y = rExt.y + (b - super.y);

		transLabel.setLocation(x, y);
		
		// super.x and super.y are updated only after the label offset is computed, because that
		// offset needs the old position.
		super.x = a;
		super.y = b;		
	}
	
	public String getTransValue() {
		
		// typeTrans picks the subclass to cast to: Immediate gives its weight, and any other type
		// is read as Timed and gives its rate.
		if (typeTrans == "Immediate")
			return ((Immediate) this).weight;
		
		return ((Timed) this).rate;
	}
	
	void Transition_mouseClicked(MouseEvent e) {
						
		if(!e.isMetaDown())	{
			// In Delete mode a non-meta click makes this the current object and hands deletion to
			// the popup handler, then returns so no selection or popup follows.
			if(RegalMain.currentAction == "Delete") {	
				super.panel.model.currentObject = this;
				super.model.GspnPOP.transDelete();
				return;
			}		
		}
		
		int X = e.getX();
		int Y = e.getY();
					
		if( (e.getModifiers() & e.BUTTON1_MASK) != 0) {
			
			super.panel.repaint();
			super.model.currentObject = this;
			requestFocus();
			
		}	
		// Mouse options for Transition
		else {
			
			// The popup is anchored at the position plus GspnObject.r on each axis, inside the
			// transition rather than at its corner.
			X  = GspnObject.r+super.x;
			Y = GspnObject.r+super.y;	
			super.model.currentObject = this;
			PopupMenu pop = super.panel.model.GspnPOP.getNamePopUpTransition();
			super.panel.add(pop);
			pop.show(super.panel,X,Y);	
		}			
	}
	
	void Transition_mousePressed(MouseEvent e) {
			
		if( 
			(e.getModifiers() & e.BUTTON1_MASK) != 0
		)requestFocus();
		
	}// Transition_mousePressed
	
	void Transition_mouseDragged(MouseEvent e) {
		
		if(RegalMain.currentAction == "Move") {	
			
			// The start point is taken only on the first drag event of a gesture, so the release
			// can compute the whole displacement.
			if (!super.Dragging) {
				super.StartingDragX = e.getX();
				super.StartingDragY = e.getY();
			}
			
			super.Dragging = true;		

			return;

		} // If Move
		
		if(RegalMain.currentAction == "Arc" || RegalMain.currentAction == "Inhibitor Arc"){
			
			// Arc drawing needs pressedMouse, which a non-meta press sets in this_mousePressed.
			if (super.pressedMouse){
										
				if(
					e.getModifiers() == e.BUTTON3_MASK
				) {
					
				} // If BUTTON3
				else {

				if (RegalMain.currentAction != "Arc") {
					
					// Clearing pressedMouse stops later drag events of this gesture from drawing
					// anything.
					super.pressedMouse = false;
					RegalMain.displayAction( "Cannot create an Inhibtor arc from a Transition to a Place" , 2 );
					RegalMain.FocusInterface();
							
					return;
					
				}

					Graphics g = super.panel.getGraphics();
					
					int dragX = e.getX();
					int dragY = e.getY();
					int r = GspnObject.r;
					// Event coordinates are relative to this component, so adding its position
					// gives panel coordinates for the line end.
					int XDragPos = super.x+dragX;
					int YDragPos = super.y+dragY;
				
					Point SP = CalcOutlet(dragX-r, dragY-r); // passa l'origine del punto(0,0) in cooridinate
																								 // relative al punto rispetto al centro(r,r)
					g.setXORMode(super.panel.getBackground());
			
					// In XOR mode, drawing the previous line again erases it. The first drag has
					// nothing to erase because Dragging is still false.
					if (super.Dragging)
						g.drawLine(super.LastSP.x, super.LastSP.y, super.LastEP.x, super.LastEP.y);
					
					g.drawLine(SP.x, SP.y, XDragPos, YDragPos);

					// The drawn line is remembered so the next drag or the release can erase it.
					super.LastSP.setLocation(SP.x, SP.y);
					super.LastEP.setLocation(XDragPos, YDragPos);
					SP = null;
					
					g.dispose();
														
				} // else

				super.Dragging = true;
			
			} // if(pressedMouse)
			
		} // if Arc
			
	} // Transition_mouseDragged
	
	void Transition_mouseReleased(MouseEvent e) {
		
		// A release acts only after a drag. A plain click never creates an arc or moves anything.
		if (super.Dragging) {
			
			super.Dragging = false;
							
			if(e.getModifiers() != e.BUTTON3_MASK) {

			if (RegalMain.currentAction  == "Arc" ){	
	
					
				int dragX = e.getX();
				int dragY = e.getY();
								
				int XDragPos = super.x+dragX;
				int YDragPos = super.y+dragY;
				Graphics g = super.panel.getGraphics();	
				
				g.setXORMode(super.panel.getBackground());
				// The last rubber-band line is erased before the hit test, so no stray line stays
				// on the panel.
				g.drawLine(super.LastSP.x, super.LastSP.y, super.LastEP.x, super.LastEP.y);
				g.dispose();
																	
				Component c = super.panel.getComponentAt(XDragPos, YDragPos);
				
				if(c instanceof Transition) {
					RegalMain.displayAction( "Cannot create an Arc from a Transition to a Transition" , 2 );
					RegalMain.FocusInterface();
					return;
				}
							
				/* Test performed to make an ARC from a Transiton to a Token */
				if(c instanceof ObjectLabel &&  ((ObjectLabel) c).isToken) {
																
					Place Dest = (Place) ((ObjectLabel) c).hostObj;
					
					// hObjConnected is keyed by destination name, which allows only one arc from
					// this transition to each place.
					if(super.hObjConnected.containsKey(Dest.name)) {		
						RegalMain.displayAction(
							"Arc already created beetween "+super.name+" To "+ Dest.name ,2
						);
					
							return;
					}
										
					Arc arc = null;
			
					if (RegalMain.currentAction  == "Arc")
						arc = new ArcRegular(super.panel, this, Dest, false);
			
					// The arc is registered as output here, as input on the place, and in
					// hObjConnected, so later duplicate checks see it.
					addOutArc(arc);
					Dest.addInArc(arc);
					super.hObjConnected.put(Dest.name, arc.name);
					
					Enumeration keys = super.hObjConnected.keys();
					while(keys.hasMoreElements())
					{
						String k = (String)keys.nextElement();
					}
																																				
					super.panel.repaint();
					
				} // if Token
				
				
				if(c instanceof Place) {
					 Place Dest = (Place) c;
					 
					 
					if(super.hObjConnected.containsKey(Dest.name)) {		
						RegalMain.displayAction(
							"Arc already created beetween "+super.name+" To "+ Dest.name ,2
						);
					
							return;
					}
										

					/* Test performed to make an ARC from a Transiton to a Place */
								
					Arc arc = new ArcRegular(super.panel, this, Dest,false);			
					 addOutArc(arc);
					 Dest.addInArc(arc);
					 super.hObjConnected.put(Dest.name, arc.name);
					 
					 super.panel.repaint();
				
				}
				
			} // if Arc

			if(RegalMain.currentAction == "Move" ) {
			
				
				// Both points are in component coordinates, so their difference is the panel
				// shift. For example, a start of 10 and a release at 40 move the transition by 30.
				int changeX = e.getX()-super.StartingDragX;
				int changeY = e.getY()-super.StartingDragY;
				
				int finalX = super.x + changeX;
				int finalY = super.y + changeY;
				
				Point p = new Point();
				
				/* aggiornamento delle coordinate x e y */
				if (typeTrans.equals("Immediate"))
					p = super.panel.finalizeLocationImmediate(finalX, finalY, this);
				else
					p = super.panel.finalizeLocationTimed(finalX, finalY, this);
				
				// The panel adjusts the final point according to the transition type before it is
				// applied.
				setLocation((int)p.getX(), (int)p.getY());
		
				Graphics g = super.panel.getGraphics();
					
				// Arcs are stored by name, so each is looked up on the panel and repositioned to
				// follow the transition.
				for(int i = 0, tmax = super.vInputArc.size(); i < tmax; i++)
				{
					String key = (String)super.vInputArc.elementAt(i);
					Arc arc = super.panel.ArcFromName(key);
					arc.UpdatePosition();										
				}
				
				for(int i = 0, tmax = super.vOutputArc.size(); i < tmax; i++)
				{
					String key = (String)super.vOutputArc.elementAt(i);
					Arc arc = super.panel.ArcFromName(key);
					arc.UpdatePosition();										
				}
			
				super.panel.repaint();								
				
				g.dispose();								
				
			} // If Move

			} // If not BUTTON3
			
		} // if Dragging
		
		// pressedMouse is cleared on every release, with or without a drag, so the next drag needs
		// a new press.
		super.pressedMouse = false;
		
	}
		
	void this_mouseEntered(MouseEvent e) {
					
		// The status text takes one of four forms, depending on which arc lists are empty.
		if (!super.vOutputArc.isEmpty()) {
				
			if (!super.vInputArc.isEmpty())
				RegalMain.mainBar.statusBar.setText(" Transition: "+super.name+"   Type: "+typeTrans+
						"   Number of arcs: "+super.vInputArc.size()+" (Input)"+" & "+super.vOutputArc.size()+" (Output)");
			else
				RegalMain.mainBar.statusBar.setText(" Transition: "+super.name+"   Type: "+typeTrans+
						"   Number of arcs: "+super.vOutputArc.size()+" (Output)");
							
		}
		else {
			
			if (!super.vInputArc.isEmpty())
				RegalMain.mainBar.statusBar.setText(" Transition: "+super.name+"   Type: "+typeTrans+
						"   Number of arcs: "+super.vInputArc.size()+" (Input)");
			else
				RegalMain.mainBar.statusBar.setText(" Transition ISOLATED: "+super.name+"   Type: "+typeTrans);

		}
			
	}// this_mouseEntered

	void this_mouseExited(MouseEvent e) {
		
		RegalMain.mainBar.statusBar.setText("GSPN Model");
			
	} // this_mouseExited

	void this_mousePressed(MouseEvent e) {
		

		// Meta-down presses do not start an arc gesture, matching the popup handling in the click
		// handler.
		if(!e.isMetaDown())	
			super.pressedMouse = true;	
		
	}

} // Classe Transition
