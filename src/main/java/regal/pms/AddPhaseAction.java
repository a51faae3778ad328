/*
 * Forwards the Add Phases menu command to the owning pane's miAddPhase_actionPerformed handler.
 */
package regal.pms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddPhaseAction implements ActionListener {
	private final PmsPane owner;

	AddPhaseAction(PmsPane owner) {
		this.owner = owner;
	}

  public void actionPerformed(ActionEvent e) {
    owner.miAddPhase_actionPerformed(e);
  }
}
