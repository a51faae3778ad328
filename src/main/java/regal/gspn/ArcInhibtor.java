/*
 * An inhibitor arc, drawn as a line that ends in a small outlined circle instead of an arrowhead.
 * It is placed only when the destination is a transition. panel.clipUpRightRect returns four
 * Doubles: the clipped end point, then the circle centre, which goes into circle1 and circle2.
 * When the arc has bend points, each redraw re-aims the source outlet at the first bend and
 * recomputes the circle from the last bend. Otherwise the whole straight arc is repositioned.
 */
package regal.gspn;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

import regal.RegalMain;

public class ArcInhibtor extends Arc {
    
  /**
   * circle1 and circle2 are the x and y where the line stops and the circle is centred.
   */
  int circle1,circle2,diameter;
  /**
   * Fill colour shared by every inhibitor circle; the outline uses the arc colour.
   */
  static Color colorCircle = new Color(255,236,204);
  
  public ArcInhibtor( GspnPanel panel, GspnObject Src, GspnObject Dest, boolean transDest) {
    super(panel, Src, Dest);
    typeArc="Inhibitor";
    positionArcInhibitor(transDest);
    ResetParams();
    updateArcPoints();
  }
  
  /**
   * Restores an arc from stored coordinates and circle position without recomputing any geometry.
   */
  public ArcInhibtor(GspnPanel panel,GspnObject Src,GspnObject Dest, String name, int x1,
                     int y1, int x2, int y2,int circle1,int circle2,String multiplicity) {
    super(panel,name,x1,y1,x2,y2,Src,Dest);
    this.typeArc="Inhibitor";
    this.multiplicity=multiplicity;
    this.circle1=circle1;
    this.circle2=circle2;
  }
  
  void positionArcInhibitor(boolean transDest) {
    // A rejected arc only shows a message. The constructor still goes on to ResetParams and
    // updateArcPoints with the coordinates the superclass set.
    if(!transDest) {
      RegalMain.displayAction("No possible to create an inhibtor arc from a transition to a place" ,2);
      return;
    }
    int X1 = Dest.x + Dest.width/2;
    int Y1 = Dest.y + Dest.height/2;
    // The inlet is asked for the offset of Src's corner from Dest's centre. The outlet is then
    // aimed at that inlet point.
    Point PointDest = Dest.CalcInlet(Src.x-X1,Src.y-Y1);
    Point SP = Src.CalcOutlet(PointDest.x-Src.x,PointDest.y-Src.y);
    x1=SP.x;
    y1=SP.y;
    Vector vResult = new Vector();
    vResult=panel.clipUpRightRect(Dest.x,Dest.y,Dest.x+Dest.width,Dest.y+Dest.height,Src.x,Src.y,PointDest.x,PointDest.y,4);
    x2=((Double)vResult.elementAt(0)).intValue();
    y2=((Double)vResult.elementAt(1)).intValue();
    circle1=((Double)vResult.elementAt(2)).intValue();
    circle2=((Double)vResult.elementAt(3)).intValue();
  }
  
  void update_SRC_DEST_Point() {
    int l=ArcPoints.size();
    Point p1;
    Point Inter;
    // More than two points means at least one bend. Index 1 is the first bend, so the source
    // outlet is aimed at it.
    if(l>2){
      p1=(Point)ArcPoints.elementAt(1);
      Inter = CalcOutletFromPoint(Src,p1);
      updateSrc(Inter);
      updateCircle();
    }
    else {
      // true is passed so that repositioning a straight arc never shows the rejection message.
      positionArcInhibitor(true);
      replaceArcPoints();
    }
  }
  
  void updateCircle(){
    int l= ArcPoints.size();
    // l-1 is the end point, so l-2 is the last bend; this needs at least two points.
    Point p2=(Point)ArcPoints.elementAt(l-2);
    int X1 = Dest.x + Dest.width/2;
    int Y1 = Dest.y + Dest.height/2;
    Point PointDest = Dest.CalcInlet(p2.x-X1,p2.y-Y1);
    Vector vResult = new Vector();
    vResult=panel.clipUpRightRect(Dest.x,Dest.y,Dest.x+Dest.width,Dest.y+Dest.height,
    p2.x,p2.y,PointDest.x,PointDest.y,4);
    x2=((Double)vResult.elementAt(0)).intValue();
    y2=((Double)vResult.elementAt(1)).intValue();
    Point Inter = new Point(x2,y2);
    updateDest(Inter);
    circle1=((Double)vResult.elementAt(2)).intValue();
    circle2=((Double)vResult.elementAt(3)).intValue();
  }
   
  public void draw(Graphics g) {
    int xx1,yy1,xx2,yy2;
    Color c=singleArc;
    if (!multiplicity.equals("1")) {
      g.setColor(multArc);
      c=multArc;
    }
    else {
      g.setColor(singleArc);
      c=singleArc;
    }
    xx1 =0;
    yy1=0;
    xx2 =0;
    yy2=0;
    int l= ArcPoints.size();
    Point p1,p2;
    // With no points, the line runs from the source point to the circle centre. The radius-4
    // circle is filled first and then outlined, so the outline stays visible.
    if(ArcPoints.size()==0) {//segment classic
      g.drawLine(x1,y1,circle1,circle2);
      int r=4;
      int cX1=circle1-r;
      int cY1=circle2-r;
      int cX2=circle1+r;
      int cY2=circle2+r;
      g.setColor(colorCircle);
      g.fillOval(cX1,cY1,2*r,2*r);
      g.setColor(c);
      g.drawOval(cX1,cY1,2*r,2*r);
    }
 
    else {//segment avec les extremes déplacés
      // Endpoints are refreshed on every paint, so a moved place or transition is followed without
      // a separate update.
      update_SRC_DEST_Point();
      for(int i=0;i<l-1;i++) {
        p1=(Point)ArcPoints.elementAt(i);
        p2=(Point)ArcPoints.elementAt(i+1);
        xx1=p1.x;
        yy1=p1.y;
        xx2=p2.x;
        yy2=p2.y;
        // Only the last segment is redirected to the circle centre instead of the stored end
        // point.
        if(i==l-2) {
          g.drawLine(xx1,yy1,circle1,circle2);
          int r=4;
          int cX1=circle1-r;
          int cY1=circle2-r;
          int cX2=circle1+r;
          int cY2=circle2+r;
          g.setColor(colorCircle);
          g.fillOval(cX1,cY1,2*r,2*r);
          g.setColor(c);
          g.drawOval(cX1,cY1,2*r,2*r);
        }
        else 
          g.drawLine(xx1,yy1,xx2,yy2);
        // Small 6-pixel handles mark the interior points while the current action is arc
        // modification.
        if ((i!=0)&&(i!=l-1)&&(RegalMain.currentAction=="Modif. Arc"))
          g.fillRect(xx1-3,yy1-3,6,6);
      }
    }
  }
}
