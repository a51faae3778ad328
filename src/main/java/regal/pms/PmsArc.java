/*
 * Represents a straight directed arc from one PmsObject to another, drawn as a line with a
 * PmsArrow head. Its endpoints come from the source's outlet and the destination's inlet. After
 * any endpoint change, ResetParams recomputes the line coefficients that isOn uses for hit
 * testing. After the objects move, call UpdatePosition or ChangePosition before draw or hideMe so
 * the arc follows them.
 */
package regal.pms;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

public class PmsArc {
  PmsPane frame;
  /**
   * (x1,y1) is the start on the source outlet and (x2,y2) the end on the destination inlet, in
   * pane coordinates.
   */
  int x1, x2, y1, y2;

  // Caregorized by x=(-b*y-c)/a
  static double Err = 3;     // Error Tolorance in Selection
  static int Err2 = 4;   // 1/2 of Square Points
  /**
   * Coefficients of the line a*x + b*y + c = 0 through both endpoints; d is sqrt(a*a + b*b), which
   * turns the line value into a perpendicular distance.
   */
  int a, b, c;
  double d;

  // for Drawing
  PmsObject Src;
  PmsObject Dest;

  static Color colorArcUndefined = Color.black;

  /**
   * The outlet is computed from the vector pointing from Src to Dest, and the inlet from the
   * reverse vector. ResetParams runs at once so that isOn works on a newly built arc.
   */
  public  PmsArc(PmsPane frame, PmsObject Src, PmsObject Dest) {
    this.frame = frame;
    this.Src = Src;
    this.Dest = Dest;
    int r = PmsObject.r;
    // Start Point
    Point SP = Src.CalcOutlet(Dest.x-Src.x, Dest.y-Src.y);
    Point EP = Dest.CalcInlet(Src.x-Dest.x, Src.y-Dest.y);
    x1 = SP.x;
    y1 = SP.y;
    x2 = EP.x;
    y2 = EP.y;
    ResetParams();
    updateArcPoints();
  }

  void fillVectorLoop(String from, String to, String value){
  Vector v= new Vector();
  v.addElement(from);
  v.addElement(to);
  v.addElement(value);
}

  public void updateArcPoints(){
    Point sp = new Point(x1, y1);
    Point ep = new Point(x2, y2);
  }

  /**
   * Example: endpoints (0,0) and (3,4) give a=4, b=-3, c=0, d=5. If both endpoints coincide, d is
   * 0, so isOn's division yields NaN or infinity and the arc never reports a hit.
   */
  void ResetParams() {
    a = y2-y1;
    b = x1-x2;
    c = y1*x2-x1*y2;
    d = Math.sqrt(a*a+b*b);
  }

  /**
   * Uses the object-based CalcOutlet and CalcInlet overloads, whereas ChangePosition passes
   * coordinate deltas. Both refresh the line parameters afterwards.
   */
  public void UpdatePosition() {
    Point SP = Src.CalcOutlet(Dest);
    Point EP = Dest.CalcInlet(Src);
    x1 = SP.x;
    y1 = SP.y;
    x2 = EP.x;
    y2 = EP.y;
    ResetParams();
  }

  public void ChangePosition() {
    Point SP = Src.CalcOutlet(Dest.x-Src.x, Dest.y-Src.y);
    x1 = SP.x;
    y1 = SP.y;
    Point EP = Dest.CalcInlet(Src.x-Dest.x, Src.y-Dest.y);
    x2 = EP.x;
    y2 = EP.y;
    ResetParams();
  }

  /**
   * The product tests keep the point within the endpoints' span on each axis; a product of at most
   * Err2 allows small overshoot. For a vertical arc at x=10, x=12 gives 4 and passes, while x=13
   * gives 9 and fails. Example on (0,0)-(3,4): point (3,0) passes both spans and has distance
   * |12|/5 = 2.4 < 3, so it is on the arc.
   */
  public boolean isOn(int x, int y) {
    if ((x-x1)*(x-x2) > Err2) return false;
    if ((y-y1)*(y-y2) > Err2) return false;
    double distance = Math.abs(a*x+b*y+c)/d;
    if (distance < Err) {
      return true;
    }
    return false;
  }

  /**
   * Always uses colorArcUndefined. PmsArrow.draw also draws the shaft, so the line is stroked
   * twice.
   */
  public void draw(Graphics g){
    Color C1 = colorArcUndefined;
    g.setColor(C1);
    g.drawLine(x1, y1, x2, y2);
    PmsArrow.draw(g, x1, y1, x2, y2);
  }
  void repositionArcLabel(){}

  void relocateText(Point middleX,Point middleY){}

  void update_SRC_DEST_Point(){}

  public void updateDest(Point DestP){}

  /**
   * Draws the arc straight onto the pane's Graphics whatever the flag is, then disposes that
   * Graphics.
   */
  public void setRateVisible(boolean visible){
    Graphics g = frame.getGraphics();
    draw(g);
    g.dispose();
  }

  /**
   * Erases by redrawing the shaft and arrow head in the pane background colour, then restores the previous
   * colour.
   */
  public void hideMe(){
    Graphics g = frame.getGraphics();
    Color color=g.getColor();
    g.setColor(frame.getBackground());
    g.drawLine(x1, y1, x2, y2);
    PmsArrow.draw(g, x1, y1, x2, y2);
    g.setColor(color);
    g.dispose();
  }

  /**
   * Always returns -1.
   */
  public int isOn(int x, int y, boolean f){
    return -1;
  }
  public boolean addCorner(int Index, Point p){
    return true;
  }
  public boolean removeCorner(int Index){
    return true;
  }
  /**
   * Example: s=(0,0) and d at (30,40) give a=50, x = 33 - 90/50 = 32 and y = 43 - 120/50 = 41,
   * using integer division. If s equals d's position, (int)a is 0 and the integer division throws
   * ArithmeticException.
   */
  public static Point calcEndPoint(Point s, PmsObject d){
    int r = 3;
    double a = Math.sqrt((s.x-d.x)*(s.x-d.x) + (s.y-d.y)*(s.y-d.y));
    int x = r + d.x - (r*(d.x-s.x))/(int)a;
    int y = r + d.y - (r*(d.y-s.y))/(int)a;
    return new Point(x, y);
  }

  public void replaceArcPoints(){}

  public void updateSrc(Point SrcP){}
   /**
    * The offset is measured from (Src.x + r, Src.y + r), the same reference point the next
    * overload uses as its circle centre.
    */
   public Point CalcOutletFromPoint(PmsObject Src,Point P){
     int deltax = P.x - Src.x - PmsObject.r;
     int deltay = P.y - Src.y - PmsObject.r;
     return CalcOutletFromPoint(deltax,deltay,Src);
     }

 /**
  * The direction angle is shifted by -10 degrees, and the point on the circle of radius
  * PmsObject.r around (sx,sy) at that angle is returned. For delta (10,0) this gives about (sx +
  * 0.98r, sy - 0.17r).
  */
 public Point CalcOutletFromPoint(int deltax, int deltay,PmsObject Src) {
    //Calcola il punto d'uscita/entrata parametrizzato in base ai valori di DeltaX DeltaY
    // ovvero sulla base del lato di uscita del nodo.
    int sx = Src.x + PmsObject.r;
    int sy = Src.y + PmsObject.r;
    double Theta=Math.atan2(deltay, deltax)*180/Math.PI;
    Theta-=10;
    double Grad = (Theta/180)*Math.PI;
    return new Point((int) (sx+PmsObject.r*Math.cos(Grad)), (int) (sy+PmsObject.r*Math.sin(Grad)));
  }


     public Point CalcInletFromPoint(PmsObject Dest,Point P){
     int deltax = P.x - Dest.x - PmsObject.r;
     int deltay = P.y - Dest.y - PmsObject.r;
     return CalcInletFromPoint(deltax,deltay,Dest);
     }

 /**
  * Mirrors the outlet calculation with +10 degrees. For two arcs in opposite directions between
  * the same pair of nodes, the outlet and inlet points on one node are therefore 20 degrees apart.
  */
 public Point CalcInletFromPoint(int deltax, int deltay,PmsObject Dest) {
    //Calcola il punto d'uscita/entrata parametrizzato in base ai valori di DeltaX DeltaY
    // ovvero sulla base del lato di uscita del nodo.
    int sx = Dest.x + PmsObject.r;
    int sy = Dest.y + PmsObject.r;
    double Theta=Math.atan2(deltay, deltax)*180/Math.PI;
    Theta+=10;
    double Grad = (Theta/180)*Math.PI;
    return new Point((int) (sx+PmsObject.r*Math.cos(Grad)), (int) (sy+PmsObject.r*Math.sin(Grad)));
  }




}
