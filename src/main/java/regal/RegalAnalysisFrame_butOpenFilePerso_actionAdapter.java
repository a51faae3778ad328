/*
 * Action listener that passes every event it receives, unchanged, to the frame's
 * butOpenFilePerso_actionPerformed method, where the handling is done.
 */
package regal;

import java.awt.event.ActionEvent;

class RegalAnalysisFrame_butOpenFilePerso_actionAdapter
     implements java.awt.event.ActionListener
{
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_butOpenFilePerso_actionAdapter(RegalAnalysisFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    adaptee.butOpenFilePerso_actionPerformed(e);
  }
}
