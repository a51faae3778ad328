/*
 * Forwards action events from the More Information button to HelpFrame.butMore_actionPerformed,
 * which opens the matching help window.
 */
package regal.help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpFrame_butMore_actionAdapter
    implements ActionListener {
  HelpFrame adaptee;

  HelpFrame_butMore_actionAdapter(HelpFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.butMore_actionPerformed(e);
  }
}
