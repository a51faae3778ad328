/*
 * Forwards the action event of the pane's arc hierarchy menu item to
 * RGPane.miArcHierarchy_actionPerformed unchanged.
 */
package regal.RG;

import java.awt.event.ActionEvent;

class RGPane_miArcHierarchy_actionAdapter implements java.awt.event.ActionListener {
  RGPane adaptee;

  RGPane_miArcHierarchy_actionAdapter(RGPane adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miArcHierarchy_actionPerformed(e);
  }
}
