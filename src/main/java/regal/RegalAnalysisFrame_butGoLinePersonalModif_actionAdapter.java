/*
 * Action listener that passes every event it receives, unchanged, to the frame's
 * butGoLinePersonalModif_actionPerformed method, where all the handling is done.
 */
package regal;

import java.awt.event.ActionEvent;

class RegalAnalysisFrame_butGoLinePersonalModif_actionAdapter
     implements java.awt.event.ActionListener
{
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_butGoLinePersonalModif_actionAdapter(RegalAnalysisFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    adaptee.butGoLinePersonalModif_actionPerformed(e);
  }
}
