package regal.Performance;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Color;
import java.awt.Graphics;

/**
 * this component represent the way how the traffic from one station to another
 * is routed. There is same station arcs and regular arcs
 */
public class Arc extends ShapeControl 
{

    //the probability of the traffic
    String Prob;

    //arc color
    Color color;
    //the source from where the traffic comes
    Server Source;
    //the destination to where the traffic is going
    Server Destination;

    Arrow arr;
    PFQNPanel panel;

    public Arc(PFQNPanel panel, String Prob) 
    {
        this.panel = panel;
        // Endpoints come from the panel's current arcSrc and arcDest, so both must be set before
        // this constructor runs.
        this.Source = panel.arcSrc;
        this.Destination = panel.arcDest;
        
        // Color must be set before painting, because the arrow reads it from this arc.
        updateParams(Prob);
        arr = new Arrow(this, panel, Destination.x, Destination.y);
        panel.add(this);

    }

    /**
     * Unlike the panel-based constructor, this one does not add the arc to the panel.
     */
    public Arc(PFQNPanel panel, Server src, Server dest, String Prob) 
    {
        this.panel = panel;
        this.Source = src;
        this.Destination = dest;
        arr = new Arrow(this, panel, Destination.x, Destination.y);
        updateParams(Prob);

    }
    
    public Arc (PFQNPanel panel)
    {
        this(panel,"");
    }

    public void updateParams(String prob)
    {
        this.Prob = prob;
        
        // Prob must not be null. Red marks a route between two stations that still lacks a
        // probability. Self loops are always blue.
        if(Prob.equals("") && Source != Destination)
            color = Color.red;
        else
            color = Color.blue;
    }
    public void paint(Graphics g) 
    {
        arr.setLocation(Destination.x, Destination.y);
        if (Source == Destination) 
        {
            new sameSrcDest(Source, g, Destination.x, Destination.y, color);
        } 
        else 
        {
            new drawArc(Source, g, Destination.x, Destination.y, color);

        }
        arr.paint(g);
    }
}
