/*
 * Forwards focus-lost events from the name field to ServerCreate.s_name_focusLost, which clears
 * the text selection.
 */
package regal.Performance;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ServerCreate_s_name_focusAdapter
  extends FocusAdapter {
ServerCreate adaptee;

  ServerCreate_s_name_focusAdapter(ServerCreate adaptee)
  {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e)
  {
    adaptee.s_name_focusLost(e);
  }
}
