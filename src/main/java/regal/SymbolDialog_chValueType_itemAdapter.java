/*
 * Passes every ItemEvent it receives straight to chValueType_itemStateChanged on the SymbolDialog
 * given to its constructor.
 */
package regal;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SymbolDialog_chValueType_itemAdapter implements ItemListener {
  SymbolDialog adaptee;

  SymbolDialog_chValueType_itemAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chValueType_itemStateChanged(e);
  }
}
