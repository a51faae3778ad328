package regal.rbd;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// Adapteur ItemEvent pour l'affichage de la valeur du composant dans le PopUp
class popPanelValueComponent_itemAdapter implements ItemListener {

  RbdPopup adaptee;

  popPanelValueComponent_itemAdapter(RbdPopup adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Forwards every item change, selected or deselected, unchanged to the popup.
   */
  public void itemStateChanged(ItemEvent e) {
    adaptee.displayValueComponent_itemStateChanged(e);
  }
}
