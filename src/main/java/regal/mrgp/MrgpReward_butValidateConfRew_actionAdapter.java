/*
 * Forwards each action event to the adaptee's butValidateConfRew_actionPerformed method, holding
 * only the adaptee reference given at construction.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class MrgpReward_butValidateConfRew_actionAdapter implements java.awt.event.ActionListener {
  MrgpReward adaptee;

  MrgpReward_butValidateConfRew_actionAdapter(MrgpReward adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butValidateConfRew_actionPerformed(e);
  }
}
