/*
 * Forwards action events to the fieldAction method of the MrgpInfoDlg it was built with.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class fieldAdapter implements java.awt.event.ActionListener {
    MrgpInfoDlg adaptee;

    fieldAdapter(MrgpInfoDlg adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.fieldAction(e);
    }
}
