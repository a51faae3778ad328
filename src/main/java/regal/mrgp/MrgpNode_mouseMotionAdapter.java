/*
 * Forwards mouse drags on a node to the node's drag handler; plain mouse moves keep the adapter's
 * empty default.
 */
package regal.mrgp;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MrgpNode_mouseMotionAdapter extends MouseMotionAdapter {
   MrgpNode adaptee;

   MrgpNode_mouseMotionAdapter(MrgpNode adaptee) {
     this.adaptee = adaptee;
   }
   public void mouseDragged(MouseEvent e) {
     adaptee.MrgpNode_mouseDragged(e);
   }
}
