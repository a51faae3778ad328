/*
 * Passes selection changes in the current-name choice on to the owning RenameNode's handler.
 */
package regal.mrgp;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OldNameItemListener implements ItemListener {
  private final RenameNode owner;

  OldNameItemListener(RenameNode owner) {
    this.owner = owner;
  }

  public void itemStateChanged(ItemEvent e) {
    owner.chOldName_itemStateChanged( e);
  }
}
