/*
 * Forwards the action event of the pane's export menu item to RGPane.miExport_actionPerformed
 * unchanged.
 */
package regal.RG;

import java.awt.event.ActionEvent;

class RGPane_miExport_actionAdapter implements java.awt.event.ActionListener {
  RGPane adaptee;

  RGPane_miExport_actionAdapter(RGPane adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miExport_actionPerformed(e);
  }
}
