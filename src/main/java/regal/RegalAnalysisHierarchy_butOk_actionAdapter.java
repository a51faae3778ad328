/*
 * Routes Close clicks to the analysis frame, which enables the dialog's OK when its work list is
 * empty, then closes.
 */
package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RegalAnalysisHierarchy_butOk_actionAdapter implements ActionListener {
	RegalAnalysisHierarchy adaptee;

	RegalAnalysisHierarchy_butOk_actionAdapter(RegalAnalysisHierarchy adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * Forwards the event unchanged, since the handler checks that its source is the Close button.
	 */
	public void actionPerformed(ActionEvent e) {
		adaptee.butOk_actionPerformed(e);
	}
}
