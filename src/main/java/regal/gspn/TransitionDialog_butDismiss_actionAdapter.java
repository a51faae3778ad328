/*
 * Forwards clicks on the dialog's Close button to butDismiss_actionPerformed on the
 * TransitionDialog it holds.
 */
package regal.gspn;

import java.awt.event.ActionEvent;

class TransitionDialog_butDismiss_actionAdapter implements java.awt.event.ActionListener {
   TransitionDialog adaptee;

   TransitionDialog_butDismiss_actionAdapter(TransitionDialog adaptee) {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e) {
      adaptee.butDismiss_actionPerformed(e);
   }
}
