/*
 * Forwards the OK button's action events to the given arcInfo's ok_actionPerformed handler.
 */
package regal.SPDAG;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class arcInfo_ok_actionAdapter implements ActionListener {
  arcInfo adaptee;

  arcInfo_ok_actionAdapter(arcInfo adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.ok_actionPerformed(e);
  }
}
