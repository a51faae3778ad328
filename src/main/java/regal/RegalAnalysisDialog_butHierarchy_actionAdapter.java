/*
 * Passes action events from the Hierarchy parameters button, wired in jbInit, to
 * butHierarchy_actionPerformed on the dialog it was built with.
 */
package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RegalAnalysisDialog_butHierarchy_actionAdapter implements ActionListener
{
  RegalAnalysisDialog adaptee;

  RegalAnalysisDialog_butHierarchy_actionAdapter(RegalAnalysisDialog adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.butHierarchy_actionPerformed(e);
  }
}
