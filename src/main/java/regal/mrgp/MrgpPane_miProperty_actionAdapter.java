/*
 * Routes the property menu item's action event to the pane's miProperty_actionPerformed handler,
 * passing the event unchanged.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class MrgpPane_miProperty_actionAdapter implements java.awt.event.ActionListener {
   MrgpPane adaptee;

   MrgpPane_miProperty_actionAdapter(MrgpPane adaptee) {
     this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
     adaptee.miProperty_actionPerformed(e);
   }
}
