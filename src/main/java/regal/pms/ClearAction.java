/*
 * Forwards the Clear menu command to the owning pane, which deletes every node and arc.
 */
package regal.pms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearAction implements ActionListener {
	private final PmsPane owner;

	ClearAction(PmsPane owner) {
		this.owner = owner;
	}

  public void actionPerformed(ActionEvent e) {
    owner.miClear_actionPerformed(e);
  }
}
