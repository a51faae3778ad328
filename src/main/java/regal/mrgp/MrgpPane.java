/*
 * An interactive canvas for editing a state-transition model held in an MrgpModel: it paints a dot
 * grid, the arcs and the node components, and turns mouse, key and popup-menu events into changes
 * to the model's node, arc and loop collections. A press starts either a drag of an arc corner or
 * a rubber-band selection. Drags update ClipRect or the dragged corner, and a release selects the
 * nodes whose centre lies inside ClipRect. Copy keeps offset clones of the selected nodes, and of
 * the arcs between them, in ClippedNodes; paste shows a floating outline that the next click
 * commits. Nodes are stored in both hNodes and vNodes, and the rate matrix, the paste code and the
 * structure checks in modelType rely on each node's position in vNodes.
 */
package regal.mrgp;

import com.borland.jbcl.control.ShapeControl;

import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComponent;

import regal.RegalMain;
import regal.RegalPanel;

public class MrgpPane extends RegalPanel {
    /**
     * Pane name. The file constructor sets it to the file name up to its first dot.
     */
    String name;
    MrgpModel model;
    String Code;
    int xMouse, yMouse;
    Vector selectedNodes = new Vector();
    /**
     * nodeRegularColor stays null until the first node is selected, and then holds that node's own
     * foreground so it can be restored on deselection.
     */
    Color nodeRegularColor,nodeSelectedColor=Color.yellow,nodeReward=Color.orange;
    /**
     * Shared owner frame for the loop-creation and rate-matrix dialogs.
     */
    Frame frame2 = new Frame();
    /**
     * Arc that the arc popup, arc deletion and corner removal act on; mouse handlers set it when
     * an arc is hit.
     */
    MrgpArc CurrentArc;
    String NUM_Type = "NUMERICAL";
    /**
     * ClippedNodes is the clipboard: detached node clones whose positions are relative to the
     * copied selection's corner, linked by cloned arcs.
     */
    Vector selectedObj        = new Vector();
    Vector ClippedNodes	      = new Vector();
    /**
     * Rubber-band selection rectangle; bounds (-1,-1,0,0) mean no selection. When its width and
     * height are both non-zero, imageSize uses it as the export area.
     */
    Rectangle ClipRect    	  = new Rectangle();
    /**
     * Outline of the clipboard contents, sized at copy time and moved with the mouse while Pasting
     * is true.
     */
    Rectangle PasteArea  	  = new Rectangle();
    /**
     * originx and originy hold the last click point from MousePerformed, which pasteClipBoard uses
     * as the paste offset; width and height are the current rubber-band size.
     */
    int CutX,CutY,originx,originy,width,height;
    int UntitleCount = 0;
    /**
     * ArcDragging means a corner of OriginArc follows the mouse; dragging means a rubber band is
     * being drawn; Pasting means the next left click commits the clipboard.
     */
    boolean ArcDragging=false,dragging=false,Pasting=false;
    /**
     * OriginNodeIndex is the index in OriginArc.ArcPoints of the corner being dragged.
     */
    int startX,startY,endX,endY,OriginNodeIndex,OriginCornerIndex;
    MrgpArc OriginArc;
    /**
     * Components by name; copy and paste add cloned arcs to the component named by the source
     * arc's nameCompo.
     */
    Hashtable hComponent = new Hashtable();
    /**
     * Point of the last popup or creating click; New Node, Loop creation and the Insert key place
     * their new objects here.
     */
    int MenuActivatedX, MenuActivatedY;
    PopupMenu defaultPopup = new PopupMenu();
    MenuItem miNewNode = new MenuItem();
    MenuItem miRateMatrix = new MenuItem();
    MenuItem miProperty= new MenuItem();
    MenuItem miTypeMrgp = new MenuItem();
    MenuItem miLoop = new MenuItem();
    CheckboxMenuItem miLabelCenter = new CheckboxMenuItem();
    MenuItem miEvaluate = new MenuItem();
    CheckboxMenuItem miDisplayDownStates=new CheckboxMenuItem();

    MenuItem miCut = new MenuItem();
    MenuItem miCopy = new MenuItem();
    MenuItem miPaste = new MenuItem();
    MenuItem miDelete = new MenuItem();
    MenuItem miSelectAll = new MenuItem();

    PopupMenu arcMenu = new PopupMenu();
    MenuItem miArcRate = new MenuItem();
    MenuItem miArcRemove = new MenuItem();

    PopupMenu popArcCorner = new PopupMenu();
    MenuItem popArcCornerRemove = new MenuItem();

    public MrgpPane() {
        // Runs with a null model, so menu actions that reach model fail until one is supplied.
        this(null,"");
    }

    public MrgpPane(MrgpModel model,String name){
        setBackground(new Color(255,236,204));

        this.model = model;
        this.name  = name;

        tyInit();

        //init the components
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the pane from a model file: the file is loaded into the model before the listeners
     * and menus are set up. For a name such as "net.mrgp" the pane name becomes "net". With
     * useFile false, only the model and background are set, and tyInit and jbInit are not run.
     */
    public MrgpPane(MrgpModel model, String fileName,boolean useFile) {
        this.model = model;
        this.setBackground(new Color(255,236,204));

        if (useFile){
         StringTokenizer st = new StringTokenizer(fileName,".");
         this.name = st.nextToken();//get the filename without the extension
         model.openModel(fileName);
         tyInit();
         //init the components
         try {
             jbInit();
         }
         catch(Exception e) {
             e.printStackTrace();
         }
        }
    }

    void tyInit(){
      // PaneMouseAdapter is registered in addition to the mouse listener that jbInit adds, so a
      // click reaches both.
      this.addMouseListener( new PaneMouseAdapter(this));
    }

  //Component initialization
  public void jbInit() throws Exception{

    // Starts with no selection rectangle, so paint draws nothing until a rubber band is dragged.
    ClipRect.setBounds(-1,-1,0,0);
    // add a listener to detect when a key has been pressed.
    this.addKeyListener(new MrgpPane_this_keyAdapter(this));

    Font font=RegalMain.font;
    this.setFont(font);
    miNewNode.setLabel("New Node");
    miNewNode.addActionListener(new MrgpPane_miNewNode_actionAdapter(this));

    miRateMatrix.setLabel("Rate Matrix");
    miRateMatrix.addActionListener(new MrgpPane_miRateMatrix_actionAdapter(this));

    miLoop.setLabel("Loop used");
    miLoop.addActionListener(new MrgpPane_miLoop_actionAdapter(this));

    miEvaluate.setLabel("Evaluate down states");
    miEvaluate.addActionListener(new MrgpPane_miEvaluate_actionAdapter(this));
    
    // The default popup holds the model actions, then a separator and the edit actions.
    // MousePerformed enables the edit items each time before it shows the menu.
    defaultPopup.add(miNewNode);
    defaultPopup.add(miRateMatrix);
    defaultPopup.add(miProperty);
    defaultPopup.add(miLoop);
    defaultPopup.add(miLabelCenter);
    defaultPopup.add(miTypeMrgp);

    miCut.setLabel("Cut");
    miCut.addActionListener(new MrgpPane_miCut_actionAdapter(this));
    miCopy.setLabel("Copy");
    miCopy.addActionListener(new MrgpPane_miCopy_actionAdapter(this));
    miPaste.setLabel("Paste");
    miPaste.addActionListener(new MrgpPane_miPaste_actionAdapter(this));
    miDelete.setLabel("Delete");
    miDelete.addActionListener(new MrgpPane_miDelete_actionAdapter(this));
    miSelectAll.setLabel("Select All");
    miSelectAll.addActionListener(new MrgpPane_miSelectAll_actionAdapter(this));

    defaultPopup.addSeparator();
    defaultPopup.add(miCut);
    defaultPopup.add(miCopy);
    defaultPopup.add(miPaste);
    defaultPopup.add(miDelete);
    defaultPopup.add(miSelectAll);


    // Menu for ArcClick
    miArcRate.setLabel("Property");
    miArcRate.addActionListener(new MrgpPane_miArcRate_actionAdapter(this));

    miArcRemove.setLabel("Delete");
    miArcRemove.addActionListener(new MrgpPane_miArcRemove_actionAdapter(this));

    // Popup shown when a right click lands on an arc.
    arcMenu.add(miArcRate);
    arcMenu.addSeparator();
    arcMenu.add(miArcRemove);

    miProperty.setLabel("Property");
    miProperty.addActionListener(new MrgpPane_miProperty_actionAdapter(this));

    miTypeMrgp.setLabel("Type Mrgp Chain");
    miTypeMrgp.addActionListener(new MrgpPane_miTypeMrgp_actionAdapter(this));
    miLabelCenter.setLabel("Label in the center of the node");
    miLabelCenter.addItemListener(new miLabelCenter_itemAdapter(this));

    miDisplayDownStates.setLabel("Display down states");

    popArcCornerRemove.setLabel("Delete");
    // Separate popup for deleting one corner of an arc; getNamePopUpArcCorner hands it out.
    popArcCorner.add(popArcCornerRemove);
    popArcCornerRemove.addActionListener(new ArcCorner_Remove(this));

    // Object back Interaction
    this.addMouseListener(new java.awt.event.MouseAdapter() {
	    // Presses, releases, drags and moves are routed to the this_mouse* handlers, which share
	    // the dragging and ArcDragging flags.
	    public void mousePressed(MouseEvent e) {
			this_mousePressed(e);
		}
		public void mouseReleased(MouseEvent e) {
			this_mouseReleased(e);
		}
	});
	this.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
	    public void mouseDragged(MouseEvent e) {
    		this_mouseDragged(e);
    	}
    	public void mouseMoved(MouseEvent e) {
			this_mouseMoved(e);
		}
    });

}

    public String getCode() {
        return Code;
    }

//******************* Object Modification Features
    public Vector imageSize() {
        Dimension r = this.getSize();
        int numCompo = this.getComponentCount();
        Component cp; String name; int e, f, width, height;
        Dimension d; Point p1;
        int xMax = 0, yMax = 0, xMin = 1000000, yMin = 1000000 ;

        // Both sides must be non-zero, so the reset bounds (-1,-1,0,0) fall through to the
        // full-content box.
        if (ClipRect.width != 0 && ClipRect.height != 0){
            xMin = ClipRect.x; yMin = ClipRect.y;
            xMax = ClipRect.x + ClipRect.width; yMax = ClipRect.y + ClipRect.height;
            Vector v = new Vector();
            v.addElement(new Integer(xMax));
            v.addElement(new Integer(yMax));
            v.addElement(new Integer(xMin));
            v.addElement(new Integer(yMin));
            return v;
        }

        for (int i=0; i<numCompo; i++){
            cp = this.getComponent(i);
            name = cp.getName();
            height = cp.getHeight();
            width = cp.getWidth();
            e = cp.getX() ;
            f = cp.getY();
            // Zero-sized children are skipped so that they do not pull the box towards the origin.
            if (cp.getHeight() !=0 || cp.getWidth() !=0) {
                p1 = cp.getLocation();
                e = p1.x; f = p1.y;
                d = cp.getSize();
                if (p1.x < xMin)
                    xMin = p1.x;
                if (p1.y < yMin)
                    yMin = p1.y;
                if (p1.x + d.width > xMax)
                    xMax = p1.x + d.width;
                if (p1.y + d.height > yMax)
                    yMax = p1.y + d.height;
            }
        }

        xMax += 5; yMax += 5;
        xMin -= 5; yMin -= 5;
        Vector v = new Vector();
        v.addElement(new Integer(xMax));
        v.addElement(new Integer(yMax));
        v.addElement(new Integer(xMin));
        v.addElement(new Integer(yMin));
        return v;
    }



    /**
     * Looks in the nodes first and then in the loops, so a node name hides a loop that has the
     * same name.
     */
    public MrgpObject ObjectFromName(String name) {
        MrgpObject obj;
        if ((obj = (MrgpObject)model.hNodes.get(name)) == null)
            obj = (MrgpObject)model.hLoop.get(name);
        return obj;
    }

    public void addComponent(MrgpComponent compo) {
        hComponent.put(compo.name,compo);
    }
    public void removeComponent(MrgpComponent compo) {
        hComponent.remove(compo.name);
    }
    /**
     * Removing a missing key is harmless; the catch only guards the call itself.
     */
    public void removeComponent(String name) {
        try {
            hComponent.remove(name);
        } catch (Exception e) {}
    }

     public MrgpComponent ComponentFromName (String name) {
        MrgpComponent compo;
        compo = (MrgpComponent)hComponent.get (name);
        return compo;
    }

    public void removeAllComponent() {
        hComponent.clear();
     }

    //************** Nodes interactions *****************
            //add nodes
    public void addNode (MrgpNode node) {
            // The node goes into both the name table and the ordered vector; the rest of the pane
            // assumes the two stay in step.
            model.hNodes.put(((MrgpObject)node).name,node);
            model.vNodes.addElement(node);
    }
            // add a node at a given location
    public void addNode (MrgpNode node,int x, int y) {
            model.hNodes.put(((MrgpObject)node).name,node);
            model.vNodes.addElement(node);

            node.setLocation(x,y);
            // The node becomes a child component, so paintComponents draws it after the arcs.
            add(node);
     }
            // remove nodes
    public void removeNode (MrgpNode node) {
            model.hNodes.remove(((MrgpObject)node).name);
            model.vNodes.removeElement(node);

            // The label is a separate child of the pane and has to be removed along with the node.
            remove(node.nodeLabel);
            remove(node);
    }
            // get a node from its name
    public MrgpNode NodeFromName (String name){
            MrgpNode nd ;
             nd = (MrgpNode)model.hNodes.get(name);
            return nd;
    }

    /**
     * Clears only the model's collections; the node components stay on the pane.
     */
    public void removeAllNode () {
            model.hNodes.clear();
            model.vNodes.removeAllElements();
    }

    // Verify if a name is used by a node or in a loop

    boolean checkNodeUse(String name) {
//        For regular node

        for (int i = 0 ; i < model.vNodes.size() ; i++){
            MrgpNode node = (MrgpNode)model.vNodes.elementAt(i);
            if (name.equals(((MrgpObject)node).name))
                return true;
        }

//        For name in a loop

        for (int i = 0 ; i < model.vLoop.size() ; i++){
            Loop lp = (Loop) model.vLoop.elementAt(i);
            for (int j = 0 ; j < lp.vNodesLoop.size() ; j++){
                String nd = (String) lp.vNodesLoop.elementAt(j);
                if (nd == name)
                    return true;

                if (name.equals(nd))
                    return true;
            }
        }
        return false;
    }

    //*********** Loop insert *****************
    public void addLoop (Loop lp) {
        model.hLoop.put(((MrgpObject)lp).name, lp);
        model.vLoop.addElement(lp);
    }

    // add a loop at a given location
    public void addLoop (Loop lp, int x, int y) {
        model.hLoop.put(((MrgpObject)lp).name,lp);
        model.vLoop.addElement(lp);
        this.add(lp);
        lp.setLocation(x,y);
        // Lays out the pane again so the newly added loop component gets its size and position.
        validate();
     }

             // remove loops
    public void removeLoop (Loop lp) {
        model.hLoop.remove(((MrgpObject)lp).name);
        model.vLoop.removeElement(lp);
        if (lp.loopLabel != null)
            remove(lp.loopLabel);
        remove(lp);
    }

    // get a loop from its name
    public Loop LoopFromName (String name){
        Loop nd ;
        nd = (Loop)model.hLoop.get(name);
        return nd;
    }

    //***********************************************
  void displayProperty(MrgpArc currentArc) {
    Frame frame2 = new Frame();
    RegalMain.displayMessage("Set the type of the arc: Competitive, Concurrent or General",1);
    MrgpDialogProperty d = new MrgpDialogProperty(frame2, "Arc properties", true, this, currentArc);
    d.fillUpCurrentArc(currentArc);

    Dimension dlgSize;
    // to display a centered frame
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = d.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }

    d.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);

    //Sets the visibility of the Dialog
    d.setVisible(true);
  }

    //****************** Arc interactions

    int checkArcNumber(MrgpNode Src, MrgpNode Dest) {
        int counter=0;
        MrgpArc arc;
        for (int j=0, i = model.vArcs.size() ; j<i ; j++){
            arc = (MrgpArc) model.vArcs.elementAt(j);
            if (((Object)arc.Src).equals(Src) && ((Object)arc.Dest).equals(Dest))
                counter++;
        }
        return counter;
    }


    /**
     * Only appends the arc to the model; callers link it to its end nodes and PeerNodes
     * themselves.
     */
    public void addArc (MrgpArc arc) {
        int i,j;

        i = model.vNodes.size();
        model.vArcs.addElement(arc);
    }

    /**
     * Takes the arc label off the pane, drops the arc from the model and lets every node update
     * itself through IntersectArc.
     */
    public void removeArc (MrgpArc arc) {
            int i,j;

            i = model.vNodes.size();

            remove(arc.arcLabel);
            model.vArcs.removeElement(arc);

            for (j=0 ; j<i ; j++){
                MrgpNode node = (MrgpNode) model.vNodes.elementAt(j);
                node.IntersectArc(arc);
            }
    }

    /**
     * Draws one-pixel dots at 20 + 40k on both axes, which are the same points snapToGrid moves
     * new nodes to.
     */
    public void drawGrid(Graphics g) {

                  int gridSpacing = 40; // modify here for grid spacing

                  Dimension r = getSize();
                  g.setColor(Color.black);

                  for (int i=20; i<r.width; i=i+gridSpacing){
                      for (int j=20; j<r.height; j=j+gridSpacing){
                          g.drawLine(i, j, i, j);
                             }
                  }

    }

 /**
  * Arcs are drawn before paintComponents so that nodes and labels cover the ends of the arcs.
  */
 public void paint(Graphics g) {

            int i,j;
            // When an image is being printed the grid is left out and no selection or paste
            // outline is drawn.
            if (!(RegalMain.printImage))
                drawGrid(g);

            if(RegalMain.JPEG_Used)
                setBackground(new Color(255,255,255));
            else
                setBackground(new Color(255,236,204));

                // Draw all the arcs
            i = model.vArcs.size();

            for (j=0 ; j<i ; j++) {
                MrgpArc arc = (MrgpArc) model.vArcs.elementAt(j);
                arc.draw(g);
            }
            paintComponents(g);

    // The selection rectangle is drawn in XOR mode only while no rubber band is active; during a
    // drag the drag handler draws it itself.
    if (!RegalMain.PrintUsed && !RegalMain.printImage){
        if (dragging == false) {
            g.setColor(Color.black);
            g.setXORMode(Color.red);
            g.drawRect(ClipRect.x, ClipRect.y, ClipRect.width, ClipRect.height);
    }

 if (Pasting) {
            g.setColor(Color.black);
            g.drawRect(PasteArea.x, PasteArea.y, PasteArea.width, PasteArea.height);
        }

  }

}

/**
 * Handles a click. A right click shows the arc menu or the default menu; in other modes a left
 * click either commits a pending paste or clears the selection. In "Node" mode a left click
 * creates a node at the click. The click point is saved first, in originx and originy, because
 * pasteClipBoard reads it.
 */
public void MousePerformed(MouseEvent e) {
        int x , y ;

        x = e.getX();
        y = e.getY();
        originx = x; originy = y;
        xMouse = x;
        yMouse = y;


    // Modifier value 4 is the right-button mask on its own, so a right click takes this branch in
    // every mode.
    if ((e.getModifiers()== 4) || RegalMain.currentAction != "Node") {

        if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0) {

            MrgpArc arc;
            // Arcs are tested in model order; the first hit decides, and CurrentArc is left on the
            // last arc tested.
            for (int j=0, i= model.vArcs.size(); j<i; j++) {
                arc = (MrgpArc)model.vArcs.elementAt(j);
                CurrentArc = arc;

                int hit = arc.isOn(xMouse, yMouse, true);

                // isOn returns -2 here (which this code reads as a corner hit), and the click then
                // does nothing, so no menu opens.
                if (hit == -2)
                   return;

                if (hit != -1) {
                        MenuActivatedX = x;
                        MenuActivatedY = y;
                        add(arcMenu);
                        arcMenu.show(this, x, y);
                        return;
                }
            }

            MenuActivatedX = x;
            MenuActivatedY = y;
            // Paste needs a non-empty clipboard; Cut and Copy need at least one selected node.
            miPaste.setEnabled(ClippedNodes.size() > 0);
            miCut.setEnabled(selectedNodes.size() > 0);
            miCopy.setEnabled(selectedNodes.size() > 0);
            add(defaultPopup);
            defaultPopup.show(this, x, y);
            return;
        }

        if (Pasting){
            Pasting = false;
            // The paste lands at this click: originx and originy were set from it above.
            pasteClipBoard();
            RegalMain.mainBar.updateColorButtonbar("");
            // The repaint covers the outline with a 10-pixel margin so the last XOR outline is
            // cleared.
            repaint(PasteArea.x - 10, PasteArea.y - 10, PasteArea.width + 20, PasteArea.height + 20);
        }else{
            removeAllSelectedNodes();
            ClipRect.setBounds(-1,-1,0,0);
        }
    } else {
        MenuActivatedX = x;
        MenuActivatedY = y;
        NewNode(MenuActivatedX, MenuActivatedY);
    }
}

    /**
     * In "Modif. Arc" or "Delete" mode a left press on an arc either deletes it or starts dragging
     * one of its corners. Without an arc hit, a left press starts a rubber band.
     */
    void this_mousePressed(MouseEvent e) {
        startX = e.getX();
        startY = e.getY();
        int i=0;

        if ((e.getModifiers()== 4) || RegalMain.currentAction != "Node") {

            if (RegalMain.currentAction == "Modif. Arc"|| RegalMain.currentAction == "Delete"){
            // The scan stops at the first arc hit because ArcDragging turns true; right presses
            // skip it entirely.
            while (i < model.vArcs.size() && !ArcDragging && (e.getModifiers() & MouseEvent.BUTTON3_MASK) == 0)    {
                MrgpArc arc = (MrgpArc) model.vArcs.elementAt(i);
                // isOn returns -1 for a miss. Any other value is taken as the index at which the
                // corner is dragged; -2 stands for an existing corner, whose index comes from
                // OriginCornerIndex.
                if ((OriginNodeIndex = arc.isOn(startX, startY, false)) != -1) {
                    CurrentArc = arc;
                    if (RegalMain.currentAction =="Delete"){
                        miArcRemove();
                        return;
                    }

                    ArcDragging = true;
                    OriginArc = arc;
                    if (OriginNodeIndex == -2)
                        OriginNodeIndex = OriginCornerIndex;
                    else
                        OriginArc.ArcPoints.insertElementAt  (new Point(startX, startY), OriginNodeIndex);
                }
                i++;
            }
        }

    // Rubber-band selection starts only when no arc drag began and the right button is up.
    if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) == 0 && dragging == false && ArcDragging == false) {
                dragging = true;
    }

    }
    }

    /**
     * While a paste is pending, the outline follows the cursor: XOR against the background erases
     * the old outline before the new one is drawn in blue at the cursor.
     */
    public void this_mouseMoved(MouseEvent e) {
       if (Pasting){
         Graphics g = this.getGraphics();
         g.setXORMode(getBackground());
         g.drawRect(PasteArea.x, PasteArea.y, PasteArea.width, PasteArea.height);
         PasteArea.setBounds(e.getX(), e.getY(), PasteArea.width, PasteArea.height);
         g.setColor(Color.blue);
         g.drawRect(PasteArea.x, PasteArea.y, PasteArea.width, PasteArea.height);
         g.dispose();
           repaint();

       }
}

    /**
     * Updates the rubber band or the dragged corner and then repaints. The band is normalised so
     * its corner is top-left: starting at (100,80) and dragging to (60,120) gives origin (60,80)
     * and size 40x40.
     */
    void this_mouseDragged(MouseEvent e) {
        MrgpArc arc;
        Graphics g = this.getGraphics();

        if (dragging == true) {
            g.setColor(Color.black);
            int ox = e.getX();
            int oy = e.getY();
            width = ox - startX;
            height = oy - startY;

            ox = (startX < ox) ? startX : ox;
            oy = (startY < oy) ? startY : oy;

            width = (width > 0) ? width : -width;
            height = (height > 0) ?height : -height;

            g.setXORMode(Color.red);
            g.drawRect(ox, oy, width, height);
            ClipRect.setBounds(ox, oy, width, height);
            g.dispose();
        }

        if (ArcDragging == true) {
            int x = e.getX();
            int y = e.getY();

                // The corner is replaced in place, so ArcPoints keeps its length and its order
                // while the mouse moves.
                OriginArc.removeCorner(OriginNodeIndex);
                OriginArc.addCorner(OriginNodeIndex,  new Point(x, y));
                             
                OriginArc.draw(g);
                int lastindex = OriginArc.ArcPoints.size();
                Point Finish= new Point(x, y);

            if (g != null)
                g.dispose();

        }
        if (!dragging && !ArcDragging && g != null)
            g.dispose();
        repaint();
}

    /**
     * Ends any arc drag. When a rubber band was active, the previous selection is replaced by the
     * nodes whose centre (top-left plus r) lies inside ClipRect.
     */
    void this_mouseReleased(MouseEvent e) {
        MrgpArc arc;

        MrgpNode node;
        ArcDragging = false;
        endX = e.getX();
        endY = e.getY();

    if ((e.getModifiers()== 4) || RegalMain.currentAction != "Node") { 
        if (dragging == true) {
            dragging = false;

            removeAllSelectedNodes();
            boolean noElem = true;

            for (int j=0, i = model.vNodes.size(); j<i; j++) {
                node = (MrgpNode)model.vNodes.elementAt(j);
                if (ClipRect.contains(node.getX() + MrgpObject.r, node.getY() + MrgpObject.r)){
                    addSelectedNode(node);
                    noElem = false;
                }
            }

            // If the band caught no node, ClipRect is reset so neither imageSize nor Copy uses an
            // empty band.
            if (noElem)
                ClipRect.setBounds(-1,-1,0,0);
        }
    
    repaint();
    }
}

    /**
     * Marks the node in the selection colour and records it. The colour captured from the first
     * node is the one every later deselection restores.
     */
    void addSelectedNode(MrgpNode node) {

        if (nodeRegularColor == null)   	// the first one get the regular color
        	nodeRegularColor = ((Component)node).getForeground();
    	((ShapeControl) node).setForeground(nodeSelectedColor);
        selectedNodes.addElement(node);
    }

    void removeSelectedNode(MrgpNode node) {

	((ShapeControl)node).setForeground(nodeRegularColor);
	selectedNodes.removeElement(node);
    }

    /**
    * Remove all selected nodes
    */
    void removeAllSelectedNodes(){
	// The size is read once and element 0 is taken each time, because removeSelectedNode shrinks
	// the vector and shifts the rest forward.
	int j = selectedNodes.size();
    	for (int i = 0; i < j; i++){
            MrgpNode node = (MrgpNode)selectedNodes.elementAt(0);
            removeSelectedNode(node);
            }
       }

  private static java.util.Properties printprefs = new java.util.Properties();

  /**
   * Opens the loop-creation dialog, centred on screen, with the last menu point as the loop
   * position.
   */
  void miLoop_actionPerformed(ActionEvent e) {
    LoopCreation d = new LoopCreation(this, frame2, "Creation of a Loop", true, MenuActivatedX, MenuActivatedY);

    //to display a centered frame
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = d.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    d.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    d.show();
  }

  void miNewNode_actionPerformed(ActionEvent e) {
        NewNode(MenuActivatedX, MenuActivatedY);
  }

  /**
   * Creates a node under the next free numeric name, centred on the grid point nearest to the
   * click, and repaints only its 2r square.
   */
  void NewNode(int ActivatedX, int ActivatedY){

    String name = giveNextName();
    Point p     = finalizeLocationNode(ActivatedX, ActivatedY);
    MrgpNode node  = new MrgpNode(this,name,p.x,p.y);

    model.hNodes.put(((MrgpObject)node).name,node);
    model.vNodes.addElement(node);

        add(node);

    repaint(((MrgpObject)node).x, ((MrgpObject)node).y, 2*MrgpObject.r, 2*MrgpObject.r);

  }


    /**
     * Turns a grid point into a top-left corner: with r = 15 and a click at (65,50), the grid
     * point (60,60) becomes (45,45).
     */
    Point finalizeLocationNode(int x, int y){


        Point p   = snapToGrid(x,y);
        int X = p.x - MrgpObject.r;
        int Y = p.y - MrgpObject.r;

	return new Point(X,Y);

        }

    /**
     * Picks the point 20 + 40k of the 40-pixel cell that holds the coordinate. x = 65 gives 1 cell
     * with remainder 25, so 2*40-20 = 60; x = 50 has remainder 10 and gives 1*40+20 = 60; x = 20
     * has remainder 20, which is not above 20, so it stays at 20.
     */
    Point snapToGrid(int x, int y){
	// snap to the grid point of the 40-pixel cell containing (x, y)
	Point Location = new Point();
	int numGridsX  = x/40;
	int numGridsY  = y/40;
	int remPixelsX = x%40;
	int remPixelsY = y%40;

	if (remPixelsX>20)
	    Location.x = (numGridsX+1)*40-20;
	else
	    Location.x = (numGridsX)*40+20;

	if (remPixelsY>20)
	    Location.y = (numGridsY+1)*40-20;
	else
	    Location.y = numGridsY*40+20;


	return Location;

    }

    /**
     * Returns the smallest of "0" to "n-1" that is not yet a key in hNodes, where n is the node
     * count. With nodes named "0" and "2", n is 2 and "1" is returned; with "0" and "1" the loop
     * finds nothing and "2" is returned.
     */
    String giveNextName(){

        int length = model.vNodes.size();
        String check;

        for (int i=0; i < length; i++){
            Integer  I = new Integer(i);
            check = I.toString();
            if (!model.hNodes.containsKey(check))
                return check;
        }
        Integer  I = new Integer(model.vNodes.size());
        check = I.toString();

        return check;
    }



    public boolean NodeNameExists(String name) {
        MrgpNode node;

        for (int j=0, i = model.vNodes.size(); j<i; j++) {
            node = (MrgpNode)model.vNodes.elementAt(j);
            if (((MrgpObject)node).getNodeName().equals(name))
                return true;
        }
        return false;
    }

  public void setNodeLabelVisible(boolean visible){

    MrgpNode node;
    for(int i = 0 ; i < model.vNodes.size() ; i++){
		node = (MrgpNode)model.vNodes.elementAt(i);
		node.setLabelVisible(visible);
    }

  }



    void miCut_actionPerformed(ActionEvent e) {
    miCut();
  }

  /**
   * Cut is a copy followed by a delete of the same selection, so the clipboard is filled before
   * the nodes go.
   */
  public void miCut(){
    miCopy();
    miDelete();
  }


  void miCopy_actionPerformed(ActionEvent e) {

      miCopy();
  }


  /**
   * Fills the clipboard from the current selection. Each clone sits relative to ClipRect's corner:
   * a node at (140,100) with ClipRect at (100,80) is stored at (40,20). Clones have the same
   * indices as selectedNodes, which lets arcs find their cloned ends.
   */
  public void miCopy(){
    int i = selectedNodes.size();
    // The paste outline starts as a copy of the selection rectangle.
    PasteArea.setBounds(ClipRect.x, ClipRect.y, ClipRect.width, ClipRect.height);
    ClippedNodes.removeAllElements();
    int j, k;
    int ox = ClipRect.x;
    int oy = ClipRect.y;

    for (j=0; j<i; j++){
        MrgpNode node = (MrgpNode)selectedNodes.elementAt(j);
        MrgpNode n = new MrgpNode(this, "", ((JComponent)node).getX()-ox, ((JComponent)node).getY()-oy);
        remove(n.nodeLabel);
        ClippedNodes.addElement(n);
    }

    // Arcs are found through each selected node's in-arcs, so each arc is seen once. It is copied
    // only when its source is also selected; arcs leaving the selection are dropped.
    for (j = 0; j < i; j++) //Arcs Copy through the in-arcs
    {
       MrgpNode node = (MrgpNode)selectedNodes.elementAt(j);
       for (k = 0; k < ((MrgpObject)node).inArcs.size(); k++)
       {
          MrgpArc arc = (MrgpArc)((MrgpObject)node).inArcs.elementAt(k);
          int SrcIndex;
          if ((SrcIndex = selectedNodes.indexOf((MrgpNode)arc.Src)) != -1)
          {
             MrgpNode SrcN = (MrgpNode)ClippedNodes.elementAt(SrcIndex);
             MrgpNode DestN = (MrgpNode)ClippedNodes.elementAt(j);
             MrgpArc a = new MrgpArc(this, SrcN, DestN, true);
             a.nameCompo = arc.nameCompo;
             // A copied GEN arc keeps its component, which then stays while the copy is pasted.
             if (!a.nameCompo.equals(""))
                ComponentFromName(a.nameCompo).addArc(a);
             a.setRateForCopy(arc.getRate());
             a.typeArc = arc.typeArc;
             // The clone's label is taken off the pane, and its corners are made relative to
             // ClipRect, just like the node positions.
             remove(a.arcLabel);
             a.ArcPoints.removeAllElements();
             for (int m = 0; m < arc.ArcPoints.size(); m++)
             {
                Point p = (Point)arc.ArcPoints.elementAt(m);
                a.ArcPoints.addElement(new Point((p.x - ox), (p.y - oy)));
             }
             SrcN.addOutArc(a);
             DestN.addInArc(a);
          }
       }
    }
  // Records the corner of the copied area.
  CutX = ox;
  CutY = oy;
  }


  void miPaste_actionPerformed(ActionEvent e) {
    miPaste();
  }

  /**
   * Only arms the paste: the outline is drawn, this_mouseMoved moves it, and the next left click
   * in MousePerformed calls pasteClipBoard.
   */
  public void miPaste(){
      Pasting = true;
      Graphics g = getGraphics();
      g.setColor(Color.blue);
      g.drawRect(PasteArea.x, PasteArea.y, PasteArea.width, PasteArea.height);
      g.dispose();
  }

  /**
   * Adds clipboard clones as new nodes offset by the last click point: a clone at (40,20) pasted
   * at (300,200) lands at (340,220). Because new nodes are appended in clipboard order, clipboard
   * index i becomes vNodes index temp + i.
   */
  void pasteClipBoard (){
    int temp = model.vNodes.size();
    for (int i = 0; i < ClippedNodes.size(); i++)
    {
       MrgpNode node = (MrgpNode)ClippedNodes.elementAt(i);
       // Each addNode puts its name into hNodes, so the next giveNextName call returns a different
       // name.
       String newName = giveNextName();
       MrgpNode n    = new MrgpNode(this, newName, 0, 0);
       UntitleCount++;
       addNode(n, ((JComponent)node).getX() + originx, ((JComponent)node).getY() + originy);
    }

    for ( int i = 0; i < ClippedNodes.size(); i++)
    {
       MrgpNode node = (MrgpNode)ClippedNodes.elementAt(i);
       for (int j = 0; j < ((MrgpObject)node).inArcs.size(); j++)
       {
          MrgpArc arc = (MrgpArc)((MrgpObject)node).inArcs.elementAt(j);
          // Maps each clipboard arc's end clones to the nodes just created, using their clipboard
          // index plus the node count before pasting.
          MrgpNode SrcN = (MrgpNode)model.vNodes.elementAt(ClippedNodes.indexOf(arc.Src)+ temp);
          MrgpNode DestN = (MrgpNode)model.vNodes.elementAt(ClippedNodes.indexOf(arc.Dest)+temp);
          MrgpArc a = new MrgpArc(this, SrcN, DestN);
          a.nameCompo = arc.nameCompo;
          a.setRate(arc.getRate());
          a.typeArc = arc.typeArc;
          // A pasted GEN arc joins the component it names, like the arc it copies.
          if (!a.nameCompo.equals(""))
             ComponentFromName(a.nameCompo).addArc(a);
          a.ArcPoints.removeAllElements();
          for (int m = 0; m < arc.ArcPoints.size(); m++)
          {
             Point p = (Point)arc.ArcPoints.elementAt(m);
             a.ArcPoints.addElement(new Point((p.x + originx), (p.y + originy)));
          }
          // add the arc
          SrcN.addOutArc(a);
          DestN.addInArc(a);
          // Unlike the clipboard arcs, pasted arcs are entered in PeerNodes and in the model, so
          // the rate matrix and the structure checks see them.
          SrcN.PeerNodes.put(DestN, a);
          addArc(a);
       }
     }
  }

    void miDelete_actionPerformed(ActionEvent e) {
        miDelete();
      }


    /**
     * Deletes every selected node and then clears the selection list; ClipRect is shrunk to zero
     * size.
     */
    public void miDelete() {

        ClipRect.setBounds(0,0,0,0);

        int i = selectedNodes.size();

      for (int j = 0; j < i; j++){
                    MrgpNode node = (MrgpNode)selectedNodes.elementAt(j);

                    // Each node is removed with its arcs, which also leave the peers at their
                    // other ends.
                    node.removeSelfFromFrame();
                }
      removeAllSelectedNodes();
      repaint();
      }

    void miSelectAll_actionPerformed(ActionEvent e) {
        miSelectAll();
      }

    /**
     * Replaces the selection with every node in model order.
     */
    public void miSelectAll() {

    removeAllSelectedNodes();

    for (int i=0; i < model.vNodes.size(); i++)
        addSelectedNode((MrgpNode)model.vNodes.elementAt(i));
    }

    /*********************Rate Update*******************************/
            //metode qui parcourt les arcs et explore la matrix afin de voir que
            //tous les taux soient definis
    boolean MatrixComplete(rateMatrix m) {

        String[][] values = m.getElements();
        int arcCount = model.vArcs.size();
        for (int k=0; k<arcCount; k++) {
            MrgpArc arc = (MrgpArc)model.vArcs.elementAt(k);
            MrgpObject Src  = arc.Src;
            MrgpObject Dest = arc.Dest;

            int row = model.vNodes.indexOf(Src);
            int col = model.vNodes.indexOf(Dest) + 1;
            if (values[row][col].equals(""))
                return false;
        }
        return true;
    }

    /**
    * Display the matrix
    */
    void miRateMatrix_actionPerformed(ActionEvent e) {

        updateRateMatrix(false);
    }

    /**
     * Opens the rate-matrix dialog centred on screen and then writes the cells back into arcs: a
     * filled cell creates the missing arc or updates its rate, and an empty cell clears the rate
     * of an existing arc. A value "0.5" at values[0][2] is the rate from node 0 to node 1.
     */
    public void updateRateMatrix(boolean CheckingComplete) {

      rateMatrix m = new rateMatrix(frame2,model, "Rate Matrix", true, this);

    //to display a centered frame
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = m.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    m.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);

    // repositionFrame runs after the centring, so the dialog can adjust its own position.
    m.repositionFrame();

    m.show();

      // The cells are read after show() returns. Row i is node i, but node j-1 sits in column j,
      // so the row loop runs over values.length nodes.
      Object[][] values = null;
      values = m.getElements();

      for (int i=0; i < values.length; i++){
         MrgpObject Src = (MrgpNode)model.vNodes.elementAt(i);
            for (int j=1; j < values[0].length; j++){
                // A cell holding two spaces counts as empty, the same as "".
                if (!(values[i][j].equals("")) && !(values[i][j].equals("  "))){
                    MrgpObject Dest = (MrgpNode)model.vNodes.elementAt(j-1);
                    MrgpArc arc = (MrgpArc)Src.PeerNodes.get(Dest);
                    // If no arc exists
                    if (arc == null){
                        arc = new MrgpArc(this, Src, Dest);
                        // add the arc
                        this.addArc(arc);
                        Src.addOutArc(arc);
                        Dest.addInArc(arc);
                        Src.PeerNodes.put(Dest,arc);
                    }

                    arc.setRate((String)values[i][j]);
                }
                else{
                    MrgpObject Dest = (MrgpNode)model.vNodes.elementAt(j-1);
                    MrgpArc arc = (MrgpArc)Src.PeerNodes.get(Dest);
                    if (arc!=null)
                        arc.setRate(null);
                }

            }
        }


    }

 /**
  * Shows the loop-arc dialog, fixed at 573x387 and centred on the screen.
  */
 void displayArcLoopFrame(MrgpArc arc) {
    LoopArcInfo dlg = new LoopArcInfo(arc, arc.Src, arc.Dest);

    // to display a centered frame
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    dlg.setSize(new Dimension(573, 387));
    Dimension frameSize = dlg.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }

    dlg.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    dlg.setVisible(true);
    dlg.show();
  }


    void miArcRate_actionPerformed(ActionEvent e) {
        // Arcs that have loop values open the loop-arc dialog in place of the property dialog.
        if (!CurrentArc.vArcLoopValue.isEmpty()) {
            displayArcLoopFrame(CurrentArc);
            return;
        }

        //Property stuff
        Frame frame2 = new Frame();
        RegalMain.displayMessage("Set the type of the arc: Competitive, Concurrent or General",1);
        MrgpModificationProperty d = new MrgpModificationProperty(frame2, "Arc properties", true, this, CurrentArc);
        Dimension dlgSize;
        // to display a centered frame
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = d.getSize();
        if (frameSize.height > screenSize.height) {
          frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
          frameSize.width = screenSize.width;
        }

        d.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);

        d.fillUpCurrentArc(CurrentArc);
        d.show();
        repaint();

        // Puts back the status message that was replaced by the arc-type prompt once the dialog
        // has closed.
        RegalMain.displayMessage("Mrgp Chain Submodel",0);

        RegalMain.FocusInterface();
        return;
    }

    void miArcRemove_actionPerformed(ActionEvent e) {
        miArcRemove();
    }
    /**
     * Unlinks CurrentArc from its source's out-arcs and PeerNodes and from its destination's
     * in-arcs, then removes it from the pane and the model. Delete mode in this_mousePressed calls
     * it directly.
     */
    void miArcRemove() {

      CurrentArc.Src.removeOutArc(CurrentArc);
      CurrentArc.Src.PeerNodes.remove(CurrentArc.Dest);
      CurrentArc.Dest.removeInArc(CurrentArc);

      remove(CurrentArc.arcLabel);
      removeArc(CurrentArc);

      repaint();
    }

    public void setArcRateVisible(boolean visible){
        MrgpArc arc;

        for(int i = 0 ; i < model.vArcs.size() ; i++){
		arc = (MrgpArc)model.vArcs.elementAt(i);
		arc.setRateVisible(visible);
	}
    }

    /**
     * Delete removes every selected node along with its arcs; Insert creates a node at the last
     * menu or click point.
     */
    void this_keyPressed(KeyEvent e) {

        if ((e.getKeyCode() == KeyEvent.VK_DELETE)){

            int j = selectedNodes.size();

            for (int i = 0 ; i < j ; i++){
                MrgpNode node = (MrgpNode)selectedNodes.elementAt(i);
                node.removeSelfFromFrame();
                node = null;
            }
            removeAllSelectedNodes();
            return;
        }
        /* The Insert key creates a new node */

        if ((e.getKeyCode() == KeyEvent.VK_INSERT)){
            ActionEvent ee = new ActionEvent(this, 0,"");
            miNewNode_actionPerformed(ee);
        }

    }

    void this_keyTyped(KeyEvent e) {
     }






    /**
     * Opens the modal state-input dialog, filled with the state names, and disposes of its owner
     * frame once it closes.
     */
    void miProperty_actionPerformed(ActionEvent e) {
        Frame frame2 = new Frame();

        DiagInitialProb dlg = new DiagInitialProb(frame2, "State input", true, model);

        //to display a centered frame
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = dlg.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        dlg.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);


        dlg.insertNameStates();

        boolean modal=true;
        dlg.setModal(modal);
        dlg.show();
        frame2.dispose();

    }

  void miTypeMrgp_actionPerformed(ActionEvent e)
  {
    modelType();
  }


 //check States permettant de verifier qu'on a pas de nodes ISOLES (sans arcs)
 public boolean checkIsolatedNodes(){
        MrgpNode node=null;
        Vector vStates = new Vector();
        vStates = model.vNodes;
        int nodeCount = vStates.size();
        Vector vStatesIsolated = new Vector();

        for (int i=0; i<nodeCount; i++){
            node = (MrgpNode)vStates.elementAt(i);
            if (node.outArcs.isEmpty() && node.inArcs.isEmpty())
                vStatesIsolated.addElement(node.name);
        }
    if (vStatesIsolated.size() != 0)
    {

        RegalMain.displayMessage("Model with ISOLATED STATE(S): " + vStatesIsolated.toString(), 0);
        return true;
    }
    return false;
 }



  /**
   * Classifies the graph and returns a label; the checks run in a fixed order and the first match
   * wins. Any loop gives "irreducible" at once. Then come isolated nodes, "Empty" or a
   * disconnected graph, absorbing nodes (no out-arcs), and finally a reachability test from each
   * node.
   */
  public String modelType()
  {
    if (model.vLoop.size() > 0)
    {
        return "irreducible";
    }
    boolean resultConnection = false;
    MrgpNode   node=null;

    Vector vStates = new Vector();
    vStates = model.vNodes;
    int nodeCount = vStates.size();

    Vector vStatesAbsorbing = new Vector();
    Vector vStatesIsolated = new Vector();

    for (int i=0; i<nodeCount; i++)
    {
      node = (MrgpNode)vStates.elementAt(i);
      // node_okay is reset here and set only for nodes proven to reach every node; nodeReachAll
      // relies on it to stop early.
      node.node_okay = false;

      if(node.outArcs.isEmpty())
      {
        if(node.inArcs.isEmpty())
        {
          vStatesIsolated.addElement(node.name);
        }
        else
        {
          vStatesAbsorbing.addElement(node.name);
        }
      }
    }

    if (vStatesIsolated.size() != 0)
    {
      RegalMain.displayMessage("Model with ISOLATED STATE(S): " + vStatesIsolated.toString(), 0);
      return "Isolated";
    }

    // Connectivity ignores direction; it catches graphs made of several separate parts before the
    // absorbing check runs.
    resultConnection = nodesConnectedAll();

    if(resultConnection == false)
    {
      if((model.vNodes.size() == 0) && (model.vLoop.size() == 0))
      {
        RegalMain.displayAction("The model contains no state.",  1);
        return "Empty";
      }
      else
      {
        if(model.vLoop.size() == 0)
        {
          return "Absorbing";
        }
        else
        {
          return "Multi-chains";
        }
      }
    }
    else if (vStatesAbsorbing.size() != 0)
    {
      RegalMain.displayMessage("Model with ABSORBING STATE: " + vStatesAbsorbing.toString(), 0);
      return "Absorbing";
    }
    else
    {
      if (vStatesIsolated.size() != 0 || vStatesAbsorbing.size() != 0)
      {

      }
      else
      {

        // A node that reached everything is marked, so later searches stop as soon as they touch
        // it.
        for (int i=0; i<nodeCount; i++)
        {
          node = (MrgpNode)vStates.elementAt(i);
          boolean result = nodeReachAll(node);
          if (result == false)
          {
            RegalMain.displayMessage("Model NOT IRREDUCIBLE", 0);
            return "Not-irreducible";
          }
          else node.node_okay = true;
        }

        RegalMain.displayMessage("Model IRREDUCIBLE", 0);

      }
    }
    return "irreducible";
  }
//verif si le graph repond a la condition irreductible
  boolean nodeReachAll(MrgpNode curNode)
  {
    Vector vStates = new Vector();
    vStates=model.vNodes;

    //ordered states
    Vector vStatesReached = new Vector();
    MrgpObject   node=null;
    MrgpObject   node1=null;
    MrgpArc    arc=null;

    vStatesReached.addElement(curNode.name);

    // The bound is re-read on each pass, so names appended during the loop are visited too.
    for(int indice=0;(indice <= vStatesReached.size()-1);indice++)
    {
      String nodeStr = (String)vStatesReached.elementAt(indice);
      node = ObjectFromName(nodeStr);
      if (!(node.outArcs.isEmpty()))
      {
        int arcCount = node.outArcs.size();
        for (int i=0; i<arcCount; i++)
        {
        	arc = (MrgpArc)node.outArcs.elementAt(i);
	        node1 = arc.Dest;

    	    if (node1.node_okay == true)
    	    {
            return true;
          }

	        int indiceNode = vStatesReached.indexOf(node1.name);
	        if (indiceNode == -1)
	        {
            vStatesReached.addElement(node1.name);
          }
        }
      }
      else
      {
        if (node.inArcs.isEmpty())
        {
          RegalMain.displayMessage("Model with ISOLATED STATE", 0);
        }
        else{
          RegalMain.displayMessage("Model with ABSORBING STATE", 0);
        }

	return false;
      }
    }

    int nodeReached = vStatesReached.size();
    if (nodeReached != vStates.size())
  	return false;
    else
      return true;
  }
//verif si on a des nodes non connecte (ou plusieurs graphs)
  boolean nodesConnectedAll()
  {
    Vector vStates = new Vector();
    vStates=model.vNodes;

    Vector vStatesConnected = new Vector();
    MrgpObject   node=null;
    MrgpObject   node1=null;
    MrgpArc    arc=null;

    if((vStates.size() == 0) && (model.vLoop.size() == 0))
    {
      RegalMain.displayAction("The model contains no state.", 0);
      return false;
    }

    node = (MrgpNode)vStates.elementAt(0);
    vStatesConnected.addElement(node.name);

    for(int indice=0;(indice <= vStatesConnected.size()-1);indice++)
    {
      String nodeStr = (String)vStatesConnected.elementAt(indice);
      node = ObjectFromName(nodeStr);

      if (!(node.inArcs.isEmpty()))
      {
        int arcCount = node.inArcs.size();

        for (int i=0; i<arcCount; i++)
        {
          arc = (MrgpArc)node.inArcs.elementAt(i);

          node1 = arc.Src;

          int indiceNode = vStatesConnected.indexOf(node1.name);

          if (indiceNode == -1)
          {
            vStatesConnected.addElement(node1.name);
          }
        }
      }

      if (!(node.outArcs.isEmpty()))
      {
        int arcCount = node.outArcs.size();
        for (int i=0; i<arcCount; i++)
        {
        	arc = (MrgpArc)node.outArcs.elementAt(i);

    	    node1 = arc.Dest;

	        int indiceNode = vStatesConnected.indexOf(node1.name);


	        if (indiceNode == -1)
	        {
            vStatesConnected.addElement(node1.name);
          }

        }
      }
    }

    int nodeConnected = vStatesConnected.size();


    if (nodeConnected != (vStates.size() + model.vLoop.size()))
    {
      RegalMain.displayMessage("The model contains many independent Mrgp Chains.", 2);
      return false;
    }
    else{
      return true;
    }
  }

      public PopupMenu getNamePopUpArcCorner() {
          return popArcCorner;
      }

      /**
       * Deletes the arc's current corner from its point list, redraws the arc and moves its label
       * to match the new shape.
       */
      void removeCorner(ActionEvent e) {

    	Graphics g = getGraphics();
    	MrgpArc curArc = CurrentArc;

        curArc.ArcPoints.removeElementAt(curArc.CurrentCorner);
    	curArc.draw(g);
    	g.dispose();
    	curArc.repositionArcLabel();
        repaint();
      }

  /**
   * Checked places every node label in the node's centre; unchecked moves them all back outside.
   */
  void miLabelCenter_itemStateChanged(ItemEvent e) {
    if (miLabelCenter.getState())
    {
      MrgpNode node;
      for(int i = 0 ; i < model.vNodes.size() ; i++){
          node = (MrgpNode)model.vNodes.elementAt(i);
          node.centerLabel();
      }
    }
    else{
      MrgpNode node;
      for(int i = 0 ; i < model.vNodes.size() ; i++){
          node = (MrgpNode)model.vNodes.elementAt(i);
          node.outsideLabel();
      }
    }
    repaint();
  }

  /**
   * Sets the model's flag. Turning it off also resets every node's foreground to white.
   */
  void miDisplayDownStates_itemStateChanged(ItemEvent e) {

	if (miDisplayDownStates.getState()){
          model.displayDownStates=true;

        }else{
          model.displayDownStates=false;

          int i = model.vNodes.size();

          for (int j = 0; j < i; j++){
            MrgpNode node = (MrgpNode)model.vNodes.elementAt(j);
            ((ShapeControl) node).setForeground(Color.white);
          }
        }
        repaint();
  }

  void Evaluate(ActionEvent e) {
      
  }
    
}
