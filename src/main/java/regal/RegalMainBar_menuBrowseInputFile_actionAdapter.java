/*
 * Forwards each action event to menuBrowseInputFile_actionPerformed on the RegalMainBar held since
 * construction, passing the event along unchanged.
 */
package regal;

import java.awt.event.ActionEvent;

class RegalMainBar_menuBrowseInputFile_actionAdapter implements java.awt.event.ActionListener {
	RegalMainBar adaptee;

	RegalMainBar_menuBrowseInputFile_actionAdapter(RegalMainBar adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.menuBrowseInputFile_actionPerformed(e);
	}
}
