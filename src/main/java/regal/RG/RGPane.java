/*
 * Provides the drawing surface of an editor for a graph of RGNode components joined by RGArc
 * lines, kept in the shared RGModel's Nodes, hNodes and Arcs. Mouse and key adapters pass events
 * to MousePerformed, mousePressed, mouseDragged and mouseReleased. Depending on
 * RegalMain.currentAction these create nodes, drag arc bend points or delete arcs; otherwise they
 * draw a selection rectangle. Selection, clipboard and paste mode are pane state: miCopy fills
 * ClippedNodes from selectedNodes relative to ClipRect, miPaste turns on Pasting, and the next
 * non-right click calls pasteClipBoard at the clicked point. paint draws the grid, then the arcs,
 * then the child components, then the XOR selection outline.
 */
package regal.RG;

import com.borland.jbcl.control.ShapeControl;

import java.awt.AWTEventMulticaster;
import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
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
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import regal.RegalMain;
import regal.RegalPanel;

/**
 * Node bookkeeping lives in the model, so every add or remove here must update both model.Nodes
 * (ordered, used for index mapping while pasting) and model.hNodes (lookup by name).
 */
public class RGPane extends RegalPanel {
  String name;                  //name of RGPane
  RGModel model;
  String Code;

  int xMouse, yMouse;           //where was the mouse when last clicking

  /**
   * startX/startY hold the press point that anchors the selection rectangle. originx/originy hold
   * the last click and become the paste offset in pasteClipBoard.
   */
  int startX, startY, endX, endY, originx, originy;
  int width, height;
  /**
   * dragging is true between a left press and its release when no arc bend point was hit;
   * ArcDragging is true while a bend point of OriginArc is being moved.
   */
  boolean dragging = false;
  boolean ArcDragging = false;
  /**
   * Pasting is true from miPaste until the next click that is not a right click, which performs
   * the paste.
   */
  boolean Pasting = false;
  RGArc OriginArc;
  /**
   * Index into OriginArc.ArcPoints of the bend point that mouseDragged replaces on every move.
   */
  int OriginNodeIndex;
  int OriginCornerIndex;

  ActionListener actionListener = null;

  Hashtable hComponent = new Hashtable(); //components by name
  Vector selectedNodes = new Vector(); //selectedNodes
  /**
   * Detached RGNode copies, positioned relative to the top-left corner of ClipRect; their index
   * matches the index of the source node in selectedNodes at copy time.
   */
  Vector ClippedNodes = new Vector();  //copied nodes (clipboard)
  Rectangle ClipRect = new Rectangle(); //rectangle of selected area
  /**
   * Outline of the clipboard area that follows the mouse while Pasting is true.
   */
  Rectangle PasteArea = new Rectangle();
  int CutX, CutY;

  /**
   * Captured from the first node ever selected and never reset afterwards.
   */
  Color nodeRegularColor;
  Color nodeSelectedColor = Color.yellow;


//======= MENU Variables

  Frame frame2 = new Frame();
  /**
   * Point of the last popup or node-creation click; the New Node menu item and the INS key create
   * the node there.
   */
  int MenuActivatedX;
  int MenuActivatedY;
  Dialog MyDialog;
  PopupMenu defaultPopup = new PopupMenu();

  PopupMenu arcMenu = new PopupMenu();
  //for creating New Node
  MenuItem miNewNode = new MenuItem();
  MenuItem miRateMatrix = new MenuItem();
  //menu item for arcs
  MenuItem miArcRate = new MenuItem();
  MenuItem miArcHierarchy = new MenuItem();
  MenuItem miArcRemove = new MenuItem();
  MenuItem miArcReverse = new MenuItem();
  CheckboxMenuItem miArcBidirect = new CheckboxMenuItem();
  CheckboxMenuItem miDisplayArcLabel = new CheckboxMenuItem();
  CheckboxMenuItem miDisplayArcCompo = new CheckboxMenuItem();

  MenuItem miCut = new MenuItem();
  MenuItem miCopy = new MenuItem();
  MenuItem miPaste = new MenuItem();
  MenuItem miDelete = new MenuItem();
  MenuItem miSelectAll = new MenuItem();
  /**
   * Arc targeted by the arc popup actions and by Delete mode; set before either path uses it.
   */
  RGArc CurrentArc;
  String NUM_Type = "NUMERICAL";
  MenuItem miPrint = new MenuItem();
//===========

  public RGPane() {
    this(null, "");
  }

  /**
   * Builds the pane around an existing model, then installs mouse listeners and builds the menus;
   * a jbInit failure is only printed, so the pane still exists with partial menus.
   */
  public RGPane(RGModel model, String name) {
    setBackground(new Color(255, 236, 204)); //#FFECCC
    this.model = model;
    this.name = name;
    tyInit();
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The pane name is the part of fileName before the first dot (for example "net.rg" gives "net").
   * When useFile is false, no listeners or menus are installed at all.
   */
  public RGPane(RGModel model, String fileName, boolean useFile) {
    this.model = model;
    setBackground(new Color(255, 236, 204));
    if (useFile) {
      StringTokenizer st = new StringTokenizer(fileName, ".");
      name = st.nextToken();
      model.openModel(fileName);
      tyInit();
      try {
        jbInit();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  void tyInit() {
    addMouseListener(new PaneMouseAdapter(this));
    addMouseMotionListener(new PaneMouseMotionAdapter(this));
  }

  /**
   * Builds both popup menus. They are only attached to the pane later, in MousePerformed, by
   * calling add() just before show().
   */
  public void jbInit() throws Exception {

    addKeyListener(new RGPane_this_keyAdapter(this));

    Font font = RegalMain.font;
    setFont(font);

    MyDialog = new Dialog(frame2);

    //create New Node Menu Item

    miNewNode.setLabel("New Node");
    miNewNode.addActionListener(new RGPane_miNewNode_actionAdapter(this));

    miRateMatrix.setLabel("Rate Matrix");
    miRateMatrix.addActionListener(new RGPane_miRateMatrix_actionAdapter(this));

    //create Menu Items for Arcs
    miArcRate.setLabel("Distribution Function");
    miArcRate.addActionListener(new RGPane_miArcRate_actionAdapter(this));
    miArcHierarchy.setLabel("Hierarchy");
    miArcHierarchy.addActionListener(new RGPane_miArcHierarchy_actionAdapter(this));
    miArcBidirect.setLabel("Bidirect");
    miArcBidirect.addItemListener(new RGPane_miArcBidirect_itemListener(this));
    miArcReverse.setLabel("Reverse");
    miArcReverse.addActionListener(new RGPane_miArcReverse_actionAdapter(this));
    miArcRemove.setLabel("Delete");
    miArcRemove.addActionListener(new RGPane_miArcRemove_actionAdapter(this));


    arcMenu.add(miArcRate);
    arcMenu.addSeparator();
    arcMenu.add(miArcBidirect);
    arcMenu.add(miArcReverse);
    arcMenu.addSeparator();
    arcMenu.add(miArcRemove);

    miDisplayArcLabel.setLabel("Display arc description");
    miDisplayArcLabel.addItemListener(new RGPane_miDisplayArcLabel_itemAdapter(this));

    miDisplayArcCompo.setLabel("Display arc component");
    miDisplayArcCompo.addItemListener(new RGPane_miDisplayArcCompo_itemAdapter(this));

    //create Menu Items for Open Space
    miCut.setLabel("Cut");
    miCut.addActionListener(new RGPane_miCut_actionAdapter(this));
    miCopy.setLabel("Copy");
    miCopy.addActionListener(new RGPane_miCopy_actionAdapter(this));
    miPaste.setLabel("Paste");
    miPaste.addActionListener(new RGPane_miPaste_actionAdapter(this));
    miDelete.setLabel("Delete Objects Selected");
    miDelete.addActionListener(new RGPane_miDelete_actionAdapter(this));
    miSelectAll.setLabel("Select All");
    miSelectAll.addActionListener(new RGPane_miSelectAll_actionAdapter(this));
    defaultPopup.add(miDisplayArcCompo);
    defaultPopup.add(miDisplayArcLabel);
    defaultPopup.addSeparator();
    defaultPopup.add(miCut);
    defaultPopup.add(miCopy);
    defaultPopup.add(miPaste);
    defaultPopup.addSeparator();
    defaultPopup.add(miDelete);
    defaultPopup.add(miSelectAll);

  }

  /**
   * AWTEventMulticaster chains listeners, so adding several keeps them all and removing one leaves
   * the rest.
   */
  public void addActionListener(ActionListener l) {
    actionListener = AWTEventMulticaster.add(actionListener, l);
  }

  public void removeActionListener(ActionListener l) {
    actionListener = AWTEventMulticaster.remove(actionListener, l);
  }

  public String getCode() {
    return Code;
  }

  /**
   * Returns [xMax, yMax, xMin, yMin]. A non-empty ClipRect is returned as is; otherwise the box
   * covers every child with a nonzero width or height, padded by 5 pixels. With no such child the
   * result is [5, 5, 999995, 999995].
   */
  public Vector imageSize() {
    Dimension d1 = getSize();
    int e, f;
    int numCompo = getComponentCount();
    int xMax = 0;
    int yMax = 0;
    int xMin = 1000000;
    int yMin = 1000000;
    // A ClipRect reset to width 0 by deselection or miDelete fails this test, so the whole drawing
    // is measured instead.
    if (ClipRect.width != 0 && ClipRect.height != 0) {
      xMin = ClipRect.x;
      yMin = ClipRect.y;
      xMax = ClipRect.x + ClipRect.width;
      yMax = ClipRect.y + ClipRect.height;
      Vector v = new Vector();
      v.addElement(new Integer(xMax));
      v.addElement(new Integer(yMax));
      v.addElement(new Integer(xMin));
      v.addElement(new Integer(yMin));
      return v;
    }
    for (int i = 0; i < numCompo; i++) {
      Component cp = getComponent(i);
      String Test = cp.getName();
      int Trying = cp.getHeight();
      Trying = cp.getWidth();
      Trying = cp.getX();
      Trying = cp.getY();
      if ( (cp.getHeight() != 0) || (cp.getWidth() != 0)) {
        Point p1 = cp.getLocation();
        e = p1.x;
        f = p1.y;
        Dimension d = cp.getSize();
        if (p1.x < xMin) {
          xMin = p1.x;
        }
        if (p1.y < yMin) {
          yMin = p1.y;
        }
        if ( (p1.x + d.width) > xMax) {
          xMax = p1.x + d.width;
        }
        if ( (p1.y + d.height) > yMax) {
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
   * Registers the node in the model only; it is not added to the pane as a component. A duplicate
   * name replaces the hNodes entry while Nodes keeps both.
   */
  public void addNode(RGNode node) {
    model.Nodes.addElement(node);
    model.hNodes.put(node.name, node);
  }

  /**
   * Registers the node, places its top-left corner at (x, y) and adds it as a child, then
   * validates so the layout picks it up.
   */
  public void addNode(RGNode node, int x, int y) {
    model.hNodes.put(node.name, node);
    model.Nodes.addElement(node);
    int r = RGNode.r;
    node.setLocation(x, y);
    add(node);
    validate();
  }

  /**
   * Clears the model's source or sink reference when it points to this node, so the model is never
   * left pointing at a removed node. The node's label component is removed along with the node.
   */
  public void removeNode(RGNode node) {
    if (node == model.getSourceNode()) {
      model.setSourceNode(null);
    }
    if (node == model.getSinkNode()) {
      model.setSinkNode(null);
    }
    model.hNodes.remove(node.name);
    model.Nodes.removeElement(node);
    remove(node.nodeLabel);
    remove(node);
  }

  public RGNode NodeFromName(String name) {
    return (RGNode) model.hNodes.get(name);
  }

  /**
   * getGraphics is null while the pane is not displayable, so the arc is then only stored and
   * appears on the next paint. Nodes the arc crosses are repainted so they stay drawn above the
   * line.
   */
  public void addArc(RGArc arc) {
    int i = model.Nodes.size();
    model.Arcs.addElement(arc);
    Graphics g = getGraphics();
    if (g != null) {
      arc.draw(g);
      g.dispose();
      for (int j = 0; j < i; j++) {
        RGNode node = (RGNode) model.Nodes.elementAt(j);
        if (node.IntersectArc(arc)) {
          ( (Component) node).repaint();
        }
      }
    }
  }

  /**
   * Repainting the crossed nodes redraws the areas the arc used to cover beneath them.
   */
  public void removeArc(RGArc arc) {
    int i = model.Nodes.size();
    model.Arcs.removeElement(arc);
    for (int j = 0; j < i; j++) {
      RGNode node = (RGNode) model.Nodes.elementAt(j);
      if (node.IntersectArc(arc)) {
        ( (Component) node).repaint();
      }
    }
  }

  public void addComponent(RgComponent compo) {
    hComponent.put(compo.name, compo);
  }

  public void removeComponent(RgComponent compo) {
    hComponent.remove(compo.name);
  }

  /**
   * Hashtable.remove throws on a null key; the catch turns that into a no-op.
   */
  public void removeComponent(String name) {
    try {
      hComponent.remove(name);
    }
    catch (Exception e) {

    }
  }

  public RgComponent ComponentFromName(String name) {
    return (RgComponent) hComponent.get(name);
  }

  public void removeAllComponent() {
    hComponent.clear();
  }

  /**
   * Draws one-pixel dots at 20 + 40k on both axes, the same points snapToGrid returns.
   */
  public void drawGrid(Graphics g) {
    int gridSpacing = 40;
    Dimension r = getSize();
    g.setColor(Color.black);
    for (int i = 20; i < r.width; i += gridSpacing) {
      for (int j = 20; j < r.height; j += gridSpacing) {
        g.drawLine(i, j, i, j);
      }
    }
  }

  /**
   * Arcs are drawn before the child components so nodes cover the arc ends.
   */
  public void printAll(Graphics g) {
    int i = model.Arcs.size();
    for (int j = 0; j < i; j++) {
      RGArc arc = (RGArc) model.Arcs.elementAt(j);
      arc.draw(g); //arc's drawing
    }
    printComponents(g);
  }

  /**
   * The grid is skipped when RegalMain.printImage is set. The background is white when
   * RegalMain.JPEG_Used is set and otherwise the usual cream color.
   */
  public void paint(Graphics g) {
    if (!RegalMain.printImage) {
      drawGrid(g);
    }
    if (RegalMain.JPEG_Used) {
      setBackground(new Color(255, 255, 255));
    }
    else {
      setBackground(new Color(255, 236, 204));
    }
    int i = model.Arcs.size();
    for (int j = 0; j < i; j++) {
      RGArc arc = (RGArc) model.Arcs.elementAt(j);
      arc.draw(g); //arc's drawing
    }

    paintComponents(g);
    // The selection rectangle and paste outline are drawn in XOR mode, so drawing the same
    // rectangle again elsewhere erases it.
    if (RegalMain.PrintUsed == false) {
      g.setColor(Color.black);
      g.setXORMode(Color.red);
      g.drawRect(ClipRect.x, ClipRect.y, ClipRect.width, ClipRect.height);
      if (Pasting) {
        g.setColor(Color.black);
        g.drawRect(PasteArea.x, PasteArea.y, PasteArea.width, PasteArea.height);
      }
    }

    g.dispose();
  }

  //========CREATE NODE

  void miNewNode_actionPerformed(ActionEvent e) {
    NewNode(MenuActivatedX, MenuActivatedY);
  }

  /**
   * The name comes from giveNextName and the click point is snapped so the node's center lands on
   * a grid dot; only the node's square area is repainted.
   */
  void NewNode(int ActivatedX, int ActivatedY) {
    String name = giveNextName();
    Point p = finalizeLocationNode(ActivatedX, ActivatedY);
    RGNode node = new RGNode(this, name, p.x, p.y);
    model.hNodes.put(node.name, node);
    model.Nodes.addElement(node);
    add(node);
    repaint(node.x, node.y, 2 * RGNode.r, 2 * RGNode.r);
  }

  /**
   * Subtracts the node radius so that the node, whose size is 2 * RGNode.r, is centered on the
   * snapped point.
   */
  Point finalizeLocationNode(int x, int y) {
    Point p = snapToGrid(x, y); // finalize location to put the new node on Grid
    int X = p.x - RGNode.r;
    int Y = p.y - RGNode.r;
    return new Point(X, Y);
  }

  /**
   * Snaps each axis to the nearest 20 + 40k point. For example, x = 65 has 25 left over (more than
   * 20) and goes to 2 * 40 - 20 = 60; x = 55 has 15 left over and goes to 40 + 20 = 60; x = 20
   * stays at 20.
   */
  Point snapToGrid(int x, int y) {
    Point Location = new Point();
    int numGridsX = x / 40;
    int numGridsY = y / 40;
    int remPixelsX = x % 40;
    int remPixelsY = y % 40;
    if (remPixelsX > 20) {
      Location.x = ( (numGridsX + 1) * 40) - 20;
    }
    else {
      Location.x = (numGridsX * 40) + 20;
    }
    if (remPixelsY > 20) {
      Location.y = ( (numGridsY + 1) * 40) - 20;
    }
    else {
      Location.y = (numGridsY * 40) + 20;
    }
    return Location;
  }

  /**
   * Returns the smallest decimal number from 0 to size - 1 not already a key in hNodes, or else
   * size itself. For example, nodes named "0" and "2" (size 2) give "1".
   */
  String giveNextName() {
    int length = model.Nodes.size();
    int i;
    for (i = 0; i < length; i++) {
      Integer I = new Integer(i);
      String check = I.toString();
      if (!model.hNodes.containsKey(check)) {
        return check; //first unused number
      }
    }
    Integer I = new Integer(model.Nodes.size());
    return I.toString();
  }

  /**
   * Compares getNodeName() of every node in order instead of looking up the hNodes keys.
   */
  public boolean NodeNameExists(String name) {
    int i = model.Nodes.size();
    for (int j = 0; j < i; j++) {
      RGNode node = (RGNode) model.Nodes.elementAt(j);
      if (node.getNodeName().equals(name)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Creates a node from a name typed in a dialog. The dialog is centered on the screen, with its
   * size clamped to the screen (a 300x200 dialog on 1280x1024 goes to 490,412). A name already in
   * use is silently ignored. Source and sink menu items are disabled when the model already has
   * one.
   */
  void miNewNode(int MenuActivatedX, int MenuActivatedY) {
    RGInfoDlg d = new RGInfoDlg(frame2, "Create Node", "New Node Name :");
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = d.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    d.setLocation( (screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    d.show();
    String name = d.getResult();
    if (d.isOK()) {
      if (!NodeNameExists(name)) {
        RGNode node = new RGNode(this, name);
        if (model.SourceNode != null) {
          node.miSource.setEnabled(false);
        }
        if (model.SinkNode != null) {
          node.miSink.setEnabled(false);
        }
        addNode(node, MenuActivatedX, MenuActivatedY); // Give Mouse Activated Position
        repaint();
      }
    }
    d = null;
    RegalMain.FocusInterface();
  }

  //======== CREATE NODE

  public void MousePerformed(MouseEvent e) {
    int x = e.getX();
    int y = e.getY();
    // The click point is stored in originx/originy, which pasteClipBoard uses as the offset for
    // the pasted nodes.
    originx = x;
    originy = y;
    xMouse = x;
    yMouse = y;
    int i = model.Arcs.size();
    if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0) { // RIGHT MOUSE BUTTON CLICK
      for (int j = 0; j < i; j++) {
        RGArc arc = (RGArc) model.Arcs.elementAt(j);
        int hit = arc.isOn(x, y, true);
        // A -2 from isOn ends the handling, so no menu of any kind is shown for that click.
        if (hit == -2) {
          return;
        }
        if (hit != -1) {
          CurrentArc = arc;
          MenuActivatedX = x;
          MenuActivatedY = y;
          add(arcMenu);
          // The Bidirect checkbox mirrors the arc's flag, and Reverse is disabled for two-way
          // arcs.
          miArcBidirect.setState(CurrentArc.bidirect);
          miArcReverse.setEnabled(!CurrentArc.bidirect);
          arcMenu.show(this, x, y);
          return;
        }
      }
      MenuActivatedX = x;
      MenuActivatedY = y;
      // Paste needs a non-empty clipboard and Copy needs a selection.
      miPaste.setEnabled(ClippedNodes.size() > 0);
      miCopy.setEnabled(selectedNodes.size() > 0);
      add(defaultPopup);
      defaultPopup.show(this, x, y);
      return;
    }
    //OTHER BUTTONS: PASTE OR DE-SELECT
    else {
      if (Pasting) {
        Pasting = false;
        pasteClipBoard();
        RegalMain.mainBar.updateColorButtonbar("");
      }
      else {
        removeAllSelectedNodes(); // De-Select all previously selected nodes
        // The rectangle is moved off-canvas with zero size, so imageSize treats it as empty.
        ClipRect.setBounds( -1, -1, 0, 0);
      }
    }

    //LEFT MOUSE BUTTON

    //ADD NODE (not when Modifiers == 4)
    if ( (e.getModifiers() != 4)) {
      if (RegalMain.currentAction == "Node") { // check current mode & perform action
        MenuActivatedX = x;
        MenuActivatedY = y;
        NewNode(MenuActivatedX, MenuActivatedY); // left mouse button + pending add node state
      }
    }
  }

  /**
   * While pasting, the old outline is XOR-erased, the paste area moves so its corner sits at the
   * pointer, and it is drawn again in blue.
   */
  public void mouseMoved(MouseEvent e) {
    if (Pasting) {
      Graphics g = getGraphics();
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
   * During a selection drag, the press point and the current point are normalized into a rectangle
   * with positive size. For example, from (100,100) to (60,130) gives x 60, y 100, width 40,
   * height 30.
   */
  public void mouseDragged(MouseEvent e) {
    Graphics g = getGraphics();
    if (dragging == true) {
      int ox = e.getX();
      int oy = e.getY();
      width = ox - startX;
      height = oy - startY;
      ox = startX < ox ? startX : ox;
      oy = startY < oy ? startY : oy;
      width = width > 0 ? width : -width;
      height = height > 0 ? height : -height;
      g.setXORMode(Color.red);
      g.drawRect(ox, oy, width, height);
      ClipRect.setBounds(ox, oy, width, height);

      g.dispose();
    }
    // The dragged bend point is replaced at the same index with the pointer position, and nodes
    // crossed by the arc are repainted so they stay on top.
    if (ArcDragging == true) {
      int x = e.getX();
      int y = e.getY();
      OriginArc.removeCorner(OriginNodeIndex);
      OriginArc.addCorner(OriginNodeIndex, new Point(x, y));
      int l = OriginArc.ArcPoints.size();
      Point p0 = new Point(x, y);
      if (g != null) {
        g.dispose();
        for (int j = 0; j < model.Nodes.size(); j++) {
          RGNode node = (RGNode) model.Nodes.elementAt(j);
          if (node.IntersectArc(OriginArc)) {
            ( (Component) node).repaint();
          }
        }
      }
    }
    if (dragging == false && ArcDragging == false && g != null) {
      g.dispose();
    }
    this.repaint();
  }

  /**
   * In "Modif. Arc" or "Delete" mode, a left press searches the arcs until one is hit. The loop
   * stops at the first hit because ArcDragging becomes true.
   */
  public void mousePressed(MouseEvent e) {
    startX = e.getX();
    startY = e.getY();
    if (RegalMain.currentAction == "Modif. Arc" ||
        RegalMain.currentAction == "Delete") {
      for (int i = 0; (i < model.Arcs.size()) && (ArcDragging == false) && (e.getModifiers() & MouseEvent.BUTTON3_MASK) == 0; i++) {
        RGArc arc = (RGArc) model.Arcs.elementAt(i);
        if ( (OriginNodeIndex = arc.isOn(startX, startY, false)) != -1) {
          ArcDragging = true;
          CurrentArc = arc;
          OriginArc = arc;
          // In Delete mode the hit arc is removed at once and no drag begins.
          if (RegalMain.currentAction == "Delete") {
            miArcRemove();
            return;
          }
          // A -2 hit makes the drag use OriginCornerIndex as the point index; any other index gets
          // a new bend point inserted there at the press position.
          if (OriginNodeIndex == -2) {
            OriginNodeIndex = OriginCornerIndex;
          }
          else {
            OriginArc.ArcPoints.insertElementAt(new Point(startX, startY), OriginNodeIndex);
          }
        }
      }
    }
    // A selection drag starts only on a left press that did not grab an arc point.
    if ( ((e.getModifiers() & MouseEvent.BUTTON3_MASK) == 0) && (dragging == false) && (ArcDragging == false)) {
      dragging = true;
    }
  }

  /**
   * Ends any drag. For a selection drag, the old selection is replaced by every node whose center
   * (corner + RGNode.r) lies inside ClipRect; if none does, the rectangle is reset so it is
   * neither drawn nor used by imageSize.
   */
  public void mouseReleased(MouseEvent e) {
    ArcDragging = false;
    endX = e.getX();
    endY = e.getY();
    if (dragging == true) {
      dragging = false;
      boolean noElem = true;
      removeAllSelectedNodes();
      int i = model.Nodes.size();
      for (int j = 0; j < i; j++) {
        RGNode node = (RGNode) model.Nodes.elementAt(j);
        if (ClipRect.contains(node.getX() + RGNode.r, node.getY() + RGNode.r)) {
          addSelectedNode(node);
          noElem = false;
        }
      }
      if (noElem) {
        ClipRect.setBounds( -1, -1, 0, 0);
      }
    }
    repaint();
  }

  /**
   * DEL removes every selected node from the pane and then clears the selection list. INS creates
   * a node at the last menu or click position.
   */
  void this_keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_DELETE) { //DEL
      int j = selectedNodes.size();
      for (int i = 0; i < j; i++) {
        RGNode node = (RGNode) selectedNodes.elementAt(i);
        node.removeSelfFromFrame();
        node = null;
      }
      removeAllSelectedNodes();
      return;
    }

    if (e.getKeyCode() == KeyEvent.VK_INSERT) { //INS
      ActionEvent ee = new ActionEvent(this, 0, "");
      miNewNode_actionPerformed(ee);
    }
  }

  void this_keyTyped(KeyEvent e) {
  }

  void miRateMatrix_actionPerformed(ActionEvent e) {
  }

  void miSave_actionPerformed(ActionEvent e) {
  }

  /**
   * The two display options exclude each other. Setting the other checkbox from code does not fire
   * its own listener, so the arcs' component visibility is left as it was.
   */
  void miDisplayArcLabel_itemStateChanged(ItemEvent e) {
    miDisplayArcCompo.setState(false);
    setArcRateVisible(miDisplayArcLabel.getState()); // Display property true/false
    repaint();
  }

  public void setArcRateVisible(boolean visible) {
    for (int i = 0; i < model.Arcs.size(); i++) {
      RGArc arc = (RGArc) model.Arcs.elementAt(i);
      arc.setRateVisible(visible);
    }
  }

  void miDisplayArcCompo_itemStateChanged(ItemEvent e) {
    miDisplayArcLabel.setState(false);
    setArcCompoVisible(miDisplayArcCompo.getState()); // Display property true/false
    repaint();
  }

  public void setArcCompoVisible(boolean visible) {
    for (int i = 0; i < model.Arcs.size(); i++) {
      RGArc arc = (RGArc) model.Arcs.elementAt(i);
      arc.setCompoVisible(visible);
    }
  }

  void miCut_actionPerformed(ActionEvent e) {
    miCut();
  }

  /**
   * The copy must come before the delete, because miDelete clears both ClipRect and the selection
   * that miCopy reads.
   */
  public void miCut() {
    miCopy();
    miDelete();
  }

  void miCopy_actionPerformed(ActionEvent e) {
    miCopy();
  }

  /**
   * Clones the selected nodes, and the arcs between them, into ClippedNodes with coordinates
   * relative to ClipRect's corner. Arcs are only found through a selected node's inArcs whose
   * source is also selected, so arcs leading outside the selection are not copied.
   */
  public void miCopy() {
    int SrcIndex;
    int i = selectedNodes.size();
    PasteArea.setBounds(ClipRect.x, ClipRect.y, ClipRect.width, ClipRect.height);
    ClippedNodes.removeAllElements();
    Vector pointArc1 = new Vector();
    int ox = ClipRect.x;
    int oy = ClipRect.y;
    for (int j = 0; j < i; j++) {
      RGNode node = (RGNode) selectedNodes.elementAt(j);
      RGNode n = new RGNode(this, "", node.getX() - ox, node.getY() - oy);
      ClippedNodes.addElement(n);
    }
    for (int j = 0; j < i; j++) {
      RGNode node = (RGNode) selectedNodes.elementAt(j);
      for (int k = 0; k < node.inArcs.size(); k++) {
        RGArc arc = (RGArc) node.inArcs.elementAt(k);
        // The index of the source in selectedNodes is also the index of its clone in ClippedNodes,
        // because the clones were added in the same order.
        if ( (SrcIndex = selectedNodes.indexOf(arc.Src)) != -1) { // if the source node is selected
          RGNode SrcN = (RGNode) ClippedNodes.elementAt(SrcIndex);
          RGNode DestN = (RGNode) ClippedNodes.elementAt(j);
          RGArc a = new RGArc(this, SrcN, DestN);
          a.bidirect = arc.bidirect;
          a.copyComponent(arc);
          a.ArcPoints.removeAllElements();
          for (int m = 0; m < arc.ArcPoints.size(); m++) {
            Point p = (Point) arc.ArcPoints.elementAt(m);
            a.ArcPoints.addElement(new Point(p.x - ox, p.y - oy));
          }
          SrcN.addOutArc(a);
          DestN.addInArc(a);
        }
      }
    }
    CutX = ox;
    CutY = oy;
  }

  void miPaste_actionPerformed(ActionEvent e) {
    miPaste();
  }

  /**
   * Only enters paste mode and shows the outline; the nodes are created by pasteClipBoard on the
   * next click that is not a right click.
   */
  public void miPaste() {
    Pasting = true;
    Graphics g = getGraphics();
    g.setColor(Color.blue);
    g.drawRect(PasteArea.x, PasteArea.y, PasteArea.width, PasteArea.height);
    g.dispose();
  }

  /**
   * New nodes are appended after the temp existing entries of model.Nodes, so clipboard node i
   * becomes model node temp + i. The arc loop below relies on this mapping to find the new
   * endpoints.
   */
  void pasteClipBoard() {
    int temp = model.Nodes.size();
    for (int i = 0; i < ClippedNodes.size(); i++) {
      RGNode node = (RGNode) ClippedNodes.elementAt(i);
      // giveNextName is called after each addNode, so each pasted node gets a different unused
      // number.
      String str = giveNextName();
      RGNode n = new RGNode(this, str, 0, 0);
      n.miSource.setEnabled(model.getSourceNode() == null);
      n.miSink.setEnabled(model.getSinkNode() == null);
      // Clipboard coordinates are relative, so adding the click point originx/originy places the
      // pasted block with its corner at the click.
      addNode(n, node.getX() + originx, node.getY() + originy);
    }
    for (int i = 0; i < ClippedNodes.size(); i++) {
      RGNode node = (RGNode) ClippedNodes.elementAt(i);
      for (int j = 0; j < node.inArcs.size(); j++) {
        RGArc arc = (RGArc) node.inArcs.elementAt(j);
        RGNode SrcN = (RGNode) model.Nodes.elementAt(ClippedNodes.indexOf(arc.Src) + temp);
        RGNode DestN = (RGNode) model.Nodes.elementAt(ClippedNodes.indexOf(arc.Dest) + temp);
        RGArc a = new RGArc(this, SrcN, DestN);
        a.bidirect = arc.bidirect;
        a.copyComponent(arc);
        a.ArcPoints.removeAllElements();
        for (int m = 0; m < arc.ArcPoints.size(); m++) {
          Point p = (Point) arc.ArcPoints.elementAt(m);
          a.ArcPoints.addElement(new Point(p.x + originx, p.y + originy));
        }
        SrcN.addOutArc(a);
        DestN.addInArc(a);
        addArc(a);
      }
    }
  }

  void miDelete_actionPerformed(ActionEvent e) {
    miDelete();
  }

  /**
   * Resets ClipRect, removes each selected node from the pane, then clears the selection and
   * repaints.
   */
  public void miDelete() {
    ClipRect.setBounds(0, 0, 0, 0);
    int i = selectedNodes.size();
    for (int j = 0; j < i; j++) {
      RGNode node = (RGNode) selectedNodes.elementAt(j);
      // As the DEL key does, so the arcs also leave the surviving nodes' lists.
      node.removeSelfFromFrame();
    }
    removeAllSelectedNodes();
    repaint();
  }

  void miSelectAll_actionPerformed(ActionEvent e) {
    miSelectAll();
  }

  /**
   * Clears the selection first so no node is added to selectedNodes twice.
   */
  public void miSelectAll() {
    removeAllSelectedNodes();
    for (int i = 0; i < model.Nodes.size(); i++) {
      addSelectedNode( (RGNode) model.Nodes.elementAt(i));
    }
  }

  void miOpen_actionPerformed(ActionEvent e) {
    RGInfoDlg d = new RGInfoDlg(frame2, "file", "file");
    d.show();
    if (d.isOK()) {
      model.openModel(d.getResult());
    }
  }

  void miEvaluate_actionPerformed(ActionEvent e) {
    if (! (model.ValidateArcs())) {
    }
    model.generateCode();
  }

  void miModifySymbol_actionPerformed(ActionEvent e) {
  }

  void miArcHierarchy_actionPerformed(ActionEvent e) {
  }

  /**
   * Shows a hint, then opens the distribution function dialog centered on the screen and filled
   * from CurrentArc.
   */
  void miArcRate_actionPerformed(ActionEvent e) {
    RegalMain.displayMessage("Set the rate of the arc, could be a numerical expression,a variable or a function ", 1);
    RGDialogProperty d = new RGDialogProperty(frame2, "Arc distribution function", true, this);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = d.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    d.setLocation( (screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    d.fillUpCurrentArc(CurrentArc);
    d.show();
  }

  void miArcRemove_actionPerformed(ActionEvent e) {
    miArcRemove();
  }

  /**
   * Detaches the arc from both endpoint arc lists and from the source's PeerNodes map, then drops
   * it from the model; the repaint erases the line.
   */
  void miArcRemove() {
    CurrentArc.Src.removeOutArc(CurrentArc);
    CurrentArc.Src.PeerNodes.remove(CurrentArc.Dest);
    CurrentArc.Dest.removeInArc(CurrentArc);
    removeArc(CurrentArc);
    repaint();
  }

  void miArcReverse_actionPerformed(ActionEvent e) {
    // Reverses the bend point order in place. For example, [e0,e1,e2,e3] becomes [e3,e2,e1,e0];
    // with an odd count the middle point stays put.
    int l = CurrentArc.ArcPoints.size();
    for (int i = 0; i < (l / 2); i++) {
      Point p1 = (Point) CurrentArc.ArcPoints.elementAt(i);
      Point p2 = (Point) CurrentArc.ArcPoints.elementAt(l - 1 - i);
      CurrentArc.ArcPoints.removeElementAt(i);
      CurrentArc.ArcPoints.removeElementAt(l - 1 - i - 1);
      CurrentArc.ArcPoints.insertElementAt(p2, i);
      CurrentArc.ArcPoints.insertElementAt(p1, l - 1 - i);
    }
    // The PeerNodes entry moves from the old source to the old destination, keyed by the old
    // source. The in and out lists are swapped before Src and Dest themselves are exchanged.
    CurrentArc.Src.PeerNodes.remove(CurrentArc.Dest);
    CurrentArc.Dest.PeerNodes.put(CurrentArc.Src, CurrentArc);
    CurrentArc.Src.removeOutArc(CurrentArc);
    CurrentArc.Dest.removeInArc(CurrentArc);
    CurrentArc.Dest.addOutArc(CurrentArc);
    CurrentArc.Src.addInArc(CurrentArc);
    RGNode temp = CurrentArc.Src;
    CurrentArc.Src = CurrentArc.Dest;
    CurrentArc.Dest = temp;
    repaint();
  }

  /**
   * Toggles the flag instead of reading the checkbox; MousePerformed sets the checkbox from the
   * arc before showing the menu, so the two agree.
   */
  void miArcBidirect_itemListener(ItemEvent e) {
    CurrentArc.bidirect = !CurrentArc.bidirect;
    repaint();
  }

  public void setNodeLabelVisible(boolean visible) {
    for (int i = 0; i < model.Nodes.size(); i++) {
      RGNode node = (RGNode) model.Nodes.elementAt(i);
      node.setLabelVisible(visible);
    }
  }

  /**
   * Highlights the node in nodeSelectedColor and appends it; the caller must keep it from being
   * added twice.
   */
  void addSelectedNode(RGNode node) {
    if (nodeRegularColor == null) {
      nodeRegularColor = ((Component) node).getForeground();
    }
    ( (ShapeControl) node).setForeground(nodeSelectedColor);
    selectedNodes.addElement(node);
  }

  void removeSelectedNode(RGNode node) {
    // NORMAL restores white, SINK the sink colour, and anything else the source colour.
    if (node.attr == RGNode.NORMAL) {
      ( (ShapeControl) node).setForeground(Color.white);
    }
    else if (node.attr == RGNode.SINK) {
      ( (ShapeControl) node).setForeground(node.nodeSinkColor);
    }
    else {
      ( (ShapeControl) node).setForeground(node.nodeSourceColor);
    }
    selectedNodes.removeElement(node);
  }

  /**
   * Always takes element 0, because removeSelectedNode shrinks the vector on each pass; the count
   * is read once beforehand.
   */
  void removeAllSelectedNodes() {
    int j = selectedNodes.size();
    for (int i = 0; i < j; i++) {
      RGNode node = (RGNode) selectedNodes.elementAt(0);
      removeSelectedNode(node);
    }
  }

  private static Properties printprefs = new Properties();

  void miPrint_actionPerformed(ActionEvent e) {
  }

  void miImport_actionPerformed(ActionEvent e) {
  }

  void miExport_actionPerformed(ActionEvent e) {
  }

  /**
   * Null until some node has been selected.
   */
  Color getNodeRegularColor() {
    return nodeRegularColor;
  }
}
