/*
 * Forwards the action event of the pane's import menu item to RGPane.miImport_actionPerformed
 * unchanged.
 */
package regal.RG;

import java.awt.event.ActionEvent;

class RGPane_miImport_actionAdapter implements java.awt.event.ActionListener {
  RGPane adaptee;

  RGPane_miImport_actionAdapter(RGPane adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miImport_actionPerformed(e);
  }
}
