/*
 * Forwards text changes in the txtVal1 field to the given newnodeInfo's txtVal1_textValueChanged
 * handler.
 */
package regal.SPDAG;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class newnodeInfo_txtVal1_textAdapter implements TextListener {
  newnodeInfo adaptee;

  newnodeInfo_txtVal1_textAdapter(newnodeInfo adaptee) {
    this.adaptee = adaptee;
  }
  public void textValueChanged(TextEvent e) {
    adaptee.txtVal1_textValueChanged(e);
  }
}
