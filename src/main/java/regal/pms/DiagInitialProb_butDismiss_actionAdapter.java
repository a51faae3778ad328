/*
 * Forwards Close button clicks to DiagInitialProb.butDismiss_actionPerformed, which disposes the
 * dialog, repaints the pane and restores focus.
 */
package regal.pms;

import java.awt.event.ActionEvent;

class DiagInitialProb_butDismiss_actionAdapter implements java.awt.event.ActionListener {
    DiagInitialProb adaptee;

    DiagInitialProb_butDismiss_actionAdapter(DiagInitialProb adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.butDismiss_actionPerformed(e);
    }
}
