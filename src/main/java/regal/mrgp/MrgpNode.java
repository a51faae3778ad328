/*
 * Implements a clickable, draggable node on an MRGP editing pane. Each node holds reward-rate and
 * initial-probability text, a label component placed beside it, and incoming and outgoing arc
 * lists, plus a peer map from target to arc. Mouse handlers act on RegalMain.currentAction. They
 * select, move or delete nodes, or draw a temporary XOR line while dragging in "Arc" mode. On
 * release, an MrgpArc is built to the node, label host or Loop under the pointer and registered on
 * both ends. Moving a node shifts its label by the same offset and recomputes the attached arcs.
 */
package regal.mrgp;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import regal.RegalMain;

/**
 * Class MrgpNode
 */
public class MrgpNode extends MrgpObject {
  
  /**
   * Reward rate text, empty until setRewardRate or the Reward Rate dialog sets it; it appears in
   * the hover status message and picks the node's foreground colour.
   */
  String RewardRate = "";
  /**
   * Initial probability text, set only through setInitProb here; the hover status message shows it
   * when present.
   */
  String InitialProb = "";
  /**
   * Added to the pane as a sibling component, not a child, so every move of the node must move it
   * explicitly.
   */
  MrgpNodeLabel nodeLabel;
  /**
   * Owner frame for this node's dialogs; jbInit creates it, and each rename replaces it.
   */
  Frame frame2;
  /**
   * Pane coordinates of the last right click (event point plus node origin); the reward dialog
   * opens there.
   */
  int frame2x;
  int frame2y;
  
  /**
   * Re-added to the pane on each right click before being shown, so it has a parent for show.
   */
  PopupMenu popupMenu1 = new PopupMenu();
  MenuItem miChangeName = new MenuItem();
  MenuItem miRemoveNode = new MenuItem();
  MenuItem miRewardRate = new MenuItem();
  MenuItem miInitialProb = new MenuItem();
  
  /**
   * Starts the node off-screen at (-100,-100) and makes it visible; the caller is expected to move
   * it afterwards.
   */
  public MrgpNode(MrgpPane panel, String name) {
    super(panel, 5,name);
    super.panel = panel;
    super.name = name;
    super.type = "Node";
    // Bounds must be set before MrgpNodeInit, because label placement reads getBounds.
    setBounds(-100, -100, 2 * r, 2 * r);
    // Mirrors the bounds so a later setLocation computes the label shift from the true old
    // position.
    super.x = -100;
    super.y = -100;
    MrgpNodeInit();
    setVisible(true);
    try {
      // A failure in jbInit is only printed; the node still exists, but without listeners or a
      // menu.
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  
  /**
   * Places the node at pane point (x, y) with a square of side 2*r; unlike the other constructor
   * it does not call setVisible.
   */
  public MrgpNode(MrgpPane panel, String name, int x, int y) {
    super(panel, 5, name);
    super.panel = panel;
    super.name = name;
    super.type = "Node";
    super.x = x;
    super.y = y;
    setBounds(x, y, 2 * r, 2 * r);
    MrgpNodeInit();
    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Shares the pane's model, creates the label and adds it to the pane. It then places the label
   * inside or below the node according to the pane's centring menu item.
   */
  void MrgpNodeInit() {
    super.model = super.panel.model;
    nodeLabel = new MrgpNodeLabel(super.panel, this, super.name);
    super.panel.add(nodeLabel);
    setLabelVisible(true);
    if(super.panel.miLabelCenter.getState() == true)
      centerLabel();
    else
      outsideLabel();
  }
  
  /**
   * Centres the label horizontally under the node. Example: a node at x=100 with width 20 and a
   * label of width 30 gives labelX = 100+10-15 = 95, and labelY is the node's bottom edge.
   */
  void outsideLabel() {
    Rectangle labelBounds = nodeLabel.getBounds();
    Rectangle myBounds = getBounds();
    int labelX = myBounds.x + (myBounds.width/2) - (labelBounds.width/2);
    int labelY = myBounds.y + myBounds.height;
    nodeLabel.setLocation(labelX, labelY);
  }
  
  /**
   * Centres the label over the node, 1 px right and 3 px below the node top. Example: a node at
   * (100,50) with width 20 and a label of width 30 gives (96,53).
   */
  void centerLabel() {
    Rectangle labelBounds = nodeLabel.getBounds();
    Rectangle myBounds = getBounds();
    int labelX = myBounds.x + (myBounds.width/2) - (labelBounds.width/2)+1;
    int labelY = myBounds.y + 3;
    nodeLabel.setLocation(labelX, labelY);
  }
  
  /**
   * Wires the mouse listeners and menu actions and builds the right-click menu; call it once, or
   * listeners are registered twice.
   */
  public void jbInit() throws Exception {
    popupMenu1.add(miChangeName);
    this.addMouseListener(new MrgpNode_mouseAdapter(this));
    this.addMouseMotionListener(new MrgpNode_mouseMotionAdapter(this));
    miChangeName.setLabel("Change Name");
    miChangeName.addActionListener(new MrgpNode_miChangeName_actionAdapter(this));
    
    miRemoveNode.setLabel("Delete");
    miRemoveNode.addActionListener(new MrgpNode_miRemoveNode_actionAdapter(this));
    
    miRewardRate.setLabel("Reward Rate");
    miRewardRate.addActionListener(new MrgpNode_miRewardRate_actionAdapter(this));
    
    // Re-adding a MenuItem moves it, so the final order is Change Name, Reward Rate, separator,
    // Delete.
    popupMenu1.add(miChangeName);
    popupMenu1.add(miRewardRate);
    popupMenu1.addSeparator();
    popupMenu1.add(miRemoveNode);
    // Gives the reward dialog an owner even if no rename has happened yet.
    frame2 = new Frame();
  }
  
  /**
   * Updates both the stored name and the label text; the label keeps its position and is not
   * re-centred.
   */
  public void setNodeName(String name) {
    super.name = name;
    nodeLabel.setLabelText(name);
  }
  
  public String getRewardRate() {
    return RewardRate;
  }
  
  public void setRewardRate(String rate) {
    RewardRate = rate;
  }
  
  public String getInitProb() {
    return InitialProb;
  }
  
  public void setInitProb(String prob) {
    InitialProb = prob;
  }
  
  /**
   * These helpers touch only the arc lists; callers keep PeerNodes and the pane in step
   * themselves.
   */
  public void addInArc(MrgpArc arc) {
    super.inArcs.addElement(arc);
  }
  
  /**
   * Vector.removeElement drops only the first matching entry.
   */
  public void removeInArc(MrgpArc arc) {
    super.inArcs.removeElement(arc);
  }
  
  /**
   * Clears the list only; the arcs stay on the pane and at their other ends.
   */
  public void removeAllInArc() {
    super.inArcs.removeAllElements();
  }
  
  public void addOutArc(MrgpArc arc) {
    super.outArcs.addElement(arc);
  }
  
  public void removeOutArc(MrgpArc arc) {
    super.outArcs.removeElement(arc);
  }
  
  public void removeAllOutArc() {
    super.outArcs.removeAllElements();
  }
  
  /**
   * Moves the node and shifts its label by the same offset.
   */
  public void setLocation(int x, int y) {
    // The label offset is computed from the old super.x/super.y, so those fields must be updated
    // only after it. Example: a move from x=100 to x=130 shifts a label at 95 to 125.
    super.setLocation(x, y);
    Rectangle labelBounds = nodeLabel.getBounds();
    int labelX = labelBounds.x + (x - super.x);
    int labelY = labelBounds.y + (y - super.y);
    nodeLabel.setLocation(labelX, labelY);
    super.x = x;
    super.y = y;
  }
  
  public void setLabelVisible(boolean visible) {
    nodeLabel.setVisible(visible);
  }
  
  /**
   * A non-meta click acts on the current tool mode; a meta click (the right button in AWT) opens
   * the popup menu.
   */
  void MrgpNode_mouseClicked(MouseEvent e) {
      
    if (!e.isMetaDown()) {            
        // In Delete mode, a click removes the node with all its arcs.
        if(RegalMain.currentAction=="Delete")
        removeSelfFromFrame();
    
        if(RegalMain.currentAction=="Move") 
        {       			
		// In Move mode, a plain click makes this node the only selection, and Ctrl-click toggles
		// it in or out of the selection.
		if(e.isControlDown()==false){
			super.panel.removeAllSelectedNodes();
			super.panel.addSelectedNode(this);		
			}	
		else {				
			if (super.panel.selectedNodes.contains(this)){
				super.panel.removeSelectedNode(this);

			} else {
				super.panel.addSelectedNode(this);			

			}
				
		
		}
         
 		
        }// end if move
	  
        
    }//end if e is meta down

    
    
    // Records the drag start and shows the menu at the click point. Example: a click at (5,7) on a
    // node at (100,200) stores frame2x=105 and frame2y=207.
    if (e.isMetaDown()){
        int x = e.getX();
        int y = e.getY();
        super.StartingDragX=e.getX();
        super.StartingDragY=e.getY();
        if (e.isMetaDown()) {
            super.panel.add(popupMenu1);
            popupMenu1.show(this, x, y);
            frame2x = x + super.x;
            frame2y = y + super.y;
        }
    }
  }
  
  /**
   * Only the pressedMouse line is guarded; the drag start is recorded for every button.
   */
  void this_mousePressed(MouseEvent e)
   {
       // the right button only opens the popup menu
       if(e.getModifiers()!=InputEvent.BUTTON3_MASK)
       super.pressedMouse=true;
       super.StartingDragX=e.getX();
       super.StartingDragY=e.getY();
       
    }

  /**
   * In Move mode a drag only raises Dragging, and the release does the move. In Arc mode a
   * temporary line is drawn, but only if the press was not the right button alone.
   */
  void MrgpNode_mouseDragged(MouseEvent e) {
    if(RegalMain.currentAction=="Move")
       super.Dragging=true;
    if(RegalMain.currentAction=="Arc")
        {
        if(super.pressedMouse==true)
            {
        if(e.getModifiers()!=InputEvent.BUTTON3_MASK)
            {
        Graphics g = super.panel.getGraphics();
        int deltaX = e.getX();
        int deltaY = e.getY();
        int Dx=deltaX;
        int Dy=deltaY;
	int r = MrgpObject.r;	
        // Event coordinates are relative to the node, so the node origin is added to reach pane
        // coordinates.
        deltaX=super.x+deltaX;
        deltaY=super.y+deltaY;
        // While the pointer is still inside the node, nothing is drawn; contains takes the
        // node-relative point.
        if (contains(Dx, Dy)) {
            g.dispose();
            return;
        }
        // The pointer, offset by r in both axes, is passed to CalcOutlet to get the line's start
        // point.
        Point SP=CalcOutlet(Dx-(r), Dy-(r));
        // In XOR mode, drawing the same line twice erases it. The previous line is redrawn first
        // to remove it, but only once Dragging shows that one was drawn.
        g.setXORMode(super.panel.getBackground());
        if(Dragging) {
            g.drawLine(super.LastSP.x, super.LastSP.y, super.LastEP.x, super.LastEP.y);
        }
        g.drawLine(SP.x, SP.y, deltaX, deltaY);
        // Kept so the next drag event, or the release, can erase this exact line.
        super.LastSP.setLocation(SP.x, SP.y);
        super.LastEP.setLocation(deltaX, deltaY);
        SP=null;
        g.dispose();
      // On the first drawn frame, the drag start is reset to the current pointer.
      if(!Dragging) 
        {
        super.StartingDragX=e.getX();
		super.StartingDragY=e.getY();
	}             
    }
	// Tells mouseReleased that a drag happened and must be finished.
	super.Dragging=true;
            }
        }
    
    }
    
  /**
   * Does nothing unless a drag occurred. Dragging is cleared at once, and a right-button-only
   * release skips both the arc and the move work.
   */
  void MrgpNode_mouseReleased(MouseEvent e) {
	if(super.Dragging)
       {
	super.Dragging=false;
	Graphics g = super.panel.getGraphics();
        if(e.getModifiers()!=InputEvent.BUTTON3_MASK)
        {
        MrgpNode Dest;
        if(RegalMain.currentAction=="Arc")
            {
                int deltaX = e.getX();
                int deltaY = e.getY();
                deltaX=super.x+deltaX;
                deltaY=super.y+deltaY;
                // Erases the last temporary line before deciding what was hit.
                g.setXORMode(super.panel.getBackground());
                g.drawLine(super.LastSP.x, super.LastSP.y, super.LastEP.x, super.LastEP.y);
                g.dispose();

                // The pane component under the release point decides the target: a node, a node
                // label (standing for its host node), or a Loop.
                Component c = super.panel.getComponentAt(deltaX, deltaY);
                if (c instanceof MrgpNode) 
                    {
                    Dest = (MrgpNode) c;
                    //Verify if is the source node
                    if ( Dest == this) return;
                       int numArcs = 0;
                        // Only an existing peer is checked. At 2 arcs between the pair the new arc
                        // is refused; at 1, the new arc is bent so the two arcs do not overlap.
                        if (super.PeerNodes.containsKey(Dest)) {
                            numArcs = super.panel.checkArcNumber(this,Dest);
                            if ( numArcs == 2){
                                RegalMain.displayMessage("It is not possible to create more than 2 arcs a the place to another place in the MRGP model type", 2);
                                return;
                             }
                        }
                       
                        // The arc is added to the pane before it is reshaped and before it joins
                        // either node's lists.
                        MrgpArc arc = new MrgpArc(super.panel, this, Dest);
                        super.panel.addArc(arc);
                        
                        if ( numArcs == 1){
                            updateDesignArc(arc);
                        }
                        
                        addOutArc(arc);
                        //me install the arc as an input arc
                        Dest.addInArc(arc);
                        // put replaces any earlier entry for Dest, so the map keeps the most
                        // recent arc per peer.
                        super.PeerNodes.put(Dest,arc);
                        // The arc is joined before its dialog opens, so that Cancel detaches it.
                        super.panel.displayProperty(arc); 
		    }
                
                if (c instanceof MrgpNodeLabel) 
                {
                        // A drop on a label counts as a drop on its host node, under the same
                        // rules.
                        Dest = ( (MrgpNodeLabel) c).hostNode;
			//Verify if is the source node
                        if( Dest == this) return;
                        int numArcs=0;
                        if (super.PeerNodes.containsKey(Dest)) {
                            numArcs = super.panel.checkArcNumber(this,Dest);
                            if ( numArcs == 2){
                                RegalMain.displayMessage("It is not possible to create more than 2 arcs a the place to another place in the MRGP model type", 2);
                                return;
                             }
                        }
                        MrgpArc arc = new MrgpArc(super.panel, this, Dest);
                        super.panel.addArc(arc);
                        
                        if ( numArcs == 1){
                            updateDesignArc(arc);
                        }
                        
                        addOutArc(arc);
                        //me install the arc as an input arc
                        Dest.addInArc(arc);
                        super.PeerNodes.put(Dest,arc);
                        super.panel.displayProperty(arc); 
		
        }            
                // At most one arc from this node to a given Loop; no bending is done, and
                // displayArcLoopFrame opens instead of the arc property dialog.
                if (c instanceof Loop)
                {
                        Loop lp = (Loop) c;
                        if (super.PeerNodes.containsKey(lp)) return;
                        MrgpArc arc = new MrgpArc(super.panel, this, lp);
                        super.panel.addArc(arc);
                        addOutArc(arc);
                        lp.addInArc(arc);
                        super.PeerNodes.put(lp,arc);
                        displayArcLoopFrame(arc, lp);
                }
    }
            
        // The offset is the release point minus the press point, both node-relative. Example: a
        // press at (5,5) and a release at (25,15) give (20,10), so a node at (100,100) goes to
        // finalizeLocationNode(120,110).
        if(RegalMain.currentAction=="Move") {
            int x,y,deltaX,deltaY;
            deltaX=e.getX()-super.StartingDragX;		
            deltaY=e.getY()-super.StartingDragY;	
            // The pane's ClipRect is shifted by the same offset.
            super.panel.ClipRect.x=super.panel.ClipRect.x+e.getX()-super.StartingDragX;
            super.panel.ClipRect.y=super.panel.ClipRect.y+e.getY()-super.StartingDragY;	
            
            if(super.panel.selectedNodes.size()>0) 
            {
                    for (int ind=0;ind<super.panel.selectedNodes.size();ind++) 
                    {
                        // Every selected node moves by the same offset, whichever one was dragged.
                        MrgpNode nd=(MrgpNode)super.panel.selectedNodes.elementAt(ind);
                        x=nd.x+e.getX()-super.StartingDragX;		
                        y=nd.y+e.getY()-super.StartingDragY;
                        // loop through all incoming arcs and draw them
                        Point p = super.panel.finalizeLocationNode(x, y);
                        nd.setLocation(p.x, p.y);
                        // Incoming arcs only get their positions recomputed; stored bend points
                        // are shifted below only for arcs leaving a moved node.
                        int i = nd.inArcs.size();
                        for (int j = 0; j < i; j++) 
                        {
                            MrgpArc arc = (MrgpArc) nd.inArcs.elementAt(j);
                            arc.UpdatePosition();
                            arc.draw(g);
                            arc.repositionArcLabel();
                        }
                        // loop through all outgoing arcs and draw them
                        i = nd.outArcs.size();
				for (int j = 0; j < i; j++) 
                                {
                                    MrgpArc arc = (MrgpArc) nd.outArcs.elementAt(j);
                                    //me muevo los bloques del arco tambien
                                    for(int l=0;l<arc.ArcPoints.size();l++)
                                        { 
                                            // Each bend point is shifted by the raw drag offset
                                            // rather than the finalized node location.
                                            Point pArc=(Point)arc.ArcPoints.elementAt(l);
                                            pArc.x=pArc.x+e.getX()-super.StartingDragX;
                                            pArc.y=pArc.y+e.getY()-super.StartingDragY;				
                                            arc.ArcPoints.setElementAt(pArc,l);
					}
                                arc.UpdatePosition();
				arc.draw(g);
                                arc.repositionArcLabel();
                                }
                        }//end for ind 
        }//end if selectedNodes
        else{//end first if 
                    // With nothing selected, only this node moves, and its arcs' bend points are
                    // not shifted.
                    x=super.x+e.getX()-super.StartingDragX;		
                    y=super.y+e.getY()-super.StartingDragY;
                    Point p=super.panel.finalizeLocationNode(x,y);
                    setLocation(p.x, p.y);
                    // loop through all incoming arcs and draw them
                    int i = super.inArcs.size();
                    for (int j = 0; j < i; j++) 
                        {
                            MrgpArc arc = (MrgpArc) super.inArcs.elementAt(j);
                            arc.UpdatePosition();
                            arc.draw(g);
                            arc.repositionArcLabel();
                        }
                    // loop through all outgoing arcs and draw them
                            i = super.outArcs.size();
                            for (int j = 0; j < i; j++) 
                            {
                                MrgpArc arc = (MrgpArc) super.outArcs.elementAt(j);
                                arc.UpdatePosition();
				arc.draw(g);
                                arc.repositionArcLabel();
                            }
                   }
        } //end if MOVE
    
	// A full repaint clears the XOR drawing and redraws arcs at their new places.
	super.panel.repaint();
        }
        g.dispose();
        
    }
    
	super.pressedMouse=false;
    
    }

      /**
       * Replaces the arc's points with exactly three: the source end, a bend near the midpoint,
       * and the target end. The bend is 20 px off a vertical or horizontal line and 30 px above or
       * below the midpoint otherwise. Example: S=(100,100) and D=(200,160) give P1=(150,100).
       */
      void updateDesignArc(MrgpArc arc) {
        
        // here we have to reset the arc design becouse the second
        // arc is on the same line but in the oposite dircetion
        // so the best is to show other design to diferenciate both arcs
        // at the move we have two general cases :
        // case 1: the nodes are one a the left of the another (the first x is diff the second so one is bigger)
        // case 2: the nodes are ordered from top to bottom ( the first y is diff the second so one is bigger)
        // in every cases there is two senarios if the arc goes up
        // or desy & all these possiblitys are use to determine the locations of the bloks
        // for drawing the arc
        int Sx = arc.x1;
        int Dx = arc.x2;
        int Sy = arc.y1;
        int Dy = arc.y2;
        
        //General cases for block of the new arc
        Point P0, P1, P2;
        
        // Vertical case example: S=(50,10) and D=(50,90) give P1=(70,50), to the right when
        // heading down and to the left when heading up.
        if (Sx == Dx) {
            if ( Sy < Dy ){
                P0 = new Point(Sx, Sy);
                P1 = new Point(Sx+20, (Sy + Dy) / 2);
                P2 = new Point(Dx, Dy);
            } else {
                P0 = new Point(Sx, Sy);
                P1 = new Point(Sx-20, (Sy + Dy) / 2);
                P2 = new Point(Dx, Dy);
            }
        } else if (Sy == Dy) {
            // Horizontal case: the bend is 20 px above when heading right and 20 px below when
            // heading left.
            if ( Sx < Dx ){
                P0 = new Point(Sx, Sy);
                P1 = new Point((Sx + Dx) / 2, Sy - 20);
                P2 = new Point(Dx, Dy);
            } else {
                P0 = new Point(Sx, Sy);
                P1 = new Point((Sx + Dx) / 2, Sy + 20);
                P2 = new Point(Dx, Dy);
            }
        } else if (Sy < Dy) {
            if ( Sx < Dx ){
                P0 = new Point(Sx, Sy);
                P1 = new Point((Sx + Dx) / 2, ((Sy + Dy) / 2) - 30);
                P2 = new Point(Dx, Dy); 
            } else {
                P0 = new Point(Sx, Sy);
                P1 = new Point((Sx + Dx) / 2, ((Sy + Dy) / 2) + 30);
                P2 = new Point(Dx, Dy);
            }
        } else {
            if ( Sx < Dx ){
                P0 = new Point(Sx, Sy);
                P1 = new Point((Sx + Dx) / 2, ((Sy + Dy) / 2) - 30);
                P2 = new Point(Dx, Dy); 
            } else {
                P0 = new Point(Sx, Sy);
                P1 = new Point((Sx + Dx) / 2, ((Sy + Dy) / 2) + 30);
                P2 = new Point(Dx, Dy);
            }
        }
             
        //Me remuevo los bloques del arco
        arc.ArcPoints.removeAllElements();
        //me doy al macheo los bloques del nuevo arco
        arc.ArcPoints.addElement(P0);
        arc.ArcPoints.addElement(P1);
        arc.ArcPoints.addElement(P2);
        
    }
    
  /**
   * Draws two green rings just outside the node square directly on the pane graphics, so they last
   * only until that area is repainted.
   */
  void this_mouseEntered(MouseEvent e) {
    Graphics g = super.panel.getGraphics();
    Color greenDef = new Color(57,194,46);
    g.setColor(greenDef);
    g.drawOval(super.x-1, super.y-1, 2*r+1, 2*r+1);
    g.drawOval(super.x-2, super.y-2, 2*r+3, 2*r+3);
    g.dispose();
    // The status text depends on which arc lists are non-empty and which of reward and initial
    // probability are present. Example: node P1 with 2 in, 1 out and reward 0.5 shows " Node: P1
    // Reward: 0.5   Number of arcs: 2 (Input) & 1 (Output)".
    if(!super.outArcs.isEmpty()) 
    {
    if(!super.inArcs.isEmpty())
    {
        if (RewardRate == ""){
            if (InitialProb == "") {
              RegalMain.displayMessage(" Node: " + super.name + "   Number of arcs: " + super.inArcs.size() + " (Input) & " + super.outArcs.size() + " (Output)", 0);
            } else {
             RegalMain.displayMessage(" Node: " + super.name + "   Initial probability: " + InitialProb + "   Number of arcs: " + super.inArcs.size() + " (Input) & " + super.outArcs.size() + " (Output)", 0);   
            }        
        }else {
            if (InitialProb == "") {
              RegalMain.displayMessage(" Node: " + super.name + "   Reward: " + RewardRate + "   Number of arcs: " + super.inArcs.size() + " (Input) & " + super.outArcs.size() + " (Output)", 0);
            } else {
             RegalMain.displayMessage(" Node: " + super.name + "   Reward: " + RewardRate + "   Initial probability: " + InitialProb + "   Number of arcs: " + super.inArcs.size() + " (Input) & " + super.outArcs.size() + " (Output)", 0);   
            }
        }  
    
    }
    else{
        if (RewardRate == ""){
            if (InitialProb == "") {
              RegalMain.displayMessage(" Node: " + super.name + "   Number of arcs: " + super.outArcs.size() + " (Output)", 0);
            } else {
             RegalMain.displayMessage(" Node: " + super.name + "   Initial probability: " + InitialProb + "   Number of arcs: " + super.outArcs.size() + " (Output)", 0);   
            }        
        }else {
            if (InitialProb == "") {
              RegalMain.displayMessage(" Node: " + super.name + "   Reward: " + RewardRate + "   Number of arcs: " + super.outArcs.size() + " (Output)", 0);
            } else {
             RegalMain.displayMessage(" Node: " + super.name + "   Reward: " + RewardRate + "   Initial probability: " + InitialProb + "   Number of arcs: " + super.outArcs.size() + " (Output)", 0);   
            }
        } 
    }
    }
    else{
    if(!super.inArcs.isEmpty())
    {
        if (RewardRate == ""){
            if (InitialProb == "") {
              RegalMain.displayMessage(" Node: " + super.name + "   Number of arcs: " + super.inArcs.size() + " (Input)", 0);
            } else {
             RegalMain.displayMessage(" Node: " + super.name + "   Initial probability: " + InitialProb + "   Number of arcs: " + super.inArcs.size() + " (Input)", 0);   
            }        
        }else {
            if (InitialProb == "") {
              RegalMain.displayMessage(" Node: " + super.name + "   Reward: " + RewardRate + "   Number of arcs: " + super.inArcs.size() + " (Input)", 0);
            } else {
             RegalMain.displayMessage(" Node: " + super.name + "   Reward: " + RewardRate + "   Initial probability: " + InitialProb + "   Number of arcs: " + super.inArcs.size() + " (Input)", 0);   
            }
        } 
        
    }
    else{
        // With no arcs at all the node is reported as isolated, using message level 1 instead of
        // 0.
        if (RewardRate == ""){
            if (InitialProb == "") {
              RegalMain.displayMessage(" Node ISOLATED: "+ super.name , 1);
            } else {
             RegalMain.displayMessage(" Node ISOLATED: "+ super.name + "   Initial probability: " + InitialProb, 1);   
            }        
        }else {
            if (InitialProb == "") {
              RegalMain.displayMessage(" Node ISOLATED: "+ super.name + "   Reward: " + RewardRate, 1);
            } else {
             RegalMain.displayMessage(" Node ISOLATED: "+ super.name + "   Reward: " + RewardRate + "   Initial probability: " + InitialProb, 1);   
            }
        }
           
    }
    }
  
            
  }
  
  void this_mouseExited(MouseEvent e) {
    // Repaints a square 4 px larger on every side, which covers the rings drawn at -1 and -2, and
    // restores the default status text.
    super.panel.repaint(super.x-4,super.y-4,2*r+8,2*r+8);
    RegalMain.displayMessage("MRGP Model", 0);
  }
  
  /**
   * Evaluates the line equation a*x + b*y + c at the given point.
   */
  int PointToLine(int x, int y, int a, int b, int c) {
    // Zero means the point is on the line, and the sign tells which side. Example: the line
    // through (0,0) and (10,0) has a=0, b=-10, c=0, so point (5,3) gives -30.
    return a*x + b*y + c;
  }
  
  int sign(int i) {
    // Zero counts as positive, so a corner exactly on the line groups with the positive side.
    return i >= 0 ? 1 : -1;	
  }
  
  /**
   * Returns true when the line through the two points separates the corners
   * of this node's bounding square.
   */
  public boolean IntersectLine(int x1, int y1, int x2, int y2) {
    int a, b, c;
    // a, b and c are chosen so that both given points evaluate to 0. Example: (0,0) and (10,10)
    // give a=10, b=-10, c=0.
    a = y2 - y1;
    b = x1 - x2;
    c = y1 * x2 - x1 * y2;
    int sign1, sign2;
    // Each corner is compared against the top-left one, stopping at the first sign change. This
    // tests the infinite line, so a node beyond either endpoint but on that line also returns
    // true.
    sign1 = sign(PointToLine(super.x, super.y,a, b, c));
    int r = MrgpObject.r;
    sign2 = sign(PointToLine(super.x + 2*r, super.y, a, b, c));
    if (sign2 != sign1) return true;
    sign2 = sign(PointToLine(super.x, super.y + 2*r, a, b, c));
    if (sign2 != sign1) return true;
    sign2 = sign(PointToLine(super.x + 2*r, super.y + 2*r, a, b, c));
    if (sign2 != sign1) return true;

    return false;
  }
  
  public boolean IntersectArc(MrgpArc arc) {
    // Only the arc's straight endpoints are used; any bend points in ArcPoints are ignored.
    return IntersectLine(arc.x1, arc.y1, arc.x2, arc.y2);
  }

  void miChangeName_actionPerformed(ActionEvent e) {
    // Each rename uses a fresh owner frame and centres the dialog on screen, with its size capped
    // at the screen size. Example: a 1024x768 screen and a 300x200 dialog give (362,284).
    frame2 = new Frame();
    RenameNode d=new RenameNode(frame2, "Change Node Name", super.panel, super.name );
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = d.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    d.setLocation(( screenSize.width - frameSize.width ) / 2, ( screenSize.height - frameSize.height ) / 2);
    d.show();

  }
  
  void miRewardRate_actionPerformed(ActionEvent e) {
    // Opens at the last right-click point with the current rate preset. Only an OK result changes
    // the rate: empty text turns the foreground white, and otherwise it takes the model's
    // node-reward colour.
    MrgpInfoDlg d = new MrgpInfoDlg(frame2, "Set Reward Rate", "Reward Rate :", "Reward");
    d.setLocation(frame2x, frame2y);
    d.presetText(RewardRate);
    d.show();
    if (d.isOK()){
        RewardRate = d.getResult();
	if(RewardRate.equals(""))
             setForeground(Color.white);
	
	else
	     setForeground(super.model.MrgpP.nodeReward);
    }
    
    d = null;
  }
  
  void miRemoveNode_actionPerformed(ActionEvent e) {
    // Same removal as a click in Delete mode.
    removeSelfFromFrame();
  }
  
  /**
   * Detaches all incoming and outgoing arcs, then removes this node from the panel.
   */
  void removeSelfFromFrame() {
    // Each pass removes the first arc from its list, so the loop ends. Each incoming arc is
    // detached from its source, which also forgets this node as a peer.
    while (!super.inArcs.isEmpty()) {
      MrgpArc arc = (MrgpArc) super.inArcs.firstElement();
      MrgpObject peer = arc.Src;
      peer.removeOutArc(arc);
      peer.PeerNodes.remove(this);
      removeInArc(arc);
      super.panel.removeArc(arc);
      arc=null;
    }
    // Outgoing arcs are detached from their targets, and this node's own peer entries are dropped.
    while (!super.outArcs.isEmpty()) {
      MrgpArc arc = (MrgpArc) super.outArcs.firstElement();
      MrgpObject peer = arc.Dest;
      peer.removeInArc(arc);
      removeOutArc(arc);
      super.panel.removeArc(arc);
      super.PeerNodes.remove(peer);
      arc=null;
    }
    // The node leaves the pane only after every arc touching it is gone.
    super.panel.removeNode(this);
    super.panel.repaint();
  }
  
  
}
