/*
 * Forwards the action event of the pane's print menu item to RGPane.miPrint_actionPerformed
 * unchanged.
 */
package regal.RG;

import java.awt.event.ActionEvent;

class RGPane_miPrint_actionAdapter implements java.awt.event.ActionListener {
  RGPane adaptee;

  RGPane_miPrint_actionAdapter(RGPane adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miPrint_actionPerformed(e);
  }
}
