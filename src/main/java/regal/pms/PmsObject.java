/*
 * Holds the shared state of the shapes drawn on the pane: name, top-left position, in and out arc
 * lists, and a peer table. It also computes where arcs meet the circle. Outlet and inlet points
 * sit on the circle of radius `r` around the centre, turned 10 degrees either way from the
 * direction of the other object, so that the two arcs between a pair of nodes do not overlap.
 */
package regal.pms;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Color;
import java.awt.Point;
import java.util.Hashtable;
import java.util.Vector;

public class PmsObject extends ShapeControl {
    public String name;
    int x, y;
    /**
     * Shared by all objects; the bounding box is 2r square with (x, y) as its top-left corner.
     */
    static int r = 15;
    int width, height; // w, h of bounding box.
    Vector inArcs = new Vector();// list of arcs in to this node.
    Vector outArcs = new Vector();// list of arcs out from this node.
    Hashtable PeerNodes = new Hashtable();
    boolean pressedMouse = false;
    static Color colorSelected = java.awt.Color.yellow;
    boolean NewArcMode = false;
    PmsModel model;
    PmsPane panel;
    public PmsObject(PmsPane panel, int val, String name) {
        super(val);
        this.name = name;
        this.panel = panel;
    }
    public void jbInit() throws Exception {

    }
    public void addInArc( PmsArc aL ){
        inArcs.addElement( aL );
    }
    public void removeInArc( PmsArc aL ){
        inArcs.removeElement( aL );
    }
    public void removeAllInArc(){
        inArcs.removeAllElements();
    }

    public void addOutArc( PmsArc aL ){
        outArcs.addElement( aL );
    }
    public void removeOutArc( PmsArc aL ){
        outArcs.removeElement( aL );
    }
    public void removeAllOutArc(){
        outArcs.removeAllElements();
    }
    /**
     * For example, an object at (0,0) with r=15 and deltas (100,0) gives an angle of 0, which
     * becomes -10 degrees, so the point is (int)(15 + 14.77), (int)(15 - 2.60) = (29, 12).
     */
    public Point CalcOutlet(int deltax, int deltay){
        int sx = 0;
        int sy = 0;
        sx = x + r;
        sy = y + r;
        // outlet point is rotated 10 degrees back from the direction to the target
        double Theta = (Math.atan2(deltay, deltax)* 180 / Math.PI) ;
        Theta -= 10;
        double Grad = Theta / 180 * Math.PI;
        return (new  Point((int) (sx + r * Math.cos(Grad)), (int) (sy + r *Math.sin(Grad))));
   }

   public Point CalcOutlet(PmsObject obj){
    // Both objects have the same radius, so the difference of their top-left corners equals the
    // difference of their centres.
    int deltax = obj.x - x;
    int deltay = obj.y - y;
    return CalcOutlet(deltax, deltay);
}

public Point CalcInlet(PmsObject obj){
    int deltax = 0;
    int deltay = 0;
    deltax = obj.x - x;
    deltay = obj.y - y;

    return CalcInlet(deltax, deltay);
}
public Point CalcInlet(int deltax, int deltay){
    int sx = 0; int sy = 0;
    sx = x + r;
    sy = y + r;
    // inlet point is rotated 10 degrees forward from the direction to the source
    double Theta = ( Math.atan2(deltay, deltax) * 180 / Math.PI );
    Theta += 10;
    double Grad = Theta / 180 * Math.PI;
    return ( new  Point( (int) (sx + r * Math.cos( Grad )),(int)( sy + r * Math.sin(Grad))) );
}

   public String getNodeName(){
      return name;
   }

}
