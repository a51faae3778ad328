/*
 * Forwards service-rate text changes to ServerCreate.s_svcrate_textValueChanged, which enables OK
 * only while both fields are filled.
 */
package regal.Performance;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class ServerCreate_s_svcrate_textAdapter implements TextListener {
 ServerCreate adaptee;

  ServerCreate_s_svcrate_textAdapter(ServerCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void textValueChanged(TextEvent e) {
    adaptee.s_svcrate_textValueChanged(e);
  }
}
