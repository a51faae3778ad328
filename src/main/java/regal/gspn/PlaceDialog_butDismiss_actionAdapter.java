/*
 * Forwards clicks on the Close button to PlaceDialog.butDismiss_actionPerformed, which disposes
 * the dialog.
 */
package regal.gspn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlaceDialog_butDismiss_actionAdapter implements ActionListener{
    PlaceDialog adaptee;

    PlaceDialog_butDismiss_actionAdapter(PlaceDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.butDismiss_actionPerformed(e);
    }
}
