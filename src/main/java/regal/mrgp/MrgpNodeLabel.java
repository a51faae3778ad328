package regal.mrgp;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import regal.RegalMain;

/**
 * Text label of an MrgpNode, drawn on the pane. In "Arc" mode, dragging from it draws a line and
 * releasing makes an arc. In "Move" mode, dragging moves the label.
 */
public class MrgpNodeLabel extends Component {

  String  text;
  MrgpPane frame;
  MrgpNode hostNode;

  int x;
  int y;

  int startingX;
  int startingY;

  Point Last;

  Font font = null;
  FontMetrics fontMetrics = null;

  int width;
  int height;
  int textWidth;

  boolean Dragging = false;
  boolean pressedMouse = false;
  Point LastSP = new Point();
  Point LastEP = new Point();

  /**
   * frame must be set before jwInit, which reads the pane's font. Exceptions are printed, not
   * rethrown.
   */
  public MrgpNodeLabel(MrgpPane frame, MrgpNode node, String text) {
    this.frame = frame;
    hostNode = node;
    this.text = text;
    try {
      jwInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public MrgpNodeLabel(Frame f, String text) {
    this.text = text;
    font = f.getFont(); // without a pane the font comes from the frame
    try {
      jwInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public String getLabelText() {
    return text;
  }

  public void setLabelText(String text) {
    this.text = text;
    setLabelBounds();
  }

  /**
   * Keeps x and y in step with the component location, because setLabelBounds centres on them.
   */
  public void setLocation(int xx, int yy) {
    super.setLocation(xx, yy);
    x = xx;
    y = yy;
    if (frame != null) frame.repaint(x, y, width, height);
  }

  /**
   * Resizes to the text and keeps the old centre. Example: x=100, width 40, new width 60 gives x =
   * 100+20-30 = 90, centre 120.
   */
  void setLabelBounds() {
    int textWidth = fontMetrics.stringWidth(text);
    int width = textWidth + 5; // some extra for padding
    int height = fontMetrics.getHeight();
    // Reads the old width, so this must stay before this.width is overwritten.
    int x = this.x + this.width / 2 - width / 2;
    this.width = width;
    this.height = height;
    setSize(width, height);
    setLocation(x, y);
  }

  void jwInit() throws Exception {
    if (frame != null) font = frame.getFont();
    fontMetrics = getFontMetrics(font);
    // Needs fontMetrics, so it must follow the line above.
    setLabelText(text);
    addMouseListener(new MrgpNodeLabel_mouseAdapter(this));
    addMouseMotionListener(new MrgpNodeLabel_mouseMotionAdapter(this));
  }

  public void paint(Graphics g) {
    super.paint(g); // clear the background
    g.setColor(getForeground());
    // Baseline sits 4 pixels above the bottom, with a 1 pixel left margin.
    g.drawString(text, 1, height - 4);
  }

  /**
   * Ends a drag. In Arc mode it erases the last line and links the host node to the node, label or
   * Loop under the pointer.
   */
  void MrgpNodeLabel_mouseReleased(MouseEvent e) {
    if (Dragging) {
      Component c;
      int endX, endY;
      Graphics g = frame.getGraphics();
      if (RegalMain.currentAction == "Arc") {
        // Event coordinates are relative to this label; adding its x, y gives panel coordinates.
        endX = x + e.getX();
        endY = y + e.getY();
        g.setXORMode(frame.getBackground());
        // Redrawing the same line in XOR mode erases it.
        g.drawLine(LastSP.x, LastSP.y, LastEP.x, LastEP.y);
        g.dispose();
        Dragging = false;

        //get the Component where the mouse was dragged
        c = frame.getComponentAt(endX, endY);

        //if it is a node then we do add a new arc
        if (c instanceof MrgpNode) {
          MrgpNode Dest = (MrgpNode) c;

	  //we do not allow one place to have an arc to itself
          if (Dest == hostNode)
            return;

          //we check if there is already an arc
 	  int numArcs =0;
          // At most two arcs from one node to the same node; a third is refused.
          if(hostNode.PeerNodes.containsKey(Dest)) {
	        numArcs = frame.checkArcNumber(hostNode,Dest);
	        if (numArcs==2) {
	                RegalMain.displayMessage ("It is not possible to create more than 2 arcs a the place to another place in the MRGP model type", 2);
        	        return;
       		}
	  }
	  //Adding the new arc
          MrgpArc arc = new MrgpArc(frame, hostNode, Dest);
          frame.addArc(arc);

          // When this is the second arc to the same node, the host node is told about it.
          if (numArcs==1){
		hostNode.updateDesignArc(arc);
	  }
          hostNode.addOutArc(arc);
          Dest.addInArc(arc);
          // put replaces any earlier entry, so PeerNodes keeps only the latest arc per
          // destination.
          hostNode.PeerNodes.put(Dest, arc);

	  //displaying the arc property dialog, once the arc is joined so that Cancel detaches it
          frame.displayProperty(arc);
        }

        // Releasing over another node's label counts as releasing over that node.
        if (c instanceof MrgpNodeLabel) {
          MrgpNode Dest = ((MrgpNodeLabel)c).hostNode;

	  //we do not allow one place to have an arc to itself
          if (Dest == hostNode)
            return;

         //we check if there is already an arc
         int numArcs =0;
         if(hostNode.PeerNodes.containsKey(Dest)) {
                numArcs = frame.checkArcNumber(hostNode,Dest);
                if (numArcs==2) {
                        RegalMain.displayMessage ("It is not possible to create more than 2 arcs a the place to another place in the MRGP model type", 2);
                        return;
                }
         }
          MrgpArc arc = new MrgpArc(frame, hostNode, Dest);
          frame.addArc(arc);

	  if (numArcs==1){
                hostNode.updateDesignArc(arc);
          }
          hostNode.addOutArc(arc);
          Dest.addInArc(arc);
          hostNode.PeerNodes.put(Dest, arc);
          frame.displayProperty(arc);
        }

        //If it is a loop
        if (c instanceof Loop) {
	  Loop Dest = (Loop) c;

          // Only one arc from a node to a given Loop.
          if (hostNode.PeerNodes.containsKey(Dest)) {
            return;
          }

          MrgpArc arc = new MrgpArc(frame, hostNode, Dest);
          frame.addArc(arc);
          hostNode.addOutArc(arc);
          ((MrgpObject) Dest).addInArc(arc);
          hostNode.PeerNodes.put(Dest, arc);
	  hostNode.displayArcLoopFrame(arc, Dest);
        }

      }
      // New position is old position plus the pointer's travel. Example: x=50, press at 10,
      // release at 30 gives x=70.
      if (RegalMain.currentAction == "Move") {

        int x = this.x + e.getX() - startingX;
        int y = this.y + e.getY() - startingY;

        setLocation(x, y);
        Dragging = false;
      }
      frame.repaint();
      g.dispose();
    }
    // Cleared on every release, with or without a drag.
    pressedMouse = false;
  }

  void MrgpNodeLabel_mouseClicked(MouseEvent e) {}

  /**
   * A right-button-only press never arms line drawing.
   */
  void this_mousePressed(MouseEvent e) {
    //Setting booleans in order to properly manage mouse motions
    if (e.getModifiers() != InputEvent.BUTTON3_MASK) {
      pressedMouse = true;
    }
  }

  /**
   * In Move mode, records the drag start. In Arc mode, draws an XOR line from the node outline to
   * the pointer.
   */
  void MrgpNodeLabel_mouseDragged(MouseEvent e) {
    if (RegalMain.currentAction == "Move") {

      //Do not treat if it is popupTrigger
      if (e.getModifiers() == InputEvent.BUTTON3_MASK) {
        return;
      }

      if (!Dragging) {
        Dragging = true;
        startingX = e.getX();
        startingY = e.getY();
      }
    }

    //Do nothing if we are not in Arc creation mode

    if (RegalMain.currentAction != "Arc") {
      return;
    }

    //Manages XOR drawing while the mouse is pressed (not with the right button)
    //and currentAction=="Arc"
    if (pressedMouse) {
      if (e.getModifiers() != InputEvent.BUTTON3_MASK) {
        Graphics g = frame.getGraphics();

        int deltaX = e.getX();
        int deltaY = e.getY();

        int r = MrgpObject.r;
        int endX = x + deltaX;
        int endY = y + deltaY;

        // don't draw the arc if we are still on the label
        if (contains(deltaX, deltaY)) {
          g.dispose();
          return;
        }

        // The offset of the pointer from the host node's centre; CalcOutlet puts the start point
        // on the rim.
        Point SP =  hostNode.CalcOutlet(endX - hostNode.x - r, endY - hostNode.y - r);

        //Redrawing in XOR Mode
        g.setXORMode(frame.getBackground());

        //Remove previous line, to delete it, delete before redraw the new
        //one.
        if (Dragging) {
          // Erases only when an earlier line was drawn.
          g.drawLine(LastSP.x, LastSP.y, LastEP.x, LastEP.y);
        }

        //draw the line
        g.drawLine(SP.x, SP.y, endX, endY);

	//set the line's start and end point
        LastSP.setLocation(SP.x, SP.y);
        LastEP.setLocation(endX, endY);
        SP = null;
        g.dispose();

        if (!Dragging) {
          startingX = e.getX();
          startingY = e.getY();
        }
      }
      //Simple Manually double buffering to keep knowledge about
      //previous mouse Dragging
      Dragging = true;
    }
  }
}
