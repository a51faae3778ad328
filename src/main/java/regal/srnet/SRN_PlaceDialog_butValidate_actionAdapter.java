/*
 * Forwards each Validate click to the dialog's handler, which checks the name and token fields,
 * then renames the place or updates its tokens.
 */
package regal.srnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SRN_PlaceDialog_butValidate_actionAdapter implements ActionListener {
    SRN_PlaceDialog adaptee;

    SRN_PlaceDialog_butValidate_actionAdapter(SRN_PlaceDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.butValidate_actionPerformed(e);
    }
}
