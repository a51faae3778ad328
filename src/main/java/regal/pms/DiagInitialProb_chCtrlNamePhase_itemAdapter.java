/*
 * Forwards phase-choice selection changes to DiagInitialProb.chCtrlNamePhase_itemStateChanged,
 * which reloads the fields for the newly chosen node.
 */
package regal.pms;

import java.awt.event.ItemEvent;

class DiagInitialProb_chCtrlNamePhase_itemAdapter implements java.awt.event.ItemListener {
    DiagInitialProb adaptee;

    DiagInitialProb_chCtrlNamePhase_itemAdapter(DiagInitialProb adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        adaptee.chCtrlNamePhase_itemStateChanged(e);
    }
}
