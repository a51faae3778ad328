/*
 * Forwards each action event to the OKAction method of the wrapped MrgpInfoDlg.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class OKAdapter implements java.awt.event.ActionListener
{
  MrgpInfoDlg adaptee;

  OKAdapter(MrgpInfoDlg adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.OKAction(e);
  }
}
