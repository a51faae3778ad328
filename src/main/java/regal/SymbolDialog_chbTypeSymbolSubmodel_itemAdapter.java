/*
 * Passes every ItemEvent it receives straight to chbTypeSymbolSubmodel_itemStateChanged on the
 * SymbolDialog that was given to its constructor.
 */
package regal;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SymbolDialog_chbTypeSymbolSubmodel_itemAdapter implements ItemListener {
  SymbolDialog adaptee;

  SymbolDialog_chbTypeSymbolSubmodel_itemAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chbTypeSymbolSubmodel_itemStateChanged(e);
  }
}
