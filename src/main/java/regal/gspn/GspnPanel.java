/*
 * Keeps the editable model on a drawing panel: places, immediate transitions, timed transitions
 * and arcs are each held in a Vector and a name-keyed Hashtable and also added as child
 * components. Positions snap to the centres of a 40-pixel grid, and paint draws the grid dots,
 * then the arcs, then the child shapes, then the XOR selection rectangle. The press, drag and
 * release handlers run rubber-band selection and arc-corner dragging; MousePerformed creates
 * objects, opens popups and finishes a paste. Cut and copy fill ClippedObj from selectedObj;
 * miPaste only arms Pasting, and pasteClipBoard builds the new objects on the next click.
 */
package regal.gspn;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;

import regal.RegalMain;
import regal.RegalPanel;

public class GspnPanel extends RegalPanel {
    // GSPN part of RegalPanel
    public Vector vPlace = new Vector();
    Hashtable hPlace = new Hashtable();

    public Vector vImmTrans = new Vector();
    Hashtable hImmTrans = new Hashtable();

    public Vector vTimedTrans = new Vector();
    Hashtable hTimedTrans = new Hashtable();

    public Vector vArc = new Vector();
    Hashtable hArc = new Hashtable();

    /**
     * Objects currently highlighted. addSelectedObj and removeSelectedObj change their foreground
     * colour along with this list.
     */
    Vector selectedObj = new Vector();
    /**
     * Copies built by miCopy, at the same index as their source in selectedObj at copy time.
     * pasteClipBoard builds vNewObjectCreated in the same order and maps arc ends through these
     * indices.
     */
    Vector ClippedObj = new Vector();
    /**
     * Rubber-band rectangle. Setting it to (-1,-1,0,0) or (0,0,0,0) marks that none is active, and
     * imageSize uses it only when both its width and height are nonzero.
     */
    Rectangle ClipRect = new Rectangle();
    /**
     * Outline of the paste, given ClipRect's bounds by miCopy and moved so its top-left follows
     * the mouse while Pasting is set.
     */
    Rectangle PasteArea = new Rectangle();
    int CutX, CutY;
    Color objSelectedColor = Color.yellow;
    /**
     * Captured once from the first object ever selected and not changed afterwards.
     */
    Color nodeRegularColor;

    /**
     * originx and originy hold the position of the latest click, and pasteClipBoard adds them to
     * the points of pasted arcs. width and height are the absolute size of the current rubber
     * band.
     */
    int originx, originy, width, height;
    /**
     * Top-left corner of ClipRect at the last copy. pasteClipBoard subtracts it from the last
     * release point to get the shift applied to pasted objects.
     */
    int clipRectXTopLeft = 0;
    int clipRectYTopLeft = 0;

    int UntitleCount = 0;


    /**
     * ArcDragging is set when a press in arc mode catches an arc and is cleared on every release.
     * dragging is set for a rubber-band selection. Pasting is set by miPaste and cleared by the
     * next click that is not a right click.
     */
    boolean ArcDragging = false;
    boolean dragging = false;
    boolean Pasting = false;
    /**
     * The press point and release point of the latest gesture. OriginNodeIndex is the index of the
     * arc corner being dragged in OriginArc.
     */
    int startX, startY, endX, endY, OriginNodeIndex, OriginCornerIndex;
    Arc OriginArc;
    /**
     * Set when a press was used by an arc, so the click that follows returns at once. That click
     * clears it again.
     */
    boolean mousePressedAction = false;
    GspnModel model;
    String name;
    /**
     * Position of the panel popup, which is the click offset by (5, 10). It is kept for the
     * actions started from that popup.
     */
    int valMouseX;
    int valMouseY;


    /**
     * tyInit runs before jbInit. An exception from jbInit is only printed, so the panel is still
     * built.
     */
    public GspnPanel(GspnModel model, String name) {
        super();
        this.model = model;
        this.name = name;
        tyInit();
        try {
            jbInit();
        } catch (java.lang.Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * model and name stay null with this constructor, so the handlers that reach model need the
     * other constructor.
     */
    public GspnPanel() {
        super();
        tyInit();
        try {
            jbInit();
        } catch (java.lang.Exception exception) {
            exception.printStackTrace();
        }
    }

    void tyInit() {
        addMouseListener(new PanelMouseAdapter(this));
    }

    /**
     * Adds the motion and press/release forwarders that route to the this_mouse* methods. paint
     * puts this same background colour back whenever JPEG output is off.
     */
    public void jbInit() throws Exception {
        setBackground(new Color(255, 236, 204));
        Font font;
        font = RegalMain.font;
        setFont(font);
        addMouseMotionListener(new regal.gspn.GspnPanelMotionHandler(this));
        addMouseListener(new regal.gspn.GspnPanelMouseHandler(this));
    }

    void PanelResize(int StructureWidth, int StructureHeight) {
    }

    /**
     * Returns the drawing's bounds as four Integers, in the order xMax, yMax, xMin, yMin. An
     * active rubber band is returned exactly as it is, with no margin. Otherwise every child with
     * a nonzero width or height widens the box, and a 5-pixel margin is added. For example,
     * children covering x 40..80 give xMin 35 and xMax 85. With no sized child the result is 5, 5,
     * 999995, 999995.
     */
    public Vector imageSize() {
        Vector v;
        int e, f;
        Point p1;
        Component cp;
        Dimension d;
        String id;
        int xMin;
        int yMin;
        int xMax, yMax;

        Dimension r = this.getSize();
        int numCompo = this.getComponentCount();
        xMax = 0;
        yMax = 0;
        // Starting sentinels, so the first sized child sets the minimum.
        xMin = 1000000;
        yMin = 1000000;


        if ((ClipRect.width != 0) && (ClipRect.height != 0)) {
            xMin = ClipRect.x;
            yMin = ClipRect.y;
            xMax = ClipRect.x + ClipRect.width;
            yMax = ClipRect.y + ClipRect.height;
            v = new Vector();
            v.addElement(new Integer(xMax));
            v.addElement(new Integer(yMax));
            v.addElement(new Integer(xMin));
            v.addElement(new Integer(yMin));


            return v;
        }


        for (int i = 0; i < numCompo; i++) {
            cp = this.getComponent(i);
            id = cp.getName();

            int h = cp.getHeight();
            int w = cp.getWidth();
            int x = cp.getX();
            int y = cp.getY();
            // A child is skipped only when both its height and its width are zero.
            if ((cp.getHeight() != 0) || (cp.getWidth() != 0)) {
                p1 = cp.getLocation();
                e = p1.x;
                f = p1.y;

                d = cp.getSize();

                if (p1.x < xMin) xMin = p1.x;

                if (p1.y < yMin) yMin = p1.y;

                if (p1.x + d.width > xMax) xMax = p1.x + d.width;

                if (p1.y + d.height > yMax) yMax = p1.y + d.height;

            }
        }


        xMax += 5;
        yMax += 5;
        xMin -= 5;
        yMin -= 5;

        v = new Vector();
        v.addElement(new Integer(xMax));
        v.addElement(new Integer(yMax));
        v.addElement(new Integer(xMin));
        v.addElement(new Integer(yMin));

        return v;


    }

    /**
     * Dispatches on the type string. Anything that is not "Place" is cast to Transition.
     */
    public void removeObject(GspnObject obj) {

        if (obj.type == "Place") removePlace((Place) obj);
        else removeTransition((Transition) obj);

    }

    public void addPlace(Place place) {
        hPlace.put(((GspnObject) place).name, place);
        vPlace.addElement(place);
        add(place);

    }

    /**
     * The place's name label and token label are separate children of the panel, so they are
     * removed along with the place.
     */
    public void removePlace(Place place) {
        vPlace.removeElement(place);
        hPlace.remove(((GspnObject) place).name);
        this.remove(place.placeLabel);
        this.remove(place.tokenLabel);
        this.remove(place);

    }

    public Place PlaceFromName(String name) {
        Place place;
        place = (Place) hPlace.get(name);
        return place;
    }

    /**
     * removePlace shrinks vPlace, so j-- and reading the size again keep j at 0. Each pass
     * therefore removes the current first place until the Vector is empty.
     */
    public void removeAllPlace() {

        int j, i = vPlace.size();
        for (j = 0; j < i; j++) {
            Place pl = (Place) vPlace.elementAt(j);
            this.removePlace(pl);
            this.remove(pl.placeLabel);
            this.remove(pl.tokenLabel);


            j--;
            i = vPlace.size();
        }
        hPlace.clear();
        vPlace.removeAllElements();
    }

    /**
     * The immediate map is checked first, so a name present in both maps resolves to the immediate
     * transition. A name in neither map returns null from the timed map.
     */
    public Transition TransitionFromName(String name) {
        if (hImmTrans.containsKey(name)) {
            return (Immediate) hImmTrans.get(name);

        } else {
            return (Timed) hTimedTrans.get(name);

        }


    }

    public void removeArcTransition(Transition trans) {
    }

    /**
     * typeTrans decides which pair of collections loses the entry. The component and its label are
     * removed in both cases.
     */
    public void removeTransition(Transition trans) {
        this.remove(trans);
        this.remove(trans.transLabel);

        if (trans.typeTrans == "Immediate") {
            vImmTrans.removeElement(trans);
            hImmTrans.remove(((GspnObject) trans).name);
        } else {
            vTimedTrans.removeElement(trans);
            hTimedTrans.remove(((GspnObject) trans).name);

        }
    }

    /**
     * Uses the same removal from index 0 as removeAllPlace, first for immediate transitions and
     * then for timed ones.
     */
    public void removeAllTransition() {

        int j, i = vImmTrans.size();
        for (j = 0; j < i; j++) {
            Immediate imm = (Immediate) vImmTrans.elementAt(j);
            this.removeImmediate(imm);
            this.remove(imm.transLabel);

            j--;
            i = vImmTrans.size();
        }


        i = vTimedTrans.size();
        for (j = 0; j < i; j++) {
            Timed timed = (Timed) vTimedTrans.elementAt(j);
            this.removeTimed(timed);
            this.remove(timed.transLabel);

            j--;
            i = vTimedTrans.size();
        }

        hImmTrans.clear();
        vImmTrans.removeAllElements();

        hTimedTrans.clear();
        vTimedTrans.removeAllElements();
    }

    public void addImmediate(Immediate imm) {
        hImmTrans.put(((GspnObject) imm).name, imm);
        vImmTrans.addElement(imm);
        add(imm);
    }

    public void removeImmediate(Immediate imm) {
        this.remove(imm);
        this.remove(imm.transLabel);
        vImmTrans.removeElement(imm);
        hImmTrans.remove(((GspnObject) imm).name);
    }

    public Immediate ImmediateFromName(String name) {
        Immediate imm;
        imm = (Immediate) hImmTrans.get(name);
        return imm;
    }


    public void addTimed(Timed timed) {
        hTimedTrans.put(((GspnObject) timed).name, timed);
        vTimedTrans.addElement(timed);


        add(timed);

    }


    public void removeTimed(Timed timed) {
        this.remove(timed);
        this.remove(timed.transLabel);

        vTimedTrans.removeElement(timed);
        hTimedTrans.remove(((GspnObject) timed).name);


    }

    public Timed TimedFromName(String name) {
        Timed timed;
        timed = (Timed) hTimedTrans.get(name);
        return timed;
    }


    /**
     * Removes the arc component and its entries in vArc and hArc.
     */
    public void removeArc(Arc arc) {

        this.remove(arc);
        vArc.removeElement(arc);
        hArc.remove(arc.name);

    }

    public void addArc(Arc arc) {
        hArc.put(arc.name, arc);
        vArc.addElement(arc);
        this.add(arc);

        Graphics g = getGraphics();
        if (g != null) g.dispose();
    }

    public Arc ArcFromName(String name) {
        Arc arc;
        arc = (Arc) hArc.get(name);
        return arc;
    }

    /**
     * removeArc shrinks vArc, so j-- keeps removing index 0 until the Vector is empty. hArc is
     * emptied entry by entry through removeArc.
     */
    public void removeAllArc() {


        Arc arc;
        int j, i = vArc.size();
        for (j = 0; j < i; j++) {
            arc = (Arc) vArc.elementAt(j);

            removeArc(arc);

            j--;
            i = vArc.size();
        }


    }

    /**
     * Returns the lowest "P"+i, with i below the number of places, that is not a key in hPlace. If
     * all are taken it returns "P"+count. For example, places P0 and P2 give P1, and places P0 and
     * P1 give P2.
     */
    String giveNextPlaceName() {

        Integer I;
        int i;
        int length = vPlace.size();

        for (i = 0; i < length; i++) {
            I = new Integer(i);
            String check = "P".concat(I.toString());


            if (hPlace.containsKey(check) == false) {
                return check;
            }
        }

        I = new Integer(vPlace.size());
        return "P".concat(I.toString());
    }

    /**
     * Same scheme as giveNextPlaceName, using the prefix "t" and the immediate-transition map.
     */
    String giveNextImmName() {

        Integer I;
        int i;
        int length = vImmTrans.size();

        for (i = 0; i < length; i++) {
            I = new Integer(i);
            String check = "t".concat(I.toString());

            if (hImmTrans.containsKey(check) == false) {
                return check;
            }
        }

        I = new Integer(vImmTrans.size());
        return "t".concat(I.toString());
    }

    /**
     * Same scheme as giveNextPlaceName, using the prefix "T" and the timed-transition map.
     */
    String giveNextTimedName() {

        Integer I;
        int i;
        int length = vTimedTrans.size();

        for (i = 0; i < length; i++) {
            I = new Integer(i);
            String check = "T".concat(I.toString());

            if (hTimedTrans.containsKey(check) == false) {
                return check;
            }
        }

        I = new Integer(vTimedTrans.size());
        return "T".concat(I.toString());

    }


    /**
     * Snaps the point to a cell centre, then subtracts GspnObject.r on both axes. For example,
     * (50,70) snaps to (60,60) and yields (60-r, 60-r).
     */
    Point finalizeLocationPlace(int x, int y) {
        Point p, p2;
        int X, Y;

        p = snapToGrid(x, y);
        X = p.x - GspnObject.r;
        Y = p.y - GspnObject.r;
        p2 = new Point(X, Y);

        return p2;
    }

    /**
     * A width of exactly 9r/10 selects the first orientation: offset by r*9/20 horizontally and r
     * vertically. Any other width swaps the two offsets. With r = 20 the width is 18 and the
     * offsets are 9 and 20. Integer division rounds both values down.
     */
    Point finalizeLocationTimed(int x, int y, Transition trans) {
        Point p, p2;
        int X, Y;

        p = snapToGrid(x, y);
        if (((GspnObject) trans).width == 9 * GspnObject.r / 10) {
            X = p.x - GspnObject.r * 9 / 20;
            Y = p.y - GspnObject.r;
        } else {
            X = p.x - GspnObject.r;
            Y = p.y - GspnObject.r * 9 / 20;
        }

        p2 = new Point(X, Y);

        return p2;
    }

    /**
     * Always uses the first orientation: r*9/20 horizontally and r vertically.
     */
    Point finalizeLocationTimed(int x, int y) {
        Point p, p2;
        int X, Y;
        p = new Point();
        p2 = new Point();
        p = snapToGrid(x, y);
        X = p.x - GspnObject.r * 9 / 20;
        Y = p.y - GspnObject.r;
        p2 = new Point(X, Y);
        return p2;
    }

    /**
     * Offsets the snapped point by r/6 horizontally and r vertically. With r = 18 this gives
     * offsets of 3 and 18.
     */
    Point finalizeLocationImmediate(int x, int y) {
        Point p, p2;
        int X, Y;

        p = snapToGrid(x, y);
        X = p.x - GspnObject.r / 6;
        Y = p.y - GspnObject.r;
        p2 = new Point(X, Y);
        return p2;
    }


    /**
     * A width of r/3 keeps the offsets (r/6, r). Any other width swaps them to (r, r/6).
     */
    Point finalizeLocationImmediate(int x, int y, Transition trans) {
        Point p, p2;
        int X, Y;

        p = snapToGrid(x, y);
        if (((GspnObject) trans).width == GspnObject.r / 3) {
            X = p.x - GspnObject.r / 6;
            Y = p.y - GspnObject.r;
        } else {
            X = p.x - GspnObject.r;
            Y = p.y - GspnObject.r / 6;
        }
        p2 = new Point(X, Y);
        return p2;
    }


    /**
     * Both branches of each test give numGrids*40+20, so every coordinate in [40n, 40n+39] maps to
     * the cell centre 40n+20. These are the same points drawGrid marks. Java division truncates
     * toward zero, so -10 also maps to 20.
     */
    Point snapToGrid(int x, int y) {
        Point Location = new Point();

        int numGridsX;
        int numGridsY;
        int remPixelsX;
        int remPixelsY;

        numGridsX = x / 40;
        numGridsY = y / 40;

        remPixelsX = x % 40;
        remPixelsY = y % 40;


        if (remPixelsX > 20)       //put it to the next line
            Location.x = (numGridsX + 1) * 40 - 20;
        else          //put it to the previous line
            Location.x = numGridsX * 40 + 20;

        if (remPixelsY > 20)
            Location.y = (numGridsY + 1) * 40 - 20;
        else
            Location.y = numGridsY * 40 + 20;

        return Location;
    }


    /**
     * Finds where the segment from (x0,y0) to (x1,y1) enters the box [xmin,xmax] x [ymin,ymax].
     * Each clipPoint call tests one side and keeps the largest entry parameter, starting from 0.
     * For example, with a box 0..10, the segment (-10,5) to (20,5) and ray 4: t = 1/3, the entry
     * point is (0,5) and the returned second point is (-4,5).
     */
    Vector clipUpRightRect(int xmin, int ymin, int xmax, int ymax, int x0, int y0, int x1, int y1, int ray) {

        Vector vResult = new Vector();
        double tE = 0;    /* parametres des points d'intersection P(t) */
        double dx, dy;


        dx = x1 - x0;
        dy = y1 - y0;
        tE = clipPoint(dx, xmin - x0, 0);
        tE = clipPoint(-dx, x0 - xmax, tE);
        tE = clipPoint(dy, ymin - y0, tE);
        tE = clipPoint(-dy, y0 - ymax, tE);

        double x, y;
        double X, Y;
        double dist;
        double c1, c2;


        // If tE is still 0, the entry point is (x0,y0) itself, dist is 0, and X and Y come out
        // NaN.
        x = x0 + tE * dx;
        y = y0 + tE * dy;
        c1 = Math.pow((x - x0), 2);
        c2 = Math.pow((y - y0), 2);
        dist = Math.sqrt(c1 + c2);
        X = x + (ray / dist) * (x0 - x);
        Y = y + (ray / dist) * (y0 - y);

        vResult.addElement(new Double(x));
        vResult.addElement(new Double(y));
        vResult.addElement(new Double(X));
        vResult.addElement(new Double(Y));

        return vResult;

    }

    /**
     * Only sides the segment moves toward, where denom is positive, are considered. Their
     * parameter replaces tE only if it is larger.
     */
    double clipPoint(double denom, double num, double tE) {
        double t;
        if (denom > 0) {
            t = num / denom;
            if (t > tE) {

                tE = t;
            }
        }

        return tE;
    }

    /**
     * Cyrus-Beck entry for a rectangle given as 8 Doubles, the four corners as x,y pairs in order.
     * The vector from the previous corner to corner i is perpendicular to the side from corner i
     * to the next corner and points away from the shape, so it serves as that side's outward
     * normal. Returns the entry point and the point ray pixels back toward (x0,y0), in the same
     * layout as clipUpRightRect.
     */
    Vector SpClipRotRect(Vector vect, int x0, int y0, int x1, int y1, int ray) {
        Vector vResult = new Vector();

        double tE = 0;    /* parametres des points d'intersection P(t) */
        int indicex, indicey;
        double Pi_x, Pi_y, Nx, Ny, Vx, Vy, num, denom;
        double dx, dy, t;

        for (int i = 0; i < 4; i++) {

            // edge vector from the previous corner, wrapping around the 4 corners
            indicex = i * 2;
            Pi_x = ((Double) vect.elementAt(indicex)).doubleValue();
            Nx = Pi_x - ((Double) vect.elementAt(((indicex + 6) % 8))).doubleValue();
            indicey = i * 2 + 1;
            Pi_y = ((Double) vect.elementAt(indicey)).doubleValue();
            Ny = Pi_y - ((Double) vect.elementAt(((indicey + 6) % 8))).doubleValue();

            dx = x1 - x0;
            dy = y1 - y0;
            Vx = x0 - Pi_x;
            Vy = y0 - Pi_y;

            // denom is positive when the segment heads against the outward normal, meaning it
            // enters across that side. Sides parallel to the segment give 0 and are skipped.
            denom = -(Nx * dx + Ny * dy);
            if (denom != 0) {
                num = Nx * Vx + Ny * Vy;
                if (denom > 0) {
                    t = num / denom;
                    if (t > tE) {
                        tE = t;
                    }
                }
            }

        }        //for

        double x, y;
        double X, Y;
        // X,Y move ray pixels from the entry point toward (x0,y0).
        double dist;


        x = x0 + tE * (x1 - x0);
        y = y0 + tE * (y1 - y0);
        dist = Math.sqrt(Math.pow((x - x0), 2) + Math.pow((y - y0), 2));

        X = x + (ray / dist) * (x0 - x);
        Y = y + (ray / dist) * (y0 - y);

        vResult.addElement(new Double(x));
        vResult.addElement(new Double(y));
        vResult.addElement(new Double(X));
        vResult.addElement(new Double(Y));

        return vResult;


    }

    /**
     * Draws one-pixel dots at 20+40k on both axes, matching the centres that snapToGrid returns.
     */
    public void drawGrid(Graphics g) {
        int gridSpacing = 40;
        Dimension r = this.getSize();

        g.setColor(Color.black);

        for (int i = 20; i < r.width; i += gridSpacing) {
            for (int j = 20; j < r.height; j += gridSpacing)
                g.drawLine(i, j, i, j);
        }
    }


    /**
     * Painting order matters: arcs first, then paintComponents draws the place and transition
     * shapes over their ends. The XOR outlines are skipped when RegalMain.PrintUsed is set, so
     * they stay out of printed output.
     */
    public void paint(Graphics g) {
        if (!RegalMain.printImage) drawGrid(g);

        if (RegalMain.JPEG_Used)
            this.setBackground(new Color(255, 255, 255));
        else
            this.setBackground(new Color(255, 236, 204));

        Arc arc;
        int j, i = vArc.size();
        //Arcs are drawn before places and transitions
        for (j = 0; j < i; j++) {
            arc = (Arc) vArc.elementAt(j);
            arc.draw(g);
        }
        super.paintComponents(g);


        if (!RegalMain.PrintUsed) {
            g.setColor(Color.black);
            g.setXORMode(Color.red);
            // Drawn in XOR mode, so drawing the same rectangle twice erases it.
            g.drawRect(ClipRect.x, ClipRect.y, ClipRect.width, ClipRect.height);
            if (Pasting) {
                g.setColor(Color.black);
                g.drawRect(PasteArea.x, PasteArea.y, PasteArea.width, PasteArea.height);
            }

        }

    }//paint

    void checkSize(String inSystemStruc) {
    }

    /**
     * A right click makes the first arc with a hit the current arc: -2 only selects it, and any
     * other hit except -1 opens the arc popup. If no arc is hit, or on any other click, a pending
     * paste is completed, or the selection and rubber band are cleared. After that a left click
     * creates whatever RegalMain.currentAction names, and any other button shows the panel popup.
     */
    public void MousePerformed(MouseEvent e) {
        Arc arc;
        Point p;
        int i;
        int mouseX = e.getX();
        int mouseY = e.getY();

        // Stored before the early return. pasteClipBoard, called below, reads them as the offset
        // for pasted arc points.
        originx = e.getX();
        originy = e.getY();
        // Swallows the click that follows a press already used for an arc in this_mousePressed.
        if (mousePressedAction == true) {
            mousePressedAction = false;
            return;
        }

        if ((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {

            for (i = 0, arc = null; (i < vArc.size()); i++) {

                arc = (Arc) vArc.elementAt(i);
                int hit = arc.isOn(mouseX, mouseY, true);
                if (hit == -2) {
                    model.currentArc = arc;
                    return;
                } else if (hit != -1) {
                    model.currentArc = arc;
                    PopupMenu pop;
                    pop = model.GspnPOP.getNamePopUpArc();
                    add(pop);
                    pop.show(this, mouseX, mouseY);
                    return;
                }
            } //for

        } //right button
        else if (Pasting == true) {
            Pasting = false;
            pasteClipBoard();
            RegalMain.mainBar.updateColorButtonbar("");
        } else {
            removeAllSelectedObj();
            ClipRect.setBounds(-1, -1, 0, 0);

        }


        //left button creates the current object, otherwise the panel popup is shown
        if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
        {
            // A left click that completes a paste also creates an object if currentAction is one
            // of these three.
            int X = e.getX();
            int Y = e.getY();
            if (RegalMain.currentAction == "Place")
                model.GspnPOP.CreationPlace(X, Y);
            if (RegalMain.currentAction == "Imm. Trans")
                model.GspnPOP.CreationImmediate(X, Y);
            if (RegalMain.currentAction == "Timed Trans.")
                model.GspnPOP.CreationTimed(X, Y);

        } else {
            int X = 5 + e.getX();
            int Y = 10 + e.getY();
            valMouseX = X;
            valMouseY = Y;
            PopupMenu pop;
            pop = model.GspnPOP.getNamePopUpPanel();
            add(pop);
            pop.show(this, X, Y);
        }


    }


    /**
     * In "Modif. Arc" or "Delete" mode, for a press without the right button, the first arc that
     * isOn reports hit is acted on. Delete removes it through the model. Otherwise a corner drag
     * starts and mousePressedAction is set, so the click that follows does nothing.
     */
    void this_mousePressed(MouseEvent e) {

        startX = e.getX();
        startY = e.getY();
        Point p;
        int i;
        Arc arc;

        if ((RegalMain.currentAction == "Modif. Arc") || (RegalMain.currentAction == "Delete")
                ) {

            // The loop also stops once a drag is already running or when the right button is down.
            for (i = 0, arc = null; (i < vArc.size()) && (ArcDragging == false) && ((e.getModifiers() & InputEvent.BUTTON3_MASK) == 0); i++) {
                arc = (Arc) vArc.elementAt(i);

                OriginNodeIndex = arc.isOn(startX, startY, false);
                if (OriginNodeIndex != -1) {
                    model.currentArc = arc;
                    if (RegalMain.currentAction == "Delete") {
                        model.GspnPOP.arcDelete();
                        return;

                    }
                    ArcDragging = true;
                    OriginArc = arc;
                    // For -2 no point is inserted, and the index to drag is taken from
                    // OriginCornerIndex instead.
                    if (OriginNodeIndex == -2) {
                        OriginNodeIndex = OriginCornerIndex;
                        mousePressedAction = true;
                        return;
                    }

                    // A new bend point is inserted at the press position, at the index isOn
                    // returned. this_mouseDragged then moves it.
                    OriginArc.ArcPoints.insertElementAt(new Point(startX, startY), OriginNodeIndex);
                    mousePressedAction = true;
                    return;
                } //if OriginNodeIndex
            } //for
        } //If Modif. Arc or Delete
        mousePressedAction = false;

        // Rubber-band selection starts only for a press without the right button with no drag already running.
        if (((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0) || (dragging == true) || (ArcDragging == true)) return;


        dragging = true;


    }


    /**
     * Normalizes the rubber band so its origin is the top-left corner. For example, a press at
     * (100,80) dragged to (60,120) gives the rectangle (60,80,40,40). During an arc drag the
     * corner at OriginNodeIndex is replaced by the mouse point. The panel is repainted after every
     * drag event.
     */
    void this_mouseDragged(MouseEvent e) {
        Graphics g = this.getGraphics();

        if (dragging == true) {
            int ox = e.getX();
            int oy = e.getY();
            width = ox - (startX);
            height = oy - (startY);
            ox = (startX < ox) ? startX : ox;
            oy = (startY < oy) ? startY : oy;
            width = (width > 0) ? width : (-width);
            height = (height > 0) ? height : (-height);

            g.setXORMode(Color.red);
            g.drawRect(ox, oy, width, height);
            ClipRect.setBounds(ox, oy, width, height);

            g.dispose();
        }


        if (ArcDragging == true) {
            int x = e.getX();
            int y = e.getY();

            OriginArc.removeCorner(OriginNodeIndex);
            OriginArc.addCorner(OriginNodeIndex, new Point(x, y));

            OriginArc.draw(g);


            if (g != null)
                g.dispose();
        }
        this.repaint();
    }


    /**
     * Ends any arc drag. A rubber band selects each place whose centre, (x+r, y+r), lies in
     * ClipRect, and each transition whose bottom-right corner, (x+width, y+height), lies in it.
     * The release point is stored in endX and endY and is later the anchor for pasting.
     */
    void this_mouseReleased(MouseEvent e) {
        GspnObject obj;
        ArcDragging = false;
        endX = e.getX();
        endY = e.getY();

        if (dragging == true) {

            dragging = false;
            boolean noElem = true;

            //unSelect all Objects
            removeAllSelectedObj();
            int i, j;
            //check if a place is into the ClipRect
            i = vPlace.size();
            for (j = 0; j < i; j++) {
                obj = (GspnObject) vPlace.elementAt(j);
                if (ClipRect.contains(((JComponent) obj).getX() + GspnObject.r, ((JComponent) obj).getY() + GspnObject.r)) {
                    addSelectedObj(obj);
                    noElem = false;
                }
            }
            //check if a Immediate is into the ClipRect
            i = vImmTrans.size();
            for (j = 0; j < i; j++) {
                Transition tr = (Transition) vImmTrans.elementAt(j);
                obj = tr;
                if (ClipRect.contains(((JComponent) obj).getX() + ((GspnObject) tr).width, ((JComponent) obj).getY() + obj.height)) {
                    addSelectedObj(obj);
                    noElem = false;
                }
            }
            //check if a Timed is into the ClipRect
            i = vTimedTrans.size();
            for (j = 0; j < i; j++) {
                Transition tr = (Transition) vTimedTrans.elementAt(j);
                obj = tr;
                if (ClipRect.contains(((JComponent) obj).getX() + ((GspnObject) tr).width, ((JComponent) obj).getY() + obj.height)) {
                    addSelectedObj(obj);
                    noElem = false;
                }
            }


            // With nothing selected, the rectangle is reset so imageSize and later copies ignore
            // it.
            if (noElem == true)
                ClipRect.setBounds(-1, -1, 0, 0);
        }

        this.repaint();
    }

    /**
     * While a paste is pending, the old outline is erased by XOR-drawing it over the background.
     * The outline is then redrawn in blue with its top-left at the mouse.
     */
    void this_mouseMoved(MouseEvent e) {

        if (Pasting == true) {
            Graphics g = this.getGraphics();
            g.setXORMode(this.getBackground());
            g.drawRect(PasteArea.x, PasteArea.y, PasteArea.width, PasteArea.height);
            PasteArea.setBounds(e.getX(), e.getY(), PasteArea.width, PasteArea.height);
            g.setColor(Color.blue);
            g.drawRect(PasteArea.x, PasteArea.y, PasteArea.width, PasteArea.height);
            g.dispose();

            this.repaint();
        }

    }

    /**
     * The object turns yellow. The first selected object's own colour is captured in
     * nodeRegularColor once.
     */
    void addSelectedObj(GspnObject obj) {
        if (nodeRegularColor == null) nodeRegularColor = ((Component) obj).getForeground();        //store the first node color
        ((ShapeControl) obj).setForeground(objSelectedColor);
        selectedObj.addElement(obj);
    }

    /**
     * Restores colour by kind, not from nodeRegularColor: places become red when they hold tokens
     * and white at "0", immediate transitions become black, and timed ones white.
     */
    void removeSelectedObj(GspnObject obj) {

        if (obj.type == "Place") {
            Place pl = (Place) obj;
            if (!pl.numToken.equals("0"))
                ((ShapeControl) pl).setForeground(Color.red);
            else
                ((ShapeControl) pl).setForeground(Color.white);
        } else {
            Transition tr = (Transition) obj;
            if (tr.typeTrans == "Immediate")
                ((ShapeControl) obj).setForeground(Color.black);
            else
                ((ShapeControl) obj).setForeground(Color.white);
        }

        selectedObj.removeElement(obj);
    }


    /**
     * removeSelectedObj shrinks selectedObj, so each pass takes index 0. The loop runs as many
     * times as there were objects at the start.
     */
    void removeAllSelectedObj() {

        int j, i = selectedObj.size();

        for (j = 0; j < i; j++) {
            GspnObject obj = (GspnObject) selectedObj.elementAt(0);
            removeSelectedObj(obj);
        }
    }

    void miCut_actionPerformed(ActionEvent e) {
        miCut();
    }

    /**
     * Copy runs first so the clipboard holds copies before the originals are removed.
     */
    public void miCut() {
        miCopy();
        miDelete();
    }

    void miCopy_actionPerformed(ActionEvent e) {
        miCopy();
    }

    /**
     * Builds ClippedObj with one new object per selected object at the same index, copying tokens,
     * weight or rate, placeDependent and the transition's size. Then, for every input arc of a
     * selected object, an arc is copied only if its source is also selected. Both ends are mapped
     * by index into ClippedObj.
     */
    public void miCopy() {

        PasteArea.setBounds(ClipRect.x, ClipRect.y, ClipRect.width, ClipRect.height);
        ClippedObj.removeAllElements();
        Vector aNewCopiedArcs = new Vector();
        GspnObject n;
        int ox = ClipRect.x;
        int oy = ClipRect.y;
        clipRectXTopLeft = ClipRect.x;
        clipRectYTopLeft = ClipRect.y;

        //copy place+trans
        for (int i = 0; i < selectedObj.size(); i++) {
            GspnObject obj = (GspnObject) selectedObj.elementAt(i);
            //create the similar place or transition
            if (obj.type == "Place") {
                String name = giveNextPlaceName();
                n = new Place(this, name, obj.x, obj.y, "copy");
                ((Place) n).numToken = ((Place) obj).numToken;
            } else {
                if (((Transition) obj).typeTrans == "Immediate") {
                    n = new Immediate(this, giveNextImmName(), obj.x, obj.y, "copy");
                    ((Immediate) n).weight = ((Immediate) obj).weight;
                } else {
                    n = new Timed(this, giveNextTimedName(), obj.x, obj.y, "copy");
                    ((Timed) n).rate = ((Timed) obj).rate;
                }
                ((Transition) n).placeDependent = ((Transition) obj).placeDependent;
                n.width = obj.width;
                n.height = obj.height;
                ((Component) n).setBounds(obj.x, obj.y, obj.width, obj.height);
            }


            ClippedObj.addElement(n);
        }

        //copy corresponding arcs
        int i = selectedObj.size();
        for (int j = 0; j < i; j++) {
            GspnObject obj = (GspnObject) selectedObj.elementAt(j);
            //check if connection with the placeholder of selected of arcs exit
            for (int k = 0; k < obj.vInputArc.size(); k++) {
                // Here vInputArc holds arc names, which are resolved through hArc.
                String st = (String) obj.vInputArc.elementAt(k);
                Arc arc = ArcFromName((String) obj.vInputArc.elementAt(k));
                String from = arc.Src.name;
                String to = arc.Dest.name;

                int SrcIndex;
                //If the source of the arc is not selected the arc is not created
                if ((SrcIndex = selectedObj.indexOf(arc.Src)) == -1) continue;

                GspnObject SrcN = (GspnObject) ClippedObj.elementAt(SrcIndex);
                GspnObject DestN = (GspnObject) ClippedObj.elementAt(j);
                boolean transDest;
                if (SrcN.type == "Place")
                    transDest = true;
                else
                    transDest = false;

                Arc a = new Arc(this, SrcN, DestN, "copy");
                a.multiplicity = arc.multiplicity;

                if (arc.typeArc == "Regular")
                    a.typeArc = "Regular";
                else
                    a.typeArc = "Inhibitor";

                // Arc points are stored relative to the rubber band's top-left. For example, a
                // corner at (130,90) with the band at (100,80) becomes (30,10).
                a.ArcPoints.removeAllElements();
                for (int m = 0; m < arc.ArcPoints.size(); m++) {
                    Point p = (Point) arc.ArcPoints.elementAt(m);
                    a.ArcPoints.addElement(new Point(p.x - ox, p.y - oy));
                }
                SrcN.addOutArcCopyCut(a);
                DestN.addInArcCopyCut(a);

            } //K
        } //J
        CutX = ox;
        CutY = oy;

    }

    void miPaste_actionPerformed(ActionEvent e) {
        miPaste();
    }

    /**
     * Only arms the paste and draws the outline. The objects are created by pasteClipBoard on the
     * next click that is not a right click.
     */
    public void miPaste() {
        Pasting = true;
        Graphics g = this.getGraphics();
        g.setColor(Color.blue);
        g.drawRect(PasteArea.x, PasteArea.y, PasteArea.width, PasteArea.height);
        g.dispose();
    }

    /**
     * Recreates every clipped object, shifted by the distance from the copied band's top-left to
     * the last release point. For example, with the band at (100,80) and the release at (300,200),
     * an object at (120,90) lands at (320,210). Arcs are then rebuilt between the new objects
     * through the shared indices of ClippedObj and vNewObjectCreated.
     */
    void pasteClipBoard() {

        //iterate all clipped objects to copy
        //vNewObjectCreated vector will contain objects that are pasted from clipboard to placeholder
        Vector vNewObjectCreated = new Vector();
        int UntitleCount = 0;
        //Compute the difference between the object negative abscisse and the original selected objects negative abscisse.
        int diffX = endX - clipRectXTopLeft;
        int diffY = endY - clipRectYTopLeft;

        for (int i = 0; i < ClippedObj.size(); i++) {
            GspnObject obj;
            GspnObject n = (GspnObject) ClippedObj.elementAt(i);
            //place
            if (n.type == "Place") {

                String name = giveNextPlaceName();
                obj = new Place(this, name, ((Place) n).numToken, n.x, n.y);

                ((Place) obj).numToken = ((Place) n).numToken;
                if (!(((Place) obj).numToken.equals("0")))
                    ((ShapeControl) obj).setForeground(Color.red);
                else
                    ((ShapeControl) obj).setForeground(Color.white);


            } else {
                //transition
                if (((Transition) n).typeTrans == "Immediate")
                    obj = new Immediate(this, giveNextImmName(), ((Immediate) n).weight, n.x, n.y);
                else
                    obj = new Timed(this, giveNextTimedName(), ((Timed) n).rate, n.x, n.y);
                ((Transition) obj).placeDependent = ((Transition) n).placeDependent;

                obj.width = n.width;
                obj.height = n.height;
                ((Component) obj).setBounds(n.x, n.y, n.width, n.height);
            }

            ((Component) obj).setLocation(n.x + diffX, n.y + diffY);

            vNewObjectCreated.addElement(obj);


        } //For Objects

        //Arcs paste
        int i = ClippedObj.size();
        for (int j = 0; j < i; j++) {
            GspnObject obj = (GspnObject) ClippedObj.elementAt(j);
            //check if connection with the pasted placeholder of arcs exit
            for (int k = 0; k < obj.vInputArc.size(); k++) {
                Arc arc = (Arc) obj.vInputArc.elementAt(k);
                int index;
                index = ClippedObj.indexOf(arc.Src);
                index = ClippedObj.indexOf(arc.Dest);
                GspnObject SrcN = (GspnObject) vNewObjectCreated.elementAt(ClippedObj.indexOf(arc.Src));
                GspnObject DestN = (GspnObject) vNewObjectCreated.elementAt(ClippedObj.indexOf(arc.Dest));
                boolean transDest;

                if (SrcN.type == "Place")
                    transDest = true;
                else
                    transDest = false;
                Arc a;
                // Any kind other than "Regular" is rebuilt as an inhibitor arc.
                if (arc.typeArc == "Regular")
                    a = new ArcRegular(this, SrcN, DestN, transDest);

                else
                    a = new ArcInhibtor(this, SrcN, DestN, transDest);

                a.ArcPoints.removeAllElements();
                for (int m = 0; m < arc.ArcPoints.size(); m++) {
                    Point p = (Point) arc.ArcPoints.elementAt(m);
                    //arc points are offset by the mouse position of the paste
                    a.ArcPoints.addElement(new Point(p.x + originx, p.y + originy));
                }

                a.multiplicity = arc.multiplicity;
                SrcN.addOutArc(a);
                DestN.addInArc(a);
                // The source records which arc leads to each destination name.
                SrcN.hObjConnected.put(DestN.name, a.name);

            }
        }

    }

    void miDelete_actionPerformed(ActionEvent e) {
        miDelete();
    }

    /**
     * ClipRect is cleared first. Then each selected object removes itself through removeSelf.
     */
    public void miDelete() {
        ClipRect.setBounds(0, 0, 0, 0);

        int j, i = selectedObj.size();
        for (j = 0; j < i; j++) {
            GspnObject obj = (GspnObject) selectedObj.elementAt(j);
            obj.removeSelf();
        }

        this.repaint();

    }


    void miSelectAll_actionPerformed(ActionEvent e) {
        miSelectAll();
    }

    /**
     * Clears the selection and then selects only the places. Transitions are not added.
     */
    public void miSelectAll() {

        removeAllSelectedObj();
        for (int i = 0; i < vPlace.size(); i++) {
            addSelectedObj((GspnObject) vPlace.elementAt(i));
        }
    }
}
