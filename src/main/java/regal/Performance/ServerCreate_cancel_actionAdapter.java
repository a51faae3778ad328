/*
 * Forwards the Cancel button's action events to ServerCreate.cancel_actionPerformed, which closes
 * the dialog without saving.
 */
package regal.Performance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ServerCreate_cancel_actionAdapter
  implements ActionListener {
 ServerCreate adaptee;

  ServerCreate_cancel_actionAdapter(ServerCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancel_actionPerformed(e);
  }
}
