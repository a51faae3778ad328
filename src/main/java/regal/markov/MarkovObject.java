/*
 * Shared base for shapes on a Markov pane, nodes and loops, holding a name, a type tag, a top-left
 * position, lists of incoming and outgoing arcs and a map from each destination to its arc.
 * CalcOutlet and CalcInlet find where an arc meets the shape: they take the angle of an offset
 * from the shape's centre, turn it by -10 or +10 degrees, and return the point r pixels from the
 * centre, so arcs running both ways between a pair stay apart. The type string chooses the centre:
 * x+r for "Node", half the Loop's size otherwise.
 */
package regal.markov;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Hashtable;
import java.util.Vector;

public class MarkovObject extends ShapeControl {
  public String name;
  public String  type = "";

  int x, y;
  /**
   * Shared by every object; also used as the rim distance for loops.
   */
  static int r = 15; // 15 is the standard radius of a markov node

  int width, height;

  public Hashtable hObjConnected = new Hashtable();
  public Vector inArcs = new Vector();
  public Vector outArcs = new Vector();
  /**
   * Maps a destination object to the arc already drawn to it.
   */
  public Hashtable PeerNodes = new Hashtable();

  int StartingDragX = 0;
  int StartingDragY = 0;

  boolean Dragging = false;
  boolean pressedMouse = false;

  static Color colorSelected = Color.yellow;

  Point LastSP = new Point();
  Point LastEP = new Point();

  boolean node_okay = false;

  MarkovModel model;

  MarkovPane panel;

  public MarkovObject(MarkovPane panel, int val, String name) {
    super(val);
    this.name = name;
    this.panel = panel;
  }

  public void jbInit() throws Exception{

  }

  /**
   * Opens the loop arc dialog at 400x300, clamped to the screen and centred; on a 1024x768 screen
   * it lands at (312, 234).
   */
  void displayArcLoopFrame(MarkovArc arc, MarkovObject Dest) {
    LoopArcCreation dlg = new LoopArcCreation(arc, this, Dest);
    //Center the dialog in the screen
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    ((Component) dlg).setSize(new Dimension(400, 300 ));
    Dimension frameSize = ((Component) dlg).getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    ((Component) dlg).setLocation( (screenSize.width - frameSize.width)/2, (screenSize.height - frameSize.height)/2 );
    ((Component) dlg).setVisible(true);
    ((Window) dlg).show();
  }

  public void addInArc(MarkovArc arc) {
    inArcs.addElement(arc);
  }
  public void removeInArc(MarkovArc arc) {
    inArcs.removeElement(arc);
  }

  public void removeAllInArc() {
    inArcs.removeAllElements();
  }
  public void addOutArc(MarkovArc arc) {
    outArcs.addElement(arc);
  }
  public void removeOutArc(MarkovArc arc) {
    outArcs.removeElement(arc);
  }
  public void removeAllOutArc() {
    outArcs.removeAllElements();
  }

  /**
   * Example: a node at (0,0) has centre (15,15); offset (10,0) gives angle 0, turned to -10
   * degrees, so the point is (15+14.77, 15-2.60), truncated to (29,12).
   */
  public Point CalcOutlet(int deltax, int deltay) {
    int sx, sy;

    if (type == "Node") {
      sx = x + r;
      sy = y + r;
    }
    else {
      // Any object whose type is not "Node" must be a Loop here, or the cast throws
      // ClassCastException.
      sx = x + ((Loop)this).width/2;
      sy = y + ((Loop)this).height/2;
    }

    double Theta = Math.atan2(deltay,deltax)*180/3.141592653589793;
    Theta -= 10;   // Offset the outlet by -10 degrees from the direct line
    double Grad = Theta/180 * 3.141592653589793;

    return new Point((int)(sx + r*Math.cos(Grad)), (int)(sy + r*Math.sin(Grad)));
  }
  /**
   * The offset runs from this shape's centre to the other object's top-left x, y, not to its
   * centre.
   */
  public Point CalcOutlet(MarkovObject obj) {
    if (type == "Node") {
      int deltax = obj.x - x - r;
      int deltay = obj.y - y - r;
      return CalcOutlet(deltax, deltay);
    }
    else {
      int deltax = obj.x - x - width/2;
      int deltay = obj.y - y - height/2;
      return CalcOutlet(deltax, deltay);
    }
  }
  public Point CalcInlet(MarkovObject obj) {
    if (type == "Node") {
      int deltax = obj.x - x - r;
      int deltay = obj.y - y - r;
      return CalcInlet(deltax, deltay);
    }
    else {
      int deltax = obj.x - x - width/2;
      int deltay = obj.y - y - height/2;
      return CalcInlet(deltax, deltay);
    }
  }
  /**
   * Works like CalcOutlet but turns the angle the other way, so an incoming end sits beside the
   * outgoing end rather than on it.
   */
  public Point CalcInlet(int deltax, int deltay) {
    int sx, sy;

    if (type == "Node") {
      sx = x + r;
      sy = y + r;
    }
    else {
      sx = x + ((Loop)this).width/2;
      sy = y + ((Loop)this).height/2;
    }

    double Theta = Math.atan2(deltay,deltax)*180/3.141592653589793;
    Theta += 10;   // Offset the inlet by +10 degrees from the direct line
    double Grad = Theta/180 * 3.141592653589793;

    return new Point((int)(sx + r*Math.cos(Grad)), (int)(sy + r*Math.sin(Grad)));
  }
  public String getNodeName() {
    return name;
  }
}
