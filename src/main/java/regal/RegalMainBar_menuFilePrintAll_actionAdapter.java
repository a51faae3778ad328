/*
 * Forwards each action event to menuFilePrint_actionPerformed on the RegalMainBar held since
 * construction, adding no logic of its own.
 */
package regal;

import java.awt.event.ActionEvent;

class RegalMainBar_menuFilePrintAll_actionAdapter implements java.awt.event.ActionListener{

	RegalMainBar adaptee;

	RegalMainBar_menuFilePrintAll_actionAdapter(RegalMainBar adaptee)
	{
		this.adaptee=adaptee;
	}

	public void actionPerformed(ActionEvent e){adaptee.menuFilePrint_actionPerformed(e);}
}
