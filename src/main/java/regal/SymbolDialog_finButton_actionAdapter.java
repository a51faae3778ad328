/*
 * Passes every ActionEvent it receives straight to finButton_actionPerformed on the SymbolDialog
 * given to its constructor.
 */
package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SymbolDialog_finButton_actionAdapter implements ActionListener {
  SymbolDialog adaptee;

  SymbolDialog_finButton_actionAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.finButton_actionPerformed(e);
  }
}
