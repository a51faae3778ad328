/*
 * Passes the OK button's action events to the shared button handler, which validates name, input
 * count and K, then modifies the gate.
 */
package regal.fault;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FtModifGateDialog_butOk_actionAdapter implements
        ActionListener {
    FtModifGateDialog adaptee;

    FtModifGateDialog_butOk_actionAdapter(FtModifGateDialog adaptee) {
        this.adaptee=adaptee;
        
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.buttons_actionPerformed(e);
    }
}
