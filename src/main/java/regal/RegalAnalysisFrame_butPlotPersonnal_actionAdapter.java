/*
 * Action listener that passes every event it receives, unchanged, to the frame's
 * butPlotPersonnal_actionPerformed method, where the handling is done.
 */
package regal;

import java.awt.event.ActionEvent;

class RegalAnalysisFrame_butPlotPersonnal_actionAdapter
     implements java.awt.event.ActionListener
{
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_butPlotPersonnal_actionAdapter(RegalAnalysisFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    adaptee.butPlotPersonnal_actionPerformed(e);
  }
}
