/*
 * Forwards mouse click, enter and exit events from an And gate component to the matching
 * FtGateAnd_ handlers on the gate it wraps.
 */
package regal.fault;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FtGateAnd_FtGate_mouseAdapter extends MouseAdapter {
  FtGateAnd adaptee;

  FtGateAnd_FtGate_mouseAdapter(FtGateAnd adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.FtGateAnd_mouseClicked(e);
  }

  public void mouseEntered(MouseEvent e) {
    adaptee.FtGateAnd_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.FtGateAnd_mouseExited(e);
  }
}
