package regal.rbd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Adapteur ActionEvent pour la creation d'une structure K out of N depuis le PopUp
class popRbdKoutN implements ActionListener {

  // PopUp associé
  RbdPopup adaptee;

  /**
   * Keeps the popup so that the menu action is handled by it.
   */
  popRbdKoutN(RbdPopup adaptee) {
    this.adaptee = adaptee;
  }

  // Méthode associée au bouton du MenuItem
  public void actionPerformed(ActionEvent e) {
    adaptee.KoutN(e);
  }
}
