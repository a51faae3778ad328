/*
 * Forwards text changes in the txtNameNode field to the given newnodeInfo's
 * txtNameNode_textValueChanged handler.
 */
package regal.SPDAG;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class newnodeInfo_txtNameNode_textAdapter implements TextListener {
  newnodeInfo adaptee;

  newnodeInfo_txtNameNode_textAdapter(newnodeInfo adaptee) {
    this.adaptee = adaptee;
  }
  public void textValueChanged(TextEvent e) {
    adaptee.txtNameNode_textValueChanged(e);
  }
}
