/*
 * Forwards the action event of the pane's cut menu item to RGPane.miCut_actionPerformed unchanged.
 */
package regal.RG;

import java.awt.event.ActionEvent;

class RGPane_miCut_actionAdapter implements java.awt.event.ActionListener {
  RGPane adaptee;

  RGPane_miCut_actionAdapter(RGPane adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miCut_actionPerformed(e);
  }
}
