/*
 * Forwards clicks on the Close button to rateMatrix.okButton_actionPerformed, which disposes the
 * dialog and refocuses the main interface.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class rateMatrix_okButton_actionAdapter implements java.awt.event.ActionListener {
	rateMatrix adaptee;

	rateMatrix_okButton_actionAdapter(rateMatrix adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.okButton_actionPerformed(e);
	}
}
