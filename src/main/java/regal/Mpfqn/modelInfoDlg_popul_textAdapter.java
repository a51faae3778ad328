/*
 * Passes each text change from the population field straight to popul_textValueChanged on the
 * modelInfoDlg it was built with.
 */
package regal.Mpfqn;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class modelInfoDlg_popul_textAdapter implements TextListener 
{
  modelInfoDlg adaptee;

  modelInfoDlg_popul_textAdapter(modelInfoDlg adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void textValueChanged(TextEvent e) 
  {
    adaptee.popul_textValueChanged(e);
  }
}
