/*
 * Forwards text changes in the txtVal0 field to the given newnodeInfo's txtVal0_textValueChanged
 * handler.
 */
package regal.SPDAG;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class newnodeInfo_txtVal0_textAdapter implements TextListener {
  newnodeInfo adaptee;

  newnodeInfo_txtVal0_textAdapter(newnodeInfo adaptee) {
    this.adaptee = adaptee;
  }
  public void textValueChanged(TextEvent e) {
    adaptee.txtVal0_textValueChanged(e);
  }
}
