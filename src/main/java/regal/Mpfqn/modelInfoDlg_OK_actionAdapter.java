/*
 * Forwards the OK button's action events to modelInfoDlg.OK_actionPerformed, which stores the
 * fields and redraws.
 */
package regal.Mpfqn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class modelInfoDlg_OK_actionAdapter implements ActionListener
{
  modelInfoDlg adaptee;

  modelInfoDlg_OK_actionAdapter(modelInfoDlg adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.OK_actionPerformed(e);
  }
}
