/*
 * Passes action events from the Analyse button, wired in jbInit, to butOk_actionPerformed on the
 * dialog it was built with.
 */
package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RegalAnalysisDialog_butOk_actionAdapter implements ActionListener
{
  RegalAnalysisDialog adaptee;

  RegalAnalysisDialog_butOk_actionAdapter(RegalAnalysisDialog adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.butOk_actionPerformed(e);
  }
}
