/*
 * Forwards name-field text changes to ServerCreate.s_name_textValueChanged, which enables OK only
 * while both name and rate are filled.
 */
package regal.Performance;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class ServerCreate_s_name_textAdapter
  implements TextListener {
 ServerCreate adaptee;

  ServerCreate_s_name_textAdapter(ServerCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void textValueChanged(TextEvent e) {
    adaptee.s_name_textValueChanged(e);
  }
}
