/*
 * Forwards the action event of the pane's paste menu item to RGPane.miPaste_actionPerformed
 * unchanged.
 */
package regal.RG;

import java.awt.event.ActionEvent;

class RGPane_miPaste_actionAdapter implements java.awt.event.ActionListener {
  RGPane adaptee;

  RGPane_miPaste_actionAdapter(RGPane adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miPaste_actionPerformed(e);
  }
}
