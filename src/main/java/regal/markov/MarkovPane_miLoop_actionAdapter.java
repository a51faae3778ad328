/*
 * Routes the loop menu item's action event to the pane's handler; it keeps only the pane
 * reference.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class MarkovPane_miLoop_actionAdapter implements java.awt.event.ActionListener {
  MarkovPane adaptee;

  MarkovPane_miLoop_actionAdapter(MarkovPane adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miLoop_actionPerformed(e);
  }

}
