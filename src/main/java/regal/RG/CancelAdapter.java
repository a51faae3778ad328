/*
 * Forwards Cancel button action events to the dialog's CancelAction, which closes it without
 * confirming.
 */
package regal.RG;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelAdapter implements ActionListener{
    RGInfoDlg adaptee;
    CancelAdapter(RGInfoDlg adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.CancelAction(e);
    }

}
