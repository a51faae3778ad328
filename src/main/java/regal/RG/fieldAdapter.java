/*
 * Passes each action event from the field it is registered on to RGInfoDlg.fieldAction.
 */
package regal.RG;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class fieldAdapter implements ActionListener {
	RGInfoDlg adaptee;
	fieldAdapter(RGInfoDlg adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.fieldAction(e);
	}
}
