/*
 * Draws an arrowhead at the end point of a line, using static settings that all instances share,
 * so a setter called on any instance changes the head drawn everywhere.
 */
package regal.markov;

import java.awt.Graphics;

class MarkovArrow {

  static int Theta = 5;
  static int ArrowLength = 15;
  static boolean Solid = true;
  int width;
  int height;

  public MarkovArrow(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int getTheta() {
    return Theta;
  }

  public void setTheta(int theta) {
    Theta = theta;
  }

  public int getArrowLength() {
    return ArrowLength;
  }

  public void setArrowLength(int length) {
    ArrowLength = length;
  }

  public void setArrowSolid(boolean value) {
    Solid = value;
  }

  public boolean isArrowSolid() {
    return Solid;
  }

  /**
   * Places two barbs ArrowLength pixels back from the end point, at 10 degrees either side of the
   * line's direction, then fills the triangle they form when Solid is set. For a line from (0,0)
   * to (100,0) the angle is 0, which gives barbs at (86, 2) and (86, -2), because each cast
   * truncates toward zero.
   */
  public static void draw(Graphics g, int startx, int starty, int endx,  int endy)  {
   int []xS = new int[3];
   int []yS = new int[3];
   xS[0] = endx;
   yS[0] = endy;

    //"realign" to origin (0,0) to get angle
    double DeltaX = endx - startx;
    double DeltaY = endy - starty;

    double theta = Math.atan2(DeltaY, DeltaX) * 180 / Math.PI;
    double theta2 = (theta - 10)/180*Math.PI;
    double deltaX = ArrowLength * Math.cos(theta2);
    double deltaY = ArrowLength * Math.sin(theta2);

    xS[1] = endx - (int) deltaX;
    yS[1] = endy - (int) deltaY;

    g.drawLine(xS[1], yS[1], endx, endy);

    theta2 = (theta + 10)/180 * Math.PI;
    deltaX = ArrowLength * Math.cos(theta2);
    deltaY = ArrowLength * Math.sin(theta2);

    xS[2] = endx - (int) deltaX;
    yS[2] = endy - (int) deltaY;

    g.drawLine(xS[2], yS[2], endx, endy);

    if (Solid)
      g.fillPolygon(xS, yS,3);
  }


}
