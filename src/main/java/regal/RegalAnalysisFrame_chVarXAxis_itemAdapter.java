/*
 * Item listener that passes each item event, unchanged, to the frame's chVarXAxis_itemStateChanged
 * method for handling.
 */
package regal;

import java.awt.event.ItemEvent;

class RegalAnalysisFrame_chVarXAxis_itemAdapter implements java.awt.event.ItemListener
{
  private final RegalAnalysisFrame frame;

  RegalAnalysisFrame_chVarXAxis_itemAdapter(RegalAnalysisFrame frame)
   {
	this.frame = frame;
   }

  @Override
  public void itemStateChanged(ItemEvent e) {
	frame.chVarXAxis_itemStateChanged(e);
  }
}
