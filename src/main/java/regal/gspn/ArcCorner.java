/*
 * A small square handle bound to one Arc that opens the arc-corner popup menu on a right-button
 * press. Before showing the menu it sets the model's currentArc to its arc, so the menu's actions
 * know which arc they act on.
 */
package regal.gspn;

import com.borland.jbcl.control.ShapeControl;

import java.awt.PopupMenu;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class ArcCorner extends ShapeControl {
    Arc connectedArc;
    GspnPanel panel;
    GspnModel model;
    /**
     * Shared half-size of every corner handle, so each handle is 8 by 8 pixels.
     */
    static int r = 4; 
    int indiceCorner;
    public ArcCorner(Arc connected,GspnPanel panel) {
      super(2);
      connectedArc = connected;
      this.panel = panel;
      model = panel.model;
      this.setBounds(100,100,2*r,2*r);
      this.setVisible(true);
      try {
        jbInit();
      }
      catch(Exception e) {
        e.printStackTrace();
      }
    } 
    
    public ArcCorner() {
      try {
        jbInit();
      }
      catch(Exception e) {
        e.printStackTrace();
      }
    }
    
    private void jbInit() throws Exception {
      this.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
          this_mouseClicked(e);
        }
        public void mousePressed(MouseEvent e) {
          this_mousePressed(e);
        }
      });
    } 
     
    void this_mouseClicked(MouseEvent e) {
    } 
    
    void this_mousePressed(MouseEvent e) {
      int mouseX,mouseY;
      mouseX=e.getX();
      mouseY=e.getY();
      // The equality test opens the menu only for the right button with no modifier keys held.
      if(e.getModifiers()==MouseEvent.BUTTON3_MASK) {
        model.currentArc=connectedArc;
        PopupMenu pop = model.GspnPOP.getNamePopUpArcCorner();
        // AWT needs a PopupMenu to be added to a component before show is called on it.
        this.add(pop);
        pop.show(this,mouseX,mouseY);
      } 
    } 
    
}
