/*
 * Forwards every action event it receives to butNewProb_actionPerformed on the MrgpPropertyReward
 * object passed to its constructor.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class ActionListener implements java.awt.event.ActionListener {
  MrgpPropertyReward adaptee;

  ActionListener(MrgpPropertyReward adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.butNewProb_actionPerformed(e);
  }
}
