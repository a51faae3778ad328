/*
 * Forwards action events from the Close button to HelpFrame.butDismiss_actionPerformed, which
 * disposes that frame.
 */
package regal.help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpFrame_butDismiss_actionAdapter
    implements ActionListener {
  HelpFrame adaptee;

  HelpFrame_butDismiss_actionAdapter(HelpFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.butDismiss_actionPerformed(e);
  }
}
