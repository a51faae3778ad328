/*
 * Passes the Help button's action events to the dialog's shared button handler, which returns at
 * once for this source, doing nothing.
 */
package regal.fault;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FtModifGateDialog_butHelp_actionAdapter implements
        ActionListener {
    FtModifGateDialog adaptee;

    FtModifGateDialog_butHelp_actionAdapter(FtModifGateDialog adaptee) {
        this.adaptee=adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.buttons_actionPerformed(e);
    }
}
