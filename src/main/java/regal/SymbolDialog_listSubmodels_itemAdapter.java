/*
 * Passes every ItemEvent it receives straight to listSubmodels_itemStateChanged on the
 * SymbolDialog given to its constructor.
 */
package regal;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SymbolDialog_listSubmodels_itemAdapter implements ItemListener {
  SymbolDialog adaptee;

  SymbolDialog_listSubmodels_itemAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.listSubmodels_itemStateChanged(e);
  }
}
