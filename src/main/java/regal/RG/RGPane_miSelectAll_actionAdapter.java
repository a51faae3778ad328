/*
 * Forwards the action event of the pane's select-all menu item to
 * RGPane.miSelectAll_actionPerformed unchanged.
 */
package regal.RG;

import java.awt.event.ActionEvent;

class RGPane_miSelectAll_actionAdapter implements java.awt.event.ActionListener {
  RGPane adaptee;

  RGPane_miSelectAll_actionAdapter(RGPane adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miSelectAll_actionPerformed(e);
  }
}
