/*
 * Routes the reward-rate menu item's action event to the node's miRewardRate_actionPerformed
 * handler, passing the event through.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class MrgpNode_miRewardRate_actionAdapter implements java.awt.event.ActionListener {
	MrgpNode adaptee;

	MrgpNode_miRewardRate_actionAdapter(MrgpNode adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.miRewardRate_actionPerformed(e);
	}
}
