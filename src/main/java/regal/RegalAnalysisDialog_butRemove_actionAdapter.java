/*
 * Passes action events from the Remove button, wired in jbInit, to butRemove_actionPerformed on
 * the dialog it was built with.
 */
package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RegalAnalysisDialog_butRemove_actionAdapter implements ActionListener
{
  RegalAnalysisDialog adaptee;

  RegalAnalysisDialog_butRemove_actionAdapter(RegalAnalysisDialog adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.butRemove_actionPerformed(e);
  }
}
