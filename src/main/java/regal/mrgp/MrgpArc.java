/*
 * Models and draws one arc between two MrgpObjects as a polyline in ArcPoints, whose first and
 * last points sit on the source and destination outlines and whose inner points are user-placed
 * corners. The constructors compute the end points, seed ArcPoints with them and attach an
 * MrgpArcLabel to the pane, whose text setRate sets. On each draw, update_SRC_DEST_Point re-fits
 * the end points, the segments are drawn in a style chosen by typeArc, the label moves over the
 * middle segment and an arrowhead goes on the last one. isOn(x, y, f) reports corner or segment
 * hits, whose results feed removeCorner and addCorner.
 */
package regal.mrgp;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.math.BigInteger;
import java.util.Vector;

import regal.RegalMain;

public class MrgpArc {
  MrgpPane frame;
  int x1, x2, y1, y2;
  //-- Tolerances used by the isOn methods
  static double Err = 3.0;
  static int Err2 = 4;
  //a, b, c, d: coefficients of the line equation
  int a, b, c;
  double d;
  //-- Action Rate
  public String Rate = null;
  boolean rateVisible = true;

  //-- Action Type
  String typeArc = "Competitive";
  boolean compoVisible = false;
  String nameCompo = "";

  //-- Src Object and Dest Object
  MrgpObject Src, Dest;

  //-- Arc color
  static Color colorArcUndefined = Color.black;
  static Color colorArcDefined = Color.red;
  static Color colorArcMultiple = Color.blue;

   // Arc위의 점 좌표
  public  Vector ArcPoints = new Vector();
   //  마우스로 클릭한 점
  int CurrentCorner;   //인덱스 번호
  /**
   * Half the side of the square corner handle that draw paints.
   */
  final int W = 3;
  Vector vArcLoopValue = new Vector();
  MrgpArcLabel arcLabel;

  //Constructor
  public MrgpArc(MrgpPane frame, MrgpObject Src, MrgpObject Dest) {
    this.frame = frame;
    this.Src = Src;
    this.Dest = Dest;
    Point SP = Src.CalcOutlet(Dest.x - Src.x, Dest.y - Src.y);
    Point EP = Dest.CalcInlet(Src.x - Dest.x, Src.y - Dest.y);
    x1 = SP.x;
    y1 = SP.y;
    x2 = EP.x;
    y2 = EP.y;
    ResetParams();

    updateArcPoints();
    MrgpArcInit();
  }

  //-- general initialization (reset, loading, copy an object)
  public MrgpArc(MrgpPane frame, MrgpObject Src, MrgpObject Dest, boolean Copy) {
    this.frame = frame;
    this.Src = Src;
    this.Dest = Dest;

    Point SP = Src.CalcOutlet(Dest.x - Src.x, Dest.y - Src.y);
    Point EP = Dest.CalcInlet(Src.x - Dest.x, Src.y - Dest.y);
    x1 = SP.x;
    y1 = SP.y;
    x2 = EP.x;
    y2 = EP.y;
    ResetParams();

    updateArcPoints();
    MrgpArcInit();
  }

  void MrgpArcInit() {
    arcLabel = new MrgpArcLabel(frame, this, "");
    frame.add(arcLabel);
  }

  public void setLabelVisible(boolean visible) {
  }

  void fillVectorLoop(String from, String to, String value) {
    Vector v = new Vector();
    v.addElement(from);
    v.addElement(to);
    v.addElement(value);
    vArcLoopValue.addElement(v); //add a new value to the vector
  }

  public void updateArcPoints() {
    Point SP = new Point(x1, y1);
    Point EP = new Point(x2, y2);
    ArcPoints.addElement(SP);
    ArcPoints.addElement(EP);
  }

  /**
   * The line ax + by + c = 0 passes through both end points, and d is the length of (a, b), so |ax
   * + by + c| / d is a point's distance from it. Example: (0,0) to (10,0) gives a = 0, b = -10, c
   * = 0, d = 10, so (5,2) lies 2 pixels off.
   */
  void ResetParams() {
    a = y2 - y1;
    b = x1 - x2;
    c = y1 * x2 - x1 * y2;
    d = Math.sqrt(a * a + b * b);
  }

  //-- updates positions when node is moved
  public void UpdatePosition() {
    // ArcPoints is not touched here; the drawn polyline follows only when draw calls
    // update_SRC_DEST_Point.
    Point SP = Src.CalcOutlet(Dest);
    Point EP = Dest.CalcInlet(Src);

    x1 = SP.x;
    y1 = SP.y;
    x2 = EP.x;
    y2 = EP.y;
    ResetParams();

  }

  //-- updates positions when node is moved
  public void ChangePosition() {
    Point SP = Src.CalcOutlet(Dest.x - Src.x, Dest.y - Src.y);
    x1 = SP.x;
    y1 = SP.y;
    Point EP = Dest.CalcInlet(Src.x - Dest.x, Src.y - Dest.y);
    x2 = EP.x;
    y2 = EP.y;
    ResetParams();
  }

  public boolean isOn(int x, int y) {
    // (x - x1)*(x - x2) is negative between the two x values and positive outside them, so this
    // rejects points past the segment; for a vertical segment at x = 20, x = 22 gives 4 and
    // passes, x = 23 gives 9 and fails.
    if ( (x - x1) * (x - x2) > Err2) {
      return false;
    }
    if ( (y - y1) * (y - y2) > Err2) {
      return false;
    }
    double distance = Math.abs(a * x + b * y + c) / d;
    if (distance < Err) {
      return true;
    }
    return false;
  }

  public void draw(Graphics g) {

    Color C1;
    if (rateVisible && Rate != null && !Rate.equals("")) {
      C1 = colorArcDefined;
      g.setColor(C1);
    }
    else {
      C1 = colorArcUndefined;
      g.setColor(C1);
    }

    BasicStroke solid=new BasicStroke(1f, BasicStroke.CAP_BUTT , BasicStroke.JOIN_ROUND );
    BasicStroke solidThick=new BasicStroke(1.6f, BasicStroke.CAP_BUTT , BasicStroke.JOIN_ROUND );
    BasicStroke dashed=new BasicStroke(1f, BasicStroke.CAP_ROUND , BasicStroke.JOIN_ROUND, 10, new float[]{8}, 140);
    Paint drawPaint=Color.black;
    BasicStroke stroke;


    // Competitive arcs are green and solid, Concurrent ones green with 8-pixel dashes, any other
    // type red with a 1.6 stroke; setPaint on the same Graphics sets the colour the segments use.
    if(typeArc.equals("Competitive")){
      drawPaint = new Color(0,217,108);
      stroke = solid;
    }
    else if (typeArc.equals("Concurrent")){
      drawPaint = new Color(0,217,108);
      stroke = dashed;
    }
    else{
      drawPaint = new Color(221,0,0);
      stroke= solidThick;
    }

    Graphics2D g1 = (Graphics2D) g;
    g1.setPaint(drawPaint);
    g1.setStroke(stroke);


    if (ArcPoints.size() == 0) {
      g.drawLine(x1, y1, x2, y2);
    }
    else {
      int xx1 = 0, yy1 = 0, xx2 = 0, yy2 = 0;
      int l = ArcPoints.size();
         update_SRC_DEST_Point();
      for (int i = 0; i < l - 1; i++) {
        Point p1 = (Point) ArcPoints.elementAt(i);
        Point p2 = (Point) ArcPoints.elementAt(i + 1);
        xx1 = p1.x;
        yy1 = p1.y;
        xx2 = p2.x;
        yy2 = p2.y;
        g.drawLine(xx1, yy1, xx2, yy2);
        // In "Modif. Arc" mode each corner gets a filled 6x6 handle centred on it; index 0, the
        // start point, never does.
        if (i != 0 && i != l - 1 && RegalMain.currentAction == "Modif. Arc") {
          g.fillRect(xx1 - W, yy1 - W, W * 2, W * 2);
        }
      }
      /******************reposition text on Arc************************/
        repositionArcLabel();
      /******************reposition text on Arc************************/

      Point p1 = (Point) ArcPoints.elementAt(l - 2);
      Point p2 = (Point) ArcPoints.elementAt(l - 1);
      MrgpArrow.draw(g, p1.x, p1.y, p2.x, p2.y);
    }
    g1.setStroke(solid); //set back to normal

  }


/**
 * Uses points l/2 - 1 and l/2, so two points give segment 0–1 and five points give segment 1–2; at
 * least two points are required.
 */
void repositionArcLabel() {
      int l = ArcPoints.size();
      String str1 = "".concat(String.valueOf(l));
      String str2 = "2";
      BigInteger bigI = new BigInteger(str1);
      BigInteger resul = bigI.mod(new BigInteger(str2));
      int rest = resul.intValue();
      int middle = ( (l / 2));
      Point p1 = (Point) ArcPoints.elementAt(middle - 1);
      Point p2 = (Point) ArcPoints.elementAt(middle);
      relocateText(p1, p2);
}


  void relocateText(Point middleX, Point middleY) {
  if (rateVisible) {

    Graphics g = frame.getGraphics();
    if (g != null) {
      g.dispose();
    }
    Font f = frame.getFont();
    FontMetrics fm = frame.getFontMetrics(f);
    int hh = fm.getHeight();

    int x1 = middleX.x;
    int y1 = middleX.y;
    int x2 = middleY.x;
    int y2 = middleY.y;

    // The label starts 22 pixels left of the segment midpoint; left-to-right segments lift it a
    // line height plus 4, right-to-left ones shift it by (hh - 12)/2, upward vertical ones 6 up,
    // others 4 down. Example: (0,0) to (100,0) with hh = 16 gives (28, -20).
    int xx = (x1 + x2) / 2 - 22;
    int yy = (y1 + y2) / 2;
    if (x1 < x2) {
      yy -= hh + 4 ;
    }
    else if (x1 > x2) {
      yy += (hh - 12) / 2;
    }
    else if (y1 > y2) {
      yy -= 6;
    }
    else {
      yy += 4;
    }
    arcLabel.setLocation(xx, yy);
  }

  }


/**
 * With corners, each end point is placed on its object's outline facing the nearest corner (index
 * 1 or l - 2); with only two points, ChangePosition aims the ends at each other and
 * replaceArcPoints writes them into the list.
 */
void update_SRC_DEST_Point(){


      int l = ArcPoints.size();
      if (l > 2) {
        //recalculate Src of Arc`s point
        Point p1 = (Point) ArcPoints.elementAt(1);
        Point Inter = CalcOutletFromPoint(Src, p1);
        updateSrc(Inter);
        //recalculate Dest of Arc`s point
        Point p2 = (Point) ArcPoints.elementAt(l - 2);
        Inter = CalcInletFromPoint(Dest, p2);
        updateDest(Inter);

      }
      else {
        ChangePosition();
        replaceArcPoints();
      }
}


  public void updateDest(Point DestP) {
    x2 = DestP.x;
    y2 = DestP.y;
    int l = ArcPoints.size();
    ArcPoints.setElementAt(DestP, l - 1);

  }

  public void setRateVisible(boolean visible) {
    rateVisible = visible;
  }

  public void hideMe() {
    //-- Erase the arc line
    Graphics g = frame.getGraphics();
    Color color = g.getColor();
    g.setColor(frame.getBackground());
    g.drawLine(x1, y1, x2, y2);
    g.setColor(color);
    g.dispose();
  }

  /**
   * A rate of "0.5" shows as "Exp(0.5)"; setLabelText resizes the label before it is moved back
   * over the middle segment.
   */
  public void setRate(String rate) {
    if (rate == null) {
      Rate = "";
      arcLabel.setLabelText(nameCompo);
    }
    else if (rate.equals("")) {
      Rate = "";
      arcLabel.setLabelText(nameCompo);
    }
    else {

         setLabelVisible(true);

      Rate = rate;
       arcLabel.setLabelText( String.valueOf( String.valueOf( (new StringBuffer("Exp(")).append(rate).append(")")) ));
      }
    repositionArcLabel();
  }

  public void setRateForCopy(String rate) {
    setRate(rate);
  }

  public String getRate() {
    return Rate;
  }

  /**
   * Returns -2 when a corner handle was hit, recording its index in CurrentCorner and
   * frame.OriginCornerIndex; i + 1 when segment i was hit, which is the index addCorner inserts
   * at; otherwise -1. Handles are checked first, so a click on one never counts as a segment hit.
   */
  public int isOn(int x, int y, boolean f) {
    for (int i = 0; i < ArcPoints.size() - 1; i++) {
      Point p1 = (Point) ArcPoints.elementAt(i);
      Point p2 = (Point) ArcPoints.elementAt(i + 1);
      int xx1 = p1.x;
      int yy1 = p1.y;
      int xx2 = p2.x;
      int yy2 = p2.y;
      if (i != 0) {
        // The 20x20 box covers from 11 pixels before to 8 after the corner in each axis; only
        // indexes 1 to size - 2 are tested, so end points are never handles.
        int rectX1 = xx1 - W - 8;
        int rectY1 = yy1 - W - 8;
        int rectWidth = 20;
        int rectHeight = 20;
        Rectangle rect = new Rectangle(rectX1, rectY1, rectWidth, rectHeight);
        if (rect.contains(x, y)) {
          CurrentCorner = i;
          frame.OriginCornerIndex = i;
          if (RegalMain.currentAction == "Modif. Arc") {
            PopupMenu pop = frame.getNamePopUpArcCorner();
            frame.add(pop);
            if (f) {
              pop.show(frame, x, y);
            }
          }
          return -2;
        }
      }
    }
    for (int i = 0; i < ArcPoints.size() - 1; i++) {
      Point p1 = (Point) ArcPoints.elementAt(i);
      Point p2 = (Point) ArcPoints.elementAt(i + 1);
      int xx1 = p1.x;
      int yy1 = p1.y;
      int xx2 = p2.x;
      int yy2 = p2.y;
      int aa = yy2 - yy1;
      int bb = xx1 - xx2;
      int cc = yy1 * xx2 - xx1 * yy2;
      double dd = Math.sqrt(aa * aa + bb * bb);

      if ( (x - xx1) * (x - xx2) > Err2) {
        continue;
      }
      if ( (y - yy1) * (y - yy2) > Err2) {
        continue;
      }
      double distance = Math.abs(aa * x + bb * y + cc) / dd;
      if (distance < Err) {
        return i + 1;
      }
    }
    return -1;
  }

  /**
   * Index must be 1 to size - 1. If the new corner follows the start or precedes the end, that end
   * is recomputed facing the corner; a two-point arc with Index 1 triggers both, then p is
   * inserted to give [start, p, end].
   */
  public boolean addCorner(int Index, Point p) {
    Graphics g = frame.getGraphics();
    int l = ArcPoints.size();
    if (Index == 0 || Index >= l) {
      if (g != null) {
        g.dispose();
      }
      return false;
    }
    Point p1 = (Point) ArcPoints.elementAt(Index - 1);
    Point p3 = (Point) ArcPoints.elementAt(Index);
    Point pp = new Point(p.x, p.y);

    g.setXORMode(frame.getBackground());
    if (Index == 1) {
      ArcPoints.removeElementAt(0);
      Point tempp = calcEndPoint(p, Src);
      ArcPoints.insertElementAt(tempp, 0);
    }
    if (Index == l - 1) {
      Point tempp = calcEndPoint(p, Dest);
      ArcPoints.removeElementAt(l - 1);
      ArcPoints.addElement(tempp);
    }
    p1 = (Point) ArcPoints.elementAt(Index - 1);
    p3 = (Point) ArcPoints.elementAt(Index);

    ArcPoints.insertElementAt(pp, Index);

    repositionArcLabel();

    g.dispose();
    return true;
  }

  /**
   * Only inner corners, indexes 1 to size - 2, can be removed. An end next to the removed corner
   * is re-aimed at its new neighbour, the other object itself when just one corner exists: with
   * three points and Index 1, the start faces Dest, the end faces Src, then the corner goes.
   */
  public boolean removeCorner(int Index) {
    int l = ArcPoints.size();
    if (Index <= 0 || Index >= l - 1) {
      return false;
    }
    Graphics g = frame.getGraphics();
    Point p1 = (Point) ArcPoints.elementAt(Index - 1);
    Point p2 = (Point) ArcPoints.elementAt(Index);
    Point p3 = (Point) ArcPoints.elementAt(Index + 1);

    g.setXORMode(frame.getBackground());
    if (Index == 1) {
      ArcPoints.removeElementAt(0);
      Point p = null;
      if (l == 3) {
        p = new Point(Dest.x, Dest.y);
      }
      else {
        // After the removal above, index 1 holds the corner that followed the one being deleted.
        p = (Point) ArcPoints.elementAt(1);
      }
      p = calcEndPoint(p, Src);
      ArcPoints.insertElementAt(p, 0);
    }
    if (Index == l - 2) {
      Point p = null;
      if (l == 3) {
        p = new Point(Src.x, Src.y);
      }
      else {
        p = (Point) ArcPoints.elementAt(l - 3);
      }
      ArcPoints.removeElementAt(l - 1);
      p = calcEndPoint(p, Dest);
      ArcPoints.insertElementAt(p, l - 1);
    }

    p1 = (Point) ArcPoints.elementAt(Index - 1);
    p3 = (Point) ArcPoints.elementAt(Index + 1);

    ArcPoints.removeElementAt(Index);

    g.dispose();
    return true;
  }

  /**
   * Offsets d's x, y toward s by r = 3 in integer arithmetic, then adds r to both. Example: d at
   * (100,100), s at (100,0) gives a = 100 and the point (103, 100).
   */
  public static Point calcEndPoint(Point s, MrgpObject d) {
    int r = 3;
    double a = Math.sqrt( (s.x - d.x) * (s.x - d.x) + (s.y - d.y) * (s.y - d.y));
    int x = r + d.x - r * (d.x - s.x) / (int) a;
    int y = r + d.y - r * (d.y - s.y) / (int) a;

    return new Point(x, y);
  }

  //-- update the line
  public void replaceArcPoints() {
    Point SP = new Point(x1, y1);
    Point EP = new Point(x2, y2);
    int l = ArcPoints.size();
    ArcPoints.setElementAt(SP, 0);
    ArcPoints.setElementAt(EP, l - 1);
  }

  public void updateSrc(Point SrcP) {
    x1 = SrcP.x;
    y1 = SrcP.y;
    ArcPoints.setElementAt(SrcP, 0);
  }

  public Point CalcOutletFromPoint(MrgpObject Src, Point P) {
  //Calculate the place to draw the arrow for multiple point of ARC
  int deltax = P.x - Src.x - Src.r;
  int deltay = P.y - Src.y - Src.r;
  return CalcOutletFromPoint(deltax, deltay, Src);
}

public Point CalcOutletFromPoint(int deltax, int deltay,  MrgpObject Src){
    //-- Centre, x, y
    int sx = Src.x + Src.r;
    int sy = Src.y + Src.r;
    //-- calculate the angle
    double Theta = Math.atan2(deltay, deltax) * 180 / Math.PI;
    // Outlets turn 10 degrees one way and inlets 10 the other, so two opposite arcs between the
    // same objects meet each outline at different points; a target straight right of centre puts
    // the outlet at -10 degrees, slightly above horizontal since screen y grows downward.
    Theta -= 10;
    double Grad = Theta / 180 * Math.PI;
    return new Point( (int) (sx + Src.r * Math.cos(Grad)),
                     (int) (sy + Src.r * Math.sin(Grad)));

}


 public Point CalcInletFromPoint(MrgpObject Dest, Point P) {
   //Calculate the place to draw the arrow for multiple point of ARC
    int deltax = P.x - Dest.x - Dest.r;
    int deltay = P.y - Dest.y - Dest.r;
    return CalcInletFromPoint(deltax, deltay, Dest);
}

public Point CalcInletFromPoint(int deltax, int deltay,  MrgpObject Dest){
    //-- Centre, x, y
    int sx = Dest.x + Dest.r;
    int sy = Dest.y + Dest.r;

    //-- calculate the angle
    double Theta = Math.atan2(deltay, deltax) * 180 / Math.PI;
    Theta += 10;
    double Grad = Theta / 180 * Math.PI;
    return new Point( (int) (sx + Dest.r * Math.cos(Grad)),
                     (int) (sy + Dest.r * Math.sin(Grad)));

}


}
