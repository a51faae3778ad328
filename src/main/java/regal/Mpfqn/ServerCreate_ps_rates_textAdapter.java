/*
 * Forwards text changes in the PS rates area to ServerCreate.ps_rates_textValueChanged to
 * recompute OK.
 */
package regal.Mpfqn;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class ServerCreate_ps_rates_textAdapter implements TextListener
{
  ServerCreate adaptee;

  ServerCreate_ps_rates_textAdapter(ServerCreate adaptee)
  {
    this.adaptee = adaptee;
  }
  public void textValueChanged(TextEvent e)
  {
    adaptee.ps_rates_textValueChanged(e);
  }
}
