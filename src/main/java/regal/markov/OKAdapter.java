/*
 * Forwards each action event it receives to the OKAction method of the MarkovInfoDlg given at
 * construction.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class OKAdapter implements java.awt.event.ActionListener {
  MarkovInfoDlg adaptee;

  OKAdapter(MarkovInfoDlg adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.OKAction(e);
  }
}
