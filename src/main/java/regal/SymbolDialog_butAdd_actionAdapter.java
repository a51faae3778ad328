/*
 * Passes every ActionEvent it receives straight to butAdd_actionPerformed on the SymbolDialog
 * given to its constructor.
 */
package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SymbolDialog_butAdd_actionAdapter implements ActionListener {
  SymbolDialog adaptee;

  SymbolDialog_butAdd_actionAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butAdd_actionPerformed(e);
  }
}
