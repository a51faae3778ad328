/*
 * Passes the Cancel button's action events to the dialog's shared button handler, which closes the
 * dialog and refocuses the main interface.
 */
package regal.fault;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FtModifGateDialog_butCancel_actionAdapter implements
        ActionListener {
    FtModifGateDialog adaptee;

    FtModifGateDialog_butCancel_actionAdapter(FtModifGateDialog adaptee) {
        this.adaptee=adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.buttons_actionPerformed(e);
    }
}
