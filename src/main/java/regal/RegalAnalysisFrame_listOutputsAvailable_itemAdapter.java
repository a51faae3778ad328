/*
 * Item listener that passes every item event, unchanged, to the frame's
 * listOutputsAvailable_itemStateChanged method, where the handling is done.
 */
package regal;

import java.awt.event.ItemEvent;

class RegalAnalysisFrame_listOutputsAvailable_itemAdapter
     implements java.awt.event.ItemListener
 {
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_listOutputsAvailable_itemAdapter(RegalAnalysisFrame adaptee)
   {
     this.adaptee = adaptee;
   }

  @Override
  public void itemStateChanged(ItemEvent e)
   {
     adaptee.listOutputsAvailable_itemStateChanged(e);
   }
 }
