/*
 * Forwards clicks and releases to MrgpArcLabel's handlers; the release handler ends a drag and
 * moves the label.
 */
package regal.mrgp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MrgpArcLabel_mouseAdapter extends MouseAdapter {
  MrgpArcLabel adaptee;

  MrgpArcLabel_mouseAdapter(MrgpArcLabel adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.MrgpArcLabel_mouseClicked(e);
  }

  public void mouseReleased(MouseEvent e) {
    adaptee.MrgpArcLabel_mouseReleased(e);
  }

}
