/*
 * Draws one graph node as a 20-pixel shape on a Graph panel, with an ObjectLabel carrying its name
 * added beside it on the same panel. Its x and y fields mirror its location, and the overridden
 * setLocation moves the label by the same amount. Mouse handlers wired through adapter classes
 * move the node in Move mode and delete it in Delete mode. In Arc mode they start and finish arcs
 * by setting the panel's arcSrc and arcDst, and a right-click opens the node menu. Graph's
 * currNode and arc state are shared with these handlers. CalcOutlet and CalcInlet place arc ends
 * on the node's circle.
 */
package regal.SPDAG;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import regal.RegalMain;

public class Node extends ShapeControl {
    String name;
    /**
     * radius is the node's width and height, and r is half of it, the offset from the corner to
     * the centre. deleteArcs lowers the source node's numArcs for each arc it removes, and Graph
     * reads numArcs to decide whether arc probabilities are shown.
     */
    int x, y,numArcs = 0, radius = 20,r = radius / 2;
    Color color = Color.white;
    boolean arcFlag = false;
    int count = 0,oldx = 0,oldy = 0;
    Graph panel;
    ObjectLabel label;
    boolean pressedMouse = false;
    /**
     * nameCompo and exitType are set by updateParams; an empty nameCompo makes the node white, and
     * any other makes it blue.
     */
    String nameCompo ="",exitType = "",valK ="",valN = "";

    /**
     * Constructor
     * @param graph Graph
     * @param x X location
     * @param y Y location
     */

    public Node(Graph graph, int x, int y) {
        super(5);
        this.setBackground(Color.black);
        this.setForeground(Color.white);
        panel = graph;

        this.x = x;
        this.y = y;
        // giveNextName runs before this node is added to the model, so it only sees the other
        // nodes.
        name = giveNextName();
        if (label != null) {
            label.text = name;
            Rectangle labelBounds = label.getBounds();
            Rectangle myBounds = getBounds();
            int labelX = myBounds.x + (myBounds.width / 2) - (labelBounds.width / 2);
            int labelY = myBounds.y + myBounds.height;
            label.setLocation(labelX, labelY);
        }
        this.setBackground(Color.black);
        // Bounds are set before jbInit so the new label is centred under the node's final box.
        Rectangle r = new Rectangle(x, y, radius, radius);
        this.setBounds(r);
        this.setVisible(true);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // setLocation reads label, so it can only be called once jbInit has created the label.
        setLocation(x, y);
    }

    /**
     * Give Next available name
     * @return String next available name
     */


    String giveNextName() {
        // Returns the lowest nodeN, with N below the node count, that hNodes lacks, or else node
        // followed by the count. With node0 and node2 present the count is 2, node1 is free and is
        // returned; with node0 and node1 present the result is node2.
        int length = panel.model.nodes.size();
        for (int i = 0; i < length; i++) {
            Integer I = new Integer(i);
            String check = "node".concat(I.toString());
            if (!panel.model.hNodes.containsKey(check)) {
                return check;
            }

        }
        Integer I = new Integer(panel.model.nodes.size());
        return "node".concat(I.toString());
    }

    public void jbInit() throws Exception {
        // The label is added to the panel, not to the node, so it can sit and be dragged outside
        // the node's 20-pixel box.
        label = new ObjectLabel(panel, this.name);
        panel.add(label);
        Rectangle myBounds = this.getBounds();
        Rectangle labelBounds = label.getBounds();
        // Centres the label under the node: a node at (30, 50) with a 45-pixel-wide label gives x
        // = 30 + 10 - 22 = 18 and y = 70.
        int labelX = myBounds.x + (myBounds.width / 2) - (labelBounds.width / 2);
        int labelY = myBounds.y + myBounds.height;
        label.setLocation(labelX, labelY);
        label.setVisible(true);
        this.addMouseMotionListener(new Node_this_mouseMotionAdapter(this));
        this.addMouseListener(new Node_this_mouseAdapter(this));
    }

    public void setLocation(int x, int y) {
        super.setLocation(x, y);
        Rectangle labelBounds = label.getBounds();
        // The label moves by the node's displacement, computed from the old x and y before they
        // are overwritten, so a label the user dragged keeps its offset.
        int labelX = labelBounds.x + (x - this.x);
        int labelY = labelBounds.y + (y - this.y);
        label.setLocation(labelX, labelY);
        this.x = x;
        this.y = y;
    }

    public void setNodeName(String name) {
        this.name = name;
        label.setLabelText(name);
    }

    public String getNodeName() {
        return name;

    }

    /**
     * Update parameters from Component displayed on the panel
     * @param nameCompo Name of the component
     * @param exit Type of exit, e.g. PROB
     * @return void
     */

    public void updateParams(String nameCompo,String exit)
    {
        this.nameCompo = nameCompo;
        this.exitType = exit;
        // Unlike setLocation, this recentres the label under the node and drops any offset it was
        // dragged to.
        if (label != null) {
            label.setLabelText(name);
            Rectangle labelBounds = label.getBounds();
            Rectangle myBounds = getBounds();
            int labelX = myBounds.x + (myBounds.width / 2) - (labelBounds.width / 2);
            int labelY = myBounds.y + myBounds.height;
            label.setLocation(labelX, labelY);

        }

        if(nameCompo.equals(""))
        {
            this.color = Color.white;
        }
        else
        {
            this.color = Color.blue;
         }
         // Each arc whose source is this node is run through Arc.updateParams with its current
         // probability before the panel repaints.
         for(int i =0;i < panel.model.arcs.size();i++)
         {
             Arc a = (Arc)panel.model.arcs.elementAt(i);
             if(a.Src == this)
             {
                 a.updateParams(a.Prob);
             }
         }
         this.panel.repaint();
    }

     /**
     * Convert pixel location to node location mapped to nearest grid
     * @param x X location
     * @param y Y location
     * @return Node location
     */


    Point snapToGrid(int x, int y) {
        // Same rounding as Graph.snapToGrid: 35 gives 30, and 30 gives 10.
        Point Location = new Point();
        int numGridsX = x / 20;
        int numGridsY = y / 20;
        int remPixelsX = x % 20;
        int remPixelsY = y % 20;
        if (remPixelsX > 10) {
            Location.x = (numGridsX + 1) * 20;
        } else {
            Location.x = (numGridsX) * 20;
        }
        if (remPixelsY > 10) {
            Location.y = (numGridsY + 1) * 20;
        } else {
            Location.y = (numGridsY) * 20;
        }
        Location.y = Location.y - 10;
        Location.x = Location.x - 10;
        return Location;
    }


    /**
     * Draw yellow mark around Node if Node is selected
     * @return void
     */


    void selectThis() {
        // The yellow ring is drawn on the panel, 5 pixels outside the node's bounds, because the
        // node's own Graphics is clipped to its 20-pixel box.
        Graphics g = panel.getGraphics();
        g.setColor(Color.yellow);
        g.drawOval(x - 5, y - 5, radius + 10, radius + 10);
        g.setColor(color);
        paint(this.getGraphics());
        g.dispose();
    }

    /**
    * Handle a click on the Node: delete it or show its popup menu
    * @return void
    */


    void this_mouseClicked(MouseEvent e) {
        // currNode is set before anything else, so it already names this node when Deletenode1
        // runs or the menu is built.
        panel.currNode = this;
        if (!e.isMetaDown()) {
            if (RegalMain.currentAction == "Delete") {
                panel.model.Popups.Deletenode1();
            }
        } else if ( ( (e.getModifiers() & (InputEvent.BUTTON3_MASK)) != 0)) {
            panel.repaint();
            DAGPopup popup = new DAGPopup(panel);
            PopupMenu nodepop = new PopupMenu();
            nodepop = popup.getNamePopUpnode();
            // Event coordinates are relative to the node, so adding x and y gives the panel point
            // for the menu.
            panel.showPopup(nodepop, x + e.getX(), y + e.getY());
        }
    }

    /**
     * Delete the arcs connected to this Node
     * @return void
     */


    void deleteArcs() {
        // Matching arcs are collected first so that model.arcs is not changed while it is being
        // scanned.
        Vector temparcs = new Vector();
        for (int i = 0; i < panel.model.arcs.size(); i++) {
            Arc a = (Arc) panel.model.arcs.elementAt(i);
            if (a.Src == this) {
                temparcs.addElement(a);
            }
            if (a.Dest == this) {
                temparcs.addElement(a);
            }
        }
        Graphics g = panel.getGraphics();
        g.setColor(panel.getBackground());
        for (int i = 0; i < temparcs.size(); i++) {
            Arc a = (Arc) temparcs.elementAt(i);
            // Each removed arc lowers its source's numArcs, which keeps Graph's probability
            // display in step.
            a.Src.numArcs--;
            for (int j = 0; j < panel.model.arcs.size(); j++) {
                Arc b = (Arc) panel.model.arcs.elementAt(j);
                if (a == b) {
                    panel.model.arcs.removeElementAt(j);
                    panel.remove(a);
                    panel.remove(a.arr);
                    panel.remove(a.arcLabel);
                    // Painting in the background colour after removal erases the line already on
                    // screen.
                    a.paint(g);
                    break;
                }

            }
        }
        g.dispose();
    }

    /**
     * To Move Node
     * @return void
     */


    void this_mousePressed(MouseEvent e) {
        panel.currNode = this;
        if (!e.isMetaDown()) {
            if (RegalMain.currentAction == "Move") {
                // pressedMouse turns on only in Move mode. this_mouseDragged and
                // Graph.this_mouseMoved move the node only while it is set, and release clears it.
                pressedMouse = true;
            }
        }

    }

    void this_mouseReleased(MouseEvent e) {
        Component c = null;
        // The component under the pointer is found in panel coordinates; a release over this node
        // returns the node itself, which the arcSrc != c test below rejects as a destination.
        c = panel.getComponentAt(x + e.getX(), y + e.getY());
        if (!e.isMetaDown()) {
            if (RegalMain.currentAction == "Move") {
                Point p = new Point();
                Point p2 = new Point(x, y);
                // A move ends by snapping the node from wherever the drag left it.
                p = panel.snapToGrid(p2);
                setLocation(p.x, p.y);
            }
            // arcDst is set and arcSrc is still held when the Arc is built; arcSrc is cleared only
            // afterwards, and repaintFlag is reset for the next arc.
            if (RegalMain.currentAction == "Arc" && c instanceof Node && panel.arcSrc != null && panel.arcSrc != c) {
                panel.arcDst = (Node) c;
                Arc arc = new Arc(panel);
                panel.add(arc);
                arcFlag = true;
                panel.model.arcs.addElement(arc);
                panel.arcSrc = null;
                panel.repaintFlag = true;
                RegalMain.displayMessage("",0);

            }
            // Releasing off any node abandons the arc in progress and clears the current node.
            if (!(c instanceof Node) && (arcFlag == true || RegalMain.currentAction == "Arc")) {
                panel.arcSrc = null;
                panel.currNode = null;
                arcFlag = false;
            }
        }
        pressedMouse = false;
        panel.repaint();
    }

    void this_mouseDragged(MouseEvent e) {
        panel.currNode = this;
        if (!e.isMetaDown()) {
            if (pressedMouse && RegalMain.currentAction == "Move") {
                int MovedX = e.getX();
                int MovedY = e.getY();
                // Drag coordinates are relative to the node, so adding them to x and y moves its
                // top-left corner to the pointer's panel position; snapping waits for release.
                int x1 = x + MovedX;
                int y1 = y + MovedY;
                setLocation(x1, y1);
            }
            if (RegalMain.currentAction == "Arc") {
                // The first drag in Arc mode makes this node the arc source; later drag events
                // reuse it.
                if (panel.arcSrc == null) {
                    panel.arcSrc = panel.currNode;
                    RegalMain.displayMessage("Release over destination station...",1);
                }
                // Same rubber-band step as Graph.this_mouseMoved, starting from this node's centre
                // and working in panel coordinates.
                if (panel.repaintFlag) {
                    oldx = x + 10;
                    oldy = y + 10;
                    panel.repaintFlag = false;
                }
                drawArc drawing = new drawArc(panel, panel.getGraphics(), this, oldx, oldy, panel.getBackground());
                oldx = x + e.getX();
                oldy = y + e.getY();
                drawArc dr = new drawArc(panel, panel.getGraphics(), this, x + e.getX(), y + e.getY(), Color.red);
                panel.arcSrc.repaint();
            }

        }
    }

    /***
     * Display Node Name and Exit type
     * @param e MouseEvent
     * @return void
     */

    void this_mouseMoved(MouseEvent e)
    {
     // Status channel 1 shows the node name and exit type; mouseExited clears it.
     RegalMain.displayMessage("Node " + this.name + " " + this.exitType,1);
    }

    void this_mouseExited(MouseEvent e)
    {
      RegalMain.displayMessage("",1);
    }
    public Point CalcOutlet(int deltax, int deltay) {
        // Returns a point on the circle of radius r about the node's centre, in the direction of
        // (deltax, deltay) with 10 degrees subtracted from the angle. For a node at (0, 0) and
        // delta (10, 0), the centre is (10, 10) and the angle is -10 degrees, giving (19.85,
        // 8.26), which is truncated to (19, 8).
        int sx = x + r;
        int sy = y + r;
        double Theta = (Math.atan2(deltay, deltax)) * 180 / Math.PI;
        Theta = Theta - 10;
        double Grad = Theta / 180 * Math.PI;
        return new Point( (int) (sx + r * Math.cos(Grad)), (int) (sy + r * Math.sin(Grad)));
    }

    public Point CalcOutlet(Node obj) {
        // The offset runs from this node's centre to obj's x and y fields.
        int deltax = obj.x - x - r;
        int deltay = obj.y - y - r;
        return CalcOutlet(deltax, deltay);
    }

    public Point CalcInlet(Node obj) {
        int deltax = obj.x - x - r;
        int deltay = obj.y - y - r;
        return CalcInlet(deltax, deltay);
    }

    /**
     * Adds 10 degrees where CalcOutlet subtracts them, so for the same direction the two points
     * sit 20 degrees apart; the delta (10, 0) on a node at (0, 0) gives (19, 11).
     */
    public Point CalcInlet(int deltax, int deltay) {
        int sx = x + r;
        int sy = y + r;
        double Theta = (Math.atan2(deltay, deltax)) * 180 / Math.PI;
        Theta = Theta + 10;
        double Grad = Theta / 180 * Math.PI;
        return new Point( (int) (sx + r * Math.cos(Grad)), (int) (sy + r * Math.sin(Grad)));
    }

}
