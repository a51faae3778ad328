/*
 * Routes the copy menu item's action event to the pane's miCopy_actionPerformed handler, passing
 * the event through.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class MrgpPane_miCopy_actionAdapter implements java.awt.event.ActionListener {
   MrgpPane adaptee;

   MrgpPane_miCopy_actionAdapter(MrgpPane adaptee) {
     this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
     adaptee.miCopy_actionPerformed(e);
   }
}
