/*
 * Forwards the dialog's Validate button press to PmsPhaseDef1.butValidate_actionPerformed, which
 * creates the new phases.
 */
package regal.pms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValidateAction implements ActionListener {
	private final PmsPhaseDef1 owner;

	ValidateAction(PmsPhaseDef1 owner) {
		this.owner = owner;
	}

  public void actionPerformed(ActionEvent e) {
    owner.butValidate_actionPerformed(e);
  }
}
