/*
 * Forwards the Cancel button's action events to modelInfoDlg.Cancel_actionPerformed, which
 * disposes the dialog without changes.
 */
package regal.Mpfqn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class modelInfoDlg_Cancel_actionAdapter implements ActionListener
{
  modelInfoDlg adaptee;

  modelInfoDlg_Cancel_actionAdapter(modelInfoDlg adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.Cancel_actionPerformed(e);
  }
}
