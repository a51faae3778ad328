/*
 * Forwards each edit of the probability field to ArcInfo.a_prob_textValueChanged, which then
 * enables or disables the OK button.
 */
package regal.Mpfqn;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class ArcInfo_a_prob_textAdapter implements TextListener
{
   ArcInfo adaptee;
  ArcInfo_a_prob_textAdapter(ArcInfo adaptee)
  {
    this.adaptee = adaptee;
  }
  public void textValueChanged(TextEvent e)
  {
    adaptee.a_prob_textValueChanged(e);
  }
}
