/*
 * Routes the cut menu item's action event to the pane's miCut_actionPerformed handler, passing the
 * event through.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class MrgpPane_miCut_actionAdapter implements java.awt.event.ActionListener {
   MrgpPane adaptee;

   MrgpPane_miCut_actionAdapter(MrgpPane adaptee) {
     this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
     adaptee.miCut_actionPerformed(e);
   }
}
