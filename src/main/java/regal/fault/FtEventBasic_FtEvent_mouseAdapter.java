/*
 * Forwards mouse enter, exit and click events from the component it is registered on to the
 * matching FtEvent_ handler of the FtEventBasic it wraps.
 */
package regal.fault;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FtEventBasic_FtEvent_mouseAdapter extends MouseAdapter {
  FtEventBasic adaptee;

  FtEventBasic_FtEvent_mouseAdapter(FtEventBasic adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseEntered(MouseEvent e) {
    adaptee.FtEvent_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.FtEvent_mouseExited(e);
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.FtEvent_mouseClicked(e);
  }
}
