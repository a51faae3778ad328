/*
 * Base shape for the model's drawn objects, holding a name, a type string, a position and size,
 * the incoming and outgoing arc lists and a table from each linked peer to its arc. CalcOutlet and
 * CalcInlet turn the offset towards another point into an arc endpoint r pixels from this object's
 * centre, turned 10 degrees back for a leaving arc and 10 degrees forward for an entering one.
 * Objects whose type is not "Node" are cast to Loop to find their centre. displayArcLoopFrame
 * opens the centred dialog used when an arc ends at a loop.
 */
package regal.mrgp;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Hashtable;
import java.util.Vector;

public class MrgpObject extends ShapeControl {

  public String name;
  public String type = "";
  int x;
  int y;
  /**
   * Shared by every object: a Node's centre is x + r, y + r, and both Calc methods put their
   * points r pixels from the centre whatever the type.
   */
  static int r = 15;
  int width;
  int height;

  public Hashtable hObjConnected = new Hashtable(); //Hashtable of Objects linked
  public Vector inArcs = new Vector(); //Vector of "in" arcs
  public Vector outArcs = new Vector(); //Vector of "out" arcs

  //Hashtable of MRGPobjects nodes linked by arcs and arc
  public Hashtable PeerNodes = new Hashtable();

  //Variables used for ManagingDragging
  int StartingDragX = 0;
  int StartingDragY = 0;
  boolean Dragging = false;
  boolean pressedMouse = false;
  static Color colorSelected = Color.yellow;

  Point LastSP = new Point();
  Point LastEP = new Point();
  boolean node_okay = false;
  MrgpModel model;
  MrgpPane panel;

  public MrgpObject(MrgpPane panel, int val, String name) {
    super(val);
      this.name = name;
      this.panel=panel;
  }

  public void jbInit() throws Exception {
  }


  /**
   * Opens a 400 x 300 dialog, shrunk to the screen if larger, and centres it; on a 1024 x 768
   * screen it lands at (312, 234).
   */
  void displayArcLoopFrame(MrgpArc arc, MrgpObject Dest) {
    LoopArcCreation dlg = new LoopArcCreation(arc,this,Dest);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    dlg.setSize(new Dimension(400,300));
     //Calculate the position on the screen
    Dimension frameSize = dlg.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    dlg.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    dlg.setVisible(true);
    dlg.show();
  }


  public void addInArc(MrgpArc arc) {inArcs.addElement(arc);}

  /**
   * removeElement drops only the first matching entry, so an arc added twice leaves one copy
   * behind.
   */
  public void removeInArc(MrgpArc arc) {inArcs.removeElement(arc);}

  public void removeAllInArc() {
    inArcs.removeAllElements();
  }

  public void addOutArc(MrgpArc arc) {outArcs.addElement(arc);}

  public void removeOutArc(MrgpArc arc) {outArcs.removeElement(arc);}

  public void removeAllOutArc() {
    outArcs.removeAllElements();
  }

  /**
   * CalcOutlet calculates the point on the outline where an arc leaves,
   * at the angle of the given offset turned back by 10 degrees
   */
  public Point CalcOutlet(int deltax, int deltay) {
    int sx,sy;
    // A Node is centred at its corner plus r; any other type is treated as a Loop and centred on
    // half its width and height.
    if (type=="Node") {
       sx = x + r;
       sy = y + r;
    }
    else {
       sx = x + ((Loop) this).width/2;
       sy = y + ((Loop) this).height/2;
    }
    double Theta = 0;
    double d = 180;
    double Grad;
    // atan2 takes y first and returns radians in -pi..pi, converted here to degrees so the 10
    // degree turn can be applied.
    Theta = Math.atan2(deltay, deltax) * d / Math.PI;
    Theta -= 10;
    Grad = Theta / 180 * Math.PI;
    // Example: node at (100, 50) with offset (10, 0) gives 0 then -10 degrees, centre (115, 65),
    // and truncation yields (129, 62).
    return new Point((int) (sx + r * Math.cos(Grad)), (int) (sy + r * Math.sin(Grad)));
  }

  public Point CalcOutlet(MrgpObject obj) {
       // The offset runs from this object's centre to the other object's stored x, y, then goes
       // through the angle-based overload.
       if(type=="Node"){
           int deltax = obj.x - x - r;
           int deltay = obj.y - y - r;
           return CalcOutlet(deltax, deltay);
       } else {
           int deltax = obj.x  - x  - width/2;
           int deltay = obj.y  - y  - height/2;
           return CalcOutlet(deltax, deltay);
       }
  }

  public Point CalcInlet(MrgpObject obj) {
      if(type=="Node"){
           int deltax = obj.x - x - r;
           int deltay = obj.y - y - r;
           return CalcInlet(deltax, deltay);
      }
      else{
           int deltax = obj.x  - x  - width/2;
           int deltay = obj.y  - y  - height/2;
           return CalcInlet(deltax, deltay);
      }      
  }

  /**
   * CalcInlet calculates the point on the outline where an arc enters,
   * at the angle of the given offset turned forward by 10 degrees
   */
  public Point CalcInlet(int deltax, int deltay) {
    int sx,sy;
    if (type=="Node") {
       sx = x + r;
       sy = y + r;
    }
    else {
       sx = x + ((Loop)this).width/2;
       sy = y + ((Loop)this).height/2;
    }
    double Theta = 0;
    double d = 180;
    double Grad;
    Theta = Math.atan2(deltay, deltax) * d / Math.PI;
    // Same node and offset as the outlet example turns to +10 degrees and gives (129, 67) instead.
    Theta += 10;
    Grad = Theta / 180 * Math.PI;
    return new Point((int) (sx + r * Math.cos(Grad)), (int) (sy + r * Math.sin(Grad)));
  }

  public String getNodeName() {
    return name;
  }

}
