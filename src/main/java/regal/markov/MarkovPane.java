/*
 * Provides the drawing pane for editing a Markov chain: nodes are child components, arcs are
 * painted from the model's arc list, and loops are child components too. Mouse and key events
 * drive node creation, rubber-band selection, dragging of arc corners and the popup menus that run
 * the edit actions. All chain state lives in the shared MarkovModel, where each node is kept both
 * in the name map hNodes and the ordered vector vNodes, and these two must stay in step. Copying
 * builds detached clipboard nodes, while pasting takes two steps: miPaste turns on paste mode and
 * the next plain click inserts the nodes. modelType classifies the chain by checking for isolated
 * and absorbing states, then running reachability walks over the arcs.
 */
package regal.markov;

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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComponent;

import regal.RegalMain;
import regal.RegalPanel;

public class MarkovPane extends RegalPanel
{ String name;
  /**
   * Shared chain data: node, loop and arc collections that every edit action reads and changes.
   */
  MarkovModel model;
  String Code;
  int xMouse, yMouse;
  /**
   * Nodes highlighted with nodeSelectedColor; miCopy relies on this order to index ClippedNodes in
   * parallel.
   */
  Vector selectedNodes = new Vector();
  /**
   * Taken from the first node ever selected and restored on every deselect.
   */
  Color nodeRegularColor;
  Color nodeSelectedColor=Color.yellow;
  Color nodeReward=Color.orange;
  /**
   * Owner frame for the dialogs this pane opens.
   */
  Frame frame2 = new Frame();
  /**
   * Arc that the rate, remove and corner actions work on; MousePerformed assigns it to each arc it
   * tests, so it names the hit arc only when a hit is found.
   */
  MarkovArc CurrentArc;
  
  String NUM_Type =
			   "NUMERICAL";
  
  Vector selectedObj = new Vector();
  /**
   * Clipboard copies whose positions are relative to the top-left of ClipRect at copy time.
   */
  Vector ClippedNodes = new Vector();
  /**
   * Selection rectangle; the bounds (-1,-1,0,0) mean no selection.
   */
  Rectangle ClipRect = new Rectangle();
  /**
   * Outline of the paste footprint; it has the copied rectangle's size and follows the mouse while
   * pasting.
   */
  Rectangle PasteArea = new Rectangle();
  int CutX, CutY;
  /**
   * Last click point seen by MousePerformed; pasteClipBoard adds it to the clipboard offsets.
   */
  int originx, originy;
  int width;
  int height;
  int UntitleCount = 0;
  /**
   * Mode flags: ArcDragging while a corner of OriginArc is moved, dragging while a rubber band is
   * drawn, Pasting between miPaste and the click that places the copy.
   */
  boolean ArcDragging = false;
  boolean dragging = false;
  boolean Pasting = false;
  int startX, startY, endX, endY;
  /**
   * Index in OriginArc.ArcPoints of the corner being dragged.
   */
  int OriginNodeIndex;
  /**
   * Used as the dragged index when the arc hit test reports an existing corner (-2).
   */
  int OriginCornerIndex;
  MarkovArc OriginArc;
  /**
   * Click point where a popup was opened; new nodes and loops are placed here.
   */
  int MenuActivatedX, MenuActivatedY;
  PopupMenu defaultPopup = new PopupMenu();
  MenuItem miNewNode = new MenuItem();
  MenuItem miRateMatrix = new MenuItem();
  MenuItem miProperty = new MenuItem();
  MenuItem miTypeMarkov = new MenuItem();
  MenuItem miLoop = new MenuItem();
  CheckboxMenuItem miLabelCenter = new CheckboxMenuItem();
  MenuItem miEvaluate = new MenuItem();
  CheckboxMenuItem miDisplayDownStates = new CheckboxMenuItem();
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

  /**
   * Delegates with a null model and an empty name.
   */
  public MarkovPane()
   { this(null,"");
   }

  /**
   * tyInit runs before jbInit, so the PaneMouseAdapter listener is registered ahead of the
   * listeners that jbInit adds; a failure in jbInit is printed, not thrown.
   */
  public MarkovPane(MarkovModel model, String name)
    { super();
      setBackground(new Color(255, 236, 204));
      this.model = model;
      this.name = name;
      tyInit();
      try	{
		    jbInit();
		       }
      catch(Exception e)
	     { e.printStackTrace();
	     }
    }
    
    /**
     * The pane name is the text before the first '.', so "chain.mkv" gives "chain"; an empty
     * fileName makes nextToken throw. Listener and menu setup run only in the useFile branch.
     */
    public MarkovPane(
  MarkovModel model,
  String fileName,
  boolean useFile)

  { super();
  this.model = model;
  setBackground(new Color(255, 236, 204));
  if(useFile)
  { StringTokenizer st = new StringTokenizer(fileName,".");
    name = st.nextToken();
     model.openModel(fileName);
     
  tyInit();
  try
  { jbInit();
  }
  catch(Exception e)
  { e.printStackTrace();
  }
    }
  }

	void tyInit(){
	    addMouseListener(new PaneMouseAdapter(this)); // Listener de mouse
    }
  /**
   * Builds the three popups: defaultPopup for the pane, arcMenu for arcs, popArcCorner for arc
   * corners. It starts with no selection and routes raw mouse events to the this_ handlers.
   */
  public void jbInit() throws Exception
   { ClipRect.setBounds(-1,-1,0,0);
     addKeyListener(new MarkovPane_this_keyAdapter(this));
     Font font = RegalMain.font;
     setFont(font);

     miNewNode.setLabel("New Node");
     miNewNode.addActionListener(new MarkovPane_miNewNode_actionAdapter(this));

     miRateMatrix.setLabel("Rate Matrix");
     miRateMatrix.addActionListener(new MarkovPane_miRateMatrix_actionAdapter(this));

     miLoop.setLabel("Loop used");
     miLoop.addActionListener(new MarkovPane_miLoop_actionAdapter(this));

     miEvaluate.setLabel("Evaluate down states");
     miEvaluate.addActionListener(new MarkovPane_miEvaluate_actionAdapter(this));


     defaultPopup.add(miNewNode);
     defaultPopup.add(miRateMatrix);
     // miProperty and miTypeMarkov get their labels further down; since the menu holds these same
     // item objects, the labels still show.
     defaultPopup.add(miProperty);
     defaultPopup.add(miLoop);
     defaultPopup.add(miLabelCenter);
     defaultPopup.add(miTypeMarkov);

     miCut.setLabel("Cut");
     miCut.addActionListener(new MarkovPane_miCut_actionAdapter(this));

     miCopy.setLabel("Copy");
     miCopy.addActionListener(new MarkovPane_miCopy_actionAdapter(this));

     miPaste.setLabel("Paste");
     miPaste.addActionListener(new MarkovPane_miPaste_actionAdapter(this));

     miDelete.setLabel("Delete");
     miDelete.addActionListener(new MarkovPane_miDelete_actionAdapter(this));

     miSelectAll.setLabel("Select All");
     miSelectAll.addActionListener(new MarkovPane_miSelectAll_actionAdapter(this));

     defaultPopup.addSeparator();
     defaultPopup.add(miCut);
     defaultPopup.add(miCopy);
     defaultPopup.add(miPaste);
     defaultPopup.add(miDelete);
     defaultPopup.add(miSelectAll);


     miArcRate.setLabel("Rate");
     miArcRate.addActionListener(new MarkovPane_miArcRate_actionAdapter(this));

     miArcRemove.setLabel("Delete");
     miArcRemove.addActionListener(new MarkovPane_miArcRemove_actionAdapter(this));
     arcMenu.add(miArcRate);
     arcMenu.addSeparator();
     arcMenu.add(miArcRemove);

     miProperty.setLabel("Property");
     miProperty.addActionListener(new MarkovPane_miProperty_actionAdapter(this));

     miTypeMarkov.setLabel("Type Markov Chain");
     miTypeMarkov.addActionListener(new MarkovPane_miTypeMarkov_actionAdapter(this));

     miLabelCenter.setLabel("Label in the center of the node");
     miLabelCenter.addItemListener(new miLabelCenter_itemAdapter(this));

     miDisplayDownStates.setLabel("Display down states");

     popArcCornerRemove.setLabel("Delete");
     popArcCorner.add(popArcCornerRemove);
    popArcCornerRemove.addActionListener( new ArcCorner_Remove(this) );

     // Press and release go to the selection and arc-drag handlers; clicks are handled by
     // MousePerformed.
     addMouseListener( new MouseAdapter()
     { public void mousePressed(MouseEvent e)
       { this_mousePressed(e);
	 }
       public void mouseReleased(MouseEvent e)
	{ this_mouseReleased(e);
	}
    }
);
     addMouseMotionListener( new MouseMotionAdapter()
     { public void mouseDragged(MouseEvent e)
        { this_mouseDragged(e);
	}
       public void mouseMoved(MouseEvent e)
       { this_mouseMoved(e);
       }
    }
);
    }

  public String getCode()
   { return Code;
   }

  /**
   * Returns Integers in the order xMax, yMax, xMin, yMax's partner yMin. A non-empty selection
   * rectangle is returned unpadded. Otherwise the result is the bounding box of every child with a
   * nonzero size, widened by 5 on each side. For example, a single 30x30 child at (100,60) gives
   * [135,95,95,55]. With no such child the start values stay, giving [5,5,999995,999995].
   */
  public Vector imageSize()
  { int numCompo = getComponentCount();
    int xMax = 0;
    int yMax = 0;
    int xMin = 1000000;
    int yMin = 1000000;
    if( ClipRect.width!=0 && ClipRect.height!=0)
      { xMin = ClipRect.x;
	yMin = ClipRect.y;
	xMax = ClipRect.x+ ClipRect.width;
	yMax = ClipRect.y+ ClipRect.height;
	Vector v = new Vector();
	v.addElement(new Integer (xMax));
	v.addElement(new Integer (yMax));
	v.addElement(new Integer (xMin));
	v.addElement(new Integer (yMin));
	return v;
      }

    for( int i=0; i < numCompo; i++)
    { Component cp = getComponent(i);
      if(cp.getHeight() != 0 || cp.getWidth() != 0)
      { Point p = cp.getLocation();
        Dimension objectSize = cp.getSize();

	if( p.x < xMin ) xMin = p.x;
	if( p.y < yMin ) yMin = p.y;
	if( p.x+objectSize.width > xMax ) xMax = p.x+objectSize.width;
	if( p.y+objectSize.height > yMax ) yMax = p.y+objectSize.height;
      }
    }
    xMax += 5;
    yMax += 5;
    xMin -= 5;
    yMin -= 5;
    Vector v = new Vector();
    v.addElement(new Integer (xMax));
    v.addElement(new Integer (yMax));
    v.addElement(new Integer (xMin));
    v.addElement(new Integer (yMin));

    return v;
  }

  /**
   * Nodes take precedence over a loop with the same name.
   */
  public MarkovObject ObjectFromName( String name )
  { MarkovObject obj = (MarkovObject)model.hNodes.get( name );
    if (obj == null)
      obj = (MarkovObject)model.hLoop.get( name );
    return obj;
  }

  /**
   * Registers the node in the model only; it is not added as a child component.
   */
  public void addNode( MarkovNode s )

   {
     model.hNodes.put( ((MarkovObject)s).name, s );
     model.vNodes.addElement( s );
    }

  public void addNode( MarkovNode s, int x, int y )      // for paste node
    {
      model.hNodes.put( ((MarkovObject)s).name, s );
      model.vNodes.addElement( s );
      s.setLocation(x,y);
      add(s);
    }
    
  /**
   * Takes the node and its label off the pane; arcs attached to the node are not touched here.
   */
  public void removeNode( MarkovNode node )

  { model.hNodes.remove( ((MarkovObject)node).name );
    model.vNodes.removeElement( node );
    remove(node.nodeLabel);
    remove( node );
  }

  public MarkovNode NodeFromName( String name )
  { MarkovNode nd = (MarkovNode)model.hNodes.get( name );
    return nd;
  }

  /**
   * Clears the model collections only; child components stay on the pane.
   */
  public void removeAllNode()
  { model.hNodes.clear();
    model.vNodes.removeAllElements();
  }

  /**
   * True when the name belongs to a node or appears in any loop's vNodesLoop; within a loop, the
   * identity test is tried first, then equals.
   */
  boolean checkNodeUse( String name )
  { for( int i = 0; i < model.vNodes.size(); i++ )
    { MarkovNode node = (MarkovNode)model.vNodes.elementAt(i);
      if( name.equals(((MarkovObject)node).name) ) return true;
    }
    for( int i = 0; i < model.vLoop.size(); i++ )
    { Loop lp = (Loop)model.vLoop.elementAt(i);
      for( int j = 0; j < lp.vNodesLoop.size(); j++ )
       { String nd = (String)lp.vNodesLoop.elementAt(j);
	 if( nd==name ) return true;
	 if( name.equals(nd) ) return true;
       }
    }
    return false;
  }

  public void addLoop( Loop lp )
  { model.hLoop.put( ((MarkovObject)lp).name, lp );
    model.vLoop.addElement( lp );
   }

  public void addLoop( Loop l, int x, int y )
  { model.hLoop.put( ((MarkovObject)l).name, l );
    model.vLoop.addElement( l );
    add(l);
    l.setLocation(x,y);
    validate();
  }

  public void removeLoop( Loop l )
  { model.hLoop.remove( ((MarkovObject)l).name );
    model.vLoop.removeElement( l );
    if( l.loopLabel != null ) remove(l.loopLabel);
    remove(l);
   }

  public Loop LoopFromName( String name )
  { Loop nd = (Loop)model.hLoop.get( name );
    return nd;
  }

  /**
   * Only appends to vArcs; callers must also link the arc into the Src/Dest arc lists and
   * PeerNodes, as updateRateMatrix and pasteClipBoard do.
   */
  public void addArc( MarkovArc arc )

  { int i;
    i = model.vNodes.size();
    model.vArcs.addElement( arc );
   }

   /**
    * Takes the arc label off the pane and drops the arc from vArcs, then calls IntersectArc with
    * the arc on every node.
    */
   public void removeArc( MarkovArc arc )
   { int i,j;
     i = model.vNodes.size();
     MarkovNode node;
     remove(arc.arcLabel);
     model.vArcs.removeElement( arc );
     for (j=0; j<i; j++)
       { node = (MarkovNode) model.vNodes.elementAt(j);
	 if( node.IntersectArc(arc) );    }
   }

  /**
   * Dots sit at 20+40k on both axes, the same centres snapToGrid picks for nodes.
   */
  public void drawGrid( Graphics g )
   { int gridSpacing = 40;
     Dimension r = getSize();
     g.setColor( Color.black );
     for( int i = 20; i < r.width; i += gridSpacing )
      for( int j = 20; j < r.height; j += gridSpacing )
	      g.drawLine( i, j, i, j );
    }

  /**
   * Arcs are painted before paintComponents so that nodes and labels draw over them. The XOR
   * selection rectangle and the paste outline are left out when printing or exporting an image.
   */
  public void paint( Graphics g )
   { if (! RegalMain.printImage)
       { drawGrid(g);
       }
    if (RegalMain.JPEG_Used)
    setBackground(new Color(255, 255, 255));
    else setBackground(new Color(255, 236, 204));

    int i = model.vArcs.size();

     for( int j = 0; j < i; j++ )
     { MarkovArc arc = (MarkovArc) model.vArcs.elementAt(j);
        arc.draw(g);
      }

    paintComponents(g);

    if( (!RegalMain.PrintUsed )&&(!RegalMain.printImage))
    { if( !dragging )
      {
	g.setColor( Color.black );
	g.setXORMode( Color.red );
	g.drawRect( ClipRect.x, ClipRect.y, ClipRect.width, ClipRect.height );
      }
      if( Pasting )
      {
	g.setColor( Color.black );
	g.drawRect( PasteArea.x, PasteArea.y, PasteArea.width, PasteArea.height );
      }
    }
    }

  /**
   * Handles a click. Because 4 equals BUTTON3_MASK, any click other than a bare right click
   * creates a node in "Node" mode; the == test depends on currentAction holding the same interned
   * literal. A right click on an arc opens arcMenu, and a hit code of -2 opens nothing. A right
   * click elsewhere opens defaultPopup, with Paste enabled only when there is a clipboard and
   * Cut/Copy only when nodes are selected. A left click while pasting inserts the clipboard at the
   * click point; any other click clears the selection.
   */
  public void MousePerformed(MouseEvent e)
  { int x = e.getX();
    int y = e.getY();
    originx = x;
    originy = y;
    xMouse = x;
    yMouse = y;

    if( e.getModifiers()!=4 && RegalMain.currentAction=="Node" )


     { MenuActivatedX = x;
       MenuActivatedY = y;
       NewNode( MenuActivatedX, MenuActivatedY );
       return;
     }
    if( (e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0 )
     { int i = model.vArcs.size();
       for( int j = 0; j < i; j++ )
	{ MarkovArc arc = (MarkovArc) model.vArcs.elementAt(j);
	  CurrentArc = arc;
	  int hit =  arc.isOn( xMouse, yMouse, true );
	  if( hit == -2 ) return;
	  if( hit != -1 )
	   { MenuActivatedX = x;
	     MenuActivatedY = y;
	     add( arcMenu );
	     arcMenu.show(this,x,y);
	     return;
	   }
	 }
       MenuActivatedX = x;
       MenuActivatedY = y;
       miPaste.setEnabled(ClippedNodes.size()>0);
       miCut.setEnabled(selectedNodes.size()>0);
       miCopy.setEnabled(selectedNodes.size()>0);
       add( defaultPopup );
       defaultPopup.show(this,x,y);
       return;
     }
    else
     if(Pasting )
     {
	      Pasting = false;
	      pasteClipBoard();
        RegalMain.mainBar.updateColorButtonbar(""); // update action
    	// The repaint area is widened by 10 on each side so the old outline is fully cleared.
    	repaint(PasteArea.x-10, PasteArea.y-10, PasteArea.width+20, PasteArea.height+20);
      }
    else
      { removeAllSelectedNodes();
	ClipRect.setBounds(-1,-1,0,0);
      }
    }

  /**
   * In "Modif. Arc" or "Delete" mode, a press that is not a right click scans the arcs with
   * isOn(x,y,false). A non-negative result is where a new corner is inserted; -2 means an existing
   * corner is grabbed. In "Delete" mode the hit arc is removed at once. The scan stops at the
   * first hit because ArcDragging becomes true. A rubber band starts only if no arc drag started.
   */
  void this_mousePressed(MouseEvent e)
  {   startX = e.getX();
      startY = e.getY();
      int  i=0;


      if( e.getModifiers()!=4 && RegalMain.currentAction=="Node" )
      return;

      if( RegalMain.currentAction == "Modif. Arc" || RegalMain.currentAction=="Delete" )
      while( i < model.vArcs.size()&&!ArcDragging&&(e.getModifiers() & MouseEvent.BUTTON3_MASK) == 0 )
      { MarkovArc arc = (MarkovArc) model.vArcs.elementAt(i);

	if( (OriginNodeIndex = arc.isOn(startX,startY,false)) != -1 )
	{ CurrentArc = arc;

          if( RegalMain.currentAction=="Delete" )
          { miArcRemove();
            return;
          }

	  ArcDragging = true;
	  OriginArc = arc;

	  if( OriginNodeIndex == -2 )
	    OriginNodeIndex = OriginCornerIndex;
	  else OriginArc.ArcPoints.insertElementAt( new Point(startX,startY),OriginNodeIndex );
	}
	i++;
      }

    if( (e.getModifiers() & MouseEvent.BUTTON3_MASK) == 0 && !dragging && !ArcDragging )
      dragging = true;
  }


  /**
   * Erases the old outline by XOR-drawing it again, then draws it with its top-left at the cursor.
   */
  public void this_mouseMoved( MouseEvent e )
  {if( Pasting )
    { Graphics g = getGraphics();
      g.setXORMode( getBackground() );
      g.drawRect( PasteArea.x, PasteArea.y, PasteArea.width, PasteArea.height );
      PasteArea.setBounds( e.getX(), e.getY(), PasteArea.width, PasteArea.height );
      g.setColor( Color.blue );
      g.drawRect( PasteArea.x, PasteArea.y, PasteArea.width, PasteArea.height );
      g.dispose();
      repaint();
    }

  }

  /**
   * The rubber band is normalized so that its width and height are never negative: dragging from
   * (100,80) to (40,120) gives ox=40, oy=80, width=60, height=40. During an arc drag, the corner
   * at OriginNodeIndex is replaced by the mouse point. Each branch disposes the graphics it used.
   */
  void this_mouseDragged(MouseEvent e)
  { Graphics g = getGraphics();
    //方块选
    if( dragging )
    { g.setColor( Color.black );

    int ox= e.getX();
    int oy=e.getY();
      width = ox - startX;
      height = oy - startY;
      ox = startX<ox?startX:ox;
      oy = startY<oy?startY:oy;
      width = width>0?width:-width;
      height = height>0?height:-height;
      g.setXORMode( Color.red );
      g.drawRect( ox, oy, width, height );
      ClipRect.setBounds(ox, oy, width, height );
      g.dispose();

    }

      if( ArcDragging )
      {
	int x = e.getX();
        int y = e.getY();
	OriginArc.removeCorner(OriginNodeIndex);
	OriginArc.addCorner(OriginNodeIndex,new Point(x,y));
        OriginArc.draw(g);
	int i = OriginArc.ArcPoints.size();
        Point Dest = new Point(x,y);
	if( g != null )
	  g.dispose();

      }
      if( !dragging && !ArcDragging && g != null )
        g.dispose();
	repaint();
  }

  /**
   * Selects every node whose centre lies in ClipRect; a node's location is its snapped centre
   * minus r, so adding r on both axes gives the centre back. If nothing is caught, the rectangle
   * is reset to no selection.
   */
  void this_mouseReleased(MouseEvent e)
  { ArcDragging = false;
    endX = e.getX();
   endY = e.getY();
      if( e.getModifiers()!=4 && RegalMain.currentAction=="Node" )
      return;

      if( dragging )
      { dragging = false;
	removeAllSelectedNodes();
        boolean noElem = true;
	int i = model.vNodes.size();
	for( int j=0; j < i; j++ )
	{ MarkovNode node = (MarkovNode) model.vNodes.elementAt(j);
	 if( ClipRect.contains( ((JComponent)node).getX()+MarkovObject.r,
				((JComponent)node).getY()+MarkovObject.r) )
	  { addSelectedNode(node);
        noElem = false;
	  }
	}
        if( noElem ) ClipRect.setBounds( -1, -1, 0, 0 );
     }
    repaint();
  }

  void addSelectedNode( MarkovNode node )
  { if( nodeRegularColor == null )
      nodeRegularColor = ((Component)node).getForeground();
    ((ShapeControl)node).setForeground( nodeSelectedColor );
    selectedNodes.addElement( node );

   }

   void removeSelectedNode( MarkovNode node )
   { ((ShapeControl)node).setForeground( nodeRegularColor );
     selectedNodes.removeElement( node );
   }

  /**
   * Always takes element 0, because removeSelectedNode shrinks the vector; the count is read once
   * before the loop.
   */
  void removeAllSelectedNodes()
  { int i;
    int j = selectedNodes.size();
    MarkovNode node;
    for( i = 0; i < j; i++ )
    { node = (MarkovNode)selectedNodes.elementAt(0);
      removeSelectedNode(node);

    }
  }

  private static Properties printprefs = new Properties();

  /**
   * Centres the dialog on screen after clamping its size to the screen. For a 1280x1024 screen and
   * a 400x300 dialog, the location is (440,362). The other dialogs below use the same pattern.
   */
  void miLoop_actionPerformed(ActionEvent e)
  { LoopCreation d = new LoopCreation(this, frame2, "Creation of a Loop", true, MenuActivatedX, MenuActivatedY);
   Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
   Dimension frameSize = d.getSize();
     if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
     if (frameSize.width > screenSize.width){ frameSize.width = screenSize.width;}
     d.setLocation((screenSize.width - frameSize.width)/ 2, (screenSize.height - frameSize.height) / 2);
     d.show();

  }

  void miNewNode_actionPerformed(ActionEvent e)
  { NewNode( MenuActivatedX, MenuActivatedY );
  }

  /**
   * Adds the node to hNodes, vNodes and the pane, then repaints only the 2r square the new node
   * covers.
   */
  void NewNode( int ActivatedX, int ActivatedY )
  {  String name = giveNextName();
    Point p = finalizeLocationNode(ActivatedX,  ActivatedY);    //return a point
    MarkovNode node = new MarkovNode( this, name, p.x, p.y );
    model.hNodes.put( ((MarkovObject)node).name, node );
     model.vNodes.addElement( node );
    add(node);
    repaint( ((MarkovObject)node).x, ((MarkovObject)node).y, 2*MarkovObject.r, 2*MarkovObject.r );
   }

  /**
   * Turns the snapped centre into a top-left location by subtracting r.
   */
  Point finalizeLocationNode( int x, int  y )
  {   Point p = snapToGrid( x, y );
      int X = p.x-MarkovObject.r;
      int Y = p.y-MarkovObject.r;
      return new Point(X,Y);
  }

  /**
   * Both branches give numGrids*40+20, the centre of the 40-pixel cell holding the point. For
   * example, x=75 gives 60 through the first branch, and x=50 gives 60 through the second.
   */
  Point snapToGrid( int x, int y )
  { Point Location = new Point();
    int numGridsX = x / 40;
    int numGridsY = y / 40;
    int remPixelsX = x % 40;
    int remPixelsY = y % 40;
    if( remPixelsX > 20 ) Location.x = (numGridsX+1)*40-20;
    else Location.x = numGridsX*40+20;
    if( remPixelsY > 20 ) Location.y = (numGridsY+1)*40-20;
    else Location.y = numGridsY*40+20;
    return Location;
  }

  /**
   * Returns the smallest of "0".."n-1" that is not a key in hNodes, where n is the node count;
   * with nodes "0" and "2" it returns "1". If all n are taken and the map keys match vNodes one to
   * one, "n" is free.
   */
  String giveNextName()
  { int i;
  int length = model.vNodes.size() ;
    for( i = 0; i < length; i++ )
    { Integer I = new Integer( i );
      String check = I.toString();
      if( !model.hNodes.containsKey(check) )
	return check;
    }

    Integer I = new Integer( model.vNodes.size() );
    return I.toString();
  }

  /**
   * Compares getNodeName, not the hNodes key.
   */
  public boolean NodeNameExists( String name )
  { int i;
    int j = model.vNodes.size();
    MarkovNode node;
    for( i = 0; i < j; i++ )
    { node = (MarkovNode)model.vNodes.elementAt(i);
      if ( ((MarkovObject)node).getNodeName().equals(name) )
	return true;
    }
    return false;
  }

  public void setNodeLabelVisible(boolean visible)
  { MarkovNode node;
    for( int i = 0; i < model.vNodes.size(); i++ )
    { node = (MarkovNode) model.vNodes.elementAt(i);
      node.setLabelVisible(visible);
    }
  }

  //Cut
  void miCut_actionPerformed(ActionEvent e)
  { miCut();
  }

  /**
   * Copy must run first, because miDelete empties selectedNodes.
   */
  public void miCut()
  {
    miCopy();
    miDelete();
  }

  //Copy
  void miCopy_actionPerformed(ActionEvent e)
  { miCopy();
  }

  /**
   * The first pass makes one detached clone per selected node at the same index, positioned
   * relative to ClipRect; a node at (140,180) with ClipRect at (100,100) gives a clone at (40,80).
   * The second pass rebuilds only arcs whose two ends are both selected, found through inArcs so
   * that each arc is handled once at its destination. Arc corners are shifted the same way. Copied
   * arcs are linked only to the clones and never enter vArcs.
   */
  public void miCopy()
  { int i = selectedNodes.size();
    PasteArea.setBounds(ClipRect.x, ClipRect.y, ClipRect.width, ClipRect.height);
    ClippedNodes.removeAllElements();
    int ox = ClipRect.x;
		int oy = ClipRect.y;
    for( int j = 0; j < i; j++ )
    {
    	MarkovNode node = (MarkovNode)selectedNodes.elementAt(j);
    	MarkovNode n = new MarkovNode(this, "", ((JComponent)node).getX()-ox, ((JComponent)node).getY()-oy);
    	remove(n.nodeLabel);
    	ClippedNodes.addElement(n);
    }

    for( int j = 0; j < i; j++ )
    {
    	MarkovNode node = (MarkovNode)selectedNodes.elementAt(j);

    	for(int k = 0; k < node.inArcs.size(); k++)
    	{
    		MarkovArc arc = (MarkovArc)node.inArcs.elementAt(k);
    		int SrcIndex;
    		if( (SrcIndex = selectedNodes.indexOf(arc.Src)) != -1 )
    		{
    			MarkovNode SrcN = (MarkovNode)ClippedNodes.elementAt(SrcIndex);
            MarkovNode DestN = (MarkovNode)ClippedNodes.elementAt(j);
    			MarkovArc a = new MarkovArc( this, SrcN, DestN, true );
                a.setRateForCopy(arc.getRate());
    			remove(a.arcLabel);
            a.ArcPoints.removeAllElements();
            for( int m=0; m<arc.ArcPoints.size(); m++ )
            {
            	Point p = (Point)arc.ArcPoints.elementAt(m);
            	a.ArcPoints.addElement(new Point(p.x-ox, p.y-oy));
            }

            SrcN.addOutArc(a) ;  // add Arc to node
            DestN.addInArc(a) ;
    		}
    	}
    }
    CutX = ox;
    CutY = oy;
  }


  void miPaste_actionPerformed(ActionEvent e)
  { miPaste();
  }
  /**
   * Only turns on paste mode and draws the outline; insertion waits for the next left click in
   * MousePerformed.
   */
  public void miPaste()
  {Pasting = true;
   Graphics g;
   g = getGraphics();
   g.setColor( Color.blue );
   g.drawRect( PasteArea.x, PasteArea.y,  PasteArea.width,  PasteArea.height);
   g.dispose();
  }

  /**
   * temp is the node count before pasting. New nodes are appended in clipboard order, so clipboard
   * index i becomes vNodes index temp+i. For example, with 5 existing nodes, a clipboard arc from
   * clip 1 to clip 0 connects vNodes 6 to 5. Each new name is taken after the previous node is
   * registered, so no two names repeat. Positions and corners are offset by the click point.
   */
  void pasteClipBoard()
  { int temp = model.vNodes.size();
    for( int i=0; i<ClippedNodes.size(); i++ )
    { MarkovNode node = (MarkovNode)ClippedNodes.elementAt(i);
      String newName = giveNextName();
      MarkovNode n = new MarkovNode(this, newName, 0, 0);
      UntitleCount++;

      addNode(n, ((JComponent)node).getX()+originx, ((JComponent)node).getY()+originy);
   }

   for( int i=0; i<ClippedNodes.size(); i++ )
   {
      	MarkovNode node = (MarkovNode)ClippedNodes.elementAt(i);
      	for(int j = 0; j < node.inArcs.size(); j++)
      	{
      		MarkovArc arc = (MarkovArc)node.inArcs.elementAt(j);
      		MarkovNode SrcN = (MarkovNode)model.vNodes.elementAt(ClippedNodes.indexOf(arc.Src)+temp);
            MarkovNode DestN = (MarkovNode)model.vNodes.elementAt(ClippedNodes.indexOf(arc.Dest)+temp);
            MarkovArc a = new MarkovArc( this, SrcN, DestN );
            a.setRate(arc.getRate());
            a.ArcPoints.removeAllElements();
            for( int m=0; m<arc.ArcPoints.size(); m++ )
            {
                Point p = (Point)arc.ArcPoints.elementAt(m);
            		a.ArcPoints.addElement(new Point(p.x+originx, p.y+originy));
            }
            SrcN.addOutArc(a) ;  // add Arc to node
            DestN.addInArc(a) ;
            SrcN.PeerNodes.put(DestN, a);
            addArc(a);
      	}
      }
  }

  void miDelete_actionPerformed(ActionEvent e)
  { miDelete();
  }

   /**
    * Each selected node is removed with its in- and out-arcs, which also leave the peers at their
    * other ends.
    */
   public void miDelete()
  { ClipRect.setBounds(0,0,0,0);
    int j = selectedNodes.size();
    for (int i=0; i<j; i++)
    {
    MarkovNode node = (MarkovNode)selectedNodes.elementAt(i);
    node.removeSelfFromFrame();
    }
    // Restores node colours and empties the selection after the removed nodes are gone.
    removeAllSelectedNodes();

    repaint();
  }

  void miSelectAll_actionPerformed(ActionEvent e)
  { miSelectAll();
  }

  public void miSelectAll()
  { removeAllSelectedNodes();
    for( int i=0; i < model.vNodes.size(); i++ )
    { addSelectedNode( (MarkovNode) model.vNodes.elementAt(i) );
    }
  }

  /**
   * A rate cell sits at row = source index in vNodes and column = destination index + 1. Returns
   * false as soon as any existing arc has an empty cell.
   */
  boolean MatrixComplete( rateMatrix m )
  { Object values[][];
    values = m.getElements();
    int arcCount = model.vArcs.size();
    for( int k=0; k < arcCount; k++ )
    { MarkovArc arc = (MarkovArc)model.vArcs.elementAt(k);
      MarkovObject Src = arc.Src;
      MarkovObject Dest = arc.Dest;
      int row = model.vNodes.indexOf(Src);
      int col = model.vNodes.indexOf(Dest)+1;
      if( ((String)values[row][col]).equals("") )
	return false;
    }
    return true;
  }

  void miRateMatrix_actionPerformed(ActionEvent e)
  { updateRateMatrix( false );
  }

  /**
   * Every non-blank cell, whether "" or the two-space spacer, sets the rate of the arc from row
   * node i to column node j-1, creating and fully linking the arc if PeerNodes has none. A blank
   * cell only clears the rate of an existing arc and keeps the arc itself.
   */
  public void updateRateMatrix( boolean CheckingComplete )
  { rateMatrix m = new rateMatrix(frame2, model, "Rate Matrix", true, this);

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = m.getSize();
     if (frameSize.height > screenSize.height)
       frameSize.height = screenSize.height;
     if (frameSize.width > screenSize.width){
       frameSize.width = screenSize.width; }
     m.setLocation((screenSize.width - frameSize.width)/ 2, (screenSize.height - frameSize.height) / 2);
     m.repositionFrame();
     m.show();

     Object values[][] = null;
     values = m.getElements();

     for( int i=0; i < values.length; i++ )
      { MarkovObject Src = (MarkovNode) model.vNodes.elementAt(i);
	      for( int j=1; j < values[0].length; j++ )
	       { if( !(((String)values[i][j]).equals("")) &&
	       	!(((String)values[i][j]).equals("  ")) )   // white space for spacer
		  {
      	MarkovObject Dest = (MarkovNode) model.vNodes.elementAt(j-1);
		      MarkovArc arc = (MarkovArc) Src.PeerNodes.get(Dest);
		      if( arc == null )
		      {
		      	arc = new MarkovArc( this, Src, Dest );
		      	addArc(arc);
       			Src.addOutArc(arc) ;  // 加入有向边
       			Dest.addInArc(arc) ;
		      	Src.PeerNodes.put(Dest,arc); //another method to test Dest existance
   	      }
		      arc.setRate((String)values[i][j]);

		    }
		  else
	      { MarkovObject Dest = (MarkovNode) model.vNodes.elementAt(j-1);
		      MarkovArc arc = (MarkovArc) Src.PeerNodes.get(Dest);
		      if( arc != null )
		      	{
  	          arc.setRate(null);
	            }
	      }
    }
  }

  }

  /**
   * Uses a fixed 573x387 size before centring.
   */
  void displayArcLoopFrame( MarkovArc arc )
  {
      LoopArcInfo dlg = new LoopArcInfo( arc, arc.Src, arc.Dest );
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      dlg.setSize(new Dimension(573, 387));
      Dimension frameSize = dlg.getSize();
      if (frameSize.height > screenSize.height)
	frameSize.height = screenSize.height;
      if (frameSize.width > screenSize.width)
	frameSize.width = screenSize.width;
      dlg.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
      dlg.setVisible(true);
      dlg.show();
  }

  /**
   * An arc carrying loop values opens the loop-arc dialog instead of the rate prompt. For a plain
   * arc, the rate changes only when the dialog reports OK, and an empty answer stores null.
   */
  void miArcRate_actionPerformed(ActionEvent e)
  { if( !CurrentArc.vArcLoopValue.isEmpty() )
      { displayArcLoopFrame( CurrentArc );
	RegalMain.displayMessage("Markov Chain Submodel",0);
	return;
      }
    RegalMain.displayMessage("Set the rate of the arc, could be a numerical expression,a variable or a function ",1);
    String Rate ;
    MarkovInfoDlg d = new MarkovInfoDlg( frame2, "Arc Rate", "Transition Rate :", "Arc Rate");

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = d.getSize();
    if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
    if (frameSize.width > screenSize.width){ frameSize.width = screenSize.width; }
    d.setLocation((screenSize.width - frameSize.width)/ 2, (screenSize.height - frameSize.height) / 2);
    d.presetText( CurrentArc.getRate() );
    d.show();
    Rate = d.getResult();
    if( d.isOK() )
    { if( Rate.equals("") ) CurrentArc.setRate(null);
      else CurrentArc.setRate(Rate);
    }
    repaint();
    d = null;
    RegalMain.displayMessage("Markov Chain Submodel",0);
    RegalMain.FocusInterface();

  }

  void miArcRemove_actionPerformed(ActionEvent e)
  { miArcRemove();

  }
  /**
   * Unlinks the arc from the source's out list, the peer map and the destination's in list, then
   * takes it out of the model.
   */
  void miArcRemove()
  {
  CurrentArc.Src.removeOutArc(CurrentArc);
  CurrentArc.Src.PeerNodes.remove(CurrentArc.Dest);
  CurrentArc.Dest.removeInArc(CurrentArc);
  remove(CurrentArc.arcLabel);
  removeArc(CurrentArc);

  repaint();
  }
  public void setArcRateVisible( boolean visible )
  { MarkovArc arc;
    for( int i = 0; i < model.vArcs.size(); i++ )
    { arc = (MarkovArc) model.vArcs.elementAt(i);
      arc.setRateVisible(visible);
    }
  }

  /**
   * 127 is KeyEvent.VK_DELETE and removes the selected nodes like miDelete, but it neither resets
   * ClipRect nor repaints. 155 is VK_INSERT and creates a node at the last menu or click position.
   */
  void this_keyPressed(KeyEvent e)
  { int i;
    if( e.getKeyCode() == 127 )
    { int j = selectedNodes.size();
      for( i = 0; i < j; i++ )
      { MarkovNode node = (MarkovNode)selectedNodes.elementAt(i);
        node.removeSelfFromFrame();
        node = null;
      }
      removeAllSelectedNodes();
      return;
    }
    if( e.getKeyCode() == 155 )
      { ActionEvent ee = new ActionEvent(this, 0, "");
	MarkovPane.this.miNewNode_actionPerformed(ee);
      }
  }

  void this_keyTyped(KeyEvent e)
  {
  }

  /**
   * A fresh owner Frame is made for this modal dialog and disposed once the dialog returns.
   */
  void miProperty_actionPerformed(ActionEvent e)
  { Frame frame2 = new Frame();
    DiagInitialProb dlg =
      new DiagInitialProb(frame2,"State input",true, model);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = dlg.getSize();
     if (frameSize.height > screenSize.height)
       frameSize.height = screenSize.height;
     if (frameSize.width > screenSize.width){
       frameSize.width = screenSize.width; }
     dlg.setLocation((screenSize.width - frameSize.width)/ 2, (screenSize.height - frameSize.height) / 2);
    dlg.insertNameStates();
    dlg.setModal(true);
    dlg.show();
    frame2.dispose();


  }

  void miTypeMarkov_actionPerformed(ActionEvent e) {
    modelType();
  }
  /**
   * A node is isolated when it has neither in- nor out-arcs; the names of all isolated nodes are
   * reported together.
   */
  public boolean checkIsolatedNodes(){
  MarkovNode node = null;
  Vector vStates;
  vStates = model.vNodes;
  int nodeCount = vStates.size();
  Vector vStatesIsolated = new Vector();

  for (int i = 0; i < nodeCount; i++) {
    node = (MarkovNode)vStates.elementAt(i);
    //Check if node is isolated
    if (node.outArcs.isEmpty() && node.inArcs.isEmpty()) {
      vStatesIsolated.addElement(node.name);
    }
  }
   //Display message
  if(vStatesIsolated.size()!=0){
     RegalMain.displayMessage(("Model with ISOLATED STATE(S): ").concat(String.valueOf(vStatesIsolated.toString())),0);
     return true;
     }
  
  return false;
  }
  /**
   * The checks run in order. Any loop returns "irreducible" at once. Then isolated states give
   * "Isolated". Next comes the connectivity test, which gives "Empty" when there are no nodes or
   * loops and otherwise "Absorbing" or "Multi-chains". Then states with in-arcs but no out-arcs
   * give "Absorbing". Last, every node must reach all the others. node_okay is cleared first and
   * then set on each node that passes, so later walks can stop early.
   */
  public String modelType(){
  if (model.vLoop.size()>0) return "irreducible";

  MarkovNode node = null;
  Vector vStates =new Vector();
  vStates = model.vNodes;
  int nodeCount = vStates.size();
  Vector vStatesAbsorbing = new Vector();
  Vector vStatesIsolated = new Vector();

  for (int i = 0; i < nodeCount; i++) {
    node = (MarkovNode)vStates.elementAt(i);
    node.node_okay = false;
    if (node.outArcs.isEmpty()){
      if (node.inArcs.isEmpty())
        vStatesIsolated.addElement(node.name);
      else vStatesAbsorbing.addElement(node.name);
    }
  }

  //Display message
  if(vStatesIsolated.size()!=0){
     RegalMain.displayMessage(("Model with ISOLATED STATE(S): ").concat(String.valueOf(vStatesIsolated.toString())),0);
     return "Isolated";
     }

  boolean resultConnection =nodesConnectedAll();
  if (!resultConnection){
    if (model.vNodes.size()==0 && model.vLoop.size()==0 )  {
        RegalMain.displayAction("The model contains no state.",1);
        return "Empty";
        }
        
    if (model.vLoop.size()==0 ) return "Absorbing";
    return  "Multi-chains"; 
  }

  if(vStatesAbsorbing.size()!=0){
     RegalMain.displayMessage(("Model with ABSORBING STATE: ").concat(String.valueOf(vStatesAbsorbing.toString())),0);
     return "Absorbing";
     }

  if(vStatesIsolated.size()==0 && vStatesAbsorbing.size()==0){
    for (int i = 0; i < nodeCount; i++) {
      node = (MarkovNode)vStates.elementAt(i);

	    boolean result = nodeReachAll(node);

      if (!result){
         RegalMain.displayMessage("Model NOT IRREDUCIBLE",0);
         return "Not-irreducible";
      }
      else
        node.node_okay = true;
      }
    RegalMain.displayMessage("Model IRREDUCIBLE",0);
    }
  
  return "irreducible";
  }




  /**
   * Breadth-first walk along out-arcs that records node names. It returns true as soon as it meets
   * a node already marked node_okay, since that node reaches every state. It returns false at the
   * first visited node with no out-arcs, and otherwise succeeds only if the visited count equals
   * the node count. For the cycle 0→1→2→0, the walk from 0 visits all 3 nodes; the walk from 1
   * adds 2 and then stops true at 0.
   */
  boolean nodeReachAll(MarkovNode curNode){

  Vector vStates =new Vector();
  vStates = model.vNodes;
  Vector vStatesReached = new Vector();
  MarkovObject node = null;
  MarkovObject node1 = null;
  MarkovArc arc = null;
  vStatesReached.addElement(((MarkovObject)curNode).name);
  int indice = 0;
  while (indice<= (vStatesReached.size()-1)) {
    String nodeStr = (String)vStatesReached.elementAt(indice);
    node = ObjectFromName(nodeStr);
    if (!(node.outArcs.isEmpty()) ){
      int arcCount = node.outArcs.size();

      for (int i = 0; i< arcCount; i++) {
        arc = (MarkovArc)node.outArcs.elementAt(i);
        node1 = arc.Dest;
        //if this node has already verified the condition, then true
        if (node1.node_okay) return true;

        int indiceNode= vStatesReached.indexOf(node1.name);
        if (indiceNode  == -1)
              vStatesReached.addElement(node1.name);
      }
      indice++;

    }
    else {
       if (node.inArcs.isEmpty() )
         RegalMain.displayMessage("Model with ISOLATED STATE",0);
       else RegalMain.displayMessage("Model with ABSORBING STATE",0);
       return false;
    }
  }


  int nodeReached = vStatesReached.size();

  if (!(nodeReached == vStates.size()))
    return false;

  return true;
	 }

  /**
   * Breadth-first walk from the first node along both in- and out-arcs, so direction is ignored.
   * All names reached must number the same as nodes plus loops, or the model is reported as
   * several independent chains.
   */
  boolean nodesConnectedAll(){

  Vector vStates =new Vector();
  vStates = model.vNodes;
  Vector vStatesConnected = new Vector();
  MarkovObject node = null;
  MarkovObject node1 = null;
  MarkovArc arc = null;
  if (vStates.size()==0 && model.vLoop.size()==0)  {
      RegalMain.displayAction("The model contains no state.",0);
      return false;  }
  node = (MarkovNode)vStates.elementAt(0);
  vStatesConnected.addElement(node.name);
  for (int indice =0;indice<= (vStatesConnected.size()-1);indice++) {
    String nodeStr = (String)vStatesConnected.elementAt(indice);
    node = ObjectFromName(nodeStr);
    if (!(node.inArcs.isEmpty()) ){
      int arcCount = (node.inArcs.size());

      for (int i = 0; i< arcCount; i++) {
        arc = (MarkovArc)node.inArcs.elementAt(i);
        node1 = arc.Src;

        int indiceNode= vStatesConnected.indexOf(node1.name);
        if (indiceNode  == -1)
              vStatesConnected.addElement(node1.name);
      }
    }

    if (!(node.outArcs.isEmpty()) ){
      int arcCount = (node.outArcs.size());
      for (int i = 0; i< arcCount; i++) {
        arc = (MarkovArc)node.outArcs.elementAt(i);
        node1 = arc.Dest;
        int indiceNode= vStatesConnected.indexOf(node1.name);
        if (indiceNode  == -1)
              vStatesConnected.addElement(node1.name);

      }
    }
  }
  int nodeConnected = vStatesConnected.size();
  if (!(nodeConnected == vStates.size() + model.vLoop.size())) {
  	RegalMain.displayMessage("The model contains many independent Markov Chains.",2);
  	return false;
  }
  return true;
   }

  public PopupMenu getNamePopUpArcCorner()
  { return popArcCorner;
  }

  /**
   * Deletes the corner at the arc's CurrentCorner index, redraws the arc and moves its label to
   * fit the new path.
   */
  void removeCorner( ActionEvent e )
  { Graphics g = getGraphics();
    MarkovArc curArc = CurrentArc;
    curArc.ArcPoints.removeElementAt(curArc.CurrentCorner);
    curArc.draw(g);
    g.dispose();
    curArc.repositionArcLabel();
    repaint();
  }

   /**
    * Checked places every node's label in the node's centre; unchecked moves it back outside.
    */
   void miLabelCenter_itemStateChanged(ItemEvent e)
   {  MarkovNode node;
      if( miLabelCenter.getState() == true )
      { for( int i = 0; i < model.vNodes.size(); i++ )
         { node = (MarkovNode) model.vNodes.elementAt(i);
		       node.centerLabel();
         }
      }
      else
       for( int i = 0; i < model.vNodes.size(); i++ )
       { node = (MarkovNode) model.vNodes.elementAt(i);
	        node.outsideLabel();
       }
    repaint();
   }

   /**
    * Turning the option on only sets the model flag; turning it off also paints every node's
    * foreground white.
    */
   void miDisplayDownStates_itemStateChanged(ItemEvent e)
   { if( miDisplayDownStates.getState() == true )
      { model.displayDownStates=true;
       }
      else
      { model.displayDownStates=false;
    	int i = model.vNodes.size();
        for( int j = 0; j < i; j++ )
          { MarkovNode node = (MarkovNode) model.vNodes.elementAt(j);
            ShapeControl sc = (ShapeControl)node;
     	    sc.setForeground( Color.white );
     	  }
   }
   repaint();
  }

  void Evaluate( ActionEvent e )
  {
  }
}
