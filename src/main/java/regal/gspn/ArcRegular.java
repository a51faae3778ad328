/*
 * A regular arc, drawn as a line or polyline with an arrowhead at the destination. Its placement
 * depends on which end is a transition. That end's rectangle is clipped with
 * panel.clipUpRightRect, and the other end uses CalcInlet or CalcOutlet. With bend points, each
 * paint re-aims both ends at the adjacent bends. Otherwise the straight arc is repositioned and
 * its points replaced.
 */
package regal.gspn;

import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

import regal.RegalMain;

public class ArcRegular extends Arc {
  
  public ArcRegular(GspnPanel panel, GspnObject Src, GspnObject Dest, boolean transDest) {
    super(panel, Src, Dest);
    typeArc="Regular";
    positionArcRegular(transDest);
    ResetParams();
    updateArcPoints();
  }
  
  public ArcRegular(GspnPanel panel,GspnObject Src,GspnObject Dest, String name, int x1,
                     int y1, int x2, int y2, String multiplicity) {
    super(panel,name,x1,y1,x2,y2,Src,Dest);
    this.typeArc="Regular";
    this.multiplicity=multiplicity;
  }
  
  /**
   * When the destination is not a transition, the source rectangle is clipped for x1,y1. The
   * destination inlet is taken relative to (Dest.x+r, Dest.y+r). The else branch mirrors this with
   * source and destination swapped.
   */
  void positionArcRegular(boolean transDest) {
    if(!transDest) {
      Point PointSrc = Src.CalcOutlet(Dest);
      Point EP = Dest.CalcInlet(PointSrc.x-Dest.x-GspnObject.r,
                                PointSrc.y-Dest.y-GspnObject.r);
      x2=EP.x;
      y2=EP.y;
      Vector vResult = new Vector();
      vResult=panel.clipUpRightRect(Src.x,Src.y,Src.x+Src.width,Src.y+Src.height,
                                    Dest.x,Dest.y,PointSrc.x,PointSrc.y,4);
      x1=((Double)vResult.elementAt(0)).intValue();
      y1=((Double)vResult.elementAt(1)).intValue();
    }
    else {
      Point PointDest = Dest.CalcInlet(Src);
      Point SP = Src.CalcOutlet(PointDest.x-Src.x-GspnObject.r,
                                PointDest.y-Src.y-GspnObject.r);
      x1=SP.x;
      y1=SP.y;
      Vector vResult = new Vector();
      vResult=panel.clipUpRightRect(Dest.x,Dest.y,Dest.x+Dest.width,Dest.y+Dest.height,
                                    Src.x,Src.y,PointDest.x,PointDest.y,4);
      x2=((Double)vResult.elementAt(0)).intValue();
      y2=((Double)vResult.elementAt(1)).intValue();
    }
  }
  
  void update_SRC_DEST_Point() {
    boolean transDest=false;
    Point p1,Inter;
    Point p2;
    // The destination's type string decides which side is clipped when the straight arc is
    // repositioned.
    if(Dest.type=="Transition")
      transDest=true;
    int l= ArcPoints.size();
    // The first bend, at index 1, aims the source, and the last bend, at index l-2, aims the
    // destination.
    if(l>2){
      p1=(Point)ArcPoints.elementAt(1);
      Inter = CalcOutletFromPoint(Src,p1);
      updateSrc(Inter);
      p2=(Point)ArcPoints.elementAt(l-2);
      Inter = CalcInletFromPoint(Dest,p2);
      updateDest(Inter);
    }
    else {
      positionArcRegular(transDest);
      replaceArcPoints();
    }
  }
    
  public void draw(Graphics g) {
    int xx1,yy1,xx2,yy2;
    // The colour is set before anything is drawn, so the lines and the arrowhead share it.
    if (!multiplicity.equals("1"))
      g.setColor(multArc);
      else
      g.setColor(singleArc);
      xx1 =0;
      yy1=0;
      xx2 =0;
      yy2=0;
      int l= ArcPoints.size();
      Point p1,p2;
      if(ArcPoints.size()==0) {//segment classic
      g.drawLine(x1,y1,x2,y2);
      ArcArrow.draw(g,x1,y1,x2,y2);
    }
    else {//segment avec les extremes déplacés
      update_SRC_DEST_Point();
      for(int i=0;i<l-1;i++) {
        p1=(Point)ArcPoints.elementAt(i);
        p2=(Point)ArcPoints.elementAt(i+1);
        xx1=p1.x;
        yy1=p1.y;
        xx2=p2.x;
        yy2=p2.y;
        g.drawLine(xx1,yy1,xx2,yy2);
        if ((i!=0)&&(i!=l-1)&&(RegalMain.currentAction=="Modif. Arc"))
          g.fillRect(xx1-3,yy1-3,6,6);
      }
      // The arrowhead goes on the final segment only, pointing from the last bend to the end
      // point.
      p1=(Point)ArcPoints.elementAt(l-2);
      p2=(Point)ArcPoints.elementAt(l-1);
      ArcArrow.draw(g,p1.x,p1.y,p2.x,p2.y);
    }
  
}
}
