/*
 * Relays each text change in the name field to the dialog so it can re-check whether OK is
 * enabled.
 */
package regal.Performance;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class modelInfoDlg_name_textAdapter implements TextListener {
  modelInfoDlg adaptee;

  modelInfoDlg_name_textAdapter(modelInfoDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void textValueChanged(TextEvent e) {
    adaptee.name_textValueChanged(e);
  }
}
