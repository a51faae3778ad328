/*
 * Routes the arc-rate menu item's action event to the pane's miArcRate_actionPerformed handler,
 * passing the event unchanged.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class MrgpPane_miArcRate_actionAdapter implements java.awt.event.ActionListener {
   MrgpPane adaptee;

   MrgpPane_miArcRate_actionAdapter(MrgpPane adaptee) {
     this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
     adaptee.miArcRate_actionPerformed(e);
   }
}
