/*
 * Forwards text changes in the txtVal2 field to the given newnodeInfo's txtVal2_textValueChanged
 * handler.
 */
package regal.SPDAG;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class newnodeInfo_txtVal2_textAdapter implements TextListener {
  newnodeInfo adaptee;

  newnodeInfo_txtVal2_textAdapter(newnodeInfo adaptee) {
    this.adaptee = adaptee;
  }
  public void textValueChanged(TextEvent e) {
    adaptee.txtVal2_textValueChanged(e);
  }
}
