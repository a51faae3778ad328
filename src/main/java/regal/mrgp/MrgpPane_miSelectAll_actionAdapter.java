/*
 * Routes the select-all menu item's action event to the pane's miSelectAll_actionPerformed
 * handler, passing the event unchanged.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class MrgpPane_miSelectAll_actionAdapter implements java.awt.event.ActionListener {
   MrgpPane adaptee;

   MrgpPane_miSelectAll_actionAdapter(MrgpPane adaptee) {
     this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
     adaptee.miSelectAll_actionPerformed(e);
   }
}
