/*
 * Routes the change-name menu item's action event to the node's miChangeName_actionPerformed
 * handler, passing the event unchanged.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class MrgpNode_miChangeName_actionAdapter implements java.awt.event.ActionListener {
   MrgpNode adaptee;

   MrgpNode_miChangeName_actionAdapter(MrgpNode adaptee) {
     this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
     adaptee.miChangeName_actionPerformed(e);
   }
}
