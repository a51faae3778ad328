/*
 * Forwards mouse clicks to PmsPane.PmsPane_mouseClicked; the other mouse events keep
 * MouseAdapter's empty defaults.
 */
package regal.pms;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PaneMouseAdapter extends MouseAdapter {
   PmsPane adaptee=null;
   public PaneMouseAdapter(PmsPane adaptee) {
     this.adaptee = adaptee;
   }

   public void mouseClicked(MouseEvent e) {
     adaptee.PmsPane_mouseClicked(e);
   }
}
