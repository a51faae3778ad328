/*
 * Routes the MRGP-type menu item's action event to the pane's miTypeMrgp_actionPerformed handler,
 * passing the event unchanged.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class MrgpPane_miTypeMrgp_actionAdapter implements java.awt.event.ActionListener {
   MrgpPane adaptee;

   MrgpPane_miTypeMrgp_actionAdapter(MrgpPane adaptee) {
     this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
     adaptee.miTypeMrgp_actionPerformed(e);
   }
}
