/*
 * Forwards the Delete menu command to PmsPane.miDelete_actionPerformed, which removes the selected
 * nodes and their arcs.
 */
package regal.pms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PmsPane_miDelete_actionAdapter implements java.awt.event.ActionListener {
    PmsPane adaptee;

    PmsPane_miDelete_actionAdapter(PmsPane adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.miDelete_actionPerformed(e);
    }
}
