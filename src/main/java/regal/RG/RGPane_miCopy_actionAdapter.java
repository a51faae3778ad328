/*
 * Forwards the action event of the pane's copy menu item to RGPane.miCopy_actionPerformed
 * unchanged.
 */
package regal.RG;

import java.awt.event.ActionEvent;

class RGPane_miCopy_actionAdapter implements java.awt.event.ActionListener {
  RGPane adaptee;

  RGPane_miCopy_actionAdapter(RGPane adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miCopy_actionPerformed(e);
  }
}
