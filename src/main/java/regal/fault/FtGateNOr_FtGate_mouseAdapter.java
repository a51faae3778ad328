/*
 * Forwards mouse clicks, entries and exits on a NOr gate to its handler methods; other mouse
 * events keep MouseAdapter's empty defaults.
 */
package regal.fault;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FtGateNOr_FtGate_mouseAdapter extends MouseAdapter {
  FtGateNOr adaptee;

  FtGateNOr_FtGate_mouseAdapter(FtGateNOr adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.FtGateNOr_mouseClicked(e);
  }
  public void mouseEntered(MouseEvent e) {
    adaptee.FtGateNOr_mouseEntered(e);
  }
  public void mouseExited(MouseEvent e) {
    adaptee.FtGateNOr_mouseExited(e);
  }
}
