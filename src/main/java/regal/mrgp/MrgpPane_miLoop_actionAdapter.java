/*
 * Routes the loop menu item's action event to the pane's miLoop_actionPerformed handler, passing
 * the event through.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class MrgpPane_miLoop_actionAdapter implements java.awt.event.ActionListener {
   MrgpPane adaptee;

   MrgpPane_miLoop_actionAdapter(MrgpPane adaptee) {
     this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
     adaptee.miLoop_actionPerformed(e);
   }
}
