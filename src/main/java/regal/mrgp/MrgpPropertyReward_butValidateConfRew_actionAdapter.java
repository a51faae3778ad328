/*
 * Forwards each action event to the adaptee's butValidateConfRew_actionPerformed method, holding
 * only the adaptee reference given at construction.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class MrgpPropertyReward_butValidateConfRew_actionAdapter implements java.awt.event.ActionListener {
  MrgpPropertyReward adaptee;

  MrgpPropertyReward_butValidateConfRew_actionAdapter(MrgpPropertyReward adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butValidateConfRew_actionPerformed(e);
  }
}
