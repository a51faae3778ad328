/*
 * Forwards each New button action event to the adaptee's butNewRew_actionPerformed method, holding
 * only the adaptee reference.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class MrgpReward_butNewRew_actionAdapter implements java.awt.event.ActionListener {
  MrgpReward adaptee;

  MrgpReward_butNewRew_actionAdapter(MrgpReward adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butNewRew_actionPerformed(e);
  }
}
