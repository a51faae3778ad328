/*
 * Forwards mouse clicks, entries and exits on a FtGateNKofN to its three handler methods; all
 * other mouse events keep MouseAdapter's empty defaults.
 */
package regal.fault;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FtGateNKofN_FtGate_mouseAdapter extends MouseAdapter {
  FtGateNKofN adaptee;
  FtGateNKofN_FtGate_mouseAdapter(FtGateNKofN adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.FtGateNKofN_mouseClicked(e);
  }

  public void mouseEntered(MouseEvent e) {
    adaptee.FtGateNKofN_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.FtGateNKofN_mouseExited(e);
  }
}
