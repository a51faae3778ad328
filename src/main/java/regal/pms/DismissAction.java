/*
 * Forwards the dialog's Close button press to PmsPhaseDef1.butDismiss_actionPerformed, which
 * disposes the dialog.
 */
package regal.pms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DismissAction implements ActionListener {
	private final PmsPhaseDef1 owner;

	DismissAction(PmsPhaseDef1 owner) {
		this.owner = owner;
	}

  public void actionPerformed(ActionEvent e) {
    owner.butDismiss_actionPerformed(e);
  }
}
