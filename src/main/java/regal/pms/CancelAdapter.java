/*
 * Forwards Cancel button clicks to PmsInfoDlg.CancelAction, which closes the dialog and leaves its
 * OK flag unset.
 */
package regal.pms;

import java.awt.event.ActionEvent;

class CancelAdapter implements java.awt.event.ActionListener {
    PmsInfoDlg adaptee;

    CancelAdapter(PmsInfoDlg adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.CancelAction(e);
    }
}
