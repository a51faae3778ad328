/*
 * Routes the evaluate menu item's action event to the pane's Evaluate method; it keeps only the
 * pane reference.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class MarkovPane_miEvaluate_actionAdapter implements java.awt.event.ActionListener {
  MarkovPane adaptee;

  MarkovPane_miEvaluate_actionAdapter(MarkovPane adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.Evaluate(e);
  }

}
