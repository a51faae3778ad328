/*
 * Passes every ActionEvent it receives straight to butNew_actionPerformed on the SymbolDialog
 * given to its constructor.
 */
package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SymbolDialog_butNew_actionAdapter implements ActionListener {
  SymbolDialog adaptee;

  SymbolDialog_butNew_actionAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butNew_actionPerformed(e);
  }
}
