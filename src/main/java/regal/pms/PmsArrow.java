package regal.pms;

import java.awt.Graphics;

/**
 * Arrow heads are drawn by the static draw method, and the static settings apply to every arrow.
 */
class PmsArrow {
    // Parameter for Arrow
    static int Theta = 10;  // Angle to draw arrow about line
    static int ArrowLength = 15;  // Length of arrow's sides
    static boolean Solid = true;
    int width, height;

    public PmsArrow(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getTheta() {
        return Theta;
    }

    /**
     * The setters write static fields, so a change made through any instance affects every arrow
     * drawn afterwards.
     */
    public void setTheta(int theta) {
        Theta = theta;
    }

    public int getArrowLength() {
        return ArrowLength;
    }

    public void setArrowLength(int length) {
        ArrowLength = length;
    }

    public void setArrowSolid(boolean value) { Solid = value;}

    public boolean isArrowSolid() { return Solid;}

    public static void draw(Graphics g, int startx, int starty, int endx, int endy) {
    // Draw the Arrow
    int[] xS = new int[3];
    int[] yS = new int[3];
    xS[0]=endx;
    yS[0]=endy;
    // The shaft is drawn here as well, so callers need not draw it.
    g.drawLine(startx, starty, endx, endy);

        // Arrow sides are drawn at Theta degrees either side of the line
        double DeltaX = endx - startx;
        double DeltaY = endy - starty;
        double theta = Math.atan2(DeltaY, DeltaX)*180/Math.PI;
        double theta2 = ((theta-Theta)/180)*Math.PI;
        double deltaX = ArrowLength*Math.cos(theta2);
        double deltaY = ArrowLength*Math.sin(theta2);
        // Example: a left-to-right line ending at (100,50) with length 15 and Theta 10 gives sides at (86,52)
        // and (86,48). The int casts truncate 14.77 to 14.
        xS[1]= endx - (int)deltaX;
        yS[1]= endy - (int)deltaY;
        g.drawLine(xS[1], yS[1], endx, endy);

        theta2 = ((theta+Theta)/180)*Math.PI;
        deltaX = ArrowLength*Math.cos(theta2);
        deltaY = ArrowLength*Math.sin(theta2);
        xS[2]= endx - (int)deltaX;
        yS[2]= endy - (int)deltaY;
        g.drawLine(xS[2], yS[2], endx, endy);
        if (Solid) g.fillPolygon(xS,yS,3);
    }
}
