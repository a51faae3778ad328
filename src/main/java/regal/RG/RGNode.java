package regal.RG;

import com.borland.jbcl.control.ShapeControl;

import java.awt.AWTEventMulticaster;
import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;

import regal.RegalMain;

/**
 * RGNode is the Component Class corresponding to a Node in Reliability Graph framework.
 *
 */

public class RGNode extends ShapeControl {
    /**
     * Holds one of SOURCE, SINK or NORMAL. The popup checkbox handlers and removeSelfFromFrame
     * switch it, and this_mouseEntered reports it.
     */
    String              name;
    int                 attr;

    public final static int SOURCE = 1;
    public final static int SINK = 2;
    public final static int NORMAL = 3;

    Color               nodeSourceColor = Color.green;
    Color               nodeSinkColor = Color.cyan;
    Color               nodeRegularColor;

    /**
     * The RGPane that the Node is on
     */
    RGPane              frame;

    RGModel             model;
    RGNodeLabel         nodeLabel;

    ActionListener      actionListener = null;

    // Arc Lists
    Vector              inArcs = new Vector();
    Vector              outArcs = new Vector();
    /**
     * A Hashtable of Source/Sink Nodes
     */
    Hashtable           PeerNodes = new Hashtable();

    // Owner frame of the rename dialog
    Frame               frame2 = new Frame();

    /**
     * Coordinates of the location where the Node is on RGPane
     */
    int                 x, y;

    /**
     * x-coordinate of the starting position when the Node is being dragged.
     */
    int                 StartingDragX = 0;
    /**
     * y-coordinate of the starting position when the Node is being dragged.
     */
    int                 StartingDragY = 0;

    /**
     * x-coordinate of the position where user requests the popup menu
     */
    int                 frame2x;
    /**
     * y-coordinate of the position where user requests the popup menu
     */
    int                 frame2y;

    /**
     * Node radius, shared by all nodes. Every node is a square of side 2*r, so 30 by 30 for r =
     * 15. IntersectLine and the arc drawing take the size from this value, not from getBounds().
     */
    static int          r = 15;
    boolean             Dragging = false;
    boolean             NewArcMode = false;

    Point               LastSP = new Point();
    Point               LastEP = new Point();

    // Define the pop-up menu for RGNode
    PopupMenu           popupMenu1 = new PopupMenu();
    MenuItem            miChangeName = new MenuItem();
    MenuItem            miRemoveNode = new MenuItem();
    CheckboxMenuItem    miSource = new CheckboxMenuItem();
    CheckboxMenuItem    miSink = new CheckboxMenuItem();

    boolean             pressedMouse = false;



    /**
     * Constructor. It creates a new RGNode with the given name on RGPane,
     * placed off-screen at (-100, -100).
     */
    public RGNode(RGPane jf, String st) {
        super(5);
        frame = jf;
        name = st;
        attr = NORMAL;
        // Bounds must be set before RGNodeInit, because the label is placed from getBounds().
        setBounds(-100, -100, 2*r, 2*r);
        x = -100;
        y = -100;
        RGNodeInit();
        setVisible(true);

        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RGNode(RGPane jf, String st, int x_l, int y_l) {
        super(5);
        frame = jf;
        name = st;
        attr = NORMAL;
        x = x_l;
        y = y_l;
        setBounds(x_l, y_l, 2*r, 2*r);
        RGNodeInit();
        setVisible(true);

        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    public RGNode() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Initialize Node with its Label...
    void RGNodeInit() {
        model = frame.model;
        // The label is added to the pane, not to this node, so this node must move it itself in
        // setLocation.
        nodeLabel = new RGNodeLabel(frame, this, name);

        frame.add(nodeLabel);

        setLabelVisible(true);
        Rectangle r1 = nodeLabel.getBounds();
        Rectangle r2 = getBounds();

        // Centers the label under the node. For a 30x30 node at (100,100) and a 40-wide label: xx
        // = 100+15-20 = 95, yy = 130.
        int xx = r2.x + r2.width/2 - r1.width/2;
        int yy = r2.y + r2.height;
        nodeLabel.setLocation(xx, yy);
    }


    /**
     * This method is used to set the text label of RGNode.
     * @param st The text label of RGNode
     */
    public void setNodeName(String st) {
        name = st;
        nodeLabel.setLabelText(st);
    }


    /**
     * This method returns the text label of RGNode
     * @return the text label of RGNode
     */
    public String getNodeName() {
        return name;
    }


    /**
     * This method is called when a Directed Arc has been created
     * point to this Node.
     * @param arc The new Arc which points to this Node in the Reliability Graph.
     */
    public void addInArc(RGArc arc) {
        inArcs.addElement(arc);
    }


    /**
     * This method returns the x-coordinate of the location where RGNode is on
     * RGPane. Warning, this method is not the same as getLocation(), it just
     * only return the x value of location.
     * @return The x-coodrinate of upper-left location of the RGNode on the frame
     */
    public int getX() {
        // Returns the stored x, which only the constructors and setLocation change.
        return x;
    }



    /**
     * This method returns the y-coordinate of the location where RGNode is on
     * RGPane. Warning, this method is not the same as getLocation(), it just
     * only return the y value of location.
     * @return The y-coodrinate of upper-left location of the RGNode on the frame
     */
    public int getY() {
        return y;
    }


    /**
     * This method removes a Directed Arc 'arc' from the Arc List inArcs.
     * @param arc The Arc should be removed out of the in-Arc List
     */
    public void removeInArc(RGArc arc) {
        inArcs.removeElement(arc);
    }


    /**
     * This method removes all Arcs from the in-Arc List.
     */
    public void removeAllInArc() {
        inArcs.removeAllElements();
    }


    /**
     * This method adds a new Directed Arc to outArcs List. This
     * happens when a Directed Arc has been created with this Node
     * as its source point.
     */
    public void addOutArc(RGArc arc) {
        outArcs.addElement(arc);
    }


    /**
     * This method removes a Directed Arc from outArcs List.
     */
    public void removeOutArc(RGArc arc) {
        outArcs.removeElement(arc);
    }


    /**
     * This method removes all elements on outArcs List.
     */
    public void removeAllOutArc() {
        outArcs.removeAllElements();
    }



    /**
     * Set the location of the upper-left corner of the RGNode to be (x1, y1).
     *
     * @param     x1 the X coordinate of the new location
     * @param     y1 the Y coordinate of the new location
     */
    public void setLocation(int x1, int y1) {
        // The label moves by the same offset as the node, so the offset it was given stays the
        // same. x and y must still hold the old position here and are updated only after the
        // offset is taken. Moving (100,100) to (120,90) moves a label at (95,130) to (115,120).
        super.setLocation(x1, y1);

        Rectangle rl = nodeLabel.getBounds();
        int xx = rl.x + x1-x;
        int yy = rl.y + y1-y;
        nodeLabel.setLocation(xx, yy);

        x = x1;
        y = y1;
    }



    /**
     * Make the nodeLabel visible
     */
    public void setLabelVisible(boolean bVisible) {
        nodeLabel.setVisible(bVisible);
    }
    ////////////////////////////////////////////////////////////////
    ///  Listeners and Adapters for Mouse Events on RGNode
    ////////////////////////////////////////////////////////////////

    /**
     * mouseClicked event handler.
     */
    void RGNode_mouseClicked(MouseEvent e) {
        int x, y;
        x = e.getX();
        y = e.getY();

        // A meta-down click, which AWT reports for the right button, opens the popup. Any other
        // click acts on the current tool.
        if (!e.isMetaDown()) {
            if (RegalMain.currentAction == "Delete") {
               removeSelfFromFrame();
            }

            if (RegalMain.currentAction == "Move") {
                // A plain click replaces the selection with this node. A Ctrl click toggles this
                // node in or out of the selection.
                if (!e.isControlDown()) {
                    frame.removeAllSelectedNodes();
                    frame.addSelectedNode(this);
                }
                else {
                    if (frame.selectedNodes.contains(this)) frame.removeSelectedNode(this);
                    else frame.addSelectedNode(this);
                }
            }
        }
        else {
            if (e.isMetaDown()) {
                frame.add(popupMenu1);

                popupMenu1.show(this, x, y);
                // Stores the popup position in pane coordinates by adding the node's origin to the
                // event position.
                frame2x = x + this.x;
                frame2y = y + this.y;
            }
        }
    }


    /**
     * Mouse press event handler. It is called when a mouse button is pressed
     * on the RGNode. It calculates the starting location of mouse press event
     * on RGNode. This information will be used in mouseReleased event handler
     * to calulate the gap of two location points.
     */
    void RGNode_mousePressed(MouseEvent e) {
        // A press whose modifiers are exactly BUTTON3_MASK starts no drag. LastSP = null means no
        // rubber-band line is drawn yet, so the first drag step has nothing to erase.
        if (e.getModifiers() != InputEvent.BUTTON3_MASK) {
            pressedMouse = true;
            Dragging = true;
            StartingDragX = e.getX();
            StartingDragY = e.getY();
            LastSP = null;
       }
    }


	/**
	 * Mouse Dragging event handler.
	 */
	void RGNode_mouseDragged(MouseEvent e) {
        // Only the Arc tool draws a rubber band. Under Move a drag only sets Dragging, and the
        // real move happens on release.
        if (RegalMain.currentAction == "Move") Dragging = true;
        if (RegalMain.currentAction != "Arc") return;

        if (pressedMouse) {
            if (!Dragging) {
                // Without a drag of this node, the event is handed to the pane with its position
                // moved into pane coordinates.
                MouseEvent evt = new MouseEvent(frame, e.getID(), e.getWhen(), e.getModifiers(),
                                   e.getX()+x, e.getY()+y,
                                   e.getClickCount(), e.isPopupTrigger());
                frame.mouseDragged(evt);
            }
            else {
                // We don't want to draw an arc with its source
                // node equal to destination node...
                if (e.getModifiers() != InputEvent.BUTTON3_MASK) {
                    Graphics g = frame.getGraphics();
                    int deltaX = e.getX();
                    int deltaY = e.getY();

                    int r = RGNode.r;
                    int endX = x + deltaX;
                    int endY = y + deltaY;

                    // While the pointer is still inside this node no line is drawn, so an arc
                    // cannot point back at its own node.
                    if (contains(deltaX, deltaY)) {
                        System.err.println("Within the Component");
                        g.dispose();
                        return;
                    }
                    Point SP = RGArc.calcEndPoint(new Point(endX-r, endY-r), this);

                    // In XOR mode, drawing the same line twice erases it. The previous line is
                    // redrawn first to remove it, and only then is the new one drawn.
                    g.setXORMode(frame.getBackground());

                    if (LastSP != null)
                        g.drawLine(LastSP.x, LastSP.y, LastEP.x, LastEP.y);
                    else LastSP = new Point(SP.x, SP.y);
                    g.drawLine(SP.x, SP.y, endX, endY);
                    LastSP.setLocation(SP.x, SP.y);
                    LastEP.setLocation(endX, endY);
                    SP = null;
                    g.dispose();
                }
            }
        }
    }



	/**
	 * Mouse Released event handler.
	 */
	void RGNode_mouseReleased(MouseEvent e) {
        // A release that ends no drag of this node goes to the pane in pane coordinates.
        // pressedMouse is cleared on every path.
        if (!Dragging) {
            MouseEvent evt = new MouseEvent(frame, e.getID(), e.getWhen(), e.getModifiers(),
                               e.getX()+x, e.getY()+y,
                               e.getClickCount(), e.isPopupTrigger());
            frame.mouseReleased(evt);
            pressedMouse = false;
            return;
        }

        Dragging = false;
        if (e.getModifiers() != InputEvent.BUTTON3_MASK) {

            if (RegalMain.currentAction == "Arc") {
                int endX = x + e.getX();
                int endY = y + e.getY();

                Graphics g = frame.getGraphics();

                // Erase the rubber-band line
                if (LastSP != null) {
                    // The XOR redraw removes the last rubber-band line. When LastSP is null, no
                    // line was ever drawn.
                    g.setXORMode(frame.getBackground());
                    g.drawLine(LastSP.x, LastSP.y, LastEP.x, LastEP.y);
                }
                g.dispose();

                // Get the AWT component at that point
                Component c = frame.getComponentAt(endX, endY);
                // An arc is made only when the pointer is dropped on another node. A drop anywhere
                // else just ends arc mode.
                if (c instanceof RGNode) {
                    // We found a Node which may be Source/Sink...
                    RGNode Dest =(RGNode)c;
                    // No loops and no duplicate arcs
                    if (Dest == this) {
                        this.getToolkit().beep();
                        return;
                    }

                    // PeerNodes maps each destination node to this node's arc toward it. Any
                    // second arc in the same direction is refused.
                    if (PeerNodes.containsKey(Dest)) {
                        this.getToolkit().beep();
                        RegalMain.displayMessage("No Duplicate, please", 2);
                        return;
                    }
                    // Check bidirectional arc
                    for (int i=0; i<Dest.outArcs.size(); i++) {
                        RGArc a = (RGArc)(Dest.outArcs.elementAt(i));
                        if (a.Dest == this) {
                            this.getToolkit().beep();
                            RegalMain.displayMessage("Use 'bidirect' instead", 2);
                            return;
                        }
                    }

                    // The arc is recorded on the pane, in both nodes' lists and in PeerNodes.
                    // removeSelfFromFrame depends on all four to undo it.
                    RGArc arc = new RGArc(frame, this, Dest);
                    // Add the Directed Arc to the frame list and
                    // draw it to the screen...
                    frame.addArc(arc);
                    addOutArc(arc);
                    Dest.addInArc(arc);

                    // Add the peer Destination Node to Node List
                    PeerNodes.put(Dest, arc);
                }

                NewArcMode = false;
            }

            // We are moving this node or some nodes?
            if (RegalMain.currentAction == "Move") {
                // Shifts the pane's ClipRect by the drag offset.
                model.rgP.ClipRect.x += e.getX()-StartingDragX;
                model.rgP.ClipRect.y += e.getY()-StartingDragY;

                Graphics g = frame.getGraphics();
                // With a selection, every selected node moves by this drag's offset, whether or
                // not this node is selected.
                if (frame.selectedNodes.size() > 0) {
                    for (int ind = 0; ind<frame.selectedNodes.size(); ind++) {
                        RGNode nd = (RGNode)(frame.selectedNodes.elementAt(ind));
                        int x = nd.x + e.getX() - StartingDragX;
                        int y = nd.y + e.getY() - StartingDragY;

                        Point p = frame.finalizeLocationNode(x, y);
                        nd.setLocation(p.x, p.y);

                        int i = (nd.inArcs).size();
                        // Update the incoming Arcs
                        for (int j=0; j<i; j++) {
                            RGArc arc = (RGArc)(nd.inArcs).elementAt(j);
                            arc.UpdatePosition();
                            arc.draw(g);
                        }

                        i = (nd.outArcs).size();
                        // Update the outgoing Arcs
                        for (int j=0; j<i; j++) {
                            RGArc arc = (RGArc)(nd.outArcs).elementAt(j);
                            // update for moving of vertices of an arc
                            for (int l=0; l<arc.ArcPoints.size(); l++) {
                                Point pArc = (Point)(arc.ArcPoints.elementAt(l));
                                pArc.x += e.getX() - StartingDragX;
                                pArc.y += e.getY() - StartingDragY;
                                arc.ArcPoints.setElementAt(pArc, l);
                            }

                            arc.UpdatePosition();
                            arc.draw(g);
                        }
                    }
                }
                else {
                    // With no selection, only this node moves, and only the arc end points
                    // touching it are recomputed. Each arc needs at least two points in ArcPoints.
                    int x = this.x + e.getX() - StartingDragX;
                    int y = this.y + e.getY() - StartingDragY;

                    Point p = frame.finalizeLocationNode(x, y);
                    setLocation(p.x, p.y);

                    int i = inArcs.size();
                    // Update the incoming Arcs
                    for (int j=0; j<i; j++) {
                        RGArc arc = (RGArc)inArcs.elementAt(j);
                        int l = arc.ArcPoints.size();
                        // For an incoming arc, the last point is replaced by a point computed from
                        // the one before it.
                        Point p1 = (Point)arc.ArcPoints.elementAt(l-2);
                        arc.ArcPoints.removeElementAt(l-1);
                        arc.ArcPoints.addElement(RGArc.calcEndPoint(p1, this));
                    }

                    i = outArcs.size();
                    // Update the outgoing Arcs
                    for (int j=0; j<i; j++) {
                        RGArc arc = (RGArc)outArcs.elementAt(j);
                        // For an outgoing arc, the first point is replaced by a point computed
                        // from the second.
                        Point p1 = (Point)arc.ArcPoints.elementAt(1);
                        arc.ArcPoints.removeElementAt(0);
                        arc.ArcPoints.insertElementAt(RGArc.calcEndPoint(p1, this), 0);
                    }
                }
                frame.repaint();
                g.dispose();
            }
        }
        pressedMouse = false;
	}



    ////////////////////////////////////////////////////////////////
    ///  Some utility methods for checking intersection between
    ///  Directed Arc and RGNode on RGPane.
    ////////////////////////////////////////////////////////////////

    int PointToLine(int x1, int y1, int a, int b, int c) {
        // Sign of a*x1+b*y1+c tells which side of the line a*x+b*y+c = 0 the point lies on. Zero
        // means on the line.
        return (a*x1+b*y1+c);
    }


    int sign(int i) {
        // Zero counts as positive, so a corner lying exactly on the line is on the same side as
        // positive points.
        return i >= 0? 1 : -1;
    }


    /**
     * Detect if a line segment (x1, y1) to (x2, y2) intersects
     * with RGNode's region.
     */
    public boolean IntersectLine(int x1, int y1, int x2, int y2) {
        // Tests the infinite line through both points, not the segment. It returns true when any
        // corner of the 2r box lies on a different side than the top-left corner. For a node at
        // (0,0) and the line (-100,10)-(100,10): a = 0, b = -200, c = 2000. Corner (0,0) gives
        // 2000 and corner (0,30) gives -4000, so the result is true.
        int a = y2-y1;
        int b = x1-x2;
        int c = y1*x2-x1*y2;

        int sign1 = sign(PointToLine(x, y, a, b, c));
        int sign2;
        int r = RGNode.r;

        sign2 = sign(PointToLine(x+2*r, y, a, b, c));
        if (sign2 != sign1) return true;

        sign2 = sign(PointToLine(x, y+2*r, a, b, c));
        if (sign2 != sign1) return true;

        sign2 = sign(PointToLine(x+2*r, y+2*r, a, b, c));
        if (sign2 != sign1) return true;

        return false;
    }




    /**
     * Detect if the given RGArc intersects with RGNode's region. This
     * method just calls IntersectLine().
     */
    public boolean IntersectArc(RGArc arc) {
        return IntersectLine(arc.x1,arc.y1,arc.x2,arc.y2);
    }



    /**
     * Undraw the arc drawn by mouseDragged event handler.
     */
    void arcRestorePreviousArea(Graphics g, int endX, int endY)
    {
        // Erases the rubber-band line by drawing it in the background color, then repaints. Needs
        // LastSP and LastEP set.
        Color c = g.getColor();

        g.setColor(frame.getBackground());

        g.drawLine(LastSP.x, LastSP.y, LastEP.x, LastEP.y);
        g.setColor(c);

        // Calculate the required area we need to re-paint
        int x1 = Math.min(x+r, endX), x2 = Math.max(x+r, endX);
        int y1 = Math.min(y+r, endY), y2 = Math.max(y+r, endY);
        int xx1 = Math.min(x, x1), xx2 = Math.max(x+2*r, x2);
        int yy1 = Math.min(y, y1), yy2 = Math.max(y+2*r, y2);
        int xx3 = Math.min(LastEP.x, x+r), xx4 = Math.max(LastEP.x, x+r);
        int yy3 = Math.min(LastEP.y, y+r), yy4 = Math.max(LastEP.y, y+r);
        int xx5 = Math.min(xx3, xx1), xx6 = Math.max(xx4, xx2);
        int yy5 = Math.min(yy3, yy1), yy6 = Math.max(yy4, yy2);

        Shape s = g.getClip();
        g.setClip(xx5, yy5, xx6, yy6);
        frame.repaint();
        g.setClip(s);
    }

    public void jbInit() throws Exception {

        // Add it to the popup menu...
        popupMenu1.add(miChangeName);

        addMouseListener(new RGNode_mouseAdapter(this));
        addMouseMotionListener(new RGNode_mouseMotionAdapter(this));

        miChangeName.setLabel("Change Name");
        miChangeName.addActionListener(new RGNode_miChangeName_actionAdapter(this));
        miRemoveNode.setLabel("Delete");
        miRemoveNode.addActionListener(new RGNode_miRemoveNode_actionAdapter(this));
        miSource.setLabel("Source Node");
        miSource.addItemListener(new RGNode_miSource_itemListener(this));
        miSink.setLabel("Sink Node");
        miSink.addItemListener(new RGNode_miSink_itemListener(this));

        popupMenu1.add(miChangeName);
        popupMenu1.add(miRemoveNode);
        popupMenu1.addSeparator();
        popupMenu1.add(miSource);
        popupMenu1.add(miSink);
    }


    /**
     * Event Handler for Popup Menu Item "Change Name"
     */
    void miChangeName_actionPerformed(ActionEvent e) {
        // Every rename dialog of this node shares one owner frame. The dialog is centered and clamped to the
        // screen: a 300x200 dialog on a 1024x768 screen goes to (362,284).
        if (frame2 == null) frame2 = new Frame();

        RGRenameNode d = new RGRenameNode(frame2, "Change Node Name", frame, name);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = d.getSize();
        if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
        d.setLocation((screenSize.width - frameSize.width)/2, (screenSize.height - frameSize.height)/2);
        d.show();
    }


    /**
     * Event Handler for Popup Menu Items "Delete"
     */
    void miRemoveNode_actionPerformed(ActionEvent e) {
        removeSelfFromFrame();
    }


    /**
     * At most one source exists. If none is set, this node becomes the source and the Source item
     * is disabled on every other node. This node's Sink item is disabled too, so it cannot be
     * both.
     */
    void miSource_itemStateChanged(ItemEvent e) {
        int size = model.Nodes.size();

        if (model.getSourceNode() == null) {
            attr = SOURCE;
            if (nodeRegularColor == null) nodeRegularColor = frame.getNodeRegularColor();
            setForeground(nodeSourceColor);
            model.setSourceNode(this);

            for (int i=0; i<size; i++) {
                RGNode node = (RGNode)(model.Nodes.elementAt(i));
                node.miSource.setEnabled(false);
            }
            miSource.setEnabled(true);
            miSink.setEnabled(false);
        }
        else {
            // Disselect it........
            attr = NORMAL;
            setForeground(Color.white);
            model.setSourceNode(null);
            for (int i=0; i<size; i++) {
                RGNode node = (RGNode)(model.Nodes.elementAt(i));
                node.miSource.setEnabled(true);
            }
            miSink.setEnabled(true);
            RGNode node = model.getSinkNode();
            if (node != null) {
                // SINK exists..
                node.miSource.setEnabled(false);
                miSink.setEnabled(false);
            }
            else miSink.setEnabled(true);
        }
    }



    /**
     * Mirror of miSource_itemStateChanged for the single sink. The attr set here is overwritten in
     * both branches.
     */
    void miSink_itemStateChanged(ItemEvent e) {
        attr = SINK;
        int i, size = model.Nodes.size();
        if (model.getSinkNode() == null) {
            attr = SINK;
            if (nodeRegularColor == null) nodeRegularColor = frame.getNodeRegularColor();
            setForeground(nodeSinkColor);
            model.setSinkNode(this);

            for (i=0; i<size; i++) {
                RGNode node = (RGNode)(model.Nodes.elementAt(i));
                node.miSink.setEnabled(false);
            }
            miSink.setEnabled(true);
            miSource.setEnabled(false);
        }
        else {
            // Unchecked a previous selected Sink Node
            // Disselect it........
            attr = NORMAL;
            setForeground(Color.white);
            model.setSinkNode(null);
            for (i=0; i<size; i++) {
                RGNode node = (RGNode)(model.Nodes.elementAt(i));
                node.miSink.setEnabled(true);
            }
            RGNode node = model.getSourceNode();
            if (node != null) {
                node.miSink.setEnabled(false);
                miSource.setEnabled(false);
            }
            else miSource.setEnabled(true);
        }
    }



    // Remove the Node from its hosting frame it any...
    void removeSelfFromFrame() {
        // Each pass removes the first element, so the loop ends when the list is empty. For an
        // incoming arc, the source's outArcs and its PeerNodes entry for this node are cleared as
        // well.
        while (!inArcs.isEmpty()) {
           RGArc arc = (RGArc)inArcs.firstElement();
           RGNode n = arc.Src;
           n.removeOutArc(arc);
           n.PeerNodes.remove(this);
           removeInArc(arc);
           frame.removeArc(arc);
           arc = null;
        }
        // For an outgoing arc, the destination's inArcs and this node's PeerNodes entry are
        // cleared.
        while (!outArcs.isEmpty()) {
           RGArc arc = (RGArc)outArcs.firstElement();
           RGNode n = arc.Dest;
           n.removeInArc(arc);
           removeOutArc(arc);
           frame.removeArc(arc);
           PeerNodes.remove(n);
           arc = null;
        }
        // If we removed the Sink or Source node, re-enable the matching
        // pop-up menu checkbox on all nodes and clear it in RGModel.
        if (attr == RGNode.SINK) {
            model.setSinkNode(null);
            for (int i=0; i<model.Nodes.size(); i++) {
                RGNode node = (RGNode)(model.Nodes.elementAt(i));
                node.miSink.setEnabled(true);
            }
            RGNode node = model.getSourceNode();
            if (node != null)
                node.miSink.setEnabled(false);
        }
        if (attr == RGNode.SOURCE) {
            model.setSourceNode(null);
            for (int i=0; i<model.Nodes.size(); i++) {
                RGNode node = (RGNode)(model.Nodes.elementAt(i));
                node.miSource.setEnabled(true);
            }
            RGNode node = model.getSinkNode();
            if (node != null)
                node.miSource.setEnabled(false);
        }
        // The node leaves the pane only after all its arcs are detached.
        frame.removeNode(this);
        frame.repaint();
    }


    void this_mouseEntered(MouseEvent e) {
        String s="";
        switch (attr) {
            case SOURCE: s = "SOURCE"; break;
            case SINK: s = "SINK"; break;
            default: s = "NORMAL";
        }
        // For example "SOURCE: Node: A".
        s = s + ": Node: " + name;
        RegalMain.displayMessage(s, 0);
    }

    void this_mouseExited(MouseEvent e) {
        RegalMain.displayMessage("Reliability Graph Model", 0);
    }


    // Node can have listeners for ActionEvent
    public void addActionListener(ActionListener l) {
        // The multicaster chains listeners and starts from null, so adding or removing needs no
        // null check.
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    public void removeActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.remove(actionListener,l);
    }
}
