/*
 * Holds and edits a drawn net of places, immediate transitions, timed transitions and arcs, all
 * added as child components of this panel. Each node kind, and the arcs, live in a Vector for
 * ordered iteration and in a Hashtable keyed by name for lookup, and every add or remove method
 * updates both together. Mouse handling works in two modes: presses in the arc modes grab and bend
 * arcs, while other left presses draw a rubber-band rectangle whose enclosed nodes become the
 * selection. Clicks then create nodes or open popups through the model. Copy builds detached
 * duplicates of the selection in ClippedObj, and paste recreates them later at an offset chosen by
 * the next click.
 */
package regal.srnet;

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
import java.awt.event.MouseMotionAdapter;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;

import regal.RegalMain;
import regal.RegalPanel;

public class SRN_Panel extends RegalPanel {

    /**
     * Owning model; supplies the popup handlers (SrnPOP), the current arc and the output parameter
     * list used below.
     */
    SRN_Model model;
    String name;
    /**
     * Position of the last background-popup click, stored already shifted by (5,10) from the mouse
     * point.
     */
    int valMouseX,valMouseY;
    /**
     * Public list of places in insertion order; hPlace maps each place's name to the same object.
     */
    public Vector vPlace = new Vector();
    
    Hashtable hPlace = new Hashtable();
    public Vector  vImmTrans = new Vector();
    Hashtable hImmTrans = new Hashtable();
    public Vector  vTimedTrans = new Vector();
    Hashtable hTimedTrans = new Hashtable();
    public Vector  vArc = new Vector();
    Hashtable hArc = new Hashtable();
    /**
     * Nodes currently highlighted; ClippedObj holds copies made by miCopy in the same index order
     * as selectedObj had.
     */
    Vector selectedObj = new Vector();
    Vector ClippedObj =new Vector(); 
    /**
     * Rubber-band selection bounds; (-1,-1,0,0) marks "no selection", and a zero width or height
     * makes imageSize fall back to all components.
     */
    Rectangle ClipRect = new Rectangle();
    /**
     * Outline shown while pasting; miCopy gives it the selection's size and mouse moves shift its
     * corner.
     */
    Rectangle PasteArea = new Rectangle();
    int CutX,CutY;
    Color objSelectedColor = Color.yellow;
    /**
     * Foreground of the first node ever selected, captured once and never reset.
     */
    Color nodeRegularColor;
    /**
     * Position of the last click handled by MousePerformed; pasteClipBoard adds it to copied arc
     * points.
     */
    int originx,originy;
    int width,height; 
    /**
     * Selection corner recorded at copy time; pasteClipBoard subtracts it from the last release
     * point to get the paste offset.
     */
    int clipRectXTopLeft = 0,clipRectYTopLeft = 0;

    int UntitleCount = 0;
    /**
     * ArcDragging is true while an arc corner follows the mouse; dragging is true while a rubber
     * band is being drawn, and the two are never started by the same press.
     */
    boolean ArcDragging = false;
    boolean dragging = false,Pasting = false;

    int startX,startY,endX,endY;
    /**
     * Index in OriginArc.ArcPoints of the corner being dragged.
     */
    int OriginNodeIndex;
    int OriginCornerIndex;
    SRN_Arc OriginArc;
    /**
     * Set when a press grabbed an arc so the click event that follows is swallowed once by
     * MousePerformed.
     */
    boolean mousePressedAction = false;

    /**
     * Stores the model and name, then registers listeners; an exception from jbInit is only
     * printed and the panel is still returned.
     */
    public SRN_Panel(SRN_Model model, String name) {
        this.model = model;
        this.name = name;
        tyInit();
        try  {
            jbInit();
            } catch(Exception e) {
                e.printStackTrace();
            }
    }
    
    /**
     * Leaves model and name null, so only handlers that never touch the model work on such a
     * panel.
     */
    public SRN_Panel() {
        tyInit();
        try  {
            jbInit();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
    
    /**
     * Registers a PanelMouseAdapter bound to this panel, in addition to the anonymous listeners
     * jbInit adds.
     */
    void tyInit() {
        addMouseListener(new PanelMouseAdapter(this));

    }

    //Component initialization
    public void jbInit() throws Exception  {
        setBackground(new Color(255, 236, 204));
        // Starts with the same empty marker used whenever the selection is cleared.
        ClipRect.setBounds(-1,-1,0,0);
        Font font = RegalMain.font;
        setFont( font );
        // Routes drag and move events to the rubber-band, arc-bending and paste-preview handlers
        // below.
        addMouseMotionListener(
            new MouseMotionAdapter()  {
                public void mouseDragged(MouseEvent e) {
                    SRN_Panel.this.this_mouseDragged(e);
                }
                public void mouseMoved(MouseEvent e) {
                    SRN_Panel.this.this_mouseMoved(e);
                }
	}
);
      // Press and release drive the start and end of both arc dragging and rubber-band selection.
      this.addMouseListener(new java.awt.event.MouseAdapter() {
        public void mousePressed(MouseEvent e) {
          SRN_Panel.this.this_mousePressed(e);
        }

        public void mouseReleased(MouseEvent e) {
          SRN_Panel.this.this_mouseReleased(e);
        }
      }
);

    }

    void PanelResize(int StructureWidth,int StructureHeight) {
}

    /**
     * Returns four Integers in the order Xmax, Ymax, Xmin, Ymin: the selection rectangle if one
     * exists, otherwise the bounding box of all sized children padded by 5 pixels. Example: a
     * single child at (40,60) sized 20x30 gives 65, 95, 35, 55.
     */
    public Vector imageSize(){
        Dimension panelSize= this.getSize();

        Point point1;//obj location

        int numCompo=this.getComponentCount();
        int x;
        int y;
        int h;
        int w;

        int Xmax=0;
        int Ymax=0;
        // Minimums start high so the first child lowers them; with no sized child the result is
        // Xmax=Ymax=5 and Xmin=Ymin=999995.
        int Xmin=1000000;
        int Ymin=1000000;

        // without a selection rectangle the bounds of all the components are used
        if((ClipRect.width) == 0 || (ClipRect.height) == 0)
        {

            for(int i=0;i<numCompo;i++){
                Component  Compo= this.getComponent(i);
                String  name =  Compo.getName();
                h= Compo.getHeight();
                w= Compo.getWidth();
                x= Compo.getX();
                y= Compo.getY();

                // A child counts if either dimension is nonzero; only children with both zero are
                // skipped.
                if( (Compo.getHeight() != 0) || (Compo.getWidth() !=0)){
                    point1= Compo.getLocation();
                    int locX=point1.x;
                    int locY=point1.y;
                    Dimension d=Compo.getSize();

                    if(point1.x < Xmin)
                        Xmin=point1.x;
                    if(point1.y < Ymin)
                        Ymin=point1.y;
                    if(point1.x+d.width > Xmax)
                        Xmax=point1.x+d.width;
                    if(point1.y+d.height > Ymax)
                        Ymax=point1.y+d.height;
                }
            }
            // Adds a 5-pixel margin on every side of the component box.
            Xmax+=5;
            Ymax+=5;
            Xmin-=5;
            Ymin-=5;
        }

        else
        {
            // A selection rectangle is used exactly, with no margin.
            Xmin=ClipRect.x;
            Ymin=ClipRect.y;
            Xmax=ClipRect.x+ClipRect.width;
            Ymax=ClipRect.y+ClipRect.height;
        }
        Vector v= new Vector();
        v.addElement(new Integer(Xmax));
        v.addElement(new Integer(Ymax));
        v.addElement(new Integer(Xmin));
        v.addElement(new Integer(Ymin));
        return v;
    }

    /**
     * Any object whose type is not "Place" is treated as a transition.
     */
    public void removeObject(SRN_Object obj)
    {
        if( obj.type == "Place")
        {
            removePlace((SRN_Place)obj);
        }
        else
            removeTransition((SRN_Transition)obj);
    }

    /**
     * A second place with the same name replaces the map entry but both stay in vPlace.
     */
    public void addPlace(SRN_Place place)
    {
        hPlace.put(((SRN_Object)place).name,place);
        vPlace.addElement(place);
        add(place);
    }

    /**
     * Also detaches the place's name and token labels, which are separate children of the panel.
     */
    public void removePlace(SRN_Place place)
    {
        vPlace.removeElement(place);
        hPlace.remove(((SRN_Object)place).name);
        remove(place.placeLabel);
        remove(place.tokenLabel);
        remove(place);
    }

    /**
     * Returns null when no place has that name.
     */
    public SRN_Place PlaceFromName(String name)
    {
        SRN_Place place;
        place=(SRN_Place)hPlace.get(name);
        return place;
    }

    /**
     * Each pass removes the current first place: j is stepped back before the increment so it
     * stays at 0, and i is refreshed from the shrinking vector, so the loop ends once vPlace is
     * empty.
     */
    public void removeAllPlace()
    {
        int i = vPlace.size();
        for(int j = 0;j < i;j ++)
        {
            SRN_Place  pl =(SRN_Place) vPlace.elementAt(j);
            this.removePlace(pl);
            this.remove(pl.placeLabel);
            this.remove(pl.tokenLabel);
            j=j-1;
            i=vPlace.size();
        }
        hPlace.clear();
        vPlace.removeAllElements();
    }

    /**
     * The immediate map is checked first; null is returned when neither map holds the name.
     */
    public SRN_Transition TransitionFromName(String name)
    {
        if(hImmTrans.containsKey(name))
        {
            return (SRN_Immediate)hImmTrans.get(name);
        }
        else
        {
            return (SRN_Timed)hTimedTrans.get(name);
        }
    }

    public void removeArcTransition(SRN_Transition trans)
    {
    }

    /**
     * Detaches the node and its labels, then typeTrans picks which list and map to update.
     */
    public void removeTransition(SRN_Transition trans)
    {
        
        this.remove(trans);
        this.remove(trans.transLabel);
        if(trans.rateLabel!=null) this.remove(trans.rateLabel);

        if(trans.typeTrans=="Immediate")
        {
            vImmTrans.removeElement(trans);
            hImmTrans.remove(((SRN_Object)trans).name);
        }
        else
        {
            vTimedTrans.removeElement(trans);
            hTimedTrans.remove(((SRN_Object)trans).name);
        }

    }

    /**
     * Same stay-at-index-0 pattern as removeAllPlace, first for immediate and then for timed
     * transitions, each removed through its own remover.
     */
    public void removeAllTransition()
    {
        int j,i;

        i = vImmTrans.size();
        for(j=0;j < i;j++)
        {
            SRN_Immediate  imm =(SRN_Immediate) vImmTrans.elementAt(j);
            removeImmediate(imm);
            this.remove(((SRN_Transition)imm).transLabel);
            j=j-1;
            i=vImmTrans.size();
        }

        i = vTimedTrans.size();
        for(j=0;j < i;j++)
        {
            SRN_Timed  timed =(SRN_Timed) vTimedTrans.elementAt(j);
            removeTimed(timed);
            this.remove(((SRN_Transition)timed).transLabel);
            j=j-1;
            i=vTimedTrans.size();
        }
        hImmTrans.clear();
        vImmTrans.removeAllElements();
        hTimedTrans.clear();
        vTimedTrans.removeAllElements();
    }

    public void addImmediate(SRN_Immediate imm)
    {
        hImmTrans.put(((SRN_Object)imm).name,imm);
        vImmTrans.addElement(imm);
        add(imm);
    }

    /**
     * The rate label is optional and only detached when present.
     */
    public void removeImmediate(SRN_Immediate imm)
    {
        remove(imm);
        remove(((SRN_Transition)imm).transLabel);
        if(((SRN_Transition)imm).rateLabel!=null) remove(((SRN_Transition)imm).rateLabel);
        vImmTrans.removeElement(imm);
        hImmTrans.remove(((SRN_Object)imm).name);
    }

    public SRN_Immediate ImmediateFromName(String name)
    {
        SRN_Immediate imm;
        imm=(SRN_Immediate)hImmTrans.get(name);
        return imm;
    }

    public void addTimed(SRN_Timed timed)
    {
        hTimedTrans.put(((SRN_Object)timed).name,timed);
        vTimedTrans.addElement(timed);
        add(timed);
    }

    public void removeTimed(SRN_Timed timed)
    {
        remove(timed);
        remove(((SRN_Transition)timed).transLabel);
        if(((SRN_Transition)timed).rateLabel!=null) remove(((SRN_Transition)timed).rateLabel);
        vTimedTrans.removeElement(timed);
        hTimedTrans.remove(((SRN_Object)timed).name);
    }

    public SRN_Timed TimedFromName(String name)
    {
        SRN_Timed timed;
        timed=(SRN_Timed)hTimedTrans.get(name);
        return timed;
    }

    /**
     * Detaches the arc component and drops it from both the list and the name map.
     */
    public void removeArc(SRN_Arc arc)
    {
        remove(arc);
        vArc.removeElement(arc);
        hArc.remove(arc.name);
    }

    public void addArc(SRN_Arc arc)
    {
        hArc.put(arc.name,arc);
        vArc.addElement(arc);
        add(arc);
    }

    public SRN_Arc ArcFromName(String name)
    {
        SRN_Arc arc;
        arc = (SRN_Arc)hArc.get(name);
        return arc;
    }

    /**
     * Repeatedly removes the first arc until vArc is empty; removeArc keeps hArc in step.
     */
    public void removeAllArc()
    {
        int j,i;
        i = vArc.size();
        for(j=0;j < i;j++)
        {
            SRN_Arc  arc =(SRN_Arc) vArc.elementAt(j);
            removeArc(arc); 
            j=j-1;
            i=vArc.size();
        }
    }

    /**
     * Clips the segment from (x0,y0) toward (x1,y1) against an axis-aligned box, returning the
     * entry point (x,y) and a point ray pixels back from it toward (x0,y0). Example: box 0..10,
     * (x0,y0)=(-10,5), (x1,y1)=(20,5), ray 3 gives tE=1/3, entry (0,5) and back-off (-3,5).
     */
    Vector clipUpRightRect(int xmin, int ymin, int xmax, int ymax,int x0,int y0,int x1,int y1,int ray)
    {
        Vector vResult = new Vector();
        double tE;
        double dx= x1-x0,dy= y1-y0;
        tE=clipPoint(dx, xmin-x0, 0.0);
        tE=clipPoint(-dx, x0-xmax, tE);
        tE=clipPoint(dy, ymin-y0, tE);
        tE=clipPoint(-dy, y0-ymax, tE);
        // If (x0,y0) is already inside, tE stays 0, dist is 0 and the back-off coordinates come
        // out NaN.
        double x=x0+tE*dx,y=y0+tE*dy;
        double dist=Math.sqrt(Math.pow(x-x0,2) + Math.pow(y-y0,2));
        double X=x + ray/dist * (x0-x);
        double  Y=y + ray/dist * (y0-y);
        vResult.addElement(new Double(x));
        vResult.addElement(new Double(y));
        vResult.addElement(new Double(X));
        vResult.addElement(new Double(Y));
        return vResult;
    }

    /**
     * Only entering edges (positive denominator) can raise tE to num/denom; zero or negative
     * denominators leave it unchanged, so the largest entering parameter wins.
     */
    double clipPoint(double denom, double num, double tE)
    {
        if (denom>0)//Entering
        {
            double t=num/denom;
            if (t > tE)
            tE=t;
        }
        return tE;
    }

    // generalized to cut any rectangle with respect to the segment
    Vector SpClipRotRect(Vector vect,int x0,int y0,int x1,int y1,int ray)
    {
        // vect holds eight Doubles, the x and y of four corners in order.
        Vector vResult = new Vector();
        double Pi_x, Pi_y,dx,dy, Nx,Ny,Vx,Vy;
        double num,denom;
        double tE = 0;
        // each edge runs from the previous corner to the current one
        for(int i=0;i<4;i++)
        {
            // Edge vector from the previous corner ((i*2+6)%8 wraps corner 0 to corner 3) to
            // corner i; for a rectangle it is perpendicular to the edge leaving corner i, so it
            // acts as that edge's normal through Pi.
            int indicex=i*2;
            Pi_x=((Double)vect.elementAt(indicex)).doubleValue();
            Nx= Pi_x - ((Double)vect.elementAt((indicex+6)%8)).doubleValue();
            int indicey=i*2 +1;
            Pi_y=((Double)vect.elementAt(indicey)).doubleValue();
            Ny= Pi_y - ((Double)vect.elementAt((indicey+6)%8)).doubleValue();
            dx= x1-x0;
            dy= y1-y0;
            Vx= x0 - Pi_x;
            Vy= y0 - Pi_y;
            // Example: corners (0,0),(10,0),(10,10),(0,10) and segment (5,-10)->(5,20): at corner
            // 0, N=(0,-10) gives denom 300 and num 100, so t=1/3 and the entry point is (5,0).
            denom = -(Nx*dx + Ny*dy);
            if(denom == 0) //Parallel
              continue;
            else
            {
              num=Nx*Vx + Ny*Vy;
              if (denom>0)//Entering
              {
                double t=num/denom;
                if (t > tE)
                tE=t;
              }
            }
        }
        double x=x0+tE*(x1-x0),y=y0+tE*(y1-y0);
        double dist2=Math.sqrt(Math.pow(x-x0,2) + Math.pow(y-y0,2));//dist length
        // With ray 4 in that example, dist is 10 and the back-off point is (5,-4).
        double X1=x + ray/dist2 * (x0-x);
        double  Y1=y + ray/dist2 * (y0-y);
        vResult.addElement(new Double(x));
        vResult.addElement(new Double(y));
        vResult.addElement(new Double(X1));
        vResult.addElement(new Double(Y1));
        return vResult;
        
    }
    
    /**
     * Both branches equal numGrids*40+20, so each coordinate maps to the centre of the 40-pixel
     * cell it lies in: 65 and 45 give 60, 85 gives 100; negative input truncates toward zero, so
     * -10 gives 20.
     */
    Point snapToGrid(int x,int y){

        Point Location = new Point();

        // on ramene le grid sur une grille commune a tous les obj
        int numGridsX = x/40;
        int numGridsY = y/40;
        int remPixelsX = x%40;
        int remPixelsY = y%40;
        if(remPixelsX > 20)
             Location.x = (numGridsX+1)*40 - 20;
        else
             Location.x = numGridsX*40 + 20;

        if(remPixelsY > 20)
             Location.y = (numGridsY+1)*40 - 20;
        else
             Location.y = numGridsY*40 +20;

        return Location;
    }

    /**
     * Shifts the snapped centre left and up by SRN_Object.r to get the top-left corner of a node
     * centred on that grid point.
     */
    Point finalizeLocationPlace(int x,int y){

          Point p = snapToGrid(x,y);
          int X = p.x - SRN_Object.r;
          int Y = p.y - SRN_Object.r;

          return new Point(X,Y);
    }

    Point finalizeLocationTimed(int x,int y, SRN_Transition trans){
        Point p = snapToGrid(x,y);
        int X,Y;

        // A width of 9r/10 marks the upright bar, offset by half its width (9r/20) across and r
        // down; otherwise the lying bar swaps the offsets. With r=20 upright, X=p.x-9 and
        // Y=p.y-20.
        if( ((SRN_Object)trans).width == (9*SRN_Object.r)/10)
        {
            X = p.x - (SRN_Object.r*9)/20;
            Y = p.y - SRN_Object.r;
            return new Point(X,Y);
        }
        else{
            X = p.x - SRN_Object.r;
            Y = p.y - (SRN_Object.r*9)/20;
            return new Point(X,Y);
        }
    }

    /**
     * Always uses the upright offsets.
     */
    Point finalizeLocationTimed(int x,int y){
        Point p = snapToGrid(x,y);
        int X,Y;

        X = p.x - (SRN_Object.r*9)/20;
        Y = p.y - SRN_Object.r;

        return new Point(X,Y);
    }

    Point finalizeLocationImmediate(int x,int y){

        Point p = snapToGrid(x,y);
        int X,Y;

        // Immediate bars are r/3 wide, so half the width is r/6.
        X = p.x - SRN_Object.r/6;
        Y = p.y - SRN_Object.r;

        return new Point(X,Y);
    }

    Point finalizeLocationImmediate(int x,int y,SRN_Transition trans){

        Point p = snapToGrid(x,y);
        int X,Y;

        // A width of r/3 marks the upright bar; otherwise the bar lies flat and the offsets swap.
        // With r=30 upright, X=p.x-5 and Y=p.y-30.
        if(((SRN_Object)trans).width == SRN_Object.r/3)
        {
            X = p.x - SRN_Object.r/6;
            Y = p.y - SRN_Object.r;

        }
        else{
            X = p.x - SRN_Object.r;
            Y = p.y - SRN_Object.r/6;
        }

        return new Point(X,Y);
    }

    /**
     * Draws one-pixel dots at 20+40k in both axes, the same centres snapToGrid produces.
     */
    public void drawGrid(Graphics g)
    {
        int gridSpacing = 40;
        Dimension r = getSize();
        int w = r.width;
        int h = r.height;
        g.setColor(Color.black);

        for (int x= 20; x < w; x+=gridSpacing)
           for (int y= 20; y < h; y+=gridSpacing)
                g.drawLine(x, y, x, y);

    }

    /**
     * Order matters: grid first, then arcs, then child components, so nodes cover arc ends.
     */
    public void paint(Graphics g)
    {
        // The grid is omitted when producing a printed image.
        if(RegalMain.printImage== false)
            drawGrid(g);

        if(RegalMain.JPEG_Used)
        {
            this.setBackground(new Color(255,255,255));
        }
        else
            this.setBackground(new Color(255,236,204));

        int i = vArc.size();
        for (int j = 0;j < i;j ++)
        {
            SRN_Arc arc = (SRN_Arc)vArc.elementAt(j);
            arc.draw(g);
        }
        paintComponents(g);

        if(!RegalMain.PrintUsed)
        {
            g.setColor(Color.black);
            // XOR mode makes the selection outline visible over any background; the paste outline
            // below is drawn in the same mode.
            g.setXORMode(Color.red);
            g.drawRect(ClipRect.x, ClipRect.y, ClipRect.width, ClipRect.height);
            
            // Select object to paste display
            if(Pasting)
            {
                g.setColor(Color.black);
                g.drawRect(PasteArea.x, PasteArea.y, PasteArea.width, PasteArea.height);
            }
        }
    }

    void checkSize(String inSystemStruc){}
    /**
     * Handles a click after press and release. A click following an arc grab is swallowed once. A
     * right click on an arc selects it and may open the arc menu. Otherwise a pending paste is
     * completed, or the selection is cleared. Then a left click creates a node for the current
     * action, and any other button opens the panel menu.
     */
    public void MousePerformed(MouseEvent e)
    {
        int mouseX = e.getX();
        int mouseY = e.getY();
        originx = e.getX();
        originy = e.getY();
        // The flag is consumed here so only the one click after the grab is ignored.
        if(mousePressedAction)
        {
            mousePressedAction = false;
            return;
        }

        // arc popup menu
        if(((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0))
        {
            int i = vArc.size();
            for (int j = 0;j < i;j ++)
            {
                SRN_Arc arc = (SRN_Arc) vArc.elementAt(j);
                // A result of -2 only records the arc as current with no menu; any other result
                // except -1 opens the arc menu at the click.
                int hit=arc.isOn(mouseX,mouseY,true);
                if(hit == -2){
                    model.currentArc=arc;
                    return;
                }
                if ( hit != -1)
                {
                    model.currentArc = arc;
                    PopupMenu pop = model.SrnPOP.getNamePopUpArc();
                    this.add(pop);
                    pop.show(this, mouseX,mouseY);
                    return;
                }
            }
        }

        // Past performed
        else if(Pasting == true )
        {
            Pasting = false;
            pasteClipBoard(); 
            RegalMain.mainBar.updateColorButtonbar("");
        }
        else
        {
            removeAllSelectedObj();
            ClipRect.setBounds(-1,-1,0,0);
        }

        // A left click can follow a paste in the same event, creating a node too if the current
        // action matches.
        if((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
        {
            int X = e.getX();
            int Y = e.getY();

            if(RegalMain.currentAction == "Place")
                model.SrnPOP.CreationPlace(X,Y);
            if(RegalMain.currentAction == "Imm. Trans")
                model.SrnPOP.CreationImmediate(X,Y);
            if(RegalMain.currentAction == "Timed Trans.")
                model.SrnPOP.CreationTimed(X,Y);
        }
        else
        {
            // Any click without the left button, including a right click that hit no arc, opens
            // the panel menu 5 right and 10 below the mouse.
            int X = 5+e.getX();
            int Y = 10+e.getY();
            valMouseX = X;
            valMouseY = Y;
            PopupMenu pop = model.SrnPOP.getNamePopUpPanel();
            this.add(pop);
            pop.show(this, X,Y);
        }
    }

    /**
     * Records the press point; in the arc modes a left press on an arc either deletes it or starts
     * dragging one of its corners, otherwise a left press starts a rubber band.
     */
    void this_mousePressed(MouseEvent e)
    {
        startX = e.getX();
        startY = e.getY();

        int i = 0;
        if( RegalMain.currentAction == "Modif. Arc" || RegalMain.currentAction == "Delete")
        {
            // The first arc under the press wins. Right-button presses never grab an arc and never
            // start a rubber band.
            while (i < vArc.size() && !ArcDragging && (e.getModifiers() & InputEvent.BUTTON3_MASK) == 0)
            {
                SRN_Arc arc = (SRN_Arc) vArc.elementAt(i);
                // isOn returns -1 for a miss, -2 for an existing corner, or else an index where a
                // new corner is inserted.
                if ((OriginNodeIndex = arc.isOn(startX,startY,false)) != -1)
                {
                    model.currentArc = arc;
                    if(RegalMain.currentAction == "Delete")
                    {
                        model.SrnPOP.arcDelete();
                        return;
                    }
                    ArcDragging = true;
                    OriginArc = arc;

                    if(OriginNodeIndex == -2)
                    {
                        // A hit on an existing corner drags the corner indexed by
                        // OriginCornerIndex instead of inserting one.
                        OriginNodeIndex = OriginCornerIndex;
                        mousePressedAction = true;
                        return;
                    }
                    // Inserting the press point as a new corner lets the drag bend the arc at that
                    // spot.
                    OriginArc.ArcPoints.insertElementAt(new Point(startX,startY),OriginNodeIndex);
                    mousePressedAction = true;
                    return;
                }
                i++;
            }
        }
        // Reached when no arc was grabbed; right presses stop here and never start a rubber band.
        mousePressedAction = false;
        if((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0)
            return;
        if(!dragging && !ArcDragging)
            dragging=true;
    }

    void this_mouseDragged(MouseEvent e)
    {
        int x,y;
        Graphics g;
        g= getGraphics();

        // Normalises the rectangle so it works for drags in any direction: press (100,80) dragged
        // to (60,120) gives ClipRect (60,80,40,40).
        if (dragging )
        {
            int ox = e.getX();
            int oy = e.getY();
            width = ox-startX;
            height= oy-startY;
            ox = (startX < ox) ? startX : ox;
            oy = (startY < oy) ? startY : oy;
            width = (width>0) ? width : -width;
            height = (height>0) ? height : -height;
            g.setXORMode(Color.red);
            g.drawRect(ox,oy,width,height);
            ClipRect.setBounds(ox,oy,width,height);
            g.dispose();
        }
        if (ArcDragging )
        {
            x=e.getX();
            y=e.getY();
            // Replaces the grabbed corner with the current mouse point, keeping its index.
            OriginArc.removeCorner(OriginNodeIndex);
            OriginArc.addCorner(OriginNodeIndex, new Point(x,y));
            OriginArc.draw(g);
            if (g!=null)
            g.dispose();
        }
        repaint();
    }

    /**
     * Always ends arc dragging; after a rubber band, selects every node whose test point lies
     * inside ClipRect and clears ClipRect when nothing was caught.
     */
    void this_mouseReleased(MouseEvent e)
    {
        ArcDragging = false;
        endX = e.getX();
        endY = e.getY();
        if(dragging)
        {
            dragging = false;
            boolean noElem=true;
            removeAllSelectedObj();
            int i = vPlace.size();
            for(int j = 0;j < i;j ++)
            {
                SRN_Object obj = (SRN_Object)vPlace.elementAt(j);
                // Places are tested at their centre, r right and down from the top-left.
                if(ClipRect.contains(((JComponent)obj).getX()+SRN_Object.r,((JComponent)obj).getY()+SRN_Object.r) )
                {
                    addSelectedObj(obj);
                    noElem=false;
                }
            }
            i = vImmTrans.size();
            for(int j = 0;j < i;j++)
            {
                SRN_Transition tr= (SRN_Transition)vImmTrans.elementAt(j);
                SRN_Object obj = ((SRN_Object)tr);
                // Transitions are tested at their bottom-right point, using their stored width and
                // height.
                if(ClipRect.contains(((JComponent)obj).getX()+ obj.width,((JComponent)obj).getY()+ obj.height) )
                {
                    addSelectedObj(obj);
                    noElem=false;
                }
            }
            i = vTimedTrans.size();
            for(int j = 0;j < i;j++)
            {
                 SRN_Transition tr= (SRN_Transition)vTimedTrans.elementAt(j);
                 SRN_Object obj = ((SRN_Object)tr);
                if(ClipRect.contains(((JComponent)obj).getX()+ obj.width,((JComponent)obj).getY()+ obj.height) )
                {
                    addSelectedObj(obj);
                    noElem=false;
                }
            }
            if (noElem)
            ClipRect.setBounds(-1,-1,0,0);
            
        }
        repaint();
    }

     /**
      * While pasting, erases the old outline with an XOR in the background colour, moves the
      * outline's corner to the cursor keeping its size, and redraws it in blue.
      */
     void this_mouseMoved(MouseEvent e)
    {
        Graphics g;
        if(Pasting)
        {
            g = getGraphics();
            g.setXORMode(this.getBackground());
            g.drawRect(PasteArea.x,PasteArea.y,PasteArea.width,PasteArea.height);

            PasteArea.setBounds(e.getX(),e.getY(),PasteArea.width,PasteArea.height);
            g.setColor(Color.blue);
            g.drawRect(PasteArea.x,PasteArea.y,PasteArea.width,PasteArea.height);
            g.dispose();
            repaint();
        }
    }

    /**
     * Highlights by setting the foreground to yellow; the first call also records the prior colour
     * in nodeRegularColor.
     */
    void addSelectedObj(SRN_Object obj)
    {
        if(nodeRegularColor==null)
            nodeRegularColor = ((Component)obj).getForeground();

        ((ShapeControl)obj).setForeground(objSelectedColor);
        selectedObj.addElement(obj);
    }

    /**
     * Restores a colour by kind, not from nodeRegularColor: places are red when they hold tokens
     * ("0" means none) and white otherwise; immediate transitions black, timed ones white.
     */
    void removeSelectedObj(SRN_Object obj)
    {
        
        if( obj.type=="Place")
        {
            SRN_Place pl = (SRN_Place)obj;
             if (!pl.numToken.equals("0"))
            {
                ((ShapeControl)pl).setForeground(Color.red);
            }
            else
            {
                ((ShapeControl)pl).setForeground(Color.white);
                
             }
        }
        else
        {
            SRN_Transition tr = (SRN_Transition)obj;
            if( tr.typeTrans=="Immediate")
                ((ShapeControl)obj).setForeground(Color.black);
            else
                ((ShapeControl)obj).setForeground(Color.white);
        }

        selectedObj.removeElement(obj);

    }

    void removeAllSelectedObj()
    {
        int j = selectedObj.size();
        for(int i = 0;i < j;i ++)
        {
             // Always takes element 0 because each removal shrinks the vector; the count j is
             // fixed before the loop.
             SRN_Object obj = (SRN_Object)selectedObj.elementAt(0);
             removeSelectedObj(obj);
        }

    }

    /**
     * Returns the first unused "P"+i for i below the place count, else "P"+count. Example: places
     * P0 and P2 give "P1"; places P0 and P1 give "P2".
     */
    String giveNextPlaceName()
    {
    int i;
    for(i=0;i<vPlace.size();i++)
    {
        Integer I= new Integer(i);
        String check="P"+I.toString();
        if(! hPlace.containsKey(check))
            return check;
    }

    Integer I= new Integer(vPlace.size());
    return "P"+I.toString();

    }

    /**
     * Same scheme with prefix "t" over the immediate transitions.
     */
    String giveNextImmName()
    {
    int i;
    for(i=0;i<vImmTrans.size();i++)
    {
        Integer I= new Integer(i);
        String check="t"+I.toString();
        if(! hImmTrans.containsKey(check))
            return check;
    }

    Integer I= new Integer(vImmTrans.size());
    return "t"+I.toString();

    }

    /**
     * Same scheme with prefix "T" over the timed transitions.
     */
    String giveNextTimedName()
    {
    int i;
    for(i=0;i<vTimedTrans.size();i++)
    {
        Integer I= new Integer(i);
        String check="T"+I.toString();
        if(! hTimedTrans.containsKey(check))
            return check;
    }

    Integer I= new Integer(vTimedTrans.size());
    return "T"+I.toString();


    }

    //Cut all the selected objects in the Panel
    void miCut_actionPerformed(ActionEvent e)
    {
        miCut(); 
    }

    //Cut all the selected objects in the Panel
    public void miCut()
    {
        // Copy runs first so the clipboard is built before the selected objects remove themselves.
        miCopy();
        miDelete();
    }

    //Copy into the ClipBoard the Panel Selected Objects
    void miCopy_actionPerformed(ActionEvent e)
    {
        miCopy();
    }

    //Copy into the ClipBoard the Panel Selected Objects
    public void miCopy()
    {
       
        // The paste outline starts at the selection's position and size.
        PasteArea.setBounds(
            ClipRect.x,
            ClipRect.y,
            ClipRect.width,
            ClipRect.height);
            
        
        ClippedObj.removeAllElements();
        Vector clippedArc = new Vector();

        int ox= ClipRect.x;//bornes de selection
        int oy= ClipRect.y;

        clipRectXTopLeft = ClipRect.x;
        clipRectYTopLeft = ClipRect.y;

        // Create an image of the selected object to past it in another panel
        SRN_Object n;
        // Each selected node gets a detached duplicate at the same index in ClippedObj, so indexes
        // in selectedObj map directly to copies.
        for(int i=0; i < selectedObj.size();i++)
        {
            SRN_Object obj = (SRN_Object)selectedObj.elementAt(i);
           
            if( obj.type=="Place")
            {
                String name=this.giveNextPlaceName();
                n = new SRN_Place(this,name,obj.x,obj.y,"copy");
                ((SRN_Place)n).numToken=((SRN_Place)obj).numToken;
            }
            else
            {
                SRN_Transition tr = (SRN_Transition)obj;
                if( tr.typeTrans=="Immediate")
                    n= new SRN_Immediate(this,this.giveNextImmName(),obj.x,obj.y,"copy");
            
                else
                    n=new SRN_Timed(this,this.giveNextTimedName(),obj.x,obj.y,"copy");
                // Transitions also carry over their values; places carry over only their token
                // count.
                copyValues(tr,(SRN_Transition)n);
            }
 
            ClippedObj.addElement(n);
        }

        // Copy the arcs between the selected objects
        int i=this.selectedObj.size();
        for(int j=0;j<i;j++)
        {
            SRN_Object obj =(SRN_Object)selectedObj.elementAt(j);
            
            for(int k=0;k<obj.vInputArc.size();k++)
            {
                String st= (String)obj.vInputArc.elementAt(k);
                // vInputArc holds arc names here, resolved through hArc.
                SRN_Arc arc=this.ArcFromName((String)obj.vInputArc.elementAt(k));
                String from=arc.Begin.name;
                String to=arc.End.name;
                int SrcIndex;

                // An input arc is copied only when its source is also selected, so arcs leaving
                // the selection are dropped.
                if(( SrcIndex=selectedObj.indexOf(arc.Begin))!=-1)
                {
                    SRN_Object SrcN=(SRN_Object) ClippedObj.elementAt(SrcIndex);
                    SRN_Object DestN=(SRN_Object) ClippedObj.elementAt(j);
                    boolean transEnd;
                    if( SrcN.type=="Place")
                        transEnd = true;
                    else
                        transEnd = false;

                    SRN_Arc a= new SRN_Arc(this,SrcN,DestN,"copy");
                    a.multiplicity=arc.multiplicity;
                    a.choiceInput=arc.choiceInput;
                    if( arc.typeArc=="Regular")
                    {
                        a.typeArc="Regular";
                    }
                    else
                    {
                        a.typeArc="Inhibitor";
                    }

                    a.ArcPoints.removeAllElements();
                    for(int m=0; m< arc.ArcPoints.size();m++)
                    {
                        Point p=(Point)arc.ArcPoints.elementAt(m);
                        // on change les coord des noeuds
                        a.ArcPoints.addElement(new Point(p.x-ox,p.y-oy));
                    }
                    SrcN.addOutArcCopyCut(a); 
                    DestN.addInArcCopyCut(a); 
                }
            }
        }
        CutX= ox;//Cut origin
        CutY= oy;

    }

    // Paste the contents of the cilp board into the panel
    void miPaste_actionPerformed(ActionEvent e)
    {
        miPaste();
    }

    // Start pasting: display the paste area
    public void miPaste()
    {
        // Dispaly the selection area
        Pasting = true;
        Graphics g;
        g=this.getGraphics();
        g.setColor(Color.blue);
        g.drawRect(PasteArea.x,PasteArea.y,PasteArea.width,PasteArea.height);
        g.dispose();
    }
    // Paste the contents of the cilp board into the panel
    void pasteClipBoard()
    {
      
        int i;
        Vector  vNewObjectCreated = new Vector();
        int UntitleCount = 0;
        SRN_Object obj,n;

        // Offset from the copied selection corner to the last mouse release. Example: corner
        // (100,80) and release (300,200) give (200,120), so a clipped node at x=130 lands at 330.
        int diffX   = endX-clipRectXTopLeft;
        int diffY   = endY-clipRectYTopLeft;

        //on parcours ce qu'il y a dans le presse papier et on le recree au nouveau
        //point de reference
        for(int  z=0;z<ClippedObj.size();z++)
        {
            n=(SRN_Object)ClippedObj.elementAt(z);
            // New nodes are built with the regular constructors and fresh names, and their colours
            // follow the same token rule as deselection.
            if(n.type=="Place")
            {
                String name=this.giveNextPlaceName();
                obj = new SRN_Place(this,name,((SRN_Place)n).numToken,n.x,n.y);
                ((SRN_Place)obj).numToken=((SRN_Place)n).numToken;
                if (!((SRN_Place )obj).numToken.equals("0"))
                {
                    ((ShapeControl)obj).setForeground(Color.red);
                }
                else
                {
                    ((ShapeControl)obj).setForeground(Color.white);
                }
            
            }
            else
            {
                SRN_Transition tr = (SRN_Transition)n;
                if( tr.typeTrans=="Immediate")
                {
                    SRN_Immediate IMM=new SRN_Immediate(this,this.giveNextImmName(),n.x,n.y);
                    obj=IMM;
                    copyValues(tr,IMM);
        
                    // When rate display is on, the weight label is centred over the node, shifted
                    // 15 pixels right and 22 pixels above its top edge.
                    boolean status= model.SrnPOP.popPanelDisplayRate.getState();
                    if(status == true)
                    {
                        ((SRN_Transition)IMM).rateLabel  = new SRN_ObjectLabel (this,IMM,IMM.weight);
                        ((SRN_Transition)IMM).rateLabel.isRateLabel=true;
                        this.add(((SRN_Transition)IMM).rateLabel);
                        ((SRN_Transition)IMM).rateLabel.setVisible(true);
                        java.awt.Rectangle labelBounds  = ((SRN_Transition)IMM).rateLabel.getBounds();

                        java.awt.Rectangle myBounds     = ((Component)IMM).getBounds();
                        int labelX  = myBounds.x + ((myBounds.width / 2) - (labelBounds.width / 2))+15;
                        
                        int labelY  = myBounds.y + myBounds.height - ((SRN_Object)IMM).height - 22 ;
                        ((SRN_Transition)IMM).rateLabel.setLocation(labelX,labelY);
                    }
           
                }
                else
                {
                    SRN_Timed TIMED= new SRN_Timed(this,this.giveNextTimedName(),n.x,n.y);
                    obj=TIMED;
                    copyValues(tr,TIMED);

                    // Timed labels show Value0 and are shifted 18 pixels right instead of 15.
                    boolean status= model.SrnPOP.popPanelDisplayRate.getState();
                    if(status == true)
                    {
                        ((SRN_Transition)TIMED).rateLabel  = new SRN_ObjectLabel (this,TIMED,TIMED.Value0);
                        ((SRN_Transition)TIMED).rateLabel.isRateLabel=true;
                        this.add(((SRN_Transition)TIMED).rateLabel);
                        ((SRN_Transition)TIMED).rateLabel.setVisible(true);
                        java.awt.Rectangle labelBounds  = ((SRN_Transition)TIMED).rateLabel.getBounds();

                        java.awt.Rectangle myBounds     = ((Component)TIMED).getBounds();
                        int labelX  = myBounds.x + ((myBounds.width / 2) - (labelBounds.width / 2))+18;

                        int labelY  = myBounds.y + myBounds.height - ((SRN_Object)TIMED).height - 22 ;
                        ((SRN_Transition)TIMED).rateLabel.setLocation(labelX,labelY);
                    }

                }
            }

            ((Component)obj).setLocation(n.x+diffX,n.y+diffY);

            vNewObjectCreated.addElement(obj);
        }

        //on parcours ce qu'il y a dans le presse papier et on recree les liens existant entre
        //les objets ajoutes.
        i=this.ClippedObj.size();
        for(int l=0;l<i;l++)
        {
            obj=(SRN_Object)ClippedObj.elementAt(l);
            for(int k=0;k<obj.vInputArc.size();k++)
            {
                SRN_Arc arc=(SRN_Arc)obj.vInputArc.elementAt(k);
                
                int l1=ClippedObj.indexOf(arc.Begin);
                int l2=ClippedObj.indexOf(arc.End) ;
                // ClippedObj and vNewObjectCreated share indexes, so each clipped arc end maps to
                // the node just created for it.
                SRN_Object SrcN=(SRN_Object) vNewObjectCreated.elementAt(ClippedObj.indexOf(arc.Begin));
                SRN_Object DestN=(SRN_Object) vNewObjectCreated.elementAt(ClippedObj.indexOf(arc.End));
                boolean transEnd;
                if( SrcN.type=="Place")
                    transEnd = true;
                else
                    transEnd = false;

                SRN_Arc a;
                // The arc type picks the regular or inhibitor class.
                if( arc.typeArc=="Regular")
                    a= new SRN_ArcRegular(this,SrcN,DestN,transEnd);
                else
                    a= new SRN_ArcInhibtor(this,SrcN,DestN,transEnd);

                a.ArcPoints.removeAllElements();
                for(int m=0; m< arc.ArcPoints.size();m++)
                {
                    Point p=(Point)arc.ArcPoints.elementAt(m);
                    // Arc points are offset by the paste click position (originx, originy), not by
                    // the node offset.
                    a.ArcPoints.addElement(new Point(p.x+originx,p.y+originy));
                }
                a.multiplicity=arc.multiplicity;
                a.choiceInput=arc.choiceInput;
                SrcN.addOutArc(a); 
                DestN.addInArc(a); 
                // Records on the source node that it connects to the destination through this
                // arc's name.
                SrcN.hObjConnected.put(DestN.name,a.name);
            }
        }
    }

    // Gives a copied or pasted transition the values of the one it comes from
    void copyValues(SRN_Transition from,SRN_Transition to)
    {
        to.placeDependent=from.placeDependent;
        if(from.typeTrans=="Immediate")
        {
            SRN_Immediate f=(SRN_Immediate)from,t=(SRN_Immediate)to;
            t.weight=f.weight; t.prob=f.prob; t.guard=f.guard; t.choiceInput=f.choiceInput;
        }
        else
        {
            SRN_Timed f=(SRN_Timed)from,t=(SRN_Timed)to;
            t.Value0=f.Value0; t.priority=f.priority; t.guard=f.guard; t.choiceInput=f.choiceInput;
        }
    }

    //delete the selected objects of the panel
    void miDelete_actionPerformed(ActionEvent e)
    {
        miDelete();
    }

    //delete the selected objects of the panel
    public void miDelete()
    {
        // A zero-size ClipRect makes imageSize fall back to all components.
        ClipRect.setBounds(0,0,0,0);
        int i=selectedObj.size();
        for(int j=0;j<i;j++)
        {
            SRN_Object obj=(SRN_Object)selectedObj.elementAt(j);
            obj.removeSelf();
        }
        repaint();
    }

    //select all the places of the panel
    void miSelectAll_actionPerformed(ActionEvent e)
    {
        miSelectAll();
    }

    public void miSelectAll()
    {
        // Clears the old selection first so each place is highlighted once.
        removeAllSelectedObj();

        for(int i = 0;i < vPlace.size();i ++)
            addSelectedObj((SRN_Object)vPlace.elementAt(i));
    }
    
    //updater places pararmeters
    void placeDependentChanged(String oldName,String newName)
    {
        int i,j;
        i = vImmTrans.size();
        for(j=0;j < i;j++)
            {
                SRN_Immediate  imm =(SRN_Immediate) vImmTrans.elementAt(j);
                if(   (((SRN_Transition)imm).placeDependent).equals(oldName))
                (((SRN_Transition)imm).placeDependent)= newName;
            }

        i = vTimedTrans.size();
        for(j=0;j < i;j++)
            {
                SRN_Timed  timed =(SRN_Timed) vTimedTrans.elementAt(j);
                if(   (((SRN_Transition)timed).placeDependent).equals(oldName))
                (((SRN_Transition)timed).placeDependent)= newName;
            }
    }

    //update the outputs if the place changes it name
    void outputsChanged(String oldName,String newName)
    {
        int i,j;
        i= model.vOutputParam.size();
        for(j=0;j < i;j++)
            {
                Vector v1 = (Vector)model.vOutputParam.elementAt(j);
                String state = (String)v1.elementAt(2);
                if(state.equals(oldName))
                {
                    v1.removeElementAt(2);
                    v1.insertElementAt(newName,2);
                }
            }
    }
}
