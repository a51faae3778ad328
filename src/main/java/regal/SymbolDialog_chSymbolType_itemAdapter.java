/*
 * Passes every ItemEvent it receives straight to chSymbolType_itemStateChanged on the SymbolDialog
 * given to its constructor.
 */
package regal;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SymbolDialog_chSymbolType_itemAdapter implements ItemListener {
  SymbolDialog adaptee;

  SymbolDialog_chSymbolType_itemAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chSymbolType_itemStateChanged(e);
  }
}
