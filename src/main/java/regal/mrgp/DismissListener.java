/*
 * Passes the Close button's action events on to the owning RenameNode's dismiss handler.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class DismissListener implements java.awt.event.ActionListener {
  private final RenameNode owner;

  DismissListener(RenameNode owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.butDismiss_actionPerformed(e);
  }
}
