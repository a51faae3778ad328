/*
 * Draws an arrow: the shaft line, two barbs of ArrowLength pixels at 10 degrees either side of the
 * shaft's end, and, when Solid is set, a filled triangle from the tip to both barb ends.
 */
package regal.RG;

import java.awt.Graphics;

class RGArrow {
    /**
     * These settings are static, so the instance setters change them for every arrow drawn.
     */
    static int Theta=5;
    static int ArrowLength = 15;
    static boolean Solid = true;
    int width,height;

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

    public RGArrow(int width,int height) {
        this.width = width;
        this.height = height;
    }

    public static void draw(Graphics g,int startx,int starty,int endx,int endy) {

        int xS[] = new int[3];
        int yS[] = new int[3];

        xS[0] = endx;
        yS[0] = endy;
        //draw line
        g.drawLine(startx,starty,endx,endy);


        double DeltaX = endx - startx,DeltaY = endy - starty;

        // For (0,0) to (100,0), theta is 0 and the first barb angle is -10 degrees; after
        // truncation the barb ends are (86,2) and then (86,-2).
        double theta = java.lang.Math.atan2(DeltaY,DeltaX) * 180 / java.lang.Math.PI;

        double theta2 = (theta - 10) / 180 * java.lang.Math.PI;

        double deltaX = ArrowLength * java.lang.Math.cos(theta2);
        double deltaY = ArrowLength * java.lang.Math.sin(theta2);

        xS[1] = endx - (int)deltaX;
        yS[1] = endy - (int)deltaY;

        g.drawLine(xS[1],yS[1],endx,endy);

        theta2 = (theta + 10) / 180 * java.lang.Math.PI;

         deltaX = ArrowLength * java.lang.Math.cos(theta2);
         deltaY = ArrowLength * java.lang.Math.sin(theta2);

        xS[2] = endx - (int)deltaX;
        yS[2] = endy - (int)deltaY;

        g.drawLine(xS[2],yS[2],endx,endy);

        if (Solid) {
            g.fillPolygon(xS,yS,3);
        }
    }

}
