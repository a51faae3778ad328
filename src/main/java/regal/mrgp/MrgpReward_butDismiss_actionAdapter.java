/*
 * Forwards each Close button action event to the adaptee's butDismiss_actionPerformed method,
 * holding only the adaptee reference.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class MrgpReward_butDismiss_actionAdapter implements java.awt.event.ActionListener {
  MrgpReward adaptee;

  MrgpReward_butDismiss_actionAdapter(MrgpReward adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butDismiss_actionPerformed(e);
  }
}
