/*
 * Lays out and edits a queueing-network diagram on a dotted-grid canvas. In Station mode a click
 * drops a Server component at the nearest 20-pixel grid point and records it in the model; the
 * panel draws the model's arcs by calling each arc's paint, hit-tests them against the pointer
 * with a 15-pixel tolerance, and in Modif. Arc mode lets their bend points be dragged or inserted.
 * The mouse handlers share state through fields: checkOnLine leaves the hit arc in temparc and a
 * slot in index, checkCorner may overwrite index, and press, drag and release use arcMove and
 * addpoint to act on that slot. While arcSrc is set, moves draw a rubber-band line from the last
 * recorded point and left clicks append bend points to interm_Points. Arcs start at (68,9) from
 * the source station's location and end at (0,9) from the destination's.
 */
package regal.Mpfqn;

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

public class MPFQNPanel extends RegalPanel {

    MPFQNModel model;
    String name;
    /**
     * Bend points of the arc being drawn, stored flat as x,y pairs; redrawArcs treats the first
     * pair as the source station position and adds the start offset to it.
     */
    Vector interm_Points = new Vector();
    Color chainColor = Color.black;
    /**
     * Arc the last click landed on, set before the arc popup or the delete action runs.
     */
    Arc currArc;
    /**
     * Station being moved; mouseMoved repositions it only while its pressedMouse flag is set and
     * the action is Move.
     */
    Server currServer = null;
    public Server arcSrc;
    public Server arcDest;
    public boolean delArcFlag = false;
    /**
     * Arc examined last by checkOnLine, so after a true result it is the arc that was hit; the
     * click, press and status-line code read it.
     */
    Arc temparc = null;
    /**
     * Start of the rubber-band line: the source anchor on the first move, then the last bend point
     * clicked.
     */
    int prev_x;
    int prev_y;
    /**
     * End of the rubber-band line drawn last, kept so the next move can erase it by drawing it
     * again in the background colour.
     */
    int oldx = 0;
    int oldy = 0;
    /**
     * Half-size of the box around a bend point that checkCorner accepts: a press must fall
     * strictly within 7 pixels on each axis.
     */
    int CornerHeight = 7;
    int CornerWidth = 7;
    Point prev_pt;
    /**
     * Position in an arc's flat point list shared by the hit tests and drag handling: checkOnLine
     * sets it to the insertion slot of the segment it tests, checkCorner to the x element of the
     * point hit.
     */
    int index = 0;
    /**
     * Drag modes set on press and cleared on release: arcMove drags the point at index, addpoint
     * inserts a new point at index on the first drag and then switches to arcMove.
     */
    boolean arcMove = false;
    boolean addpoint = false;
    Arc moveArc = null;
    public int gridSpacing=20;
    /**
     * True initially and after an arc is cancelled; the next move while arcSrc is set reseeds the
     * rubber band at the source anchor and clears it.
     */
    public boolean repaintFlag=true;
    /**
     * Offset from a source station's location to where its arcs start, e.g. a station at (100,40)
     * starts arcs at (168,49).
     */
    int start_srcx=68; int start_srcy=9;
    /**
     * Arcs end at the destination station's x and at its y plus end_desty.
     */
    int end_destx=5; int end_desty=9;
    /**
     * Tolerance in pixels for hitting a segment, applied strictly on both sides.
     */
    int sensitive_area=15;


    public MPFQNPanel(MPFQNModel model,String name) {
        this.model = model;
        this.name = name;
        

        // Exceptions from listener setup are printed and not rethrown, so construction still
        // completes.
        try {
            jbInit();
        }catch(Exception e) {
            e.printStackTrace();
        }
    }   

    public void jbInit() throws Exception {

        this.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                this_mouseClicked(e);
            }
            public void mousePressed(MouseEvent e) {
                this_mousePressed(e);
            }
            public void mouseReleased(MouseEvent e) {
                this_mouseReleased(e);
            }
        });

        this.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
                this_mouseMoved(e);
            }
            public void mouseDragged(MouseEvent e) {
                this_mouseDragged(e);
            }
        });

        this.setBackground(new Color(255,236,204));     // beige

    }

    /**
     * AWT PopupMenu.show needs the menu attached under a component that contains the origin, so it
     * is added to this panel first.
     */
    void showPopup(PopupMenu temp,int x,int y) {
        add(temp);
        temp.show(this,x,y);
    }

    
    //Methods for JPEG conversion
    
    //to print only the components present in the diagram, without canvas margin
    //add 5 pixels of space on the leftmost, topmost, rightmost and bottommost sides
    public Vector imageSize() {
        
        // Bounding box of every child with nonzero width or height, padded by 5 pixels and
        // returned as Integers in the order xMax, yMax, xMin, yMin; a lone child at (40,60) sized
        // 100x50 gives 145, 115, 35, 55. With no sized child the start values plus padding come
        // back: 5, 5, 999995, 999995.
        int numCompo = this.getComponentCount();
        
        int xMax,yMax,xMin,yMin;
        xMax=yMax=0;xMin=yMin=1000000;
        for (int i=0;i<numCompo;i++){
            Component cp = this.getComponent(i);
            if (cp.getHeight()==0 && cp.getWidth()==0)
                continue;
            Point p1 = cp.getLocation();
            Dimension D = cp.getSize();
            if (p1.x < xMin) 
                xMin = p1.x;
            if (p1.y < yMin) 
                yMin = p1.y;
            if (p1.x+D.width > xMax) 
                xMax = p1.x+D.width;
            if (p1.y+D.height > yMax) 
                yMax = p1.y+D.height;
        }
        
        xMax = xMax+5; yMax=yMax+5; xMin=xMin-5; yMin=yMin-5;
        
        Vector v = new Vector();
        v.addElement(new Integer(xMax));
        v.addElement(new Integer(yMax));
        v.addElement(new Integer(xMin));
        v.addElement(new Integer(yMin));
        return v;
                
    }
    
    /**
     * Draws one-pixel dots every gridSpacing pixels straight onto the panel's own screen graphics,
     * not onto any Graphics a caller holds, and disposes that context.
     */
    public void drawGrid(){        
        Dimension r=this.getSize();
        Graphics g=this.getGraphics();
        g.setColor(Color.black);
        for(int i=0;i<r.width;i+=gridSpacing){
           for(int j=0;j<r.height;j+=gridSpacing) 
            {
                g.drawLine(i,j,i,j);    //just drawing points
            }
       }
        g.dispose();
    }
    
    //following method overrides printAll()
    
    public void printAll(Graphics g){
        
        
        //Paint all arcs first
        int i = model.arcs.size();
        // Arcs go onto the given Graphics first, then the grid dots through drawGrid's own screen
        // context, then the station components on top.
        for (int j=0;j<i;j++){
            Arc arc = (Arc)model.arcs.elementAt(j);
            arc.paint(g);
        }
        
        //Draw the grid
        this.drawGrid();
        
        //Print all servers
        this.printComponents(g);
        
    }
    
    public void paint(Graphics g) {
        // Grid dots are left out while an image is being produced.
        if(!RegalMain.printImage) 
            this.drawGrid();
        // Background switches to white for JPEG output and back to beige otherwise; arcs and
        // stations are then drawn over it.
        if(RegalMain.JPEG_Used ==true)
            this.setBackground(new Color(255,255,255)); //set the background colour to white
         else
             this.setBackground(new Color(255,236,204));
        // The arcs have no size of their own, so the panel draws them under the stations.
        for (int j=0;j<model.arcs.size();j++)
            ((Arc)model.arcs.elementAt(j)).paint(g);
        this.paintComponents(g);
    }
    
    /**
     * Rounds each coordinate to the nearest multiple of a fixed 20 pixels, a remainder of exactly
     * 10 rounding down: x=31 gives 40, x=30 gives 20.
     */
    Point snapToGrid (MouseEvent e) {
        Point Location=new Point();
        int numGridsX=e.getX()/20;
        int numGridsY=e.getY()/20;
        int remPixelsX=e.getX()%20;
        int remPixelsY=e.getY()%20;
        if(remPixelsX>10)
            Location.x=(numGridsX+1)*20;
        else
            Location.x=numGridsX*20;
        if(remPixelsY>10)
            Location.y=(numGridsY+1)*20;
        else
            Location.y=numGridsY*20;
        return Location;
        
    }
    
    /**
     * Hit test for a vertical segment: true only when srcx equals dstx, the click lies strictly
     * within sensitive_area of that x and strictly between the two y values. Segment
     * (100,40)-(100,200) accepts (110,120) but not (115,120) or (100,40); equal y values give
     * false.
     */
    boolean checkVertcase(int srcx,int srcy,int dstx,int dsty,int clickx,int clicky){
        if(srcx==dstx)
            if(srcy>dsty){
                if((clickx<srcx+sensitive_area)&&(clickx>srcx-sensitive_area))
                    if((clicky>dsty) && (clicky<srcy)){
                        return true;
                    }
            }
            else if(dsty>srcy){
                if((clickx<srcx+sensitive_area)&&(clickx>srcx-sensitive_area))
                    if((clicky<dsty) && (clicky>srcy)){
                        return true;
                    }
            }
        return false;
    }
    
    /**
     * Hit test for a sloped segment: the line through both ends is evaluated at the click's x, and
     * the click must be strictly within sensitive_area of that y, with x strictly between the
     * ends. For (0,0)-(100,50) a click at (40,25) meets the line at y=20 and hits. The tolerance
     * is vertical, so steep segments are narrower to hit from the side.
     */
    boolean checkNormalcase(int srcx,int srcy,int dstx,int dsty,int clickx,int clicky){
        // With equal x values the float division yields an infinity or NaN rather than an
        // exception, and neither x branch below matches, so the result is false.
        float slope=(float)(srcy-dsty)/(srcx-dstx);
        float eqny= slope *(clickx-srcx)+srcy;
        if(srcx>dstx){
            if(clicky<eqny+sensitive_area && clicky>eqny-sensitive_area)
                if( (clickx)<srcx && (clickx)>dstx){
                    return true;
                }
        }
        else if (srcx<dstx){
            if(clicky<eqny+sensitive_area && clicky>eqny-sensitive_area)
                    if( (clickx)>srcx && (clickx)<dstx){
                        return true;
                    }
        }
        return false;
    }
    
    
    /**
     * Tests the pointer against every segment of every model arc in order and stops at the first
     * hit; each path runs from the source anchor through the bend points to the destination
     * anchor, and a segment whose ends share x goes to checkVertcase, others to checkNormalcase.
     */
    boolean checkOnLine(MouseEvent e){
        int clickedx=e.getX();
        int clickedy=e.getY();
        for (int i=0;i<model.arcs.size();i++){ 
            Arc a=(Arc)model.arcs.elementAt(i);   //find an arc and store it in a
            
            // temparc and index change as each arc and segment is tried, so after a hit they name
            // the hit arc and the slot where a point inserted on that segment belongs; after a
            // miss they hold the last values tried.
            temparc=a;
            int sizeofa=a.intermediate_Points.size();
            Server src= a.Source;
            Server dst= a.Destination;
            // With no bend points the single source-to-destination segment is tested with
            // checkNormalcase.
            if(sizeofa==0){
                    index=0;
                    if(checkNormalcase(src.x+start_srcx,src.y+start_srcy,dst.x,dst.y+end_desty,clickedx,clickedy)) return true;
            }
            // One bend point: slot 0 inserts before it, slot 2 appends after it.
            if(sizeofa==2){
                Integer tempint;
                int x1,y1;
                tempint=(Integer)a.intermediate_Points.elementAt(0);
                x1=tempint;
                tempint=(Integer)a.intermediate_Points.elementAt(1);
                y1=tempint;
                if(src.x+start_srcx==x1){
                    index=0;
                    if(checkVertcase(src.x+start_srcx,src.y+start_srcy,x1,y1,clickedx,clickedy)) return true;
                }
                else
                {
                    index=0;
                   if(checkNormalcase(src.x+start_srcx,src.y+start_srcy,x1,y1,clickedx,clickedy)) return true;
                }
                if(x1==dst.x){
                    index=2;
                    if(checkVertcase(x1,y1,dst.x,dst.y+end_desty,clickedx,clickedy)) return true;
                
                }
                else{
                    index=2;
                    if(checkNormalcase(x1,y1,dst.x,dst.y+end_desty,clickedx,clickedy)) return true;
                }  
            }
             
            if(sizeofa>2){
                Integer tempint;
                tempint=(Integer)a.intermediate_Points.elementAt(0);
                int x1,y1,x2,y2,j=0;
                x1=tempint;
                tempint=(Integer)a.intermediate_Points.elementAt(1);
                y1=tempint;
                if(src.x+start_srcx==x1){
                    index=0;
                    if(checkVertcase(src.x+start_srcx,src.y+start_srcy,x1,y1,clickedx,clickedy)) return true;
                }
                else
                {
                    index=0;
                    if(checkNormalcase(src.x+start_srcx,src.y+start_srcy,x1,y1,clickedx,clickedy)) return true;
                }
                // one iteration per segment between consecutive intermediate points
                for(int k=0;k<(sizeofa/2)-1;k++){
                    // Segment k joins points k and k+1; after j++ the slot is 2*(k+1), the
                    // position of point k+1, so a new point lands between them. Three bend points
                    // (six elements) give slots 0, 2, 4 and finally 6 for the last segment.
                    tempint=(Integer)a.intermediate_Points.elementAt(0 + j*2);
                    x1=tempint;
                    tempint=(Integer)a.intermediate_Points.elementAt(1+j*2);
                    y1=tempint;
                    tempint=(Integer)a.intermediate_Points.elementAt(2+j*2);
                    x2=tempint;
                    tempint=(Integer)a.intermediate_Points.elementAt(3+j*2);
                    y2=tempint;
                    j++;
                    if(x1==x2){
                        index=j*2;
                        if(checkVertcase(x1,y1,x2,y2,clickedx,clickedy)) return true;
                    }
                    else{
                        index=j*2;
                        if(checkNormalcase(x1,y1,x2,y2,clickedx,clickedy)) return true;
                    }
               }
                tempint=(Integer)a.intermediate_Points.elementAt(sizeofa-2);
                x2=tempint;
                tempint=(Integer)a.intermediate_Points.elementAt(sizeofa-1);
                y2=tempint;
                if(x2==dst.x){
                    // A slot equal to the list size means the new point is appended before the
                    // destination.
                    index=sizeofa;
                    if(checkVertcase(x2,y2,dst.x,dst.y+end_desty,clickedx,clickedy)) return true;                
                }
                else{
                    index=sizeofa;
                    if(checkNormalcase(x2,y2,dst.x,dst.y+end_desty,clickedx,clickedy)) return true;
                }  
           }
        }
        return false;
    }

    Point snapToGrid (int x, int y) {
        Point Location=new Point();
        int numGridsX=x/20;
        int numGridsY=y/20;
        int remPixelsX=x%20;
        int remPixelsY=y%20;
        if(remPixelsX>10)
            Location.x=(numGridsX+1)*20;
        else
            Location.x=numGridsX*20;
        if(remPixelsY>10)
            Location.y=(numGridsY+1)*20;
        else
            Location.y=numGridsY*20;
        return Location;
    }
    
    /**
     * Erases the arc on screen by painting it in the background colour with delArcFlag raised
     * during that paint, removes it as a child of the panel, schedules a repaint and removes its
     * entry from model.arcs by identity.
     */
    void deleteArc (Arc temp) {
        Graphics g=this.getGraphics();
        g.setColor(this.getBackground());
        delArcFlag=true;
        temp.paint(g);
        g.setColor(Color.black);
        g.dispose();
        this.remove(temp);
        delArcFlag=false;
        this.repaint();

        for(int i=0;i<model.arcs.size();i++){
            Arc a=(Arc)model.arcs.elementAt(i);
            if(a==temp) model.arcs.removeElementAt(i);
        }
    }

    /**
     * Returns true for the first bend point whose 7-pixel box strictly contains the click and sets
     * index to that point's x element; on a miss index keeps its value, which lets the press
     * handler keep checkOnLine's insertion slot.
     */
    boolean checkCorner(Arc a,int clickedx,int clickedy){
        int sizeofa=a.intermediate_Points.size();
        if(sizeofa==0){
            return false;
        }
        int x1,y1;
        for(int i=0;i<a.intermediate_Points.size();i+=2){
                x1=((Integer)a.intermediate_Points.elementAt(i)).intValue();
                y1=((Integer)a.intermediate_Points.elementAt(i+1)).intValue();
                if(clickedx>(x1-CornerWidth) && clickedx<(x1+CornerWidth)){
                 if(clickedy>(y1-CornerHeight) && clickedy<(y1+CornerHeight)){
                      index=i;
                      return true;
                 }
                }

        }
        return false;
    }
    void this_mouseClicked(MouseEvent e) {

        // Clicks on an arc come first: a right-click opens the arc menu and returns, and in Delete
        // mode the popup's delete action runs once currArc is set.
        if(checkOnLine(e)==true){

            currArc=temparc;
            if((e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0) {
              currServer=null;
              showPopup(model.Popups.getNamePopUpArc(),e.getX(),e.getY());
              return;
            }


            if(RegalMain.currentAction=="Delete"){
                model.Popups.DeleteArc();
            }
        }
           // A right-click off any arc while no arc is being drawn opens the panel menu; handling
           // then continues to the mode checks below.
           if(arcSrc==null && ((e.getModifiers()&MouseEvent.BUTTON3_MASK)!=0)) {
                showPopup(model.Popups.getNamePopUpPanel(),e.getX(),e.getY());
           }


       // Arc Model definition
                if(RegalMain.currentAction=="Arc"){

                    // While an arc is being drawn a right-click cancels it: bend points are
                    // cleared and repaintFlag is raised so the next rubber band starts again at a
                    // source anchor.
                    if(arcSrc!=null && ((e.getModifiers()&MouseEvent.BUTTON3_MASK)!=0)){
                        arcSrc=null;
                        Server.draggingFlag=false;
                        currServer=null;
                        interm_Points.removeAllElements();
                        repaintFlag=true;
                        this.repaint();
                        return;
                    }
                    // A left click records a bend point and makes it the start of the rubber band.
                    if(arcSrc!=null && ((e.getModifiers()&MouseEvent.BUTTON1_MASK)!=0)){   
                        interm_Points.addElement(new Integer(e.getX()));
                        interm_Points.addElement(new Integer(e.getY()));
                        prev_x=e.getX();
                        prev_y=e.getY();
                        Graphics g=this.getGraphics();
                        g.setColor(chainColor);
                        redrawArcs();
                        return;
                    }
                }

                // In Station mode a left click places a new station at the grid point nearest the
                // click, with y kept between 20 and the panel height minus 25; it becomes both a
                // child component and an entry in model.servers.
                if((RegalMain.currentAction == "Station") && ((e.getModifiers()&MouseEvent.BUTTON1_MASK)!=0)){
                
                Point Loc=snapToGrid(e);
                if(Loc.y<20) Loc.y=20;
                if(Loc.y>getSize().height-25) Loc.y=getSize().height-25;
                Server server = new Server(this,Loc.x,Loc.y);
                this.add(server);
                model.servers.addElement(server);
                server.setLocation(Loc.x,Loc.y);
                this.repaint();
                return;
            }
        // Any other click clears the station selection and repaints.
        currServer=null;
        this.repaint();
    }
    
    /**
     * Describes temparc in the status line, so it must follow a true checkOnLine; empty names and
     * probability show as placeholders. The colour is matched by reference against four constants,
     * and any other colour is reported as black.
     */
    void setdisplayMessage(){
        String srcNamestring;
         String probstring;
        String destNamestring;
        String ccolor="black";
        if(   temparc.Source.Name.equals(""))             srcNamestring=" <unnamed> ";
        else                                   srcNamestring =   temparc.Source.Name;
        if(temparc.Destination.Name.equals(""))             destNamestring=" <unnamed> ";
        else                                        destNamestring =  temparc.Destination.Name;
        if( temparc.Prob.equals(""))                      probstring=" <undefined> ";
        else                                        probstring= temparc.Prob;
        if(temparc.color==Color.blue) ccolor="blue";
        if(temparc.color==Color.black) ccolor="black";
        if(temparc.color==Color.red) ccolor="red";
        if(temparc.color==Color.green) ccolor="green";
        RegalMain.displayMessage("Arc "+srcNamestring+" to "+destNamestring+ " probability "+probstring+" color "+ccolor, 0);
    }
    void this_mouseMoved(MouseEvent e) {
       
         // Each move updates the status line with the arc under the pointer, or clears it.
         if(checkOnLine(e)==true){
             setdisplayMessage();
         }
         else
         {
             RegalMain.displayMessage("", 0);
         }
        // With no arc in progress, a pressed station follows the pointer in Move mode, snapped to
        // the grid, and its x and y fields end at the snapped location.
        if(arcSrc==null){ 
            if(currServer==null) return;
            if(currServer.pressedMouse==true && RegalMain.currentAction=="Move"){
                int MovedX=e.getX();
                int MovedY=e.getY();
                currServer.x = MovedX;
                currServer.y = MovedY;
                Point p= new Point();
                p=snapToGrid(currServer.x,currServer.y);
                currServer.setLocation(p.x,p.y);
                currServer.x = p.x ;
                currServer.y = p.y ;                
            }
        }
        else
        {
                // Rubber band: the previous line from (prev_x,prev_y) to (oldx,oldy) is erased in
                // the background colour, a new one is drawn to the pointer, and redrawArcs
                // restores committed segments the erase may have crossed. On the first move
                // oldx/oldy start at the pointer.
                Graphics g = this.getGraphics();
                if(repaintFlag){
                    oldx=e.getX(); 
                    oldy=e.getY();
                    prev_x=arcSrc.x+start_srcx;
                    prev_y=arcSrc.y+start_srcy;
                    repaintFlag=false;
                }
                g.setColor(this.getBackground());
                g.drawLine(prev_x,prev_y,oldx,oldy);
                g.setColor(chainColor);
                g.drawLine(prev_x,prev_y, e.getX(), e.getY());
                oldx=e.getX();
                oldy=e.getY();
                redrawArcs();
                g.dispose();
                
        }

    }
    /**
     * Draws the arc under construction from interm_Points: the first pair is taken as the source
     * station position and offset by (start_srcx,start_srcy) to reach the second pair, and each
     * later pair is joined to the next.
     */
    public void redrawArcs(){
       
        int i=0,j=0;
        int x1,y1,x2,y2;
        Graphics g = this.getGraphics();
        if(interm_Points.size()>4){
        // For eight elements (four points) the loop runs twice, drawing point 1 to 2 and 2 to 3;
        // the first segment is drawn after the loop.
        for(i=1;i<(interm_Points.size()-2)/2;i++){
                Integer tempint=(Integer)interm_Points.elementAt(2+j*2);
                x1=tempint;
                tempint=(Integer)interm_Points.elementAt(3+j*2);
                y1=tempint;
                tempint=(Integer)interm_Points.elementAt(4+j*2);
                x2=tempint;
                tempint=(Integer)interm_Points.elementAt(5+j*2);
                y2=tempint;
               g.drawLine(x1,y1,x2,y2);
                j++;
            }
        }
        // With fewer than four elements Vector.elementAt throws ArrayIndexOutOfBoundsException,
        // which is caught, so nothing is drawn.
        try{
            Integer tempint=(Integer)interm_Points.elementAt(0);
            x1=tempint;
            tempint=(Integer)interm_Points.elementAt(1);
            y1=tempint;
            tempint=(Integer)interm_Points.elementAt(2);
            x2=tempint;
            tempint=(Integer)interm_Points.elementAt(3);
            y2=tempint;
             g.drawLine(x1+start_srcx,y1+start_srcy,x2,y2);
             }
        catch(java.lang.ArrayIndexOutOfBoundsException e)
                                {
                                       
                            }
        g.dispose();
    }
    void this_mousePressed(MouseEvent e) {
        // A left press on an arc picks the drag mode: on a bend point the drag moves that point
        // (index from checkCorner), elsewhere on the arc the first drag inserts a new point at
        // checkOnLine's slot.
        if(checkOnLine(e)==true){

              moveArc=temparc;
              if(((e.getModifiers()&MouseEvent.BUTTON1_MASK)!=0) && checkCorner(moveArc,e.getX(), e.getY())) {
                  arcMove=true;
                  return;
              }
              arcMove=false;
              if(((e.getModifiers()&MouseEvent.BUTTON1_MASK)!=0) && (!checkCorner(moveArc,e.getX(), e.getY())))    addpoint=true;
         }
    }
    void this_mouseDragged(MouseEvent e) {
            // Drags act only in Modif. Arc mode and ignore the right button.
            if((e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0) return;
            if(RegalMain.currentAction!="Modif. Arc") return;
            // Each drag event erases the arc in the background colour, moves the point at index to
            // the pointer, then repaints.
            if ((arcMove==true)){

                        repaintArc(this.getBackground(),this.getGraphics());
                           moveArc.intermediate_Points.setElementAt(new Integer(e.getX()),index);
                           moveArc.intermediate_Points.setElementAt(new Integer(e.getY()),index+1);
                           moveArc.repaint();
                           this.repaint();
                    }
            // The first drag after pressing on a segment inserts the pointer position at index,
            // appending when index equals the list size, then switches to arcMove so later events
            // move the new point. One bend point and a press on the last segment give index 2, so
            // the point is appended as elements 2 and 3.
            if(addpoint==true){
                repaintArc(this.getBackground(),this.getGraphics());
                if(index==moveArc.intermediate_Points.size()){
                                       moveArc.intermediate_Points.addElement(new Integer(e.getX()));
                                       moveArc.intermediate_Points.addElement(new Integer(e.getY()));
                                       addpoint=false;
                                       arcMove=true;
                                    }
                            else{
                                    moveArc.intermediate_Points.insertElementAt(new Integer(e.getX()),index);
                                    moveArc.intermediate_Points.insertElementAt(new Integer(e.getY()),index+1);
                                    addpoint=false;
                                    arcMove=true;

                            }
            }

    }
    /**
     * Draws moveArc's whole path in colour c: source anchor to first point, each point to the
     * next, last point to destination anchor; with no bend points nothing is drawn. Called with
     * the background colour to erase the arc before it changes.
     */
    void repaintArc(Color c,Graphics g){
        Vector intermediate_Points = moveArc.intermediate_Points;
        Server Source = moveArc.Source; Server Destination = moveArc.Destination;
        int size = moveArc.intermediate_Points.size();
        g.setColor(c);
        if(size == 2){
            Integer tempint = (Integer)intermediate_Points.elementAt(0);
            int x1 = tempint.intValue();
            tempint = (Integer)intermediate_Points.elementAt(1);
            int y1 = tempint.intValue();
            g.drawLine(Source.x + start_srcx,Source.y + start_srcy, x1,y1);
            g.drawLine(x1,y1,Destination.x,Destination.y + end_desty);
        }
        else if(size > 2){
            int numPoints = size/2;
            int counter = 0;
            for(int i = 1; i<=numPoints - 1; i++){
                Integer tempint = (Integer)intermediate_Points.elementAt(counter);
                int x1 = tempint.intValue();
                tempint = (Integer)intermediate_Points.elementAt(counter + 1);
                int y1 = tempint.intValue();
                tempint = (Integer)intermediate_Points.elementAt(counter + 2);
                int x2 = tempint.intValue();
                tempint = (Integer)intermediate_Points.elementAt(counter + 3);
                int y2 = tempint.intValue();
                g.drawLine(x1,y1,x2,y2);
                counter = counter + 2;
            }
            Integer tempint = (Integer)intermediate_Points.elementAt(0);
            int x1 = tempint.intValue();
            tempint = (Integer)intermediate_Points.elementAt(1);
            int y1 = tempint.intValue();
            g.drawLine(Source.x + start_srcx,Source.y + start_srcy,x1,y1);
            tempint = (Integer)intermediate_Points.elementAt(size - 2);
            x1 = tempint.intValue();
            tempint = (Integer)intermediate_Points.elementAt(size - 1);
            y1 = tempint.intValue();
            g.drawLine(x1,y1,Destination.x,Destination.y + end_desty);
        }
    }

    /**
     * Release ends both drag modes, so later drags do nothing until another press on an arc.
     */
    void this_mouseReleased(MouseEvent e) {
        arcMove=false;
        addpoint=false;
    }

     }
