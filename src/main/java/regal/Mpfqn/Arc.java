package regal.Mpfqn;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

import regal.RegalMain;

/**
 * Arc drawn from Source to Destination through optional bend points. The points are kept as a flat
 * list of Integer pairs: x at even indexes, y at odd ones.
 */
public class Arc extends ShapeControl
{
  String Prob;
  Server Source;
  Server Destination;
  /**
   * The size is always twice the number of points. Example: 3 bend points make 6 entries.
   */
  Vector intermediate_Points=new Vector(100); //(x1,y1),(x2,y2),.........
  Color color;
  MPFQNPanel panel;
  int CornerWidth = 7;
  int CornerHeight= 7;

  public Arc(MPFQNPanel panel,String prob,Color color)
  {
    this.panel=panel;
    Source=panel.arcSrc;
    this.color=color;
    Destination=panel.arcDest;
    updateParams(prob);
  }
  public Arc(MPFQNPanel panel,Server Src,Server Dest,String Prob,Color col)
  {
    this.panel=panel;
    Source=Src;
    Destination=Dest;
    color=col;

    updateParams(Prob);
  }

  public Arc(MPFQNPanel panel) {
    this(panel,"",panel.chainColor);
    // The clone gives this arc its own Vector, so later edits to the panel's list do not move
    // these points.
    intermediate_Points=(Vector)panel.interm_Points.clone();
    strip_Points();
  }

  /**
   * Drops the first x,y pair and, if a pair is left, the last one, keeping only the bend points
   * between the endpoints. Example: 8 entries (4 points) leave 4 entries (2 points). Needs at
   * least 2 entries, or removeElementAt throws.
   */
  public void strip_Points() {
    intermediate_Points.removeElementAt(0);
    intermediate_Points.removeElementAt(0);

    if(intermediate_Points.size()>=2){
      intermediate_Points.removeElementAt(intermediate_Points.size()-1);
      intermediate_Points.removeElementAt(intermediate_Points.size()-1);
    }
  }

  public void updateParams(String prob)
  {
    Prob=prob;
  }
  public void paint(Graphics g)
  {
    // All coordinates are panel coordinates, so g is the panel's.
    g.setColor(color);

    //the number of points (x,y)
    int size=intermediate_Points.size();
    if(size==2){
      //Only two points (x,y)
      Integer tempint=(Integer)intermediate_Points.elementAt(0);
      int x1=tempint.intValue();
      tempint=(Integer)intermediate_Points.elementAt(1);
      int y1=tempint.intValue();
      //Draw the line from the source vertex (moved +9)to the first point
      g.drawLine(Source.x+ 68,Source.y+9,x1,y1);
      // Corner handles show only while the current action is "Modif. Arc". Each is a 7x7 square
      // centred on the point.
      if(RegalMain.currentAction=="Modif. Arc") g.fillRect(x1-CornerWidth/2,y1-CornerHeight/2,
                          CornerWidth, CornerHeight);
      //Draw the line from the first point to the destination vertex (moved +9)
      g.drawLine(x1,y1,Destination.x+0,Destination.y+9);
      return;
    }
    else if(size>2) {
      //Many points
      int numPoints=size/2;
      for(int i=1,counter=0;i<=numPoints-1;i++) {
        Integer tempint=(Integer)intermediate_Points.elementAt(counter);
        int x1=tempint.intValue(); //first point
        tempint=(Integer)intermediate_Points.elementAt(counter+1);
        int y1=tempint.intValue();
        tempint=(Integer)intermediate_Points.elementAt(counter+2);
        int x2=tempint.intValue(); //second point
        tempint=(Integer)intermediate_Points.elementAt(counter+3);
        int y2=tempint.intValue();
        //draw the line between two points
        g.drawLine(x1,y1,x2,y2);
        if(RegalMain.currentAction=="Modif. Arc") g.fillRect(x1-CornerWidth/2,y1-CornerHeight/2,
                            CornerWidth, CornerHeight);
       counter+=2; //next point
      }
      //Draw the line from the source vertex (moved +9) to the first point
      Integer tempint=(Integer)intermediate_Points.elementAt(0);
      int x1=tempint.intValue();
      tempint=(Integer)intermediate_Points.elementAt(1);
      int y1=tempint.intValue();
      //Draw the line from source vertex to the first point
      g.drawLine(Source.x+68,Source.y+9,x1,y1);
      if(RegalMain.currentAction=="Modif. Arc") g.fillRect(x1-CornerWidth/2,y1-CornerHeight/2,
                          CornerWidth, CornerHeight);

      //Draw the line from last point to the destination vertex (moved +9)
      tempint=(Integer)intermediate_Points.elementAt(size-2);
      x1=tempint.intValue();
      tempint=(Integer)intermediate_Points.elementAt(size-1);
      y1=tempint.intValue();
      g.drawLine(x1,y1,Destination.x,Destination.y+9);
      if(RegalMain.currentAction=="Modif. Arc") g.fillRect(x1-CornerWidth/2,y1-CornerHeight/2,
                          CornerWidth, CornerHeight);
     return;
    }
    else if(size==0){
      //No points, draw line directly between source and destination vertices.
      g.drawLine(Source.x+68,Source.y+9,Destination.x,Destination.y+9);
    }
  }

}
