package regal.rbd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Adapteur ActionEvent pour la creation d'un bridge depuis le PopUp
class popRbdBridge implements ActionListener {

  RbdPopup adaptee;

  popRbdBridge(RbdPopup adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Forwards the menu event to the popup, which creates the bridge.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.Bridge(e);
  }
}
