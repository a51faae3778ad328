/*
 * Forwards the action event of the pane's arc remove menu item to
 * RGPane.miArcRemove_actionPerformed.
 */
package regal.RG;

import java.awt.event.ActionEvent;

class RGPane_miArcRemove_actionAdapter implements java.awt.event.ActionListener {
  RGPane adaptee;

  RGPane_miArcRemove_actionAdapter(RGPane adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miArcRemove_actionPerformed(e);
  }
}
