/*
 * Routes the delete menu item's action event to the pane's miDelete_actionPerformed handler,
 * passing the event unchanged.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class MrgpPane_miDelete_actionAdapter implements java.awt.event.ActionListener {
   MrgpPane adaptee;

   MrgpPane_miDelete_actionAdapter(MrgpPane adaptee) {
     this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
     adaptee.miDelete_actionPerformed(e);
   }
}
