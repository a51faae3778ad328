/*
 * Routes the new-node menu item's action event to the pane's miNewNode_actionPerformed handler,
 * passing the event unchanged.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class MrgpPane_miNewNode_actionAdapter implements java.awt.event.ActionListener {
   MrgpPane adaptee;

   MrgpPane_miNewNode_actionAdapter(MrgpPane adaptee) {
     this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
     adaptee.miNewNode_actionPerformed(e);
   }
}
