package regal.rbd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Adapteur ActionEvent qui transmet l'action au PopUp pour les parametres du bridge
class popBridgeParameter implements ActionListener {

  RbdPopup adaptee;

  popBridgeParameter(RbdPopup adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Forwards the menu event unchanged to the popup's bridge parameter handler.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.popBridgeParameter(e);
  }
}
