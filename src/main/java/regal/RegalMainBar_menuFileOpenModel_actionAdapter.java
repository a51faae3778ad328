/*
 * Forwards each action event to openModel on the RegalMainBar held since construction, passing the
 * event along unchanged.
 */
package regal;

import java.awt.event.ActionEvent;

class RegalMainBar_menuFileOpenModel_actionAdapter implements java.awt.event.ActionListener{

	RegalMainBar adaptee;

	RegalMainBar_menuFileOpenModel_actionAdapter(RegalMainBar adaptee)
	{
		this.adaptee=adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.openModel(e);
	}
}
