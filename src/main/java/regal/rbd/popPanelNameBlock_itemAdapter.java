package regal.rbd;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// Adapteur ItemEvent pour l'affichage du nom du bloc dans le PopUp
class popPanelNameBlock_itemAdapter implements ItemListener {

  RbdPopup adaptee;

  popPanelNameBlock_itemAdapter(RbdPopup adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Forwards every item change, selected or deselected, unchanged to the popup.
   */
  public void itemStateChanged(ItemEvent e) {
    adaptee.displayNameBlock_itemStateChanged(e);
  }
}
