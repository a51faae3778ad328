/*
 * Forwards Ok button clicks to PmsInfoDlg.OKAction, which validates the entered text before
 * closing.
 */
package regal.pms;

import java.awt.event.ActionEvent;

class OKAdapter implements java.awt.event.ActionListener {
    PmsInfoDlg adaptee;

    OKAdapter(PmsInfoDlg adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.OKAction(e);
    }
}
