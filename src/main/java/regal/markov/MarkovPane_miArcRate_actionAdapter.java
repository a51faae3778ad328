/*
 * Routes the arc-rate menu item's action event to the pane's handler; it keeps only the pane
 * reference.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class MarkovPane_miArcRate_actionAdapter implements java.awt.event.ActionListener {
  MarkovPane adaptee;

  MarkovPane_miArcRate_actionAdapter(MarkovPane adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miArcRate_actionPerformed(e);
  }

}
