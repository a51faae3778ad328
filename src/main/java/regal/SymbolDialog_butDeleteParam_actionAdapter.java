/*
 * Passes every ActionEvent it receives straight to butDeleteParam_actionPerformed on the
 * SymbolDialog that was given to its constructor.
 */
package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SymbolDialog_butDeleteParam_actionAdapter implements ActionListener {
  SymbolDialog adaptee;

  SymbolDialog_butDeleteParam_actionAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butDeleteParam_actionPerformed(e);
  }
}
