/*
 * A transition node on the net editing panel that carries its name label, and optionally a rate
 * label, along when moved, and turns mouse gestures into editing actions. A press arms
 * pressedMouse, a drag either records the move origin or draws a rubber-band XOR line, and a
 * release either creates an outgoing regular arc to a place or snaps the node to its final spot
 * and refreshes attached arcs. The handlers share the Dragging, pressedMouse, StartingDragX/Y and
 * LastSP/LastEP state across events. Hovering shows the transition's properties in the status bar.
 */
package regal.srnet;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import regal.RegalMain;


public class SRN_Transition extends SRN_Object {
  String placeDependent = "";
  /**
   * Compared with "Immediate" to decide whether this object is read as SRN_Immediate or as
   * SRN_Timed.
   */
  String typeTrans;
  SRN_ObjectLabel transLabel;
  /**
   * Stays null until assigned elsewhere; setLocation skips it while null.
   */
  SRN_ObjectLabel rateLabel = null;
  Color colorTransDefined = Color.yellow;
  Color colorTransUndefined = Color.green;

  public SRN_Transition(SRN_Panel panel, int val, String name){
    super(panel, val,name);
    super.type = "Transition";
  }

  /**
   * Shifts the labels by the same delta as the node. The delta is taken from super.x and super.y
   * before they are reassigned at the end: moving from (10,10) to (30,15) takes a label at (50,40)
   * to (70,45).
   */
  public void setLocation(int x, int y) {

    super.setLocation(x,y);
    Rectangle r;
    int newX, newY;

    r = (transLabel.getBounds());
	newX = r.x + (x - super.x);
    newY = r.y + (y - super.y);
	transLabel.setLocation(newX, newY);

    // The rate label follows only while the display-rate menu item is checked.
    boolean status = super.panel.model.SrnPOP.popPanelDisplayRate.getState();
    if (rateLabel != null && status){
      r = (rateLabel.getBounds());
      newX = r.x + (x - super.x);
      newY = r.y + (y - super.y);
      rateLabel.setLocation(newX, newY);
    }

	super.x = x;
	super.y = y;
  }

  /**
   * Immediate transitions report their weight; every other type is cast to SRN_Timed and reports
   * Value0.
   */
  public String getTransValue() {
    if(typeTrans == "Immediate") return ((SRN_Immediate)this).weight;
    return ((SRN_Timed)this).Value0;
  }

  public void paintComponent(Graphics g){
    super.paintComponent(g);
  }


  /**
   * Delete mode, for a non-meta click, makes this the current object and hands deletion to the
   * popup handler. A left click selects and focuses the node; any other click opens the transition
   * popup at (x + r, y + r) in panel coordinates.
   */
  void Transition_mouseClicked(MouseEvent e){
    	int X = e.getX();
		int Y = e.getY();

        if(!e.isMetaDown() && RegalMain.currentAction == "Delete"){
           super.panel.model.currentObject = this;
           super.model.SrnPOP.transDelete();
           return;
        }
        if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0 ){
          super.model.currentObject = this;
          requestFocus();
        }
        else {
          X = super.r + super.x;
          Y = super.r + super.y;
          super.model.currentObject = this;
          PopupMenu pop = super.panel.model.SrnPOP.getNamePopUpTransition();
          super.panel.add(pop);
          pop.show(super.panel, X, Y);
        }
	}

	void Transition_mousePressed(MouseEvent e){
	    if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0 ){
          requestFocus();
        }
	}

	void Transition_mouseDragged(MouseEvent e){

		// The origin is recorded only on the first drag event, so the release can compute the
		// total displacement.
		if(RegalMain.currentAction == "Move"){
			if(!Dragging) {
				StartingDragX = e.getX();
				StartingDragY = e.getY();
			}
			Dragging = true;
		}
		else if(RegalMain.currentAction == "Arc" || RegalMain.currentAction == "Inhibitor Arc"){
			// pressedMouse is set only by a non-meta press, so drags begun with a meta press draw
			// nothing.
			if(pressedMouse) {
				if(e.getModifiers() != InputEvent.BUTTON3_MASK){
        			if(RegalMain.currentAction == "Arc") {
          				Graphics g = super.panel.getGraphics();
          				int deltaX = e.getX();
          				int deltaY = e.getY();
          				int r = super.r;

        				// Event coordinates are relative to this component, so adding super.x and
        				// super.y converts them to panel coordinates.
        				int endX = super.x + deltaX;
        				int endY = super.y + deltaY;
        				Point SP;
        				SP = CalcOutlet(deltaX-r, deltaY-r);
          				// XOR mode: redrawing the previous line erases it
          				g.setXORMode(super.panel.getBackground());
          				// Dragging is false on the first event, so nothing is erased before the
          				// first line is drawn.
          				if(Dragging) g.drawLine(LastSP.x, LastSP.y, LastEP.x,LastEP.y);
          				g.drawLine(SP.x, SP.y, endX, endY);
          				LastSP.setLocation(SP.x, SP.y);
          				LastEP.setLocation(endX, endY);
          				SP = null;
          				g.dispose();
          			}
        			else {
         				// Inhibitor arcs cannot start at a transition; drawing is disarmed and the
         				// user is told.
         				pressedMouse = false;
         				RegalMain.displayAction("Cannot create an Inhibtor arc from a Transition to a Place", 2);
                        RegalMain.FocusInterface();
         				return;
       				}
      			}
      			Dragging = true;
			}
		}
	}

	void Transition_mouseReleased(MouseEvent e){
      // Dragging is cleared at once so the next release starts fresh.
      if(Dragging){
		Dragging = false;
		if(e.getModifiers() != InputEvent.BUTTON3_MASK){

			if(RegalMain.currentAction == "Arc"){
              	SRN_ArcRegular arc;
		    	int endX = super.x + e.getX();
		   	 	int endY = super.y + e.getY();
            	// Redrawing the last rubber-band line in XOR mode erases it before the drop target
            	// is examined.
            	Graphics g = super.panel.getGraphics();
            	g.setXORMode(super.panel.getBackground());
              	g.drawLine(LastSP.x, LastSP.y, LastEP.x, LastEP.y);
              	g.dispose();

      			Component c = super.panel.getComponentAt(endX, endY);
      			if(c instanceof SRN_Transition) {
         			RegalMain.displayAction("Cannot create an Arc from a Transition to a Transition", 2);
                    RegalMain.FocusInterface();
         			return;
      			}

        		// Dropping on a place's token label counts as dropping on that place.
        		if(c instanceof SRN_ObjectLabel && ((SRN_ObjectLabel)c).isToken) {
          			SRN_Place Dest = (SRN_Place) ((SRN_ObjectLabel)c).hostObj;
          			// hObjConnected is keyed by destination name, which keeps one arc per place.
          			if(super.hObjConnected.containsKey(Dest.name)){
          	   			RegalMain.displayAction("Arc already created beetween "+super.name+" To "+Dest.name, 2);
               			return;
          	 		}

         			arc = null;

          			if(RegalMain.currentAction == "Arc")
              			arc = new SRN_ArcRegular(super.panel, this,  Dest, false);
          			// The arc is registered at both ends, and its name is recorded under the
          			// destination name.
          			this.addOutArc(arc);
          			Dest.addInArc(arc);

          			super.hObjConnected.put(Dest.name,  arc.name);

          			for (Enumeration e1 = super.hObjConnected.keys() ; e1.hasMoreElements() ;) {
               			String s = (String)e1.nextElement();
      				}

          			super.panel.repaint();
         		}

	  			if(c instanceof SRN_Place){
		    		SRN_Place Dest = (SRN_Place) c;
		  			if(super.hObjConnected.containsKey(Dest.name)){
          	   			RegalMain.displayAction("Arc already created beetween "+super.name+" To "+Dest.name, 2);
               			return;
          	 		}


	  				arc = new SRN_ArcRegular(super.panel, this,  Dest, false);
              		this.addOutArc(arc);
          				Dest.addInArc(arc);
          			super.hObjConnected.put(Dest.name,  arc.name);


          			super.panel.repaint();
        		}
			}

		if(RegalMain.currentAction == "Move"){
            // The new position is the old one plus the drag displacement: x 100, drag start 5 and
            // release 25 give 120, which the panel then adjusts according to the transition type.
            int x = super.x + e.getX() - StartingDragX;
            int y = super.y + e.getY() - StartingDragY;
            Point p = new Point();

            if (typeTrans.equals("Immediate"))
                p = super.panel.finalizeLocationImmediate(x, y, this);
            else
                p = super.panel.finalizeLocationTimed(x, y, this);

            this.setLocation(p.x, p.y);

            Graphics g = super.panel.getGraphics();

                int i, j;
                String arcName ;
                SRN_Arc arc;
                // Attached arcs are looked up by name and repositioned so that they follow the
                // moved node.
                i = super.vInputArc.size();
                for(j=0; j<i; j++){
                        arcName=(String)super.vInputArc.elementAt(j);
                        arc = super.panel.ArcFromName(arcName);
                        arc.UpdatePosition();
                }

                i = super.vOutputArc.size();
                for(j=0; j<i; j++){
                        arcName=(String)super.vOutputArc.elementAt(j);
                        arc= super.panel.ArcFromName(arcName);
                        arc.UpdatePosition();
                }

			super.panel.repaint();
			g.dispose();
		}
   		}
	}
		// Reset on every release, even when no drag took place.
		pressedMouse = false;
	}

  	void this_mouseEntered(MouseEvent e){
        // Shows name, type, and then the weight (labelled Priority) for immediate transitions or
        // Value0 (labelled Rate) otherwise; the guard is appended only when it is not empty.
        if (typeTrans == "Immediate"){
            if (((SRN_Immediate)this).guard.equals(""))
                RegalMain.mainBar.statusBar.setText(" Transition: "+this.name+"   Type: "+typeTrans+"   Priority: "+((SRN_Immediate)this).weight+"");
            else
                RegalMain.mainBar.statusBar.setText(" Transition: "+this.name+"   Type: "+typeTrans+"   Priority: "+((SRN_Immediate)this).weight+"   Guard: "+((SRN_Immediate)this).guard);
        }
        else
            if (((SRN_Timed)this).guard.equals(""))
                RegalMain.mainBar.statusBar.setText(" Transition: "+this.name+"   Type: "+typeTrans+"   Rate: "+((SRN_Timed)this).Value0+"");
            else
                RegalMain.mainBar.statusBar.setText(" Transition: "+this.name+"   Type: "+typeTrans+"   Rate: "+((SRN_Timed)this).Value0+"   Guard: "+((SRN_Timed)this).guard);

    }

    void this_mouseExited(MouseEvent e){
        // Restores the status bar's default text.
        RegalMain.mainBar.statusBar.setText("SRN Model");
    }

    void this_mousePressed(MouseEvent e){
        if (!e.isMetaDown())
            pressedMouse = true;
    }

}
