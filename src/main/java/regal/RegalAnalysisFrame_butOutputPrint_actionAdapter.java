/*
 * Action listener that passes every event it receives, unchanged, to the frame's
 * butOutputPrint_actionPerformed method, where the handling is done.
 */
package regal;

import java.awt.event.ActionEvent;

class RegalAnalysisFrame_butOutputPrint_actionAdapter
     implements java.awt.event.ActionListener
{
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_butOutputPrint_actionAdapter(RegalAnalysisFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    adaptee.butOutputPrint_actionPerformed(e);
  }
}
