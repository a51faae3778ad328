/*
 * Forwards the action event of the pane's rate matrix menu item to
 * RGPane.miRateMatrix_actionPerformed.
 */
package regal.RG;

import java.awt.event.ActionEvent;

class RGPane_miRateMatrix_actionAdapter implements java.awt.event.ActionListener {
  RGPane adaptee;

  RGPane_miRateMatrix_actionAdapter(RGPane adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miRateMatrix_actionPerformed(e);
  }
}
