package regal.mrgp;

import java.awt.event.ActionEvent;

/**
 * Passes the Validate button's action events on to the owning RenameNode's rename handler.
 */
class ValidateListener implements java.awt.event.ActionListener {
  private final RenameNode owner;

  ValidateListener(RenameNode owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.butValidate_actionPerformed(e);
  }
}
