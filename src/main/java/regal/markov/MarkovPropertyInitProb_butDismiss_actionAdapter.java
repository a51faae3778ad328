/*
 * Forwards the Close button's action to butDismiss_actionPerformed on the initial-probability
 * window, which decides what to hand back to the analysis frame.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class MarkovPropertyInitProb_butDismiss_actionAdapter implements java.awt.event.ActionListener {
  MarkovPropertyInitProb adaptee;

  MarkovPropertyInitProb_butDismiss_actionAdapter(MarkovPropertyInitProb adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butDismiss_actionPerformed(e);
  }
}
