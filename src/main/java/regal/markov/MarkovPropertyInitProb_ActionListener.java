/*
 * Forwards a button action to butNewProb_actionPerformed on the initial-probability window, which
 * resets the table for a new configuration.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class MarkovPropertyInitProb_ActionListener implements java.awt.event.ActionListener {
  MarkovPropertyInitProb adaptee;

  MarkovPropertyInitProb_ActionListener(MarkovPropertyInitProb adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butNewProb_actionPerformed(e);
  }
}
