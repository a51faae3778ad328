/*
 * A fault-tree connector kept as a list of FtLine segments and registered by name in the panel's
 * connector table when it is built. Drawing and relative moves pass to every segment in order, and
 * createConnector builds a shifted copy under a new name. The resize helpers use fixed positions
 * in the list: the first two segments are vertical and the third is horizontal, so these methods
 * expect at least three segments.
 */
package regal.fault;

import java.awt.Component;
import java.awt.Graphics;
import java.util.Vector;

public class FtConnector extends Component {

    String name;
    FtModel model;
    Vector  vLine = new Vector();

    public FtConnector(FtModel model,int startx,int starty, int endx,int endy) {

        this.model=model;
        // Forme nom du connecteur
        name ="conn".concat(String.valueOf(model.NumConnector));
        model.NumConnector++;

        // vecteur de lignes qui compose le connecteur
        FtLine line = new FtLine(startx,starty,endx,endy,model);
        vLine.addElement(line);

        // ajout ds hashtable des connecteurs
        model.panel.addConnector(this);
    }

    /**
     * Used when loading, with the saved name and no segments; the caller adds segments through
     * addline, and draw paints nothing until then.
     */
    public FtConnector(String name,FtModel model) {

        this.name=name;
        this.model=model;

        // ajout ds hashtable des connecteurs
        model.panel.addConnector(this);
    }

    /**
     * The first segment goes through the main constructor, so the copy gets a fresh name and its
     * own panel registration. The other segments are shifted by the same offset and appended in
     * their original order.
     */
    public FtConnector createConnector(int DepX, int DepY) {

        int i   = vLine.size();
        FtLine line= (FtLine)vLine.elementAt(0);

        FtConnector con0 = new FtConnector(model,line.x1+DepX,line.y1+DepY,line.x2+DepX,line.y2+DepY);

        for(int j=1;j<i;j++) {
            line = (FtLine)vLine.elementAt(j);
            FtLine line1 = new FtLine(line.x1+DepX,line.y1+DepY,line.x2+DepX,line.y2+DepY,model);
            con0.vLine.addElement(line1);

        }
        return con0;
    }

    public void addline(int x1, int y1, int x2, int y2) {

        FtLine line = new FtLine(x1,y1,x2,y2,model);
        vLine.addElement(line);

    }

    /**
     * The width is the horizontal extent of the third segment; with x1=10 and x2=60 it is 50.
     */
    public int widthConnector() {

        FtLine line =(FtLine)vLine.elementAt(2);

        return line.x2 - line.x1;
    }

    public void draw(Graphics g) {

        int i   = vLine.size();

        for(int j=0;j<i;j++) {
            FtLine line =(FtLine)vLine.elementAt(j);
            line.draw(g);
        }
    }

    public void setLocation(int x1, int y1, int x2, int y2) {

    }

    public void moveFunc(int x, int y) {

        int i   = vLine.size();

        for(int j=0;j<i;j++) {

            FtLine line =(FtLine)vLine.elementAt(j);

            line.moveFunc(x,y);
        }
    }

    /**
     * Only the x ends of the third segment change, and its y is kept. The whole panel is then
     * repainted, not just the line's area.
     */
    public void redrawLineHorizontal(int x1, int x2) {

        FtLine line =(FtLine)vLine.elementAt(2);
        int y=line.y1;
        line.setLocation(x1,y,x2,y);
        model.panel.repaint();

    }

    /**
     * The start y of the first two segments moves by val and their end y stays, so each one
     * stretches or shrinks. A start at y=100 with val=-10 moves to 90.
     */
    public void redrawLineVertical(int val) {

        FtLine line =(FtLine)vLine.elementAt(0);
        int x1=line.x1;
        int y1=line.y1+val;
        int y2=line.y2;
        line.setLocation(x1,y1,x1,y2);

        line =(FtLine)vLine.elementAt(1);
        x1=line.x1;
        y1=line.y1+val;
        y2=line.y2;
        line.setLocation(x1,y1,x1,y2);

        model.panel.repaint();

    }
}
