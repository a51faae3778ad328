/*
 * Action listener that passes every event it receives, unchanged, to the frame's
 * butSaveOutputPerso_actionPerformed method, where the handling is done.
 */
package regal;

import java.awt.event.ActionEvent;

class RegalAnalysisFrame_butSaveOutputPerso_actionAdapter implements java.awt.event.ActionListener
{
  private final RegalAnalysisFrame frame;

  RegalAnalysisFrame_butSaveOutputPerso_actionAdapter(RegalAnalysisFrame frame)
   {
	this.frame = frame;
   }

  @Override
  public void actionPerformed(ActionEvent e) {
	frame.butSaveOutputPerso_actionPerformed(e);
  }
}
