/*
 * Relays each text change in the probability field to ArcInfo.a_prob_textValueChanged, which
 * enables or disables OK.
 */
package regal.Performance;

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
