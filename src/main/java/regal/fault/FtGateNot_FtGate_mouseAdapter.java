/*
 * Forwards mouse clicks, entries and exits on a Not gate to its handler methods; other mouse
 * events keep MouseAdapter's empty defaults.
 */
package regal.fault;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FtGateNot_FtGate_mouseAdapter extends MouseAdapter {
  FtGateNot adaptee;

  FtGateNot_FtGate_mouseAdapter(FtGateNot adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.FtGateNot_mouseClicked(e);
  }
  public void mouseEntered(MouseEvent e) {
    adaptee.FtGateNot_mouseEntered(e);
  }
  public void mouseExited(MouseEvent e) {
    adaptee.FtGateNot_mouseExited(e);
  }
}
