/*
 * Forwards mouse drags on a node label to its drag handler; plain mouse moves keep
 * MouseMotionAdapter's empty default.
 */
package regal.mrgp;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MrgpNodeLabel_mouseMotionAdapter extends MouseMotionAdapter {
   MrgpNodeLabel adaptee;

   MrgpNodeLabel_mouseMotionAdapter(MrgpNodeLabel adaptee) {
     this.adaptee = adaptee;
   }
   public void mouseDragged(MouseEvent e) {
     adaptee.MrgpNodeLabel_mouseDragged(e);
   }
}
