/*
 * Forwards text changes in the value field to the given arcInfo's probval_textValueChanged
 * handler.
 */
package regal.SPDAG;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class arcInfo_probval_textAdapter implements TextListener {
  arcInfo adaptee;

  arcInfo_probval_textAdapter(arcInfo adaptee) {
    this.adaptee = adaptee;
  }
  public void textValueChanged(TextEvent e) {
    adaptee.probval_textValueChanged(e);
  }
}
