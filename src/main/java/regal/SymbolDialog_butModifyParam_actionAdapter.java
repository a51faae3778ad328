/*
 * Passes every ActionEvent it receives straight to butModifyParam_actionPerformed on the
 * SymbolDialog that was given to its constructor.
 */
package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SymbolDialog_butModifyParam_actionAdapter implements ActionListener {
  SymbolDialog adaptee;

  SymbolDialog_butModifyParam_actionAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butModifyParam_actionPerformed(e);
  }
}
