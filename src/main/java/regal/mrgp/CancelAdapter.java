/*
 * Forwards every action event it receives to CancelAction on the MrgpInfoDlg given at
 * construction.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class CancelAdapter implements java.awt.event.ActionListener {
  MrgpInfoDlg adaptee;

  CancelAdapter(MrgpInfoDlg adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.CancelAction(e);
  }
}
