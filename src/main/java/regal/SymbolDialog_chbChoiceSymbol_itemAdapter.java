/*
 * Passes every ItemEvent it receives straight to chbChoiceSymbol_itemStateChanged on the
 * SymbolDialog given to its constructor.
 */
package regal;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SymbolDialog_chbChoiceSymbol_itemAdapter implements ItemListener {
  SymbolDialog adaptee;

  SymbolDialog_chbChoiceSymbol_itemAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chbChoiceSymbol_itemStateChanged(e);
  }
}
