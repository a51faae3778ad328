/*
 * Forwards Ok button clicks to FtTopDescription.OKAction, which checks the entry and closes the
 * dialog.
 */
package regal.fault;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OKAdapter implements ActionListener {
  FtTopDescription adaptee;

  OKAdapter(FtTopDescription adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.OKAction(e);
  }
}
