/*
 * Passes each action event it receives to the owning RbdParam's chTypeCompo_actionPerformed;
 * RbdParam attaches it to chTypeCompo.
 */
package regal.rbd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RbdParamActionListener implements ActionListener {

	private final RbdParam owner;

	RbdParamActionListener(RbdParam owner) {
		this.owner=owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.chTypeCompo_actionPerformed(e);
	}

}
