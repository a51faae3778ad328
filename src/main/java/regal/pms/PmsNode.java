/*
 * Represents one node of the chain model as a circle on the pane, with a movable text label kept
 * just below it. The constructors place the circle, create and attach the label, and build the
 * popup menu. Mouse handlers act either on the global action mode or, for meta clicks, on the
 * popup menu. Copy and paste of the fault-tree name and duration go through the single shared slot
 * `model.PmsP.CurrentPhase`. Removal detaches every in and out arc from both ends before dropping
 * the node from the pane.
 */
package regal.pms;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import regal.RegalMain;

public class PmsNode extends PmsObject {
   /**
    * Fault-tree name copied in by paste; an empty string means none is set, and a non-empty value
    * turns the node red.
    */
   String nameFaultTree = "";
   String Duration = "" ;
   String descriptionPhase = "";
   PmsNodeLabel nodeLabel; // Identifier of the node.
   /**
    * Owner frame for the rename dialog; `frame2x` and `frame2y` hold the last popup click in pane
    * coordinates, used to place that dialog.
    */
   Frame frame2;
   int frame2x, frame2y;
   // temporary for popup menu
   PopupMenu popupMenu1 = new PopupMenu();
   MenuItem miChangeName = new MenuItem();
   MenuItem miRemoveNode = new MenuItem();
   MenuItem miProperty = new MenuItem();
   MenuItem miCopy = new MenuItem();
   MenuItem miPaste = new MenuItem();


  /**
   * Starts the node off-screen at (-100, -100) until it is moved to a real position.
   */
  public PmsNode( PmsPane pat, String name) {
    super(pat, 5, name);
    super.panel = pat;
    super.name = name;
    this.setBounds(-100,-100, 2 * PmsObject.r, 2 * PmsObject.r);
    super.x = -100;
    super.y = -100;
    PmsNodeInit();
    this.setVisible(true);
    try {
      jbInit();
    }catch(Exception e){
      e.printStackTrace();
    }

  }
  public PmsNode( PmsPane pat, String name, int x, int y) {
    super(pat, 5, name);
    super.panel = pat;
    super.name = name;
       // draw nodes on the panel;
    super.x = x;
    super.y = y;
    this.setBounds(x, y, 2 * PmsObject.r, 2 * PmsObject.r);
    PmsNodeInit();
    this.setVisible(true);
    try {
      jbInit();
    }catch(Exception e){
      e.printStackTrace();
    }
 }
  /**
   * Must run after `panel` is set, since it takes the model from the pane and adds the label to
   * it. The label is centred under the circle: for a node at (50, 40) with 2r = 30 and a label 40
   * wide, it lands at X = 50 + 15 - 20 = 45, Y = 40 + 30 = 70.
   */
  void PmsNodeInit(){
       super.model = super.panel.model;
       nodeLabel = new PmsNodeLabel( super.panel, this, super.name );
       super.panel.add(nodeLabel);
       setLabelVisible( true );
       Rectangle labelBounds = nodeLabel.getBounds();
       Rectangle myBounds = this.getBounds();
       int X = myBounds.x + (myBounds.width / 2) - (labelBounds.width / 2);
       int Y = myBounds.y + myBounds.height;
       nodeLabel.setLocation(X , Y);
  }

  public void jbInit() throws Exception{
    miProperty.addActionListener(new regal.pms.PmsNode_miProperty_actionAdapter(this));
    miCopy.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(ActionEvent e) {
              miCopy_actionPerformed(e);
           }
     });
    miPaste.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(ActionEvent e) {
              miPaste_actionPerformed(e);
           }
     });

    popupMenu1.add(miChangeName);
    this.addMouseListener(new regal.pms.PmsNode_mouseAdapter(this));
    miChangeName.setLabel("Change Name");
    miChangeName.addActionListener(new PmsNode_miChangeName_actionAdapter(this));
    miRemoveNode.setLabel("Delete");
    miRemoveNode.addActionListener(new PmsNode_miRemoveNode_actionAdapter(this));


    miProperty.setLabel("Property");
    miCopy.setLabel("Copy");
    miPaste.setLabel("Paste");
    popupMenu1.add(miChangeName);
    popupMenu1.add(miProperty);
    popupMenu1.addSeparator();
    popupMenu1.add(miCopy);
    popupMenu1.add(miPaste);
    popupMenu1.add(miRemoveNode);

    // Any later rename replaces this frame with a fresh one.
    frame2 = new Frame();
  }

  public void setNodeName( String name){
      super.name = name;
      nodeLabel.setLabelText( name );
  }
  public void addInArc( PmsArc aL ){
      super.inArcs.addElement( aL );
    }
  public void removeInArc( PmsArc aL ){
      super.inArcs.removeElement( aL );
  }
  public void removeAllInArc(){
      super.inArcs.removeAllElements();
  }

    public void addOutArc( PmsArc aL ){
      super.outArcs.addElement( aL );
    }
    public void removeOutArc( PmsArc aL ){
      super.outArcs.removeElement( aL );
    }
    public void removeAllOutArc(){
      super.outArcs.removeAllElements();
    }

    /**
     * Moves the label by the same offset as the node, so it must read the old `super.x` and
     * `super.y` before they are overwritten. For example, a node moving from (100, 100) to (110,
     * 120) carries a label at (92, 130) to (102, 150).
     */
    public void setLocation(int x, int y) {
      super.setLocation(x, y);
      Rectangle labelBounds = nodeLabel.getBounds();
      int X = labelBounds.x + ( x - super.x );
      int Y = labelBounds.y + ( y - super.y );
      nodeLabel.setLocation( X, Y);
      super.x = x;
      super.y = y;
    }


   public void setLabelVisible( boolean visible ) {
       nodeLabel.setVisible(visible);
   }

   /**
    * Only a meta (right-button) click opens the popup; any other click applies the current global
    * action of Delete, Copy or Paste to this node.
    */
   void PmsNode_mouseClicked( MouseEvent e ){

       if( !e.isMetaDown() ) {
           if(RegalMain.currentAction == "Delete") {
              this.removeSelfFromFrame();
           }
           if(RegalMain.currentAction == "Copy") {
              // copy node
              super.model.PmsP.CurrentPhase = this;
           }
           if(RegalMain.currentAction == "Paste" ){
              // Paste copies only fields that are non-empty in the source, so an empty field never
              // overwrites a value this node already has.
              if(super.model.PmsP.CurrentPhase != null) {
              // copy property of node to another
                 if (!super.model.PmsP.CurrentPhase.nameFaultTree.equals("")) {
                     nameFaultTree = super.model.PmsP.CurrentPhase.nameFaultTree;
                     this.setForeground(Color.red);
                 }
                 if (!super.model.PmsP.CurrentPhase.Duration.equals("")) {
                     Duration = super.model.PmsP.CurrentPhase.Duration;
                 }
              }
           }
           return;
       }
       int x = e.getX();
       int y = e.getY();
       if (e.isMetaDown()){
            super.panel.add(popupMenu1);
            popupMenu1.show(this,x,y);
            // The click point is relative to the node, so the node's origin is added to turn it
            // into pane coordinates for the dialog.
            frame2x = x + super.x;
            frame2y = y + super.y;
            return;
        }
   }
  void this_mousePressed(MouseEvent e) {
      // 4 is the value of `InputEvent.META_MASK` and `BUTTON3_MASK`, so a press whose modifiers
      // are exactly that does not set the pressed flag.
      if( e.getModifiers() != 4 ) {
          super.pressedMouse = true;
      }
    }



  void PmsNode_mouseReleased( MouseEvent e ){


  }
  /**
   * Draws two green rings straight onto the pane's graphics as a hover highlight;
   * `this_mouseExited` removes them by repainting the pane.
   */
  void this_mouseEntered(MouseEvent e){
      Graphics g = super.panel.getGraphics();
      Color greenDef = new Color(57, 194, 46);
      g.setColor(greenDef);
      g.drawOval(super.x-1,super.y-1,2*PmsObject.r+1,2*PmsObject.r+1);
      g.drawOval(super.x-2,super.y-2,2*PmsObject.r+3,2*PmsObject.r+3);
      g.dispose();
      if( !nameFaultTree.equals("")) {
          RegalMain.displayMessage(" Node: " +
                             super.name +
                             "   Name fault tree: " +
                             nameFaultTree
                            , 0);
      }
      else {
          RegalMain.displayMessage(" Node: " + super.name, 0 );
      }
  }
  void this_mouseExited(MouseEvent e){
      super.panel.repaint();
      RegalMain.displayMessage("Pms Chain Model", 0);
  }

  /**
   * Returns the value of a*x + b*y + c; its sign tells which side of the line (x, y) lies on, and
   * zero counts as positive in `sign`.
   */
  int PointToLine( int x, int y, int a, int b, int c ){
      return a * x + b * y + c;
  }
  int sign( int i ){
      return (i >= 0 ? 1 : -1);
  }
 /**
  * The line meets the node's bounding square when any other corner lies on a different side from
  * the top-left corner. For example, the line (0,0)-(100,0) gives a=0, b=-100, c=0; for a node at
  * (40,-10) with r=15, the top-left gives 1000 (+) and (40,20) gives -2000 (-), so the result is
  * true.
  */
 public boolean IntersectLine( int x1, int y1, int x2, int y2){
     // line through both points: a * x + b * y + c = 0
     int a = y2 - y1;
     int b = x1 - x2;
     int c = y1 * x2 - x1 * y2;
     int sign1 = sign(PointToLine(super.x, super.y, a, b, c));
     int r = PmsObject.r;
     int sign2 = sign(PointToLine(super.x + 2 * r, super.y, a, b, c));
     if( sign2 != sign1 ) {
        return true;
     }
     sign2 = sign(PointToLine(super.x, super.y + 2 * r, a, b, c));
     if( sign2 != sign1 ) {
        return true;
     }
     sign2 = sign(PointToLine(super.x + 2 * r, super.y + 2 * r, a, b, c));
     if( sign2 != sign1 ) {
        return true;
     }
     return false;
 }
 public boolean IntersectArc( PmsArc arc ){
      return this.IntersectLine(arc.x1, arc.y1, arc.x2, arc.y2);
 }
 /**
  * The rename takes effect only when the dialog reports OK and the pane has no node with the new
  * name. Otherwise nothing changes and no message is shown. The old key is removed from `hNodes`
  * before the new one is added, so the node stays registered under exactly one name.
  */
 void miChangeName_actionPerformed(ActionEvent e) {
        frame2 = new Frame();
        PmsInfoDlg d = new PmsInfoDlg(frame2, "Change Node Name", "Change Name to:", "ChangeNameNode");
        d.setLocation(frame2x, frame2y);
        d.presetText(super.name);
        d.show();

        if (d.isOK() ) {
           String NewName = d.getResult();
           if(!super.panel.NodeNameExists(NewName) ) {
              super.model.hNodes.remove(super.name);
              super.model.hNodes.put(NewName, this);
              this.setNodeName(NewName);
           }
        }
        d.dispose();
        d = null;
        frame2.dispose();

 }
 void miRemoveNode_actionPerformed(ActionEvent e) {
        this.removeSelfFromFrame();
 }


 /**
  * Each loop takes the first arc and then removes it from this node's list, which guarantees that
  * the loop ends. For an in-arc, the node is removed from the source's peer table; for an out-arc,
  * the destination is removed from this node's own table. After that, the phase count is refreshed
  * from the model's node list.
  */
 void removeSelfFromFrame(){

    while( !super.inArcs.isEmpty() ){
       // remove inArcs
        PmsArc arc = (PmsArc) super.inArcs.firstElement();

        PmsObject peer = arc.Src;
        peer.removeOutArc( arc );
        peer.PeerNodes.remove( this );

        this.removeInArc(arc);
        super.panel.removeArc(arc);
        arc = null;
    }

    while( !super.outArcs.isEmpty() ){
    // remove outArcs
        PmsArc arc = ( PmsArc ) super.outArcs.firstElement();
        PmsObject peer = arc.Dest;
        peer.removeInArc( arc );

        this.removeOutArc(arc);
        super.panel.removeArc(arc);
        super.PeerNodes.remove(peer);
        arc = null;
    }
    super.panel.removeNode( this );
    super.model.updateNumPhase(super.model.vNodes.size());
    super.panel.repaint();
 }
 /**
  * Clears the shared slot once the property call returns, so a copy source set earlier no longer
  * exists after opening properties.
  */
 void miProperty_actionPerformed(ActionEvent e) {
      super.model.PmsP.CurrentPhase = this;
      super.model.PmsP.miProperty(true);
      super.model.PmsP.CurrentPhase = null;
 }
 void miCopy_actionPerformed(ActionEvent e) {
     super.model.PmsP.CurrentPhase = this;
 }

 /**
  * Does the same field-by-field paste as the Paste action mode in `PmsNode_mouseClicked`, and does
  * nothing when no copy source has been set.
  */
 void miPaste_actionPerformed(ActionEvent e) {
     if( ( super.model.PmsP.CurrentPhase != null ) && ( !super.model.PmsP.CurrentPhase.nameFaultTree.equals("") ) ){
         nameFaultTree = super.model.PmsP.CurrentPhase.nameFaultTree;
         this.setForeground(Color.red);
     }
     if( ( super.model.PmsP.CurrentPhase != null ) && ( !super.model.PmsP.CurrentPhase.Duration.equals("") ) ){
         Duration = super.model.PmsP.CurrentPhase.Duration;
     }
 }
}
