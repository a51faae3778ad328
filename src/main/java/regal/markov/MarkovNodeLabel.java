/*
 * A text label component that belongs to a node on a Markov pane: it sizes itself to its text,
 * paints it, and turns mouse drags into either a move of the label or a rubber-band arc drawn from
 * its host node. The adapters feed press, drag and release events into the handlers below: a press
 * arms pressedMouse, a drag sets Dragging and draws, and a release acts on both flags and clears
 * them. The global RegalMain.currentAction, "Arc" or "Move", picks the behaviour at each event.
 */
package regal.markov;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;

import regal.RegalMain;

public class MarkovNodeLabel extends Component  {
  String text;
  MarkovPane frame;
  MarkovNode hostNode;
  /**
   * Label position in pane coordinates, kept equal to the component location by setLocation.
   */
  int x, y;
  /**
   * Pointer offset inside the label when a drag began; a move subtracts it so the grab point stays
   * under the pointer.
   */
  int startingX, startingY;
  Point Last;

  Font font = null;
  FontMetrics fontMetrics = null;

  int width, height;
  int textWidth;

  boolean Dragging = false;
  boolean pressedMouse = false;

  /**
   * Ends of the last rubber-band line drawn; drawing them again in XOR mode erases that line.
   */
  Point LastSP = new Point();
  Point LastEP = new Point();


  public MarkovNodeLabel(MarkovPane frame, MarkovNode node, String text) {
    this.frame = frame;
    this.hostNode = node;
    this.text = text;
    try {
      jwInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Label owned by a frame rather than a pane, so frame and hostNode stay null and setLocation
   * skips the repaint.
   */
  public MarkovNodeLabel(Frame f, String text) {
    this.text = text;
    font = f.getFont(); // without a pane the font comes from the frame
    try {
      jwInit();
    }
    catch(Exception e) {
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
  public void setLocation(int xx,int yy) {
    super.setLocation(xx, yy);
    this.x = xx;
    this.y = yy;
    if (frame != null) frame.repaint(x, y, width, height);
  }
  /**
   * Resizes to the text width plus 5 pixels and keeps the horizontal centre: with old x 100 and
   * width 40, new text 25 wide gives width 30 and x 100+20-15=105. this.width must still hold the
   * old width when x is computed.
   */
  void setLabelBounds() {
    int textWidth = fontMetrics.stringWidth(text);
    int width = textWidth + 5;
    int height = fontMetrics.getHeight();
    int x = this.x + this.width/2 - width/2;
    this.width = width;
    this.height = height;

    setSize(width, height);
    setLocation(x, y);
  }


  void jwInit() throws Exception{
    if (frame != null) font = frame.getFont();
    // The font must be set above, and the metrics here, before setLabelText, because
    // setLabelBounds measures with them.
    fontMetrics = getFontMetrics(font);
    setLabelText(text);

    addMouseListener(new MarkovNodeLabel_mouseAdapter(this));
    addMouseMotionListener(new MarkovNodeLabel_mouseMotionAdapter(this));
  }
  public void paint(Graphics g) {
    super.paint(g);
    g.setColor(getForeground());
    g.drawString(text, 1, height-4);
  }

  void MarkovNodeLabel_mouseReleased(MouseEvent e) {
    if (Dragging) {
      Graphics g = frame.getGraphics();
      if (RegalMain.currentAction == "Arc") {
        // Event coordinates are relative to this label; adding its x, y gives panel coordinates.
        int endX = x + e.getX();
        int endY = y + e.getY();
        Component c;
        // XOR against the background: drawing the saved line a second time restores the pixels,
        // which erases the rubber band.
        g.setXORMode(frame.getBackground());
        g.drawLine(LastSP.x, LastSP.y, LastEP.x, LastEP.y);
        g.dispose();
        Dragging = false;
        c = frame.getComponentAt(endX, endY);

        if (c instanceof MarkovNode) {
          MarkovNode Dest = (MarkovNode)c;
          // No arc is made to the host node itself, and no second arc to a destination already in
          // PeerNodes.
          if (Dest == hostNode) return;
          if (hostNode.PeerNodes.containsKey(Dest)) return;
          MarkovArc arc = new MarkovArc(frame, hostNode, Dest);
          frame.addArc(arc);
          hostNode.addOutArc(arc);
          Dest.addInArc(arc);
          // Recording the destination here is what makes the duplicate check reject a repeated
          // drag to the same target.
          hostNode.PeerNodes.put(Dest, arc);
        }
        if (c instanceof MarkovNodeLabel) {
          // A drop on another node's label counts as a drop on that node.
          MarkovNode Dest = ((MarkovNodeLabel)c).hostNode;
          if (Dest == hostNode) return;
          if (hostNode.PeerNodes.containsKey(Dest)) return;
          MarkovArc arc = new MarkovArc(frame, hostNode, Dest);
          frame.addArc(arc);
          hostNode.addOutArc(arc);
          Dest.addInArc(arc);
          hostNode.PeerNodes.put(Dest, arc);
        }
        if (c instanceof Loop) {
          Loop Dest = (Loop)c;
          if (hostNode.PeerNodes.containsKey(Dest)) return;
          MarkovArc arc = new MarkovArc(frame, hostNode, Dest);
          frame.addArc(arc);
          hostNode.addOutArc(arc);
          Dest.addInArc(arc);
          hostNode.PeerNodes.put(Dest, arc);

          // Arcs to a loop also open the loop arc dialog.
          hostNode.displayArcLoopFrame(arc, Dest);
        }
      }
      if (RegalMain.currentAction == "Move") {
        // Example: a label at x 50, grabbed at startingX 10 and released at e.getX() 30, moves to
        // 50+30-10=70.
        int x = this.x + e.getX() - startingX;
        int y = this.y + e.getY() - startingY;
        setLocation(x,y);
        Dragging = false;
      }
    frame.repaint();
    g.dispose();
    }
    pressedMouse = false;
  }

  void MarkovNodeLabel_mouseClicked(MouseEvent e) {

  }
  void this_mousePressed(MouseEvent e) {
    // Only a press whose modifiers are exactly the right-button mask is ignored.
    if (e.getModifiers() != e.BUTTON3_MASK) {
      pressedMouse = true;
    }
  }

  void MarkovNodeLabel_mouseDragged(MouseEvent e) {
    if (RegalMain.currentAction == "Move") {
      if (e.getModifiers() != e.BUTTON3_MASK && !Dragging) {
        Dragging = true;
        startingX = e.getX();
        startingY = e.getY();
      }
    }
    if (RegalMain.currentAction != "Arc") return;
    if (pressedMouse) {
      if (e.getModifiers() != e.BUTTON3_MASK) {
        Graphics g = frame.getGraphics();
        int deltaX = e.getX(), deltaY = e.getY(), r = MarkovObject.r;
        int endX = x + deltaX ;
        int endY = y + deltaY;
        // While the pointer is still inside the label, nothing is drawn.
        if (contains(deltaX, deltaY)) {
          g.dispose();
          return;
        }
        // The offset of the pointer from the host node's centre; CalcOutlet puts the start point
        // on the rim.
        Point SP = hostNode.CalcOutlet(endX - hostNode.x - r, endY - hostNode.y - r);
        g.setXORMode(frame.getBackground());
        if (Dragging) {
          g.drawLine(LastSP.x, LastSP.y, LastEP.x, LastEP.y);
        }
        g.drawLine(SP.x , SP.y, endX, endY);
        LastSP.setLocation(SP.x, SP.y);
        LastEP.setLocation(endX, endY);
        SP = null;
        g.dispose();
        if (!Dragging) {
          startingX = e.getX();
          startingY = e.getY();
        }
      }
      // Set after the first segment is drawn, so the next drag event erases that segment before
      // drawing a new one.
      Dragging = true;
    }
  }
}
