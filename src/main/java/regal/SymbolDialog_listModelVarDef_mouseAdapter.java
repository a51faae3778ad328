/*
 * Handles only mouse clicks, forwarding each click to listModelVarDef_mouseClicked on the
 * SymbolDialog given to its constructor.
 */
package regal;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SymbolDialog_listModelVarDef_mouseAdapter extends MouseAdapter {
  SymbolDialog adaptee;

  SymbolDialog_listModelVarDef_mouseAdapter(SymbolDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.listModelVarDef_mouseClicked(e);
  }
}
