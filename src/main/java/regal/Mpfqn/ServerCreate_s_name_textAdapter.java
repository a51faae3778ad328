/*
 * Forwards text changes in the name field to ServerCreate.s_name_textValueChanged to recompute OK.
 */
package regal.Mpfqn;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class ServerCreate_s_name_textAdapter implements TextListener
{
  ServerCreate adaptee;

  ServerCreate_s_name_textAdapter(ServerCreate adaptee)
  {
    this.adaptee = adaptee;
  }
  public void textValueChanged(TextEvent e)
  {
    adaptee.s_name_textValueChanged(e);
  }
}
