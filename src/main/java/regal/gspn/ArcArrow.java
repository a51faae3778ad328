/*
 * Draws arc arrowheads and provides small geometry helpers for arcs. The static draw method draws
 * a segment and a two-barbed head at its end point. The head's length and whether it is filled are
 * static, so the instance setters change every arrow drawn afterwards. The other helpers rotate a
 * point, clip against a four-corner polygon, and test point-in-segment and point-in-box.
 */
package regal.gspn;

import com.borland.jbcl.util.Pair;

import java.awt.Graphics;
import java.util.Vector;

public class ArcArrow {
  
  static int Theta = 5;
  static int ArrowLength = 15;
  /**
   * When true, draw fills the triangle formed by the tip and the two barb points.
   */
  static boolean Solid = true;
  
  int width, height; 
  
  public ArcArrow(int width, int height) {
    this.width = width;
    this.height = height;
  }
   
  
 public int getTheta() {
   return  (Theta);
 }
 
 public void setTheta(int theta) {
   Theta = theta;
 }
   
 public int getArrowLength() {
   return (ArrowLength);
 }
 
 public void setArrowLength(int length) {
   ArrowLength=length;
 }

 public void setArrowSolid(boolean value) {
   Solid=value;
 }

 public boolean isArrowSolid() {
   return Solid;
 }
  
  
  
 /**
  * Each barb is ArrowLength back from the tip at 10 degrees either side of the segment's
  * direction. For example, a segment from (0,0) to (100,0) gives theta 0, so the barbs land at
  * (86,2) and (86,-2). The int casts truncate toward zero: -2.60 becomes -2, so yS[1] is 0-(-2).
  */
 public static  void draw(Graphics g, int startx, int starty, int endx, int endy) {
    int xS[] = new int[3];
    int yS[] = new int[3];

    xS[0]=endx; yS[0]=endy;
    g.drawLine(startx,starty,endx,endy);

    double DeltaX = endx - startx;
    double DeltaY = endy - starty;
    double theta = Math.atan2(DeltaY,DeltaX) * 180 /Math.PI;
    double deltaX,deltaY;
    double theta2=(theta-10)/180 * Math.PI;

    deltaX = ArrowLength * Math.cos(theta2);
    deltaY = ArrowLength * Math.sin(theta2);
    xS[1]   =  endx - (int) deltaX;
    yS[1]   =  endy - (int) deltaY;

    g.drawLine(xS[1],yS[1],endx,endy);

    theta2=(theta+10)/180 * Math.PI;
    deltaX = ArrowLength * Math.cos(theta2);
    deltaY = ArrowLength * Math.sin(theta2);
    xS[2]   =  endx - (int) deltaX;
    yS[2]   = endy - (int) deltaY;

    g.drawLine(xS[2],yS[2],endx,endy);

 	  if(Solid)
    	g.fillPolygon(xS,yS,3);
 }
 
 /**
  * Rotates (x,y) about (x0,y0) by angle degrees, which equals x0+(x-x0)cos-(y-y0)sin for X. For
  * example, (10,0) about (0,0) by 90 gives about (0,10). Both results are returned as Doubles in a
  * Pair.
  */
 Pair RotatePoint(int x0, int y0, int x, int y, int angle) {
   double cos = Math.cos((angle*3.14159/180));
   double sin = Math.sin((angle*3.14159/180));
   double X = (x*cos)-(y*sin) + x0*(1-cos) + (y0*sin);
   double Y = (x*sin)+(y*cos) + y0*(1-cos) - (x0*sin);
   Pair p = new Pair();
   Double dX = new Double(X);
   p.first = dX;
   Double dY = new Double(Y);
   p.second = dY;
   return p;
 }
 
 void SpClipRotRect(Vector vect, int x0, int y0, int x1, int y1, int ray) {
   int Pi_x, Pi_y, Nx , Ny;
   int dx,dy,Vx,Vy,num,denom,t,tE=0,x,y, indicex, indicey;
   // vect holds the four corners as x,y pairs in eight slots. For i=0 the preceding corner is read
   // from slots 6 and 7. Only edges with a positive denominator raise tE, and the integer division
   // truncates.
   for (int i =0; i < 4; i++) {
     indicex =i*2;
     Pi_x = ((Integer)vect.elementAt(indicex)).intValue();
     // previous vertex, wrapping around the 4 corners
     Nx = Pi_x - ((Integer)vect.elementAt((indicex+6)%8)).intValue();
     indicey =i*2+1;
     Pi_y = ((Integer)vect.elementAt(indicey)).intValue();
     Ny = Pi_y - ((Integer)vect.elementAt((indicey+6)%8)).intValue();
     dx = x1 - x0;
     dy = y1 - y0;
     Vx = x0 - Pi_x;
     Vy = y0 - Pi_y;
     denom = -((Nx*dx + Ny*dy));
     if (denom !=0) {
       num = Nx*Vx + Ny*Vy;
       if (denom > 0) {
         t = num/denom;
         if (t > tE)
           tE = t;
       }
     }
   }
   x = x0 + tE*(x1-x0);
   y = y0 + tE*(y1-y0);
 }
 
 int IntersectLine(int xa, int ya, int xb, int yb, int x1, int y1, int x2, int y2) {
   int code1, code2;
   code1 = ComputeCode(xa,ya,xb,yb,x1,y1);
   code2 = ComputeCode(xa,ya,xb,yb,x2,y2);
   return 0;
 }
 
 int ComputeCode(int xmin, int ymin, int xmax, int ymax, int x, int y) {
   int above=1, below=2, right=4, left=8;
   int code = 0;
   return code;
 }

/**
 * Returns 0 only when (x,y) lies strictly beyond an endpoint on some axis, and it tests no
 * collinearity. For example, (5,0) against the segment (0,0)-(10,10) returns 1.
 */
int LiesOnSegment(int x0, int y0, int x1, int y1, int x, int y) {
   if (( (x1 < x0) && (x0 < x) ) || ( (y1 < y0) && (y0 < y) ))
     return 0;
   if (((x < x0) && (x0 < x1)) || ((y < y0) && (y0 < y1)))
     return 0;
   if (((x0 < x1) && (x1 < x)) || ((y0 < y1) && (y1 < y)))
     return 0;
   if (((x < x1) && (x1 < x0)) || ((y < y1) && (y1 < y0)))
     return 0;
   return 1;
 }

 /**
  * Arguments come as x1,x2,y1,y2. The box is widened by 1 on the low side and 2 on the high side,
  * so X=12 passes for x2=10.
  */
 boolean GraphCompareInclusion(int x1, int x2, int y1, int y2, int X, int Y) {
   boolean value1 = ((( x1-1 <= X) && (X <= x2 + 2)) );
   boolean value2 = ((( y1-1 <= Y) && (Y <= y2 + 2)) );
   return (value1 && value2);
  }
}
