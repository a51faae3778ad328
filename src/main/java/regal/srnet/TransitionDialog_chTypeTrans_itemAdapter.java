/*
 * Forwards item events from the hidden type choice to the handler that relabels the priority field
 * as Weight or Rate.
 */
package regal.srnet;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TransitionDialog_chTypeTrans_itemAdapter implements ItemListener
{
  SRN_TransitionDialog adaptee;

  TransitionDialog_chTypeTrans_itemAdapter(SRN_TransitionDialog adaptee)
  {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e)
  {
    adaptee.chTypeTrans_itemStateChanged(e);
  }
}
