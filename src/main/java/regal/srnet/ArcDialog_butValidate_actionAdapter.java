/*
 * Connects the arc dialog's validate button to the dialog: each action event is passed unchanged
 * to the dialog's validate handler.
 */
package regal.srnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArcDialog_butValidate_actionAdapter implements ActionListener
 {
	SRN_ArcDialog adaptee;

	ArcDialog_butValidate_actionAdapter(SRN_ArcDialog adaptee)
	 {
		this.adaptee = adaptee;
	 }
	public void actionPerformed(ActionEvent e)
	 {
		adaptee.butValidate_actionPerformed(e);
	 }
}
