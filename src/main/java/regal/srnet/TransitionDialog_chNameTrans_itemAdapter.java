/*
 * Forwards item events of the editable name list to chNameTrans_itemStateChanged, which loads the
 * selected transition into the form.
 */
package regal.srnet;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TransitionDialog_chNameTrans_itemAdapter implements ItemListener
{
  SRN_TransitionDialog adaptee;

  TransitionDialog_chNameTrans_itemAdapter(SRN_TransitionDialog adaptee)
  {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e)
  {
    adaptee.chNameTrans_itemStateChanged(e);
  }
}
