/*
 * Routes selection changes in the state choice list to
 * DiagInitialProb.chCtrlNameState_itemStateChanged, which loads that state's values into the text
 * fields.
 */
package regal.markov;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DiagInitialProb_chCtrlNameState_itemAdapter implements ItemListener
{
  DiagInitialProb adaptee;

  DiagInitialProb_chCtrlNameState_itemAdapter(DiagInitialProb adaptee)
  {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e)
  {
    adaptee.chCtrlNameState_itemStateChanged(e);
  }

}
