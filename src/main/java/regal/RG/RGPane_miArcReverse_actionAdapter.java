/*
 * Forwards the action event of the pane's arc reverse menu item to
 * RGPane.miArcReverse_actionPerformed.
 */
package regal.RG;

import java.awt.event.ActionEvent;

class RGPane_miArcReverse_actionAdapter implements java.awt.event.ActionListener {
  RGPane adaptee;

  RGPane_miArcReverse_actionAdapter(RGPane adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miArcReverse_actionPerformed(e);
  }
}
