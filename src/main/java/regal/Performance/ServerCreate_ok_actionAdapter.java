/*
 * Forwards the OK button's action events to ServerCreate.ok_actionPerformed, which checks the
 * fields and saves them to the server.
 */
package regal.Performance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ServerCreate_ok_actionAdapter
  implements ActionListener {
 ServerCreate adaptee;

  ServerCreate_ok_actionAdapter(ServerCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.ok_actionPerformed(e);
  }
}
