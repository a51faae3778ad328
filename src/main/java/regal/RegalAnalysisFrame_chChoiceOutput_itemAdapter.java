/*
 * Item listener that passes each item event, unchanged, to the frame's
 * chChoiceOutput_itemStateChanged method, where the handling is done.
 */
package regal;

import java.awt.event.ItemEvent;

class RegalAnalysisFrame_chChoiceOutput_itemAdapter implements java.awt.event.ItemListener
{
  private final RegalAnalysisFrame frame;

  RegalAnalysisFrame_chChoiceOutput_itemAdapter(RegalAnalysisFrame frame)
   {
	this.frame = frame;
   }

  @Override
  public void itemStateChanged(ItemEvent e) {
frame.chChoiceOutput_itemStateChanged(e);
  }
}
