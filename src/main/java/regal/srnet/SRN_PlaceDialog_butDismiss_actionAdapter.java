/*
 * Routes each Close button click to the place dialog's dismiss handler, which disposes the dialog
 * and refocuses the main interface.
 */
package regal.srnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SRN_PlaceDialog_butDismiss_actionAdapter implements ActionListener {
    SRN_PlaceDialog adaptee;

    SRN_PlaceDialog_butDismiss_actionAdapter(SRN_PlaceDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.butDismiss_actionPerformed(e);
    }
}
