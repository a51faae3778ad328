/*
 * Forwards clicks on the Validate button to PlaceDialog.butValidate_actionPerformed, which checks
 * and applies the edited name or token count.
 */
package regal.gspn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlaceDialog_butValidate_actionAdapter implements ActionListener{
    PlaceDialog adaptee;


    PlaceDialog_butValidate_actionAdapter(PlaceDialog adaptee) {
        this.adaptee = adaptee;
    }


    public void actionPerformed(ActionEvent e) {
        adaptee.butValidate_actionPerformed(e);
    }
}
