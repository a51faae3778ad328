/*
 * Forwards mouse clicks, entries and exits on a FtGateNAnd to its three handler methods; all other
 * mouse events keep MouseAdapter's empty defaults.
 */
package regal.fault;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FtGateNAnd_FtGate_mouseAdapter extends MouseAdapter {
  FtGateNAnd adaptee;
  FtGateNAnd_FtGate_mouseAdapter(FtGateNAnd adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.FtGateNAnd_mouseClicked(e);
  }

  public void mouseEntered(MouseEvent e) {
    adaptee.FtGateNAnd_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.FtGateNAnd_mouseExited(e);
  }
}
