/*
 * Forwards the action event of the pane's delete menu item to RGPane.miDelete_actionPerformed
 * unchanged.
 */
package regal.RG;

import java.awt.event.ActionEvent;

class RGPane_miDelete_actionAdapter implements java.awt.event.ActionListener {
  RGPane adaptee;

  RGPane_miDelete_actionAdapter(RGPane adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miDelete_actionPerformed(e);
  }
}
