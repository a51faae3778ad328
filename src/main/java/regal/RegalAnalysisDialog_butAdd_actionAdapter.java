/*
 * Passes action events from the Add button, wired in jbInit, to butAdd_actionPerformed on the
 * dialog it was built with.
 */
package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RegalAnalysisDialog_butAdd_actionAdapter implements ActionListener
{
  RegalAnalysisDialog adaptee;

  RegalAnalysisDialog_butAdd_actionAdapter(RegalAnalysisDialog adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.butAdd_actionPerformed(e);
  }
}
