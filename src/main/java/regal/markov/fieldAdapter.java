/*
 * Passes each action event it receives to fieldAction on the MarkovInfoDlg given at construction.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class fieldAdapter implements java.awt.event.ActionListener {
  MarkovInfoDlg adaptee;
  fieldAdapter(MarkovInfoDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.fieldAction(e);
  }
}
