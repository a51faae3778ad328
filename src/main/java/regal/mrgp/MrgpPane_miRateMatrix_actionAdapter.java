/*
 * Routes the rate-matrix menu item's action event to the pane's miRateMatrix_actionPerformed
 * handler, passing the event unchanged.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class MrgpPane_miRateMatrix_actionAdapter implements java.awt.event.ActionListener {
   MrgpPane adaptee;

   MrgpPane_miRateMatrix_actionAdapter(MrgpPane adaptee) {
     this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
     adaptee.miRateMatrix_actionPerformed(e);
   }
}
