package regal.rbd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Adapteur ActionEvent pour l'effacement depuis le PopUp
class popRbdClear implements ActionListener {

  RbdPopup adaptee;

  popRbdClear(RbdPopup adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Forwards the menu event to the popup, which performs the clear.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.Clear(e);
  }
}
