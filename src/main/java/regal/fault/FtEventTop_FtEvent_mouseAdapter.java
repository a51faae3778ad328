/*
 * Forwards mouse enter, exit and click events from the top event's shape to the matching
 * FtEventTop_ handlers on the FtEventTop it wraps.
 */
package regal.fault;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FtEventTop_FtEvent_mouseAdapter extends MouseAdapter {
  FtEventTop adaptee;

  FtEventTop_FtEvent_mouseAdapter(FtEventTop adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseEntered(MouseEvent e) {
    adaptee.FtEventTop_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.FtEventTop_mouseExited(e);
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.FtEventTop_mouseClicked(e);
  }
}
