/*
 * Forwards each action event to fileExit_actionPerformed on the RegalMainBar held since
 * construction, adding no logic of its own.
 */
package regal;

import java.awt.event.ActionEvent;

class RegalMainBar_menuFileExit_ActionAdapter implements java.awt.event.ActionListener {
	RegalMainBar adaptee;

	RegalMainBar_menuFileExit_ActionAdapter(RegalMainBar adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.fileExit_actionPerformed(e);
	}
}
