/*
 * Forwards each action event to menuFilePreferences_actionPerformed on the RegalMainBar held since
 * construction, passing the event along unchanged.
 */
package regal;

import java.awt.event.ActionEvent;

class RegalMainBar_menuFilePreferences_actionAdapter implements java.awt.event.ActionListener {
	RegalMainBar adaptee;

	RegalMainBar_menuFilePreferences_actionAdapter(RegalMainBar adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.menuFilePreferences_actionPerformed(e);
	}
}
