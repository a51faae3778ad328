/*
 * Routes the paste menu item's action event to the pane's miPaste_actionPerformed handler, passing
 * the event through.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class MrgpPane_miPaste_actionAdapter implements java.awt.event.ActionListener {
   MrgpPane adaptee;

   MrgpPane_miPaste_actionAdapter(MrgpPane adaptee) {
     this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
     adaptee.miPaste_actionPerformed(e);
   }
}
