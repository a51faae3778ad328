/*
 * Forwards the action event of the pane's arc rate menu item to RGPane.miArcRate_actionPerformed.
 */
package regal.RG;

import java.awt.event.ActionEvent;

class RGPane_miArcRate_actionAdapter implements java.awt.event.ActionListener {
  RGPane adaptee;

  RGPane_miArcRate_actionAdapter(RGPane adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miArcRate_actionPerformed(e);
  }
}
