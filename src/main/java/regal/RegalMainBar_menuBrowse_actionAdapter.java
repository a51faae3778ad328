/*
 * Forwards each action event to menuBrowse_actionPerformed on the RegalMainBar held since
 * construction, adding no logic of its own.
 */
package regal;

import java.awt.event.ActionEvent;

class RegalMainBar_menuBrowse_actionAdapter implements java.awt.event.ActionListener{

	RegalMainBar adaptee;

	RegalMainBar_menuBrowse_actionAdapter(RegalMainBar adaptee)
	{
		this.adaptee=adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.menuBrowse_actionPerformed(e);
	}

}
