/*
 * Draws and edits a PFQN submodel: it shows a dotted grid, paints the model's arcs under the
 * station components, and turns mouse clicks and moves into edits of the owning PFQNModel's
 * servers and arcs lists. Clicks place new stations snapped to a 20-pixel grid or open popups,
 * while moves report the arc under the pointer, drag a pressed station in Move mode, or, once
 * arcSrc is set, draw a red rubber-band line from that station. checkOnLine hit-tests arcs as a
 * horizontal and a vertical leg between fixed offsets on their end stations and leaves the arc
 * found in temparc for both handlers.
 */
package regal.Performance;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.event.MouseEvent;
import java.util.Vector;

import regal.RegalMain;
import regal.RegalPanel;

public class PFQNPanel extends RegalPanel
{
    /**
     * Owning model whose servers and arcs lists the handlers edit.
     */
    PFQNModel model;
    String name;
    Arc currArc;
    Server currServer = null;
    /**
     * While true, the next rubber-band move restarts the line at the source station's exit point
     * and then clears it.
     */
    public boolean repaintFlag;
    /**
     * Station an arc is being drawn from; null means no arc in progress, and any left click clears
     * it.
     */
    public Server arcSrc;
    public Server arcDest;
    /**
     * True only inside deleteArc while the arc is painted in the background colour.
     */
    public boolean delArcFlag = false;
    /**
     * Written by checkOnLine; after a true result it holds the arc under the pointer.
     */
    Arc temparc = null;
    /**
     * Previous rubber-band end point, overdrawn on the next move.
     */
    int oldx = 0;
    int oldy = 0;
    /**
     * Only drawGrid reads this; both snapToGrid methods use a fixed 20, so changing it alone puts
     * the dots off the snap points.
     */
    public int gridSpacing = 20;
    /**
     * Offsets from a station's location to where an arc leaves it (start) and reaches it (end).
     */
    int start_srcx = 68; int start_srcy = 9;
    int end_destx =5; int end_desty = 9;
    /**
     * Half-width of the arc hit band: the pointer counts within 15 pixels either side of a leg, a
     * 30-pixel band.
     */
    int sensitive_area = 15;
    

    public PFQNPanel(PFQNModel model, String name) {
        this.repaintFlag = true;
        this.model = model;
        this.name = name;
        try {
            // A failure while wiring the listeners is only printed; the panel is still built.
            this.jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();}
    }

    public void jbInit() throws Exception {
        this.addMouseListener(new this_mouseAdapter(this));
        this.addMouseMotionListener(new this_mouseMotionAdapter(this));
        // Same cream colour paint uses when not exporting JPEG.
        this.setBackground(new Color(255, 236, 204));
    }

    void showPopup(PopupMenu temp, int x, int y) {
        // The popup has to be added to this component before it can be shown here.
        this.add(temp);
        temp.show(this, x, y);
    }

    /**
     * Returns the padded bounding box of all sized components as Integers in the order xMax, yMax,
     * xMin, yMin. One component at (40,60) sized 70 by 20 gives 115, 85, 35, 55. With no sized
     * components the start values remain, giving xMin 999995, above xMax 5.
     */
    public Vector imageSize() {
        int xMin, yMin, xMax, yMax;
        xMin = 1000000;
        yMin = 1000000;
        xMax = 0;
        yMax = 0;
        Vector bounds;
        int numCompo = this.getComponentCount();
        for (int i = 0; i < numCompo; ++i) {
            Component component = this.getComponent(i);
            // A component is skipped only when both width and height are zero.
            if ((component.getHeight() == 0) && (component.getWidth() == 0)) {
                continue;
            }
            Point location = component.getLocation();
            Dimension size = component.getSize();
            if (location.x < xMin) {
                xMin = location.x;
            }
            if (location.y < yMin) {
                yMin = location.y;
            }
            if (location.x + size.width > xMax) {
                xMax = location.x + size.width;
            }
            if (location.y + size.height > yMax) {
                yMax = location.y + size.height;
            }
        }
        // Adds a 5-pixel margin on every side.
        xMax += 5;
        yMax += 5;
        xMin -= 5;
        yMin -= 5;
        bounds = new Vector();
        bounds.addElement(new Integer(xMax));
        bounds.addElement(new Integer(yMax));
        bounds.addElement(new Integer(xMin));
        bounds.addElement(new Integer(yMin));
        return bounds;
    }

    public void drawGrid() {
        Dimension size = this.getSize();
        // Draws on a new Graphics obtained from the panel, not one passed in, and disposes it
        // afterwards.
        Graphics g = this.getGraphics();
        g.setColor(Color.black);
        // Each dot is a one-pixel line at every multiple of gridSpacing.
        for (int i = 0; i < size.width; i += this.gridSpacing)
            for (int j = 0; j < size.height; j += this.gridSpacing)
                g.drawLine(i, j, i, j);
        g.dispose();
    }

    public void printAll(Graphics g) {
        // Arcs go into g first and components after, so stations cover arc ends; the grid goes to
        // the on-screen graphics.
        int arcCount = this.model.arcs.size();
        for (int j = 0; j < arcCount; j++) {
            Arc arc = (Arc)model.arcs.elementAt(j);
            arc.paint(g);
        }
        drawGrid();
        this.printComponents(g);
    }

    public void paint(Graphics g) {
        // The grid is left out while an image is being produced.
        if(RegalMain.printImage == false)
        	drawGrid();
        if(RegalMain.JPEG_Used)
        	setBackground(new Color(255,255,255));
        else
        	setBackground(new Color(255, 236, 204));
        // The arcs have no size of their own, so the panel draws them under the stations.
        for (int j = 0; j < model.arcs.size(); j++)
            ((Arc) model.arcs.elementAt(j)).paint(g);
        this.paintComponents(g);
    }

    /**
     * Rounds each coordinate to the nearest multiple of 20, with a remainder of exactly 10
     * rounding down: x 131 gives 140, x 130 gives 120.
     */
    Point snapToGrid(MouseEvent e) {
        Point Location = new Point();
        int numGridsX = e.getX() / 20;
        int numGridsY = e.getY() / 20;
        int remPixelsX = e.getX() % 20;
        int remPixelsY = e.getY() % 20;
        if (remPixelsX > 10)
            Location.x = (numGridsX + 1) * 20;
        else
            Location.x = numGridsX * 20;
        if (remPixelsY > 10)
            Location.y = (numGridsY + 1) * 20;
        else
            Location.y = numGridsY * 20;
        return Location;
    }

    void this_mouseClicked(MouseEvent e) {
        Point Loc = new Point();
        // Arc hits are handled first; a right click on an arc opens the arc popup and returns
        // before the panel popup.
        if (this.checkOnLine(e)) {
            this.currArc = this.temparc;
            if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0) {
                this.currServer = null;
                PFQNPopup popup = new PFQNPopup(this);
                this.showPopup(popup.getNamePopUpArc(), e.getX(), e.getY());
                return;
            }
            // In Delete mode the arc is removed through the model's popup helper, and handling
            // then continues with the checks below.
            if (RegalMain.currentAction == "Delete") {
                this.model.Popups.DeleteArc();
            }
        }
        // A right click opens the panel popup.
        if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0) {
            PFQNPopup popup = new PFQNPopup(this);
            this.showPopup(popup.getNamePopUpPanel(), e.getX(), e.getY());
            return;
        }
        // A left click clears any pending arc source.
        if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0) {
            this.arcSrc = null;
        }
        if ((RegalMain.currentAction == "Station") &&
            ((e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0)) {
            Loc = this.snapToGrid(e);
            // Keeps the station's y between 20 and height minus 25; on a 1200-pixel panel the
            // largest y is 1175.
            if (Loc.y < 20) {
                Loc.y = 20;
            }
            if (Loc.y > this.getSize().height - 25) {
                Loc.y = this.getSize().height - 25;
            }
            Server server = new Server(this, Loc.x, Loc.y);
            this.add(server);
            this.model.servers.addElement(server);
            // Location is set again after adding, on top of the coordinates given to the
            // constructor.
            server.setLocation(Loc.x, Loc.y);
            repaint();
            return;
        }
        // Any other click drops the current station.
        this.currServer = null;
        repaint();
    }

    /**
     * For a source at (100,100) and destination at (300,200), the horizontal leg hits for x in
     * (168,300), y in (94,124), and the vertical leg for x in (280,310), y in (109,209).
     */
    boolean checkOnLine(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();

        for (int i = 0; i < this.model.arcs.size(); ++i) {
            this.temparc = (Arc) this.model.arcs.elementAt(i);
            Server src = this.temparc.Source;
            Server dst = this.temparc.Destination;
            // Source left of destination: horizontal leg at the source exit height, then vertical
            // leg at x equal to dst.x minus 5.
            if (src.x < dst.x) {
            	if (x > src.x + start_srcx && x < dst.x && y > src.y + start_srcy - sensitive_area && y < src.y + start_srcy + sensitive_area) return true;
            	else {             		
            		if (src.y > dst.y) {
                      		if (y > dst.y + end_desty && y < src.y + start_srcy && x > dst.x - end_destx - sensitive_area && x < dst.x - end_destx + sensitive_area) return true;
            		}
            		else {
            			if (y > src.y + start_srcy && y < dst.y + end_desty && x > dst.x - end_destx - sensitive_area && x < dst.x - end_destx + sensitive_area) return true;
	              	    }
            	}
            }
            else {
            	// Source at or right of the destination: the bands use src.y minus 9 when the
            	// destination is lower, and src.y plus 9 plus 15 otherwise.
            	if (src.y < dst.y) {
            		if (y > src.y - 9 && y < dst.y + end_desty && x > dst.x - end_destx - sensitive_area && x < dst.x - end_destx + sensitive_area) return true;
            		else
            			if (x > dst.x && x < src.x + start_srcx && y > src.y - 9 - sensitive_area && y < src.y - 9 + sensitive_area) return true;
            	}
            	else {
            		if (y > dst.y + end_desty && y < src.y + start_srcy + sensitive_area && x > dst.x - end_destx - sensitive_area && x < dst.x - end_destx + sensitive_area) return true;
            		else
            			if (x > dst.x && x < src.x + start_srcx && y > src.y + start_srcy + sensitive_area - sensitive_area && y < src.y + start_srcy + sensitive_area + sensitive_area) return true;
            	}
            }

        }
        // No hit; temparc holds the last arc examined, or is unchanged when there are no arcs.
        return false;
    }

    Point snapToGrid(int x, int y) {
        Point Location = new Point();
        int numGridsX = x / 20;
        int numGridsY = y / 20;
        int remPixelsX = x % 20;
        int remPixelsY = y % 20;
        if (remPixelsX > 10)
            Location.x = (numGridsX + 1) * 20;
        else
            Location.x = numGridsX * 20;
        if (remPixelsY > 10)
            Location.y = (numGridsY + 1) * 20;
        else
            Location.y = numGridsY * 20;
        return Location;
    }


    /**
     * Paints the arc in the background colour with delArcFlag set, removes its arr component and
     * the arc itself from the panel, then drops it from model.arcs by identity.
     */
    void deleteArc(Arc temp) {
        Graphics g = this.getGraphics();
        g.setColor(this.getBackground());
        this.delArcFlag = true;
        temp.paint(g);
        g.setColor(Color.black);
        g.dispose();
        this.remove(temp.arr);
        remove(temp);
        this.delArcFlag = false;
        repaint();
        for (int i = 0; i < model.arcs.size(); i++) {
            Arc a = (Arc) this.model.arcs.elementAt(i);
            if (a == temp) {
                model.arcs.removeElementAt(i);
            }
        }
    }

    void this_mouseMoved(MouseEvent e) {
        if(this.checkOnLine(e)) {
            String srcNamestring;
            // Empty names and probability are shown with placeholders in the status line.
            if (this.temparc.Source.Name.equals("")) {
                srcNamestring = " <unnamed> ";
            }
            else {
                srcNamestring = this.temparc.Source.Name;
            }
            String destNamestring;
            if (this.temparc.Destination.Name.equals("")) {
                destNamestring = " <unnamed> ";
            }
            else {
                destNamestring = this.temparc.Destination.Name;
            }
            String probstring;
            if (this.temparc.Prob.equals("")) {
                probstring = " <undefined> ";
            }
            else {
                probstring = this.temparc.Prob;
            }
            RegalMain.displayMessage(String.valueOf(new StringBuffer("Arc ").append( srcNamestring).append(" to ").append( destNamestring).append(" probability ").append( probstring)), 0);
        }
        else {
            RegalMain.displayMessage("", 0);
        }
        // With no arc in progress, a move can only drag a station.
        if (this.arcSrc == null) {
            if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0) {
                return;
            }
            if (this.currServer==null) return;
            // Dragging needs a pressed station in Move mode; the pointer position is snapped and x
            // and y are kept equal to the component's location.
            if (this.currServer.pressedMouse && RegalMain.currentAction ==
                "Move") {
                int MovedX = e.getX();
                int MovedY = e.getY();
                this.currServer.x = MovedX;
                this.currServer.y = MovedY;
                Point p = new Point();
                p = this.snapToGrid(this.currServer.x, this.currServer.y);
                this.currServer.setLocation(p.x, p.y);
                this.currServer.x = p.x;
                this.currServer.y = p.y;
            }
        }
        else {
           	// The first move after a reset starts the line at the source exit point.
           	if (this.repaintFlag) {
        		oldx = arcSrc.x + start_srcx;
        		oldy = arcSrc.y + start_srcy; 
        		this.repaintFlag = false;
        	}
        	       	
        	// Passes the previous end with the background colour and then the current pointer with
        	// red; both y values are shifted up by 10.
        	new drawArc(this.arcSrc, this.getGraphics(), oldx, oldy-10, this.getBackground());  
        	oldx = e.getX();
        	oldy = e.getY();        
        	new drawArc(this.arcSrc, this.getGraphics(), e.getX(), e.getY()-10, Color.red);
        }
    }
}
