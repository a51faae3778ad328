/*
 * Passes every ActionEvent it receives straight to butClear_actionPerformed on the SymbolDialog
 * given to its constructor.
 */
package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SymbolDialog_butClear_actionAdapter implements ActionListener {
  SymbolDialog adaptee;

  SymbolDialog_butClear_actionAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butClear_actionPerformed(e);
  }
}
