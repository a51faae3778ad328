/*
 * Routes the remove-node menu item's action event to the node's miRemoveNode_actionPerformed
 * handler, passing the event unchanged.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class MrgpNode_miRemoveNode_actionAdapter implements java.awt.event.ActionListener {
   MrgpNode adaptee;

   MrgpNode_miRemoveNode_actionAdapter(MrgpNode adaptee) {
     this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
     adaptee.miRemoveNode_actionPerformed(e);
   }
}
