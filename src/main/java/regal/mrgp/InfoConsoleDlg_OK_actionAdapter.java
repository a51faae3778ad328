/*
 * Forwards every action event from the OK button to OK_actionPerformed on the InfoConsoleDlg it
 * was built with.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class InfoConsoleDlg_OK_actionAdapter implements java.awt.event.ActionListener {
  InfoConsoleDlg adaptee;

  InfoConsoleDlg_OK_actionAdapter(InfoConsoleDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.OK_actionPerformed(e);
  }
}
