/*
 * Passes every ActionEvent it receives straight to butAddParam_actionPerformed on the SymbolDialog
 * given to its constructor.
 */
package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SymbolDialog_butAddParam_actionAdapter implements ActionListener {
  SymbolDialog adaptee;

  SymbolDialog_butAddParam_actionAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butAddParam_actionPerformed(e);
  }
}
