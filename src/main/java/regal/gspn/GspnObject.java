package regal.gspn;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Vector;

public class GspnObject extends ShapeControl {
  /**
   * <strong>Description</strong> GspnObject is a class which represents an
   * object of the gspn model; the object can be a place or a
   * transition
   */
  public String name; // symbol
  int x, y; // position
  String type = null; // type of object

  /**
   * Shared by every object. Transitions also use it as the radius on which arc endpoints lie.
   */
  static int r = 16; // radius for the place
  int width, height; // width and height for the transition rectangle

  // Objects connected to this object, keyed by their name
  Hashtable hObjConnected = new Hashtable();

  /**
   * Normally holds arc names, but addInArcCopyCut stores Arc objects; removeSelf accepts both
   * kinds of entry.
   */
  Vector vInputArc = new Vector(); // symbol of arc in
  Vector vOutputArc = new Vector(); // symbol of arc out

  // Motion variables.
  static Color colorSelected = Color.yellow;
  int StartingDragX = 0;
  int StartingDragY = 0;
  boolean Dragging = false;
  boolean pressedMouse = false;
  boolean NewArcMode = false;
  Point LastSP = new Point();
  Point LastEP = new Point();
  GspnModel model; // Model of gspn
  GspnPanel panel; // Panel of model

  /**
   * GspnObject
   *
   * @param panel GspnPanel
   * @param type int
   * @param name String
   */
  public GspnObject(GspnPanel panel, int type, String name) {
    super(type);
    this.name = name;
    this.panel = panel;
  } // constructor

  /**
   * GspnObject default constructor
   */
  public GspnObject() {
  } // constructor

  /**
   * jbInit
   *
   * @throws Exception
   */
  public void jbInit() throws Exception {
    this.addKeyListener(new GspnObject_keyAdapter(this));
  } // jbInit

  /**
   * Adds an inward arc to this gspn object.
   *
   * @param arc Arc
   */
  public void addInArc(Arc arc) {
    // Stores the name, not the arc. removeInArc matches by name.
    vInputArc.addElement(arc.name);
  } // addInArc

  /**
   * Adds an in arc to this gspn object so that we have a copy instead of a
   * pointer or name of object Used for copy and cut operations
   *
   * @param arc Arc
   */
  public void addInArcCopyCut(Arc arc) {
    // Stores the Arc itself, whereas removeInArc works with names.
    vInputArc.addElement(arc);
  } // addInArcCopyCut

  /**
   * Removes an inward arc for this gspn object.
   *
   * @param arc Arc
   */
  public void removeInArc(Arc arc) {
    vInputArc.removeElement(arc.name);
  } // removeInArc

  /**
   * removeAllInArc removes all in arcs which are linked to this object
   */
  public void removeAllInArc() {
    vInputArc.removeAllElements();
  } // removeAllInArc

  /**
   * Adds an outward arc to this gspn object.
   *
   * @param arc Arc
   */
  public void addOutArc(Arc arc) {
    vOutputArc.addElement(arc.name);
  } // addOutArc

  /**
   * Adds an out arc to this gspn object so that we have a copy instead of a
   * pointer or name of object Used for copy and cut operations
   *
   * @param arc Arc
   */
  public void addOutArcCopyCut(Arc arc) {
    vOutputArc.addElement(arc);
  } // addOutArcCopyCut

  /**
   * Removes an outward arc from this gspn object.
   *
   * @param arc Arc
   */
  public void removeOutArc(Arc arc) {
    vOutputArc.removeElement(arc.name);
  } // removeOutArc

  /**
   * removeAllOutArc removes all output arcs which are linked to this object
   */
  public void removeAllOutArc() {
    vOutputArc.removeAllElements();
  } // removeAllOutArc

  /**
   * removeSelf remove this object and all arc which belong to this
   * object. Remove also the connection to another object in the
   * hashtable.
   */
  void removeSelf() {

    // The loop ends only because the first element is dropped on every pass.
    while (!vInputArc.isEmpty()) {
      // get each arc
      Object entry = vInputArc.firstElement();
      Arc arc = (entry instanceof Arc) ? (Arc) entry :
        panel.ArcFromName((String) entry); // get arc form name
      GspnObject obj = arc.Src; // get source object
      obj.removeOutArc(arc); // remove out arc in the other object
      // in the hashtable remove as well connection
      // between the two objects
      obj.hObjConnected.remove(this.name);
      if (entry instanceof Arc) vInputArc.removeElement(entry);
      else removeInArc(arc); // remove in arc
      panel.removeArc(arc); // remove in arc from the model
      arc = null;
    }

    while (!vOutputArc.isEmpty()) {
      // get each arc
      Object entry = vOutputArc.firstElement();
      Arc arc = (entry instanceof Arc) ? (Arc) entry :
        panel.ArcFromName((String) entry); // get arc form name
      GspnObject obj = arc.Dest; // get destination object

      obj.removeInArc(arc); // remove in arc in the other object
      if (entry instanceof Arc) vOutputArc.removeElement(entry);
      else removeOutArc(arc); // remove out arc
      panel.removeArc(arc); // remove out arc from the model
      arc = null;
    }

    // The object leaves the panel only after all of its arcs are gone.
    panel.removeObject(this); // remove the object
    panel.repaint();
  } // removeSelf

  /**
   * CalcOutlet
   *
   * @param deltax int
   * @param deltay int
   * @return Point
   */
  public Point CalcOutlet(int deltax, int deltay) {
    int sx, sy;
    // Middle Point of place
    if (this.type == "Place") {
      // x and y are the top-left corner of the circle's box, so the centre is r pixels further in
      // on each axis.
      sx = this.x + this.r;
      sy = this.y + this.r;
    }
    else {
      sx = this.x + ( (Transition) this).width / 2;
      sy = this.y + ( (Transition) this).height / 2;
    }
    // Example: deltax 10, deltay 0 gives 0°, shifted to -10°, so the endpoint is (sx+15, sy-2)
    // after truncation with r 16.
    double Theta = Math.atan2(deltay, deltax);
    Theta = Theta * 180 / Math.PI;
    Theta -= 10; //10 deg counterclockwise
    double Grad = Theta / 180 * Math.PI;
    return new Point( (int) (sx + this.r * Math.cos(Grad)), (int) (sy +
      this.r * Math.sin(Grad)));
  } // CalcOutlet

  /**
   * CalcOutlet
   *
   * @param obj gspnobject
   * @return Point
   */
  public Point CalcOutlet(GspnObject obj) {
    if (this.type == "Place") {
      // Deltas run from this object's centre to the other object's top-left corner.
      int deltax = obj.x - this.x - this.r;
      int deltay = obj.y - this.y - this.r;
      return CalcOutlet(deltax, deltay);
    }

    else {
      int deltax = obj.x - this.x - this.width / 2;
      int deltay = obj.y - this.y - this.height / 2;
      return CalcOutlet(deltax, deltay);
    }
  } // CalcOutlet

  /**
   * CalcInlet
   *
   * @param obj gspnobject
   * @return Point
   */
  public Point CalcInlet(GspnObject obj) {
    if (this.type == "Place") {
      int deltax = obj.x - this.x - this.r;
      int deltay = obj.y - this.y - this.r;
      return CalcInlet(deltax, deltay);
    }

    else {
      int deltax = obj.x - this.x - this.width / 2;
      int deltay = obj.y - this.y - this.height / 2;
      return CalcInlet(deltax, deltay);
    }
  } // CalcInlet

  /**
   * CalcInlet
   *
   * @param deltax int
   * @param deltay int
   * @return Point
   */
  public Point CalcInlet(int deltax, int deltay) {
    int r = GspnObject.r;
    int sx, sy;
    // Point in the center of place
    if (this.type == "Place") {
      sx = this.x + this.r;
      sy = this.y + this.r;
    }
    else {
      sx = this.x + ( (Transition) this).width / 2;
      sy = this.y + ( (Transition) this).height / 2;
    }
    double Theta = Math.atan2(deltay, deltax);
    Theta = Theta * 180 / Math.PI;
    // Shifting in the opposite direction from CalcOutlet makes arcs in both directions between two
    // objects end at different points. Example: deltax 10, deltay 0 gives (sx+15, sy+2).
    Theta += 10; //10 deg clockwise
    double Grad = Theta / 180 * Math.PI;

    return new Point( (int) (sx + r * Math.cos(Grad)), (int) (sy + r *
      Math.sin(Grad)));
  } // CalcInlet

  /**
   * keyPressed
   *
   * @param e KeyEvent
   */
  void keyPressed(java.awt.event.KeyEvent e) {
    int keyCode = e.getKeyCode();
    if (keyCode == KeyEvent.VK_DELETE) {
      // The arcs and the panel's object entry are removed first, then the place or transition
      // list.
      if (this.type == "Place") { //this object is place
        Place pl = (Place) this;
        removeSelf(); // remove self according to the object calling
        panel.removePlace(pl);
      }
      else { // This object is a transition
        Transition trans = (Transition) this;
        removeSelf();
        panel.removeTransition(trans);
      }
      panel.repaint();
    }
  } // keyPressed
}
