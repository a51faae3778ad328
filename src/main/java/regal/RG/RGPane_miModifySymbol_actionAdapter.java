/*
 * Forwards the action event of the pane's modify-symbol menu item to
 * RGPane.miModifySymbol_actionPerformed unchanged.
 */
package regal.RG;

import java.awt.event.ActionEvent;

class RGPane_miModifySymbol_actionAdapter implements java.awt.event.ActionListener {
  RGPane adaptee;

  RGPane_miModifySymbol_actionAdapter(RGPane adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miModifySymbol_actionPerformed(e);
  }
}
