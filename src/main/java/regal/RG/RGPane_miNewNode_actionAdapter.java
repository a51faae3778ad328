/*
 * Forwards the action event of the pane's new-node menu item to RGPane.miNewNode_actionPerformed
 * unchanged.
 */
package regal.RG;

import java.awt.event.ActionEvent;

class RGPane_miNewNode_actionAdapter implements java.awt.event.ActionListener {
  RGPane adaptee;

  RGPane_miNewNode_actionAdapter(RGPane adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miNewNode_actionPerformed(e);
  }
}
