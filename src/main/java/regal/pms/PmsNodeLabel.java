/*
 * Draws a node's name as a small text component on the pane and lets the user drag it while the
 * global action is "Move". Its size comes from the font metrics of the text, and a change of text
 * keeps it centred on its previous centre. A drag records the grab point when it starts, and the
 * release moves the label by the total distance dragged.
 */
package regal.pms;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;

import regal.RegalMain;

public class PmsNodeLabel extends Component{
  String text;
  PmsPane frame;
  PmsNode hostNode;

  /**
   * Kept in step with the component location so that repaints can cover both the old and the new
   * area.
   */
  int x, y; // Top-left for the label.
  int startingX,  startingY;
  Point Last;
  Font font = null;
  FontMetrics fontMetrics = null;
  int width, height, textWidth;
  boolean Dragging = false;

  public PmsNodeLabel( PmsPane frame, PmsNode hostNode, String text ) {
    this.frame = frame;
    this.hostNode = hostNode;
    this.text = text;
    try {
        jwInit();
    }
    catch ( Exception e ) {
        e.printStackTrace();
    }
  }

  /**
   * When built this way there is no pane, so `frame` stays null and the repaints in `setLocation`
   * are skipped.
   */
  public PmsNodeLabel(Frame f, String text) {
    this.text = text;
    font = f.getFont(); // without a pane the font comes from the frame
    try {
        jwInit();
    }
    catch ( Exception e ) {
        e.printStackTrace();
    }
  }
  public String getLabelText(){
      return text;
  }

  public void setLabelText( String text ){
    this.text = text;
    setLabelBounds();
  }
  public void setLocation(int xx, int yy){
    super.setLocation( xx, yy );
    // Repaints the old area before the move and the new area after it, so that no trace of the
    // label is left behind.
    if (frame != null) frame.repaint(x, y, width, height);
    x = xx;
    y = yy;
    if (frame != null) frame.repaint(x, y, width, height);
  }
  void setLabelBounds( ) {
      int textWidth = fontMetrics.stringWidth( text );
      int width = textWidth + 5;
      int height = fontMetrics.getHeight( );
      // keep the label centred on its previous centre
      int x = this.x + this.width / 2 - width / 2;
      this.width = width;
      this.height = height;
      this.setSize( width, height );
      this.setLocation(x, y);
  }
  void jwInit(  ) throws Exception {

      // Must run before `getFontMetrics`, because the font from the pane or frame decides the text
      // size.
      if (frame != null) font = frame.getFont( );
      fontMetrics = getFontMetrics( font );
      setLabelText( text );
      addMouseListener( new regal.pms.PmsNodeLabel_mouseAdapter(this)) ;
      addMouseMotionListener( new regal.pms.PmsNodeLabel_mouseMotionAdapter(this) );
  }

  public void paint( Graphics g ) {
      super.paint( g );
      g.setColor( getForeground( ) );
      g.drawString( text, 1, height - 4 );
  }

  void PmsNodeLabel_mouseReleased( MouseEvent e ){
      if( Dragging ){
          // The label does not move during the drag, so event coordinates stay relative to where
          // it started; a grab at (5,3) released at (25,13) moves it by (20,10).
          int x = this.x + e.getX() - startingX;
          int y = this.y + e.getY() - startingY;
          this.setLocation(x,y);
          Dragging = false;
      }
  }

  void PmsNodeLabel_mouseClicked( MouseEvent e ){

  }

  void PmsNodeLabel_mouseDragged( MouseEvent e ){
      if( (RegalMain.currentAction == "Move") && (e.getModifiers() != 4) ) {
          if( !Dragging ) {
              Dragging = true;
              startingX = e.getX();
              startingY = e.getY();
          }
      }
  }

}
