package regal.SPDAG;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the OK button's action events to the given gName's ok_actionPerformed handler.
 */
class gName_ok_actionAdapter implements ActionListener {
  gName adaptee;

  gName_ok_actionAdapter(gName adaptee) {
	this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
	adaptee.ok_actionPerformed(e);
  }
}
