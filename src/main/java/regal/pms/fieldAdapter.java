/*
 * Forwards each action event it is registered for to the fieldAction method of its PmsInfoDlg.
 */
package regal.pms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class fieldAdapter implements ActionListener {
  PmsInfoDlg adaptee;

  fieldAdapter(PmsInfoDlg adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.fieldAction(e);
  }
}
