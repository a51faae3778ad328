/*
 * Represents one state of a Markov chain editor as an AWT component on a MarkovPane. It keeps a
 * reward rate and an initial probability as strings, and a MarkovNodeLabel that moves with it. The
 * adapter classes at the end forward mouse and menu events to the handler methods. Dragging in
 * "Arc" mode draws a rubber-band line, and releasing it creates a MarkovArc that is registered on
 * both ends and in PeerNodes. "Move" mode repositions the node or the selection and refreshes the
 * attached arcs, and deletion unhooks every arc from its peer before the node leaves the panel.
 */
package regal.markov;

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

/**  This class represents a node object of the Markov graph.
  * It extends MarkovObject class and consists a text label 
  * (MarkovNodeLabel class) to display its name, as well as 
  * inherits many attributes from MarkovObject.
  */

public class MarkovNode extends MarkovObject {

	//Node Attributes
	//Name, X, Y,...of inArcs, outArcs and PeerNodes 
	//are within super class, MarkovObject
	
  String RewardRate= "";
  /**
   * Both strings use "" to mean unset; the hover message and the reward dialog test for that value
   * to choose their text and colour.
   */
  String InitialProb= "";

  MarkovNodeLabel nodeLabel;		//Text label for this node
  /**
   * Parent frame for the reward-rate dialog; jbInit creates it, and miChangeName_actionPerformed
   * replaces it with a fresh one.
   */
  Frame frame2;

  /**
   * Position of the last popup click in panel coordinates (node origin plus click offset), where
   * the reward-rate dialog is opened.
   */
  int frame2x;
  int frame2y;

  PopupMenu popupMenu1 = new PopupMenu();
  MenuItem miChangeName = new MenuItem();
  MenuItem miRemoveNode = new MenuItem();
  MenuItem miRewardRate = new MenuItem();
  MenuItem miInitialProb = new MenuItem();

  //Constructor taking no poistion arguments, the place outside 
  //panel Area will be assigned. 
  public MarkovNode(MarkovPane p, String name) {
    // The node starts at (-100, -100), outside the visible pane, until a later setLocation places
    // it.
    super(p, 5, name);

    panel = p;
    super.name = name;
    super.type = "Node";
    setBounds(-100, -100, 2 * r, 2 * r);
    x = -100;
    y = -100;

    // Runs after setBounds because the label placement reads this component's bounds.
    MarkovNodeInit();
    this.setVisible(true);

    try{
      jbInit();
    }
    catch (Exception e){
      e.printStackTrace();
    }
  }

  //Constructor taking x,y position arguments
  public MarkovNode(MarkovPane p, String name, int inx, int iny) {

	super(p, 5, name);

    panel = p;
    super.name = name;
    super.type = "Node";
    x = inx;
    y = iny;
    // The bounds are set before MarkovNodeInit so the label is positioned against the real node
    // square.
    setBounds(inx, iny, 2 * r, 2 * r);

    MarkovNodeInit();

    try{
      jbInit();
    }
    catch (Exception e){
      e.printStackTrace();
    }

  }

  //Initialize node and place its label
  void MarkovNodeInit() {
    // The panel must already hold its model and its label-centering menu state, since both are
    // read here.
    model = panel.model;
    nodeLabel = new MarkovNodeLabel(panel, this, name);
    panel.add(nodeLabel);
    setLabelVisible(true);
    if (panel.miLabelCenter.getState())
      centerLabel();
    else
      outsideLabel();
  }

  //Put its text label outside node
  void outsideLabel() {
    Rectangle bounds1 = nodeLabel.getBounds();
    Rectangle bounds2 = this.getBounds();
    // Centres the label horizontally under the node; e.g. node bounds (100, 50, 20, 20) and label
    // width 30 give lx = 100 + 10 - 15 = 95 and ly = 70.
    int lx = bounds2.x + bounds2.width / 2 - bounds1.width / 2;
    int ly = bounds2.y + bounds2.height;
    nodeLabel.setLocation(lx, ly);
  }

  //Place text label inside at the center of the node
  void centerLabel() {
    Rectangle bounds1 = nodeLabel.getBounds();
    Rectangle bounds2 = this.getBounds();
    // Same node and label as the outside case give lx = 96 and ly = 53, three pixels below the
    // node's top edge.
    int lx = bounds2.x + bounds2.width / 2 - bounds1.width / 2 + 1;
    int ly = bounds2.y + 3;
    nodeLabel.setLocation(lx, ly);
  }

  //Initialize event handlers 
  public void jbInit() throws Exception{

    // Mouse listeners are attached here, so a node whose jbInit failed still exists but ignores
    // the mouse.
    popupMenu1.add(miChangeName);
    this.addMouseListener(new MarkovNode_mouseAdapter(this));
    this.addMouseMotionListener(new MarkovNode_mouseMotionAdapter(this));

    miChangeName.setLabel("Change Name");
    miChangeName.addActionListener(new MarkovNode_miChangeName_actionAdapter(this));
    miRemoveNode.setLabel("Delete");
    miRemoveNode.addActionListener(new MarkovNode_miRemoveNode_actionAdapter(this));
    miRewardRate.setLabel("Reward Rate");
    miRewardRate.addActionListener(new MarkovNode_miRewardRate_actionAdapter(this));
    popupMenu1.add(miChangeName);
    popupMenu1.add(miRewardRate);
    popupMenu1.addSeparator();
    popupMenu1.add(miRemoveNode);
    // Gives the reward-rate dialog a parent even before any rename has run.
    frame2 = new Frame();

  }
  
  //Set Node Name
  public void setNodeName(String new_name) {
    name = new_name;
    nodeLabel.setLabelText(new_name);
  }
  
  public String getRewardRate() {
    return RewardRate;
  }
  
  public void setRewardRate(String new_rate) {
    RewardRate = new_rate;
    // An empty rate leaves the current foreground unchanged; only miRewardRate_actionPerformed
    // resets it to white.
    if (!new_rate.equals(""))
      setForeground(panel.nodeReward);
  }
  
  public String getInitProb() {
    return InitialProb;
  }
  
  public void setInitProb(String new_prob) {
    InitialProb = new_prob;
  }
  
  //Register an incoming arc
  public void addInArc(MarkovArc a) {
    inArcs.addElement(a);
  }

  //Remove Incoming Arc
  public void removeInArc(MarkovArc a) {
    inArcs.removeElement(a);
  }

  //Remove all incoming arcs
  public void removeAllInArc() {
    inArcs.removeAllElements();
  }

  //Register an outgoing arc
  public void addOutArc(MarkovArc a) {
    outArcs.addElement(a);
  }

  //Remove an outgoing arc
  public void removeOutArc(MarkovArc a) {
    outArcs.removeElement(a);
  }

  //Remove all outarcs
  public void removeAllOutArc() {
    outArcs.removeAllElements();
  }

  //Set the location of this node
  //Move its label accordingly
  public void setLocation(int xx, int yy) {
    // The label is shifted by the move delta, so x and y must still hold the old position here;
    // they are updated only afterwards. Example: moving from (100, 50) to (130, 40) shifts a label
    // at (95, 70) to (125, 60).
    super.setLocation(xx, yy);
    Rectangle bounds1 = nodeLabel.getBounds();
    int lx = bounds1.x + (xx - x);
    int ly = bounds1.y + (yy - y);
    nodeLabel.setLocation(lx, ly);
    x = xx;
    y = yy;
  }

  //Visualize text label
  public void setLabelVisible(boolean visible) {
    nodeLabel.setVisible(visible);
  }

  

  //Mouse Click on this node
  void MarkovNode_mouseClicked(MouseEvent e) {
    // Plain clicks act by the current tool, while meta (usually right-button) clicks fall through
    // to the popup menu below.
    if (!e.isMetaDown()) {
      //If Deleting Action is selected 
      if (regal.RegalMain.currentAction == "Delete")
        removeSelfFromFrame();

      // Plain click replaces the selection with this node, and a control-click toggles this node
      // in or out of it.
      if (regal.RegalMain.currentAction == "Move") {
        if (! e.isControlDown()) {
              panel.removeAllSelectedNodes();
              panel.addSelectedNode(this);
        } else {
              if (panel.selectedNodes.contains(this))
               panel.removeSelectedNode(this);
              else
               panel.addSelectedNode(this);
            }
      }

      return;
    }

    int x1 = e.getX();
    int y1 = e.getY();
    StartingDragX = e.getX();
    StartingDragY = e.getY();

    if (e.isMetaDown() ) {
      panel.add(popupMenu1);
      popupMenu1.show(this, x1, y1);
      // Converts the click offset to panel coordinates so the reward dialog opens where the menu
      // was shown.
      frame2x = x + x1;
      frame2y = y + y1;
      return;
    }
  }

  
  void this_mousePressed(MouseEvent e) {
    // The mask is compared for equality, so only a press whose modifiers are exactly the third
    // button is kept from arming an arc drag.
    if (e.getModifiers() != InputEvent.BUTTON3_MASK)
      pressedMouse = true;
    StartingDragX = e.getX();
    StartingDragY = e.getY();
  }

  //Mouse Dragged over a node
  void MarkovNode_mouseDragged(MouseEvent e) {

	// In Move mode dragging only sets a flag; the node is actually moved on release.
	if (regal.RegalMain.currentAction=="Move")
		Dragging=true;
	
	if (regal.RegalMain.currentAction != "Arc") return;

    if (pressedMouse) {
      Graphics g;
      int x1, y1, xMarker, yMarker;
      Point SP;
      if (e.getModifiers() != InputEvent.BUTTON3_MASK) {
        g = panel.getGraphics();
        x1 = e.getX();
        y1 = e.getY();

        xMarker = x1 + x;
        yMarker = y1 + y;

        // No line is drawn while the pointer is still inside this node.
        if (this.contains(x1, y1) ) { //draw arc on anything but not myself
          g.dispose();
          return;
        }

        // CalcOutlet gets the pointer's offset from the point (r, r), and its result is where the
        // rubber-band line starts.
        SP = CalcOutlet(x1 - r, y1 - r);

        // XOR mode lets a second draw of the same line erase it, so each drag step first wipes the
        // previous line and then draws the new one.
        g.setXORMode(panel.getBackground());

        if (Dragging)
          g.drawLine(LastSP.x, LastSP.y, LastEP.x, LastEP.y);

        g.drawLine(SP.x, SP.y, xMarker, yMarker);

        LastSP.setLocation(SP.x, SP.y);
        LastEP.setLocation(xMarker, yMarker);
        SP = null;
        g.dispose();
        if (!Dragging) {
          StartingDragX = e.getX();
          StartingDragY = e.getY();
        }
      }
      // Marks that a line is on screen, so the next drag step and the release know to erase it.
      Dragging = true;
    }
  }

  //Mouse released on a node
  //If it is an Arc action, draw an arc from this node to the other node
  //If it is a Move action, set this node to the dropped location.
  void MarkovNode_mouseReleased(MouseEvent e) {

    if (Dragging) {
      Dragging = false;
      Graphics g = panel.getGraphics();

      if (e.getModifiers() != InputEvent.BUTTON3_MASK) {

      if (regal.RegalMain.currentAction == "Arc") {
      //ARC creation
        int x1 = x + e.getX();
        int y1 = y + e.getY();

        g.setXORMode(panel.getBackground());
        // Erases the last rubber-band line before any arc is created.
        g.drawLine(LastSP.x, LastSP.y, LastEP.x, LastEP.y);
        g.dispose();

        // The release point is converted to panel coordinates so the component under the pointer
        // anywhere on the pane can be found.
        Component p = panel.getComponentAt(x1, y1); //via PANEL's coord.

        if (p instanceof MarkovNode) {
          MarkovNode Dest = (MarkovNode) p;

          if (Dest == this) return;

          // PeerNodes is keyed by destination, which allows at most one arc from this node to each
          // target.
          if (PeerNodes.containsKey(Dest)) {
            System.err.println("NO Duplicate please");
            return;
          }
          //Create new MarkovArc object
          MarkovArc arc = new MarkovArc(panel, this, Dest);
          panel.addArc(arc);

          //Register incoming and outgoing arcs
          addOutArc(arc);
          Dest.addInArc(arc);

          //Register as PEERS
          PeerNodes.put(Dest, arc);
        }

        if (p instanceof MarkovNodeLabel) {

          // Dropping on a node's label counts as dropping on the node that owns it.
          MarkovNode Dest = ( (MarkovNodeLabel) p).hostNode;

          if (Dest == this) return;
          if (PeerNodes.containsKey(Dest)) return;

          //Create new MarkovArc Object
          MarkovArc arc = new MarkovArc(panel, this, Dest);
          panel.addArc(arc);
          //Register incoming and ourgoing arcs
          addOutArc(arc);
          Dest.addInArc(arc);
          //Register as PEERS
          PeerNodes.put(Dest, arc);
        }

        //If released on a Loop
        if (p instanceof Loop) {
          Loop Dest = (Loop) p;

          if (PeerNodes.containsKey(Dest)) return;

          //Create new MarkovArc Object
          MarkovArc arc = new MarkovArc(panel, this, Dest);
          panel.addArc(arc);
          //Register incoming and ourgoing arcs
          addOutArc(arc);
          Dest.addInArc(arc);
          //Register as PEERS
          PeerNodes.put(Dest, arc);

          //calls loop's frame to set probability
          displayArcLoopFrame(arc, Dest);

        }
      }
      //If it is a Move Action and this node is dragged.
      if (regal.RegalMain.currentAction=="Move"){

        // Drag delta, in node coordinates, between the press and the release. ClipRect
        // is shifted by the same amount.
        int xp = e.getX() - StartingDragX;
        int yp = e.getY() - StartingDragY;
        int xpp, ypp;
        // Shifts the panel's ClipRect by the drag delta; e.g. a press at (5, 5) and release at
        // (25, 15) moves it by (20, 10).
        panel.ClipRect.x = panel.ClipRect.x + e.getX() - StartingDragX;
        panel.ClipRect.y = panel.ClipRect.y + e.getY() - StartingDragY;

          // With a selection, every selected node moves by the drag delta; otherwise only this
          // node moves.
          if (panel.selectedNodes.size()> 0) {

              for (int ind=0; ind < panel.selectedNodes.size();ind++) {
              //calculate the new location of the node.
              MarkovNode nd = (MarkovNode) panel.selectedNodes.elementAt(ind);
              xpp = nd.x + e.getX() - StartingDragX;
              ypp = nd.y + e.getY() - StartingDragY;
              // The requested position goes through panel.finalizeLocationNode, and the point it
              // returns is the one used.
              Point p = panel.finalizeLocationNode(xpp, ypp);
              nd.setLocation(p.x, p.y);
              int i = nd.inArcs.size();
              for (int j = 0; j < i; j++) {
                MarkovArc arc = (MarkovArc) nd.inArcs.elementAt(j);
                arc.UpdatePosition();
                arc.draw(g);
                arc.repositionArcLabel();
              }
              i = nd.outArcs.size();
              for (int j = 0; j < i; j++) {
                MarkovArc arc = (MarkovArc) nd.outArcs.elementAt(j);

                //Update its arc shape!!!!
                for (int l = 0; l < arc.ArcPoints.size(); l++) {

                  //angle points
                  Point pArc = (Point)arc.ArcPoints.elementAt(l);
                  pArc.x = pArc.x + e.getX() - StartingDragX;
                  pArc.y = pArc.y + e.getY() - StartingDragY;
                  arc.ArcPoints.setElementAt(pArc, l);

                }
                arc.UpdatePosition();
                arc.draw(g);
                arc.repositionArcLabel();
              }
           }
      }
      else {
              //calculate the new location of the node.
              xpp = x + e.getX() - StartingDragX;
              ypp = y + e.getY() - StartingDragY;
              Point p = panel.finalizeLocationNode(xpp, ypp);
              setLocation(p.x, p.y);
              int i = inArcs.size();
              for (int j = 0; j < i; j++) {
                MarkovArc arc = (MarkovArc) inArcs.elementAt(j);
                arc.UpdatePosition();
                arc.draw(g);

                arc.repositionArcLabel();
              }
              i = outArcs.size();
              for (int j = 0; j < i; j++) {
                MarkovArc arc = (MarkovArc) outArcs.elementAt(j);
                arc.UpdatePosition();
                arc.draw(g);

                arc.repositionArcLabel();
              }
        }
      }
      panel.repaint();
    }
    g.dispose();
  }
  // Reset on every release, so a new drag needs a new press.
  pressedMouse = false;
  }

  //The mouse entered node, draw a green ring around it and show node info
  void this_mouseEntered(MouseEvent e) {
    Graphics g = panel.getGraphics();
    Color greenDef = new Color(57, 194, 46);
    g.setColor(greenDef);
    // The two rings are drawn directly on the panel's graphics just outside the node square and
    // are not part of normal painting.
    g.drawOval(x - 1, y - 1, 2 * r + 1, 2 * r + 1);
    g.drawOval(x - 2, y - 2, 2 * r + 3, 2 * r + 3);

    g.dispose();
    
    // Picks one of sixteen messages from whether incoming and outgoing arcs exist and whether
    // reward and initial probability are set; only an isolated node uses level 1.
    if (! outArcs.isEmpty()) { //node is NOT a sink
    	if (! inArcs.isEmpty()) {
    		if (RewardRate == "") {
    			if (InitialProb == "") {
			    	regal.RegalMain.displayMessage(
			    		" Node: "+name+"   Number of arcs: "+inArcs.size()+" (Input) & "+outArcs.size()+" (Output)", 0);
			   	} else {
    				regal.RegalMain.displayMessage(
    					" Node: "+name+"   Initial probability: "+InitialProb+"   Number of arcs: "+inArcs.size()+" (Input) & "+outArcs.size()+" (Output)", 0);
			   	}
			} else {
				if (InitialProb == "") {
			    	regal.RegalMain.displayMessage(
			    		" Node: "+name+"   Reward: "+RewardRate+"   Number of arcs: "+inArcs.size()+" (Input) & "+outArcs.size()+" (Output)", 0);
				} else {
    	    		regal.RegalMain.displayMessage(
        				" Node: "+name+"   Reward: "+RewardRate+"   Initial probability: "+InitialProb+"   Number of arcs: "+inArcs.size()+" (Input) & "+outArcs.size()+" (Output)", 0);
				}
		    }
    	} else {
    		if (RewardRate == "") {
    			if (InitialProb == "") {
    				regal.RegalMain.displayMessage(
    					" Node: "+name+"   Number of arcs: "+outArcs.size()+" (Output)", 0);
    			} else {
    				regal.RegalMain.displayMessage(
    					" Node: "+name+"   Initial probability: "+InitialProb+"   Number of arcs: "+outArcs.size()+" (Output)", 0);
    		    }
    		} else {
    			if (InitialProb == "") {
		    		regal.RegalMain.displayMessage(
		    			" Node: "+name+"   Reward: "+RewardRate+"   Number of arcs: "+outArcs.size()+" (Output)", 0);
	    		} else {
    	    		regal.RegalMain.displayMessage(
        				" Node: "+name+"   Reward: "+RewardRate+"   Initial probability: "+InitialProb+"   Number of arcs: "+outArcs.size()+" (Output)", 0);
    			}
		    }
    	}    		    		    	
    } else {
    	if (! inArcs.isEmpty()){ //node is NOT a source
    		if (RewardRate == "") {
    			if (InitialProb == "") {
    				regal.RegalMain.displayMessage(
    					" Node: "+name+ "   Number of arcs: "+inArcs.size()+" (Input)", 0);
    			} else {
    				regal.RegalMain.displayMessage(
    					" Node: "+name+ "   Initial probability: "+InitialProb+"   Number of arcs: "+inArcs.size()+" (Input)", 0);
    		    }
    		} else {
    			if (InitialProb == "") {
    				regal.RegalMain.displayMessage(
    					" Node: "+name+ "   Reward: "+RewardRate+"   Number of arcs: "+inArcs.size()+" (Input)", 0);
    			} else {
    		    	regal.RegalMain.displayMessage(
    		    		" Node: "+name+ "   Reward: "+RewardRate+"   Initial probability: "+InitialProb+"   Number of arcs: "+inArcs.size()+" (Input)", 0);
    			}
    		}
    	} else {
    		if (RewardRate == "") {
		    	if (InitialProb == "")
		    		regal.RegalMain.displayMessage(" Node ISOLATED: "+name, 1);
		    	else
		    		regal.RegalMain.displayMessage(" Node ISOLATED: "+name+"   Initial probability: "+InitialProb, 1);		    			    		
		    } else {
		    	if (InitialProb == "")
		    		regal.RegalMain.displayMessage(" Node ISOLATED: "+name+"   Reward: "+RewardRate, 1);
		    	else
		    		regal.RegalMain.displayMessage(" Node ISOLATED: "+name+"   Reward: "+RewardRate+"   Initial probability: "+InitialProb, 1);		    		    		
		    }
    	}
    }    
  }

  //Clear the green ring and restore the default status message
  void this_mouseExited(MouseEvent e) {

    // The repaint area is four pixels wider on every side than the node, which covers both rings
    // drawn at offsets of one and two pixels.
    panel.repaint(x - 4, y - 4, 2 * r + 8, 2 * r + 8);

    regal.RegalMain.displayMessage("Markov Chain Model", 0);
  }



  /**
   * Evaluates a*x + b*y + c; the result is zero on the line and its sign tells which side a point
   * lies on.
   */
  int PointToLine(int x, int y, int a, int b, int c) {
    return (a * x + b * y + c);
  }
  int sign(int i) {
    return (i >= 0 ? 1 : -1);
  }

  //True if the line crosses the node's bounding square
  public boolean IntersectLine(int x1, int y1, int x2, int y2) {
    // a, b and c describe the infinite line through both points, so the test is against that line,
    // not only the segment between them.
    int a = y2 - y1, b = x1 - x2, c = y1 * x2 - x1 * y2;
    //在直线的一边
    int sign1 = sign(PointToLine(x, y, a, b, c));

    int sign2 = sign(PointToLine(x + 2 * r, y, a, b, c));
    // The line crosses the square when any other corner lies on a different side than the top-left
    // one. Example: a line from (0, 0) to (10, 0) gives -10*y; a node at y = -5 with side 10 has
    // top corners at +50 and bottom corners at -50, so it returns true.
    if (sign2 != sign1)
      return true;
    sign2 = sign(PointToLine(x, y + 2 * r, a, b, c));
    if (sign2 != sign1)
      return true;
    sign2 = sign(PointToLine(x + 2 * r, y + 2 * r, a, b, c));
    if (sign2 != sign1)
      return true;

    return false;
  }

  public boolean IntersectArc(MarkovArc arc) {
    // Tests against the arc's two endpoints only, ignoring its bend points.
    return IntersectLine(arc.x1, arc.y1, arc.x2, arc.y2);
  }



  void miChangeName_actionPerformed(ActionEvent e) {

    frame2 = new Frame();
    RenameNode d = new RenameNode(frame2, "Change Node Name", panel, name);

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    Dimension frameSize = d.getSize();

    // The dialog size is clamped to the screen so the centring offsets below are never negative.
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }

    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    // Centres the dialog; e.g. a 1024x768 screen and a 300x100 dialog give (362, 334).
    d.setLocation((screenSize.width - frameSize.width) / 2,
                    (screenSize.height - frameSize.height) / 2);
    d.show();
  }

  void miRewardRate_actionPerformed(ActionEvent e) {

    MarkovInfoDlg d = new MarkovInfoDlg(frame2, "Set Reward Rate", "Reward Rate :", "Reward");

    // Opens the dialog at the last popup position stored by the click handler.
    d.setLocation(frame2x, frame2y);
    d.presetText(RewardRate);
    d.show();
    // The node is updated only when the dialog was confirmed; cancelling leaves rate and colour as
    // they were.
    if (d.isOK()) {
      // An emptied field gives the "" literal, which the code tests for with ==.
      RewardRate = d.getResult().equals("") ? "" : d.getResult();
      if (RewardRate.equals("") )
        setForeground(Color.white);
      else
        setForeground(model.MarkovP.nodeReward);
    }
    d = null;
  }

  //Remove this node from model and frame
  void miRemoveNode_actionPerformed(ActionEvent e) {
    // Does the same removal as a plain click with the Delete tool.
    removeSelfFromFrame();
  }

  void removeSelfFromFrame() {

    //remove all incoming arcs
    while (! inArcs.isEmpty()) {
      MarkovArc arc = (MarkovArc) inArcs.firstElement();
      MarkovObject peer = arc.Src;
      // The source loses the arc and its PeerNodes entry for this node, so it could later create a
      // new arc to another node.
      peer.removeOutArc(arc);
      peer.PeerNodes.remove(this);
      this.removeInArc(arc);
      panel.removeArc(arc);
      arc = null;
    }

    //remove all outgoing arcs
    while (! outArcs.isEmpty()) {
      MarkovArc arc = (MarkovArc) outArcs.firstElement();
      MarkovObject peer = arc.Dest;
      peer.removeInArc(arc);
      this.removeOutArc(arc);
      panel.removeArc(arc);
      PeerNodes.remove(peer);
      arc = null;
    }
    // The node leaves the panel only after every arc has been unhooked from both ends.
    panel.removeNode(this);
    panel.repaint();

  }

}
/**
 * Forwards drag events to MarkovNode_mouseDragged.
 */
class MarkovNode_mouseMotionAdapter
    extends java.awt.event.MouseMotionAdapter {
  MarkovNode adaptee;

  MarkovNode_mouseMotionAdapter(MarkovNode adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseDragged(MouseEvent e) {
    adaptee.MarkovNode_mouseDragged(e);
  }
}


/**
 * Forwards press, release, click, enter and exit events to the matching MarkovNode handlers.
 */
class MarkovNode_mouseAdapter
    extends java.awt.event.MouseAdapter {
  MarkovNode adaptee;

  MarkovNode_mouseAdapter(MarkovNode adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseReleased(MouseEvent e) {
    adaptee.MarkovNode_mouseReleased(e);
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.MarkovNode_mouseClicked(e);
  }

  public void mousePressed(MouseEvent e) {
    adaptee.this_mousePressed(e);
  }

  public void mouseEntered(MouseEvent e) {
    adaptee.this_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.this_mouseExited(e);
  }
}

/**
 * Forwards the "Change Name" menu item to miChangeName_actionPerformed.
 */
class MarkovNode_miChangeName_actionAdapter
    implements java.awt.event.ActionListener {
  MarkovNode adaptee;

  MarkovNode_miChangeName_actionAdapter(MarkovNode adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.miChangeName_actionPerformed(e);
  }
}

/**
 * Forwards the "Delete" menu item to miRemoveNode_actionPerformed.
 */
class MarkovNode_miRemoveNode_actionAdapter
    implements java.awt.event.ActionListener {
  MarkovNode adaptee;

  MarkovNode_miRemoveNode_actionAdapter(MarkovNode adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.miRemoveNode_actionPerformed(e);
  }
}

/**
 * Forwards the "Reward Rate" menu item to miRewardRate_actionPerformed.
 */
class MarkovNode_miRewardRate_actionAdapter
    implements java.awt.event.ActionListener {
  MarkovNode adaptee;

  MarkovNode_miRewardRate_actionAdapter(MarkovNode adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.miRewardRate_actionPerformed(e);
  }
}
