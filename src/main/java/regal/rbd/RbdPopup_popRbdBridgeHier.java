/*
 * Passes each action event it receives on to popHierBridge of the RbdPopup given to its
 * constructor.
 */
package regal.rbd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;


class RbdPopup_popRbdBridgeHier implements ActionListener {
  RbdPopup adaptee;

  RbdPopup_popRbdBridgeHier(RbdPopup adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.popHierBridge(e);
  }
}
