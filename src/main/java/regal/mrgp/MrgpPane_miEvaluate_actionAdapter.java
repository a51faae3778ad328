/*
 * Routes the evaluate menu item's action event to the pane's Evaluate method, passing the event
 * through.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class MrgpPane_miEvaluate_actionAdapter implements java.awt.event.ActionListener {
   MrgpPane adaptee;

   MrgpPane_miEvaluate_actionAdapter(MrgpPane adaptee) {
     this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
     adaptee.Evaluate(e);
   }
}
