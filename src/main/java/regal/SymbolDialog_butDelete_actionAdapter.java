/*
 * Passes every ActionEvent it receives straight to butDelete_actionPerformed on the SymbolDialog
 * given to its constructor.
 */
package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SymbolDialog_butDelete_actionAdapter implements ActionListener {
  SymbolDialog adaptee;

  SymbolDialog_butDelete_actionAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butDelete_actionPerformed(e);
  }
}
