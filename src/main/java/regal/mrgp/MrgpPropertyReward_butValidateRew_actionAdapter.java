/*
 * Forwards each action event to the adaptee's butValidateRew_actionPerformed method, holding only
 * the adaptee reference given at construction, with no other state.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class MrgpPropertyReward_butValidateRew_actionAdapter implements java.awt.event.ActionListener {
  MrgpPropertyReward adaptee;

  MrgpPropertyReward_butValidateRew_actionAdapter(MrgpPropertyReward adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butValidateRew_actionPerformed(e);
  }
}
