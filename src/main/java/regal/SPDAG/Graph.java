/*
 * Hosts a directed graph editor panel: Node and ObjectLabel components are laid out on it, while
 * arcs are kept in the shared DAGModel and painted under the nodes. addNode and removeNode update
 * the model's hNodes table and nodes vector together, and Node and popup code reach the model
 * through this panel. Mouse clicks and moves arrive through the two adapter classes. checkonLine
 * leaves the arc under the pointer in temparc, and the handlers copy it to currarc before acting.
 * arcSrc, currNode, oldx, oldy and repaintFlag hold the state of an arc being drawn or a node
 * being moved, and Node's handlers set and clear them too. Snapping places a 20-pixel node so its
 * centre sits on a grid dot.
 */
package regal.SPDAG;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import regal.RegalMain;
import regal.RegalPanel;

public class Graph extends RegalPanel {
    /**
     * arcSrc is the node an arc is being drawn from and is null when none is; currNode is the node
     * last pressed, clicked or dragged, set by Node's handlers.
     */
    Node arcSrc, arcDst, currNode;
    /**
     * temparc is overwritten by every checkonLine call and only names the arc under the pointer
     * right after that call returns true; currarc keeps that arc once a handler accepts it.
     */
    Arc temparc = null, currarc = null;
    /**
     * While true, the next rubber-band step starts from the source node's centre; it is cleared
     * after that first step and set again once an arc is made.
     */
    boolean repaintFlag = true;
    /**
     * End point of the last rubber-band line, kept so the next step can cover it in the background
     * colour.
     */
    int oldx = 0, oldy = 0;
    DAGModel model;
    String name;
    /**
     * DAGComponent objects keyed by their name; adding a second one with the same name replaces
     * the first.
     */
    Hashtable hComponent = new Hashtable();
    boolean displayArcProb = false;
    /**
     * Popup currently attached to this panel, removed before another one is attached.
     */
    private PopupMenu shownPopup = null;
    public Graph(DAGModel model, String Name) {
        name = Name;
        this.model = model;
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void jbInit() throws Exception {
        // Only mouse moves and clicks are forwarded, each through its own adapter class.
        this.addMouseMotionListener(new Graph_this_mouseMotionAdapter(this));
        this.addMouseListener(new Graph_this_mouseAdapter(this));
    }

    /**
     * Returns the bounding box of the components, padded by 5 pixels, as Integer values in the
     * order xMax, yMax, xMin, yMin. A lone 20 by 20 node at (30, 50) gives 55, 75, 25, 45. With no
     * sized component the starting extremes survive, giving 5, 5, 999995, 999995.
     */
    public Vector imageSize() {
        Dimension mySize = this.getSize();
        int numCompo = this.getComponentCount();
        int xMax = 0, yMax = 0, xMin = 1000000, yMin = 1000000;
        for (int i = 0; i < numCompo; i++) {
            Component cp = this.getComponent(i);
            String Type = cp.getName();
            int H = cp.getHeight();
            int W = cp.getWidth();
            int currx = cp.getX();
            int curry = cp.getY();
            // Only components sized 0 by 0 are left out; one with a single zero side still counts.
            if (!( (cp.getHeight() == 0) && (cp.getWidth() == 0))) {
                java.awt.Point p1 = cp.getLocation();
                int e = p1.x;
                int f = p1.y;
                Dimension d = cp.getSize();
                if (p1.x < xMin) {
                    xMin = p1.x;
                }
                if (p1.y < yMin) {
                    yMin = p1.y;
                }
                if (p1.x + d.width > xMax) {
                    xMax = p1.x + d.width;
                }
                if (p1.y + d.height > yMax) {
                    yMax = p1.y + d.height;
                }
            }
        }
        xMax += 5;
        yMax += 5;
        xMin -= 5;
        yMin -= 5;
        Vector v = new Vector();
        v.addElement(new Integer(xMax));
        v.addElement(new Integer(yMax));
        v.addElement(new Integer(xMin));
        v.addElement(new Integer(yMin));
        return v;
    }

    /**
     * Arcs are printed first, then the grid, then the components on top of them.
     */
    public void printAll(Graphics g) {
        int i = this.model.arcs.size();
        for (int j = 0; j < i; j++) {
            Arc arc = (Arc) model.arcs.elementAt(j);
            arc.print(g);

        }
        // drawGrid draws on the panel's own Graphics, not on g.
        drawGrid();
        printComponents(g);
    }

    public void paint(Graphics g) {
        if (RegalMain.printImage == false) {
            drawGrid();
        }
        // The background is reset on every paint: white when RegalMain.JPEG_Used is set, a light
        // cream otherwise.
        if (RegalMain.JPEG_Used) {
            setBackground(new Color(255, 255, 255));
        } else {
            setBackground(new Color(255, 236, 204));
        }
        // The arcs have no size of their own, so the panel draws them under the nodes.
        for (int j = 0; j < model.arcs.size(); j++) {
            ((Arc) model.arcs.elementAt(j)).paint(g);
        }
        paintComponents(g);
    }

    /**
       * Add a component to graph
       * @param compo DAGComponent as defined in SPDAG
       * @return void
       */

      public void addComponent(DAGComponent compo)
      {
         hComponent.put(compo.name,compo);
     }

     public void removeComponent(DAGComponent compo)
     {
         hComponent.remove(compo.name);
     }

     public void removeComponent(String name)
     {
         try{
         // Hashtable.remove throws NullPointerException for a null name; that exception and any
         // other are swallowed, so removing a null or absent name does nothing.
         hComponent.remove(name);
     }catch(Exception e){}
     }

     public DAGComponent ComponentFromName(String name)
     {
         // Returns null when no component has that name.
         return (DAGComponent)hComponent.get(name);
     }

     public void removeAllComponent()
     {
         hComponent.clear();
     }


    /**
     * Registers the node in model.hNodes under its current name and in model.nodes, then adds it
     * to the panel; its label was already added by the Node constructor.
     */
    public void addNode(Node node) {
        model.hNodes.put(node.name, node);
        model.nodes.addElement(node);
        add(node);
    }

    public void addNode(Node node, int x, int y) {
        model.hNodes.put(node.name, node);
        model.nodes.addElement(node);
        node.setLocation(x, y);
        add(node);
        validate();
    }

    /**
     * Undoes addNode and also takes the node's label off the panel; arcs attached to the node are
     * left to Node.deleteArcs.
     */
    public void removeNode(Node node) {
        model.hNodes.remove(node.name);
        model.nodes.removeElement(node);
        remove(node.label);
        remove(node);
    }

    /**
     * Looks up by the name the node had when it was added; returns null if there is none.
     */
    public Node NodeFromName(String name) {
        return (Node) model.hNodes.get(name);
    }

    /**
     * Draw grid
     * @return void
     */

    void drawGrid() {
        // Uses a Graphics taken from the panel itself and disposes it afterwards, so the dots go
        // to the panel whatever Graphics the caller holds.
        Graphics g = this.getGraphics();
        g.setColor(Color.black);
        Dimension r = new Dimension(this.getSize());
        // One-pixel dots every 20 pixels from the top-left corner, the same 20-pixel step that
        // snapToGrid uses.
        for (int i = 0; i < r.width; i = i + 20) {
            for (int j = 0; j < r.height; j = j + 20) {
                g.drawLine(i, j, i, j);
            }
        }
        g.dispose();
    }

    /**
     * Convert pixel location to node location mapped to nearest grid
     * @param e MouseEvent
     * @return Location
     */

    Point snapToGrid(MouseEvent e) {
        // Each axis rounds to the nearest multiple of 20, and a remainder of exactly 10 rounds
        // down. It then subtracts 10 so that a 20-pixel node's centre lands on a grid dot. x = 35
        // has remainder 15, rounds up to 40 and gives 30; x = 30 has remainder 10, stays at 20 and
        // gives 10.
        Point Location = new Point();
        int numGridsX = e.getX() / 20;
        int numGridsY = e.getY() / 20;
        int remPixelsX = e.getX() % 20;
        int remPixelsY = e.getY() % 20;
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
        Location.x = Location.x - 10;
        Location.y = Location.y - 10;
        return Location;
    }

      /**
      * Convert pixel location to node location mapped to nearest grid
      * @param p pixel location
      * @return Location node location
      */

    Point snapToGrid(Point p) {
        // Same rounding as the MouseEvent version, applied to any point, such as a node's own
        // location.
        Point Location = new Point();
        int numGridsX = p.x / 20;
        int numGridsY = p.y / 20;
        int remPixelsX = p.x % 20;
        int remPixelsY = p.y % 20;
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
        Location.x = Location.x - 10;
        Location.y = Location.y - 10;
        return Location;
    }

    /**
     * Show the PopupMenu at the given location
     * @param temp PopupMenu
     * @return void
     */

    void showPopup(PopupMenu temp, int x, int y) {
        // The menu is added to this panel first, because PopupMenu.show needs its origin inside
        // the menu parent's hierarchy. The menu shown before is removed first.
        if (shownPopup != null) {
            this.remove(shownPopup);
        }
        shownPopup = temp;
        this.add(temp);
        temp.show(this, x, y);
    }

    /**
   * See if Node name exists in internal data structure
   * @param name Name of Node
   * @return boolean
   */

    public boolean NodeNameExists(String name) {
        // Scans current node names rather than hNodes, whose keys are the names nodes had when
        // added, so a node renamed with setNodeName is matched by its new name.
        int i = this.model.nodes.size();
        for (int j = 0; j < i; j++) {
            Node node = (Node) this.model.nodes.elementAt(j);
            if (node.getNodeName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clicks are tested against arcs first: a right-click on an arc shows the arc menu and stops,
     * and in Delete mode a left-click on an arc deletes it and carries on. After that any pending
     * arc source is dropped, a right-click elsewhere opens the panel menu, and a left-click in
     * Node mode creates a node at the snapped point.
     */
    void this_mouseClicked(MouseEvent e) {
        // checkonLine leaves the hit arc in temparc, so it must run before currarc is read.
        if (checkonLine(e)) {
            currarc = temparc;
            if ((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
                PopupMenu arcpopup = new PopupMenu();
                DAGPopup popup = new DAGPopup(this);
                arcpopup = popup.getNamePopUpArc();
                // Arc properties are offered only when the arc's source node has exit type PROB.
                if (! (currarc.Src.exitType.equals("PROB"))) {
                    popup.popDAGArcProperties.setEnabled(false);
                }
                showPopup(arcpopup, e.getX(), e.getY());
                return;
            } else if (RegalMain.currentAction == "Delete") {
                this.model.Popups.DeleteArc();
            }
        }
        if (arcSrc != null) {
            arcSrc = null;
            currNode = null;
            repaint();

        }
        if ( ( (e.getModifiers() & (InputEvent.BUTTON3_MASK)) != 0)) {
            currNode = null;
            arcSrc = null;
            repaint();
            PopupMenu panelpopup = new PopupMenu();
            DAGPopup popup = new DAGPopup(this);
            panelpopup = popup.getNamePopUpPanel();
            showPopup(panelpopup, e.getX(), e.getY());

            return;
        }

        if ( (RegalMain.currentAction == "Node") && ( (e.getModifiers() & InputEvent.BUTTON1_MASK) != 0)) {
            Point Loc = snapToGrid(e);
            // The new node chooses its own free name and creates its label in its constructor;
            // addNode then registers it.
            Node n = new Node(this, Loc.x, Loc.y);
            addNode(n);
        }
    }

    /**
     * see if mouse coordinates lie on a line
     * @param e MouseEvent
     * @return boolean
     */


    boolean checkonLine(MouseEvent e) {
        // Tests arcs in model order and returns true for the first one near the click, leaving it
        // in temparc. For a vertical arc (equal x) a click counts within 15 pixels of src.x and
        // strictly between the two y values. Otherwise the line through both node centres (x + 10,
        // y + 10) gives the expected y at the click's x. The click must lie within 15 pixels of
        // that y, with its x strictly between src.x and dst.x. For src (10, 10) and dst (50, 30)
        // the slope is 20 / 40 = 0.5; a click at (40, 28) gives eqny = 0.5 * 20 + 20 = 30, which
        // is a hit.
        Dimension r = new Dimension(this.getSize());
        int clickx = e.getX();
        int clicky = e.getY();
        for (int i = 0; i < model.arcs.size(); i++) {
            temparc = (Arc) model.arcs.elementAt(i);
            Node src = temparc.Src;
            Node dst = temparc.Dest;
            clicky = e.getY();
            if (src.x == dst.x) {
                clickx = e.getX();
                if (src.y > dst.y && clickx < src.x + 15 && clickx > src.x - 15 && clicky > dst.y && clicky < src.y) {
                    return true;
                } else if (dst.y > src.y && clickx < src.x + 15 && clickx > src.x - 15 && clicky < dst.y && clicky > src.y) {
                    return true;
                }
            }
            // A horizontal arc gives slope 0, so eqny is simply src.y + 10.
            float slope = ( (float) (src.y + 10 - (dst.y + 10)) / (float) (src.x + 10 - (dst.x + 10)));
            float eqny = slope * (e.getX() - (src.x + 10)) + src.y + 10;
            if (src.x > dst.x && clicky < eqny + 15 && clicky > eqny - 15 && e.getX() < src.x && e.getX() > dst.x) {
                return true;
            } else if (src.x < dst.x && clicky < eqny + 15 && clicky > eqny - 15 && e.getX() > src.x && e.getX() < dst.x) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delete Arc
     * @param temp Arc to be deleted
     * @return void
     */
    void deleteArc(Arc temp) {
        // The arc is first painted in the background colour so its line disappears at once, before
        // its components are removed and the panel repaints.
        Graphics g = this.getGraphics();
        g.setColor(this.getBackground());
        temp.paint(g);
        g.dispose();
        // The arc, its arrow and its label are separate components, so all are removed.
        this.remove(temp);
        this.remove(temp.arr);
        this.remove(temp.arcLabel);
        repaint();
        // Finally the arc leaves model.arcs, so later paints and checkonLine calls no longer see
        // it.
        for (int i = 0; i < model.arcs.size(); i++) {
            Arc a = (Arc) model.arcs.elementAt(i);
            if (a == temp) {
                model.arcs.removeElementAt(i);
            }
        }
    }

    void this_mouseMoved(MouseEvent e) {
        // The status line names the arc under the pointer. The probability is included only when
        // the source node has more than one arc, and an empty probability reads as undefined.
        if (checkonLine(e)) {
            currarc = temparc;
            String probstring;
            if (currarc.Prob.equals("")) {
                probstring = " <undefined> ";
            } else {
                probstring = currarc.Prob;
            }
            if (currarc.Src.numArcs > 1) {
                RegalMain.displayMessage("Arc " +currarc.Src.name + " to " + currarc.Dest.name  +" probability " + probstring,0);
            } else {
                RegalMain.displayMessage("Arc " +currarc.Src.name + " to " +  currarc.Dest.name ,0);
            }
        } else {
            RegalMain.displayMessage("",0);
        }
        // With no arc in progress, a node pressed in Move mode follows the pointer and is snapped
        // to the grid at each step.
        if (arcSrc == null) {
            if (currNode == null) {
                return;
            }
            if (currNode.pressedMouse && RegalMain.currentAction == "Move") {
                int MovedX = e.getX();
                int MovedY = e.getY();
                currNode.x = MovedX;
                currNode.y = MovedY;
                Point p = new Point();
                Point p2 = new Point(currNode.x, currNode.y);
                p = snapToGrid(p2);
                currNode.setLocation(p.x, p.y);
                currNode.x = p.x;
                currNode.y = p.y;
                currNode.repaint();
            }
        } else {
            // The first rubber-band step starts from the source node's centre, 10 pixels into its
            // 20-pixel bounds.
            if (repaintFlag) {
                oldx = arcSrc.x + 10;
                oldy = arcSrc.y + 10;
                repaintFlag = false;
            }
            // The segment to the previous end point is drawn again in the background colour, then
            // a red one to the pointer; oldx and oldy keep the pointer so the next move covers
            // this segment.
            drawArc drawing = new drawArc(this, this.getGraphics(), arcSrc, oldx, oldy, this.getBackground());
            oldx = e.getX();
            oldy = e.getY();
            drawArc dr = new drawArc(this, this.getGraphics(), arcSrc, e.getX(), e.getY(), Color.red);
            arcSrc.repaint();
        }

    }

}
