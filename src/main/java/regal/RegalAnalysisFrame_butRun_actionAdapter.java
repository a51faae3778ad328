/*
 * Action listener that passes each event it receives, unchanged, to the frame's
 * butRun_actionPerformed method, where the handling is done.
 */
package regal;

import java.awt.event.ActionEvent;

class RegalAnalysisFrame_butRun_actionAdapter
     implements java.awt.event.ActionListener
{
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_butRun_actionAdapter(RegalAnalysisFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    adaptee.butRun_actionPerformed(e);
  }
}
