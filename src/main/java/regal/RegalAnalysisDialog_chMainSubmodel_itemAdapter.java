/*
 * Passes item changes from the main-submodel choice, wired in jbInit, to
 * chMainSubmodel_itemStateChanged on the dialog it was built with.
 */
package regal;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RegalAnalysisDialog_chMainSubmodel_itemAdapter implements ItemListener
{
  RegalAnalysisDialog adaptee;

  RegalAnalysisDialog_chMainSubmodel_itemAdapter(RegalAnalysisDialog adaptee)
  {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e)
  {
    adaptee.chMainSubmodel_itemStateChanged(e);
  }
}
