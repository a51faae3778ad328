package regal.Performance;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;

public class Arrow extends Component 
{

    //coordinates of the arrow (tip point)
    int x;
    int y;

    // width of the arrow
    int width = 5;
    //height of the arrow
    int height = 5;

    //corresponding panel to where it belongs
    PFQNPanel pan;

    //corresponding arc
    Arc a;

    public Arrow(Arc a, PFQNPanel p, int x, int y) 
    {
        this.x = x;
        // The tip sits 9 pixels below the given y. setLocation applies the same offset.
        this.y = y + 9;
        this.pan = p; //panel
        this.a = a; //Arc
        setLocation(x, y);
        p.add(this);

    }

    public void paint(Graphics g) 
    {
        // Coordinates are panel coordinates, so g is the panel's. Example: tip (100, 59) gives a
        // right-pointing triangle (95,54), (100,59), (95,64).
        g.setColor(a.color);
        int arrowx = x - width;
        int arrow_y_up = y - (height);
        int arrow_y_down = y + height;
        int[] arrayx = new int[3];
        int[] arrayy = new int[3];
        arrayx[0] = arrowx;
        arrayx[1] = x;
        arrayx[2] = arrowx;
        arrayy[0] = arrow_y_up;
        arrayy[1] = y;
        arrayy[2] = arrow_y_down;
        Polygon p = new Polygon(arrayx, arrayy, 3);
        g.fillPolygon(p);
    }

    public void setLocation(int x, int y) 
    {
        super.setLocation(x, y);
        this.x = x;
        this.y = y + 9;

    }
}
