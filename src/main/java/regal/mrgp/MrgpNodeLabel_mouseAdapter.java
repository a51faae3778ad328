/*
 * Forwards mouse clicks, presses and releases on a node label to the label's handler methods;
 * mouse entry and exit keep MouseAdapter's empty defaults.
 */
package regal.mrgp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MrgpNodeLabel_mouseAdapter extends MouseAdapter {
   MrgpNodeLabel adaptee;

   MrgpNodeLabel_mouseAdapter(MrgpNodeLabel adaptee) {
     this.adaptee = adaptee;
   }
   public void mouseClicked(MouseEvent e) {
     adaptee.MrgpNodeLabel_mouseClicked(e);
   }
   public void mouseReleased(MouseEvent e) {
     adaptee.MrgpNodeLabel_mouseReleased(e);
   }
   public void mousePressed(MouseEvent e) {
     adaptee.this_mousePressed(e);
   }
}
