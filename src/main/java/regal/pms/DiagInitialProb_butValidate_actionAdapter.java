/*
 * Forwards Validate button clicks to DiagInitialProb.butValidate_actionPerformed, which writes the
 * edited phase fields onto the selected node.
 */
package regal.pms;

import java.awt.event.ActionEvent;

class DiagInitialProb_butValidate_actionAdapter implements java.awt.event.ActionListener {
    DiagInitialProb adaptee;

    DiagInitialProb_butValidate_actionAdapter(DiagInitialProb adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.butValidate_actionPerformed(e);
    }
}
