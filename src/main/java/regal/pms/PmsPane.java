/*
 * Shows a PmsModel as a drawing surface: its nodes are child AWT components placed on the panel,
 * and its arcs are lines drawn by paint before the components. Nodes are registered in two model
 * structures, the name lookup hNodes and the ordered list vNodes, while arcs live in vArcs.
 * Selected nodes are kept in selectedNodes and shown in yellow until they are deselected. A
 * right-click popup and small listener classes route menu, key and mouse events back into this
 * panel's handler methods. Clear selects all nodes and then deletes them, and miProperty opens a
 * modal dialog on the model.
 */
package regal.pms;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Objects;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import regal.RegalMain;

public class PmsPane extends Panel {
    String name;
    PmsModel model;
    String          Code;
    /**
     * Nodes currently selected, in the order they were added; both Delete handling and miDelete
     * read this list.
     */
    Vector selectedNodes = new Vector();
    /**
     * Foreground colour of the first node ever selected, captured lazily and restored on every
     * node that is deselected.
     */
    Color   nodeRegularColor;
    Color   nodeSelectedColor = Color.yellow;
    Frame frame2 = new Frame();
    PmsArc  CurrentArc;
    /**
     * Node whose name miProperty(true) preselects in the dialog, so it must be set before that
     * call.
     */
    PmsNode CurrentPhase = null;

    PopupMenu defaultPopup = new PopupMenu();
    MenuItem miClear = new MenuItem();
    MenuItem miAddPhase = new MenuItem();
    /**
     * Last mouse position recorded by MousePerformed.
     */
    int  xMouse, yMouse;

    public PmsPane() {
        this(null, "");
    }

    public PmsPane(PmsModel model, String name) {
        // Light peach background, as RGB values.
        this.setBackground(new Color(255, 236, 204));
        this.model = model;
        this.name = name;
        tyInit();
        try { jbInit(); }
                catch (Exception e) { e.printStackTrace(); }
    }
    /**
     * Builds the pane from a model file. The pane name is the file name up to its first dot, so
     * "plant.pms" gives "plant". Listeners and the popup are set up only when useFile is true.
     */
    public PmsPane(PmsModel model, String fileName, boolean useFile){
    	this.model = model;
    	this.setBackground(new Color(255, 236, 204));
    	if(useFile){
    		StringTokenizer st = new StringTokenizer(fileName,".");
			name = st.nextToken();
			// Loads the model contents before the listeners are attached.
			model.openModel(fileName);
	        tyInit();
	        try { jbInit(); }
	                catch (Exception e) { e.printStackTrace(); }
    	}
    }

    void tyInit() {
        this.addMouseListener(new PaneMouseAdapter(this));
    }

    /**
     * Builds the right-click popup from its two items and attaches the key, mouse and mouse-motion
     * listeners, each of which forwards to a method of this pane.
     */
    public void jbInit() throws Exception {
        this.addKeyListener(new PmsPane_this_keyAdapter(this));
        Font font = RegalMain.font;
        this.setFont(font);
        miAddPhase.setLabel("Add Phases");
        miAddPhase.addActionListener(new AddPhaseAction(this));
        miClear.setLabel("Clear");
        miClear.addActionListener(new ClearAction(this));
        defaultPopup.add(miAddPhase);
        defaultPopup.add(miClear);
        this.addMouseListener(new PaneMouseListener(this));
        this.addMouseMotionListener(new PaneMouseMotionListener(this));
    }

	/**
	 * Returns the Code field as it was last assigned; nothing in this class assigns it.
	 */
	public String getCode() {
	    return Code;
	}

// *****************************************************************************
// *                                                                           *
// *                                                                           *
// *                              ELEMENT DE PMS                               *
// *                                                                           *
// *                                                                           *
// *****************************************************************************

	public PmsObject ObjectFromName(String name) {
	    // Looks the name up in the model's hNodes table and casts the result to PmsObject.
	    return (PmsObject)model.hNodes.get(name);
	}



	// *****************************************************************************
	// *                                                                           *
	// *                                                                           *
	// *                              NOEUDS                                       *
	// *                                                                           *
	// *                                                                           *
	// *****************************************************************************

	public void addNode(PmsNode node) {
	    // Keys the node by its name in hNodes and appends it to vNodes. The node is not added as a
	    // child component, so callers such as PmsPhaseDef1 add it to the panel themselves.
	    model.hNodes.put( ((PmsObject)node).name, node);
	    model.vNodes.addElement(node);
	}

	/**
	 * Registers the node as the one-argument addNode does, then also places it on this panel at
	 * (x, y) and revalidates the layout.
	 */
	public void addNode(PmsNode node, int x, int y) {
	    model.hNodes.put( ((PmsObject)node).name, node);
	    model.vNodes.addElement(node);

	    int r = PmsObject.r;
	    this.add(node);
	    node.setLocation(x,y);
	    this.validate();
	}

	public void removeNode(PmsNode node) {
	    model.hNodes.remove( ((PmsObject)node).name);
	    model.vNodes.removeElement(node);
	    // Removes both the node's label component and the node itself from the panel, after
	    // dropping it from hNodes and vNodes.
	    this.remove(node.nodeLabel);
	    this.remove(node);
	}

	public PmsNode NodeFromName(String name) {
	    return (PmsNode)model.hNodes.get(name);
	}

	public void removeAllNode() {
	    model.hNodes.clear();
	}

	/**
	 * Linear scan of vNodes comparing the name field with Objects.equals, so a null name matches a
	 * node whose name is null.
	 */
	boolean checkNodeUse(String name) {
	    for( int i = 0; i < model.vNodes.size(); i++) {
	        PmsNode node = (PmsNode)model.vNodes.elementAt(i);
	        if (Objects.equals(((PmsObject)node).name, name)) {
	            return true;
	        }
	    }
	    return false;
	}

	public void miSelectAll() {
	    // Clears the current selection first so that no node is listed twice or stays highlighted
	    // twice.
	    removeAllSelectedNodes();
	    for (int i = 0; i < model.vNodes.size(); i++) {
	        this.addSelectedNode((PmsNode)model.vNodes.elementAt(i));
	    }
	}

	void addSelectedNode(PmsNode node) {
	    // The first selection records the unselected colour that removeSelectedNode restores
	    // later.
	    if (nodeRegularColor == null) {
	        nodeRegularColor = ((Component)node).getForeground();
	    }
	    ( (ShapeControl) node).setForeground(nodeSelectedColor);
	    // Selecting the same node twice adds a second entry, and removeSelectedNode removes only
	    // one of them.
	    selectedNodes.addElement(node);
	}

	void removeSelectedNode(PmsNode node) {
	    ( (ShapeControl) node).setForeground(nodeRegularColor);
	    selectedNodes.removeElement(node);
	}

	/**
	 * The count is read once before the loop because removeSelectedNode shrinks the list. Each
	 * pass therefore takes element 0, which is always the next remaining node.
	 */
	void removeAllSelectedNodes() {
	    int j = selectedNodes.size();
	    for (int i= 0; i < j; i++) {
	        PmsNode node = (PmsNode)selectedNodes.elementAt(0);
	        removeSelectedNode(node);
	    }
	}

	// *****************************************************************************
	// *                                                                           *
	// *                                                                           *
	// *                              ARCS                                         *
	// *                                                                           *
	// *                                                                           *
	// *****************************************************************************

	public void addArc(PmsArc arc) {
	    // Draws only the new arc directly onto the pane instead of repainting everything. It then
	    // repaints each node the arc crosses so the node appears above the line. If the pane has
	    // no graphics yet, the arc is only stored and shows up at the next paint.
	    int i = model.vNodes.size();
	    model.vArcs.addElement(arc);
	    Graphics g = this.getGraphics();
	    if (g != null) {
	        arc.draw(g);
	        g.dispose();
	        for (int j = 0; j < i; j++) {
	            PmsNode node = (PmsNode)model.vNodes.elementAt(j);
	            if (node.IntersectArc(arc)) {
	                node.repaint();
	            }
	        }
	    }
	}

	/**
	 * Drops the arc from vArcs and repaints the nodes it crossed; the line itself goes away only
	 * on a full repaint, which miDelete requests.
	 */
	public void removeArc(PmsArc arc) {
	    int i = model.vNodes.size();
	    model.vArcs.removeElement(arc);

	    for (int j = 0; j < i; j++) {
	        PmsNode node = (PmsNode)model.vNodes.elementAt(j);
	        if (node.IntersectArc(arc)) {
	            node.repaint();
	        }
	    }
	}

	/**
	 * Draws all arcs first and then the child components, so nodes always cover the lines beneath
	 * them.
	 */
	public void paint(Graphics g) {
	    int i = model.vArcs.size();
	    for (int j = 0; j < i; j++) {
	        PmsArc arc = (PmsArc)model.vArcs.elementAt(j);
	        arc.draw(g);
	    }
	    this.paintComponents(g);
	}

	public void MousePerformed(MouseEvent e) {
	    int x = e.getX();
	    int y = e.getY();
	    xMouse = x;
	    yMouse = y;
	}

    void this_mousePressed(MouseEvent e) {

    }

    public void this_mouseMoved(MouseEvent e) {

    }

    void this_mouseDragged(MouseEvent e) {

    }

    void this_mouseReleased(MouseEvent e) {

    }

    static private Properties printprefs = new Properties();

	/**
	 * Linear scan of vNodes comparing each node's getNodeName() with the given name.
	 */
	public boolean NodeNameExists(String name) {
	    int i = model.vNodes.size();
	    for (int j = 0; j < i; j++) {
	        PmsNode node = (PmsNode)model.vNodes.elementAt(j);
	        if (((PmsObject)node).getNodeName().equals( name)) {
	            return true;
	        }
	    }
	    return false;
	}

    public void setNodeLabelVisible(boolean visible) {
        for (int i = 0; i < model.vNodes.size(); i++) {
            PmsNode node = (PmsNode)model.vNodes.elementAt(i);
            node.setLabelVisible(visible);
        }
    }



    void miDelete_actionPerformed(ActionEvent e) {
        miDelete();
    }

    /**
     * For each selected node, removes its incoming and outgoing arcs from the model, then removes
     * the node from the model and the panel. The selection is emptied and the whole pane repainted
     * afterwards. Once no nodes remain, the model's phase count is reset to 0.
     */
    public void miDelete() {
        int i = selectedNodes.size();
        for (int j = 0; j < i; j++) {
            PmsNode node = (PmsNode)selectedNodes.elementAt(j);
            for (int k = 0; k <((PmsObject) node).inArcs.size(); k++) {
                this.removeArc( (PmsArc) ((PmsObject) node).inArcs.elementAt(k));
            }
            for (int k = 0; k < ((PmsObject)node).outArcs.size(); k++) {
                this.removeArc( (PmsArc) ((PmsObject) node).outArcs.elementAt(k));
            }
            this.removeNode(node);
        }
        selectedNodes.removeAllElements();
        this.repaint();
        if (model.vNodes.size() == 0)
            model.updateNumPhase(0);
    }

    void this_keyPressed(KeyEvent e) {
        // On the Delete key, each selected node is asked to remove itself through
        // removeSelfFromFrame.
        if (e.getKeyCode() == KeyEvent.VK_DELETE)    {
            int j = selectedNodes.size();
            for (int i = 0; i < j; i++) {
                PmsNode node = (PmsNode)selectedNodes.elementAt(i);
                node.removeSelfFromFrame();
                node = null;
            }
        }
    }

    void this_keyTyped(KeyEvent e) {

    }

    void miProperty_actionPerformed(ActionEvent e) {
        miProperty(false);
    }

    /**
     * Opens the modal DiagInitialProb dialog centred on the screen. Its size is first clamped to
     * the screen, so a 400x300 dialog on a 1024x768 screen is placed at (312, 234). With
     * callFromNode true, the dialog starts on CurrentPhase's name. The show call blocks until the
     * dialog closes, and then the dialog and its temporary owner frame are disposed.
     */
    public void miProperty(boolean callFromNode) {
        // A local frame used only as the dialog's owner; it hides the field of the same name.
        Frame frame2 = new Frame();

        DiagInitialProb dlg = new DiagInitialProb(frame2, "PMS Implementation", true);
        Dimension screenSize =
            Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = dlg.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        dlg.setLocation((screenSize.width - frameSize.width) / 2,
                        (screenSize.height - frameSize.height) / 2);
        dlg.model = model;
        dlg.insertNameStates();
        dlg.setModal(true);
        if (callFromNode) {
            dlg.chCtrlNamePhase.select(
                    ((PmsObject)CurrentPhase).name);
            dlg.updatePhase(((PmsObject)CurrentPhase).name);
        }
        dlg.show();
        dlg.dispose();
        frame2.dispose();
    }

    /**
     * Selecting everything and then deleting it empties the model of nodes and arcs and sets the
     * phase count back to 0.
     */
    void miClear_actionPerformed(ActionEvent e) {
        miSelectAll();
        miDelete();
    }

    void miAddPhase_actionPerformed(ActionEvent e) {
        model.displayStateDef();
    }

    void PmsPane_mouseClicked(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();
        // BUTTON3_MASK is the right mouse button.
        if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0) {
            // An AWT popup must have a parent component before show, so it is attached to this
            // pane first.
            add(defaultPopup);
            defaultPopup.show(this, x,y);
        }
    }


}
