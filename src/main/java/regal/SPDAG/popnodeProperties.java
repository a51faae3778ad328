/*
 * Forwards the action event of the menu item it listens to on to DAGPopup.Propertynode.
 */
package regal.SPDAG;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class popnodeProperties implements ActionListener {
  DAGPopup adaptee;

  popnodeProperties(DAGPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.Propertynode(e);
  }
}
