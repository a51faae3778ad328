/*
 * Routes the arc-remove menu item's action event to the pane's handler; it keeps only the pane
 * reference.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class MarkovPane_miArcRemove_actionAdapter implements java.awt.event.ActionListener {
  MarkovPane adaptee;

  MarkovPane_miArcRemove_actionAdapter(MarkovPane adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miArcRemove_actionPerformed(e);
  }

}
