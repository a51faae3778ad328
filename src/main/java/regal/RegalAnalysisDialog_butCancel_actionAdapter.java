/*
 * Passes action events from the Cancel button, wired in jbInit, to butCancel_actionPerformed on
 * the dialog it was built with.
 */
package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RegalAnalysisDialog_butCancel_actionAdapter implements ActionListener
{
  RegalAnalysisDialog adaptee;

  RegalAnalysisDialog_butCancel_actionAdapter(RegalAnalysisDialog adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.butCancel_actionPerformed(e);
  }
}
