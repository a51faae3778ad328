/*
 * Passes each text change from the name field straight to name_textValueChanged on the
 * modelInfoDlg it was built with.
 */
package regal.Mpfqn;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class modelInfoDlg_name_textAdapter implements TextListener 
{
  modelInfoDlg adaptee;

  modelInfoDlg_name_textAdapter(modelInfoDlg adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void textValueChanged(TextEvent e) 
  {
    adaptee.name_textValueChanged(e);
  }
}
