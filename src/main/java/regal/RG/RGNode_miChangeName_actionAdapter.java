/*
 * Forwards the action event of the given RGNode's change-name menu item to
 * miChangeName_actionPerformed.
 */
package regal.RG;

import java.awt.event.ActionEvent;

class RGNode_miChangeName_actionAdapter implements java.awt.event.ActionListener {
  RGNode adaptee;

  RGNode_miChangeName_actionAdapter(RGNode adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miChangeName_actionPerformed(e);
  }
}
