/*
 * Passes every ItemEvent it receives straight to listParam_itemStateChanged on the SymbolDialog
 * given to its constructor.
 */
package regal;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SymbolDialog_listParam_itemAdapter implements ItemListener {
  SymbolDialog adaptee;

  SymbolDialog_listParam_itemAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.listParam_itemStateChanged(e);
  }
}
