/*
 * Connects the arc dialog's dismiss button to the dialog: each action event is passed unchanged to
 * the dialog's dismiss handler.
 */
package regal.srnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArcDialog_butDismiss_actionAdapter implements ActionListener
 {
	SRN_ArcDialog adaptee;

	ArcDialog_butDismiss_actionAdapter(SRN_ArcDialog adaptee)
	 {
		this.adaptee = adaptee;
	 }
	public void actionPerformed(ActionEvent e)
	 {
		adaptee.butDismiss_actionPerformed(e);
	 }
}
