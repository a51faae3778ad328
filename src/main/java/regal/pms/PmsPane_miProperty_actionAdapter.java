/*
 * Forwards the Property menu command to PmsPane.miProperty_actionPerformed, which opens the modal
 * dialog without preselecting a phase.
 */
package regal.pms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PmsPane_miProperty_actionAdapter implements java.awt.event.ActionListener {
    PmsPane adaptee;

    PmsPane_miProperty_actionAdapter(PmsPane adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.miProperty_actionPerformed(e);
    }
}
