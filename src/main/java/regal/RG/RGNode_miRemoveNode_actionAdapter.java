/*
 * Forwards the action event of the given RGNode's remove-node menu item to
 * miRemoveNode_actionPerformed.
 */
package regal.RG;

import java.awt.event.ActionEvent;

class RGNode_miRemoveNode_actionAdapter implements java.awt.event.ActionListener {
  RGNode adaptee;

  RGNode_miRemoveNode_actionAdapter(RGNode adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miRemoveNode_actionPerformed(e);
  }
}
