/*
 * Passes every ActionEvent it receives straight to txtFldParameters_actionPerformed on the
 * SymbolDialog that was given to its constructor.
 */
package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SymbolDialog_txtFldParameters_actionAdapter implements ActionListener {
  SymbolDialog adaptee;

  SymbolDialog_txtFldParameters_actionAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.txtFldParameters_actionPerformed(e);
  }
}
